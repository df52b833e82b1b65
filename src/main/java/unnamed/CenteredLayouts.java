package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

public abstract class CenteredLayouts {

    /**
     * One shared instance is used for every wrapper, so changing it affects all of them.
     */
    public static final RelativeLayout.LayoutParams FULL_SIZE_PARAMS =
            new RelativeLayout.LayoutParams(-1, -1);

    /**
     * Places the view, at its own size, in the centre of a new full-size RelativeLayout.
     */
    public static RelativeLayout wrapInCenteredLayout(View view) {
        RelativeLayout layout = new RelativeLayout(view.getContext());
        layout.setLayoutParams(FULL_SIZE_PARAMS);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(13);
        layout.addView(view, params);
        return layout;
    }
}
