package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
	// 0: start the given intent, otherwise rate the app and opt out of rating prompts
	public final int mode;
	public final Context context;
	public final Object payload;

	public DialogClickListener2(RatingController controller, Activity activity) {
		this.mode = 1;
		this.payload = controller;
		this.context = activity;
	}

	public DialogClickListener2(Context context, Intent intent) {
		this.mode = 0;
		this.context = context;
		this.payload = intent;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (this.mode) {
			case 0:
				// In mode 0 the payload is always the Intent given to the constructor.
				this.context.startActivity((Intent) this.payload);
				break;
			default:
				Analytics.instance.logEvent("rating", "rate");
				RatingController controller = (RatingController) this.payload;
				String packageName = controller.context.getPackageName();
				Context context = controller.context;
				// The cast holds because the mode 1 constructor only accepts an Activity.
				Intent intent = new Intent(Intent.ACTION_VIEW, AppUtils.marketUri((Activity) this.context, packageName));
				// A new task lets the store open from controller.context.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// If no app handles the market URI, startActivity throws; the opt-out and the
				// callback below still run.
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// nothing to open the store with
				}
				SharedPreferences.Editor editor = context.getSharedPreferences("RatingService", Context.MODE_PRIVATE).edit();
				editor.putBoolean("RATING_OPT_OUT", true);
				// apply writes asynchronously, so the flag is visible in memory at once but on
				// disk only later.
				editor.apply();
				controller.callback.onRatingDone();
				break;
		}
	}
}
