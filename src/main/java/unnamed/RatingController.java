package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts launches of the game screen in the "RatingService" preferences and, past a few of them and
 * unless the user has rated, asks for a rating when the user leaves.
 */
public final class RatingController extends RateDialogHost {

	/** Launches counted before the prompt is shown. */
	public static final int LAUNCHES = 3;

	public final Context context;

	public RatingController(Context context, RatingCallback callback) {
		super(callback);
		this.context = context;
	}

	public static void countLaunch(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RatingService", Context.MODE_PRIVATE);
		prefs.edit().putInt("RATING_LAUNCH_COUNT", prefs.getInt("RATING_LAUNCH_COUNT", 0) + 1).apply();
	}

	/** Shows the rate dialog if it is due; returns false, telling nobody, if it is not. */
	public boolean showIfDue(Activity activity) {
		SharedPreferences prefs = context.getSharedPreferences("RatingService", Context.MODE_PRIVATE);
		if (prefs.getBoolean("RATING_OPT_OUT", false) || prefs.getInt("RATING_LAUNCH_COUNT", 0) <= LAUNCHES) {
			return false;
		}
		new AlertDialog.Builder(activity)
				.setTitle(ResourceStrings.getString("rating.title", "structure"))
				.setMessage(ResourceStrings.getString("rating.message", "structure"))
				.setPositiveButton(ResourceStrings.getString("rating.rate", "structure"), new DialogClickListener2(this, activity))
				.setNegativeButton(ResourceStrings.getString("rating.later", "structure"), new DialogClickListener(3))
				.setOnCancelListener(new CancelListener(this, 2))
				.show();
		return true;
	}
}
