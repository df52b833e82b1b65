/*
 * Wraps a view in a new full-size RelativeLayout that centres it at its own wrap-content size.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class CenteredLayouts {

    /**
     * One shared MATCH_PARENT params object is set on every layout made here, so changing it
     * affects all of them.
     */
    public static final RelativeLayout.LayoutParams FULL_SIZE_PARAMS =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    public static RelativeLayout wrapInCenteredLayout(View view) {
        RelativeLayout layout = new RelativeLayout(view.getContext());
        layout.setLayoutParams(FULL_SIZE_PARAMS);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(view, params);
        return layout;
    }
}
