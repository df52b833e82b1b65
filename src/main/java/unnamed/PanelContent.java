package unnamed;

import android.app.Activity;
import android.widget.ImageView;

/**
 * What the control panel holds: the record button and the playback of the recording.
 */
public final class PanelContent {

	public final DefaultRecordButtonView recordButton;
	public final Playback playback;

	public PanelContent(Activity activity, ImageView playButton) {
		recordButton = new DefaultRecordButtonView(activity);
		playback = new Playback(activity, playButton);
	}
}
