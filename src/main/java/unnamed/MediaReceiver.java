package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorlavia.hairyball.free.MainActivity;

/**
 * Refreshes the game screen's control panel when external storage is ejected or mounted again
 * (kind 1, the only kind here).
 */
public final class MediaReceiver extends BroadcastReceiver {

	private final MainActivity activity;
	private boolean mediaEjected = false;

	public MediaReceiver(MainActivity activity, int kind) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// An eject sets the flag: a MEDIA_MOUNTED is ignored until the MEDIA_UNMOUNTED that
		// follows clears it.
		if (action.equalsIgnoreCase(Intent.ACTION_MEDIA_EJECT)) {
			activity.controlPanel.refresh();
			mediaEjected = true;
		}
		if (mediaEjected && action.equalsIgnoreCase(Intent.ACTION_MEDIA_UNMOUNTED)) {
			activity.controlPanel.refresh();
			mediaEjected = false;
		}
		if (!mediaEjected && action.equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
			activity.controlPanel.refresh();
		}
	}
}
