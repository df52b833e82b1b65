package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.dorlavia.hairyball.free.Preferences;

/**
 * The game screen's buttons: kind 1 opens the preferences, kind 0 the maker's apps in the store.
 */
public final class ClickHandler implements View.OnClickListener {

	public final Activity activity;
	public final int kind;

	public ClickHandler(Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void onClick(View view) {
		if (kind == 1) {
			activity.startActivity(new Intent(activity, Preferences.class));
		} else {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, AppUtils.makerAppsUri()));
			} catch (ActivityNotFoundException e) {
				// nothing to open the store with
			}
		}
	}
}
