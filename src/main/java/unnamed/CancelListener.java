/*
 * One cancel listener whose kind picks what a dialog cancel does: kind 0 forwards to a
 * DialogFragment's onCancel, kind 1 completes a RateDialogHost callback, and any other kind logs a
 * rating cancel, clears the stored launch count and completes the RatingController callback.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final int kind;
    public final Object target;

    public CancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogFragment fragment = (DialogFragment) this.target;
                // The fragment's onCancel runs only while it still holds a dialog.
                if (fragment.mDialog != null) {
                    fragment.onCancel(fragment.mDialog);
                    return;
                }
                return;
            case 1:
                ((RateDialogHost) this.target).callback.onComplete();
                return;
            default:
                Analytics.instance.logEvent("rating", "cancel");
                RatingController ratingController = (RatingController) this.target;
                // Removing RATING_LAUNCH_COUNT from the RatingService preferences resets the
                // count; apply writes it in the background.
                ratingController.context.getSharedPreferences("RatingService", Context.MODE_PRIVATE).edit().remove("RATING_LAUNCH_COUNT").apply();
                ratingController.callback.onComplete();
                return;
        }
    }
}
