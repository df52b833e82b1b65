/*
 * Click listener whose kind decides the action: kinds 0, 1 and 2 do nothing, and any other kind
 * cancels the dialog, which fires its cancel listener.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                dialogInterface.cancel();
                break;
        }
    }
}
