package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the banner of the maker's house-ads server (not rebuilt): a view of the banner's
 * height, with a plain grey "Apps" mark, whose load reports loaded.
 */
public final class InfoAppsBannerView extends FrameLayout {

	public InfoAppsBannerView(Context context, int heightPx) {
		super(context);
		setMinimumHeight(heightPx);
		TextView label = new TextView(context);
		label.setText("Apps");
		label.setTextColor(Color.GRAY);
		addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void load(Callback callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
