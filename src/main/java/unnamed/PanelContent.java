package unnamed;

import android.app.Activity;

/**
 * What the control panel holds: the record button and the playback of the recording.
 */
public final class PanelContent {

	public final DefaultRecordButtonView recordButton;
	public final Playback playback;

	public PanelContent(Activity activity, Playback playback) {
		recordButton = new DefaultRecordButtonView(activity);
		this.playback = playback;
	}
}
