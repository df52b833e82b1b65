/*
 * Holds static helpers for android.media.metrics; setAudioSampleRate passes the rate straight to
 * the TrackChangeEvent builder.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.TrackChangeEvent;

public abstract class MediaMetricsHelper {
	public static void ensureNoSessionId()
	{
		LogSessionId globalId = LogSessionId.LOG_SESSION_ID_NONE;
	}

	public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int sampleRate)
	{
		builder.setAudioSampleRate(sampleRate);
	}
}
