/*
 * Sets up the record button with its texts, microphone icon, stop and record backgrounds and a
 * size of 60, and acts on permission answers.
 */
package unnamed;

import android.content.Context;

import com.dorlavia.hairyball.free.R;

/**
 * The panel's record button with the microphone icon; recording starts once RECORD_AUDIO is
 * granted.
 */
public final class DefaultRecordButtonView extends RecordButtonView implements PermissionGrantListener {

	public DefaultRecordButtonView(Context context) {
		super(context, "record", ResourceStrings.getString("record.text"), ResourceStrings.getString("record.paused.text"),
			ResourceStrings.getString("record.stop.text"), R.drawable.micro, 40, 5);
	}

	@Override
	public int getBackgroundStopResource() {
		return R.drawable.icon_stop;
	}

	@Override
	public int getBackgroundRecResource() {
		return R.drawable.rec;
	}

	@Override
	public int getSizeButton() {
		return 60;
	}

	/**
	 * A denial does nothing here; only a grant calls startProgress.
	 */
	@Override
	public void onPermissionResult(String permission, boolean granted) {
		if (granted) {
			startProgress();
		}
	}
}
