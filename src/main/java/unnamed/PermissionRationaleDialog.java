/*
 * Builds an alert dialog that explains each requested permission group, with one bold title and
 * one message per group key taken from ResourceStrings, and authorise and refuse buttons. Both
 * buttons share one ClickDispatcher and a cancel goes to a CancelDispatcher; each holds this
 * object. notifyDenied registers the grant callback under requestCode and feeds an all-denied
 * result into PermissionRequests.onRequestPermissionsResult.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class PermissionRationaleDialog {

    public final int requestCode;
    public final PermissionGrantListener grantCallback;
    /**
     * Permissions that notifyDenied reports as denied.
     */
    public final ArrayList deniedPermissions;
    /**
     * Activity passed on to onRequestPermissionsResult.
     */
    public final Activity resultCallback;
    public final AlertDialog dialog;

    public PermissionRationaleDialog(Activity activity, ArrayList permissionGroups, int requestCode, PermissionGrantListener grantCallback, ArrayList deniedPermissions, Activity resultCallback) {
        this.requestCode = requestCode;
        this.grantCallback = grantCallback;
        this.deniedPermissions = deniedPermissions;
        this.resultCallback = resultCallback;
        this.dialog = new AlertDialog.Builder(activity).setTitle(ResourceStrings.getString("android.permission.title")).create();

        LinearLayout contentLayout = new LinearLayout(this.dialog.getContext());
        int groupIndex = 0;
        for (int size = permissionGroups.size(); groupIndex < size; groupIndex++) {
            // Each entry is a string key: the key gives the title and key + ".msg" gives the
            // message.
            String groupKey = (String) permissionGroups.get(groupIndex);

            TextView titleView = new TextView(this.dialog.getContext());
            titleView.setText(ResourceStrings.getString(groupKey));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            // Only the first title gets 15 dp of top padding; later groups are spaced by the 15 dp
            // bottom padding of the message above them.
            int firstPadding = groupIndex == 0 ? DensityUtil.dpToPx(15) : 0;
            titleView.setPadding(DensityUtil.dpToPx(15), firstPadding, DensityUtil.dpToPx(15), 0);
            contentLayout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            TextView messageView = new TextView(this.dialog.getContext());
            messageView.setText(ResourceStrings.getString(groupKey + ".msg"));
            messageView.setPadding(DensityUtil.dpToPx(15), 0, DensityUtil.dpToPx(15), DensityUtil.dpToPx(15));
            contentLayout.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Vertical orientation stacks title, message, title, message in group order.
        contentLayout.setGravity(Gravity.START);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.dialog.setView(contentLayout);
        // One listener object serves both buttons.
        ClickDispatcher clickListener = new ClickDispatcher(this, 2);
        this.dialog.setButton(DialogInterface.BUTTON_POSITIVE, ResourceStrings.getString("authorized"), clickListener);
        this.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, ResourceStrings.getString("refused"), clickListener);
        this.dialog.setOnCancelListener(new CancelDispatcher(this, 1));
    }

    /**
     * Reports every denied permission as PERMISSION_DENIED through the result handler, in list order.
     */
    public final void notifyDenied() {
        // The callback is registered before the results are sent, so it is in place when the
        // result handler runs.
        PermissionRequests.pendingCallbacks.put(this.requestCode, this.grantCallback);
        Log.i(PermissionRequests.LOG_TAG, "permissions disallow: " + this.deniedPermissions);
        // For example, two denied permissions give two PERMISSION_DENIED entries matching the
        // two-element permission array; an empty list sends empty arrays.
        int[] pendingResults = new int[this.deniedPermissions.size()];
        for (int i = 0; i < pendingResults.length; i++) {
            pendingResults[i] = PackageManager.PERMISSION_DENIED;
        }
        String[] permissionArray = (String[]) this.deniedPermissions.toArray(new String[this.deniedPermissions.size()]);
        PermissionRequests.onRequestPermissionsResult(this.resultCallback, this.requestCode, permissionArray, pendingResults);
    }
}
