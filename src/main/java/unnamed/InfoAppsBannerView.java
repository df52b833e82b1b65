package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner of the maker's house-ads server (not rebuilt): a view of the banner's
 * height whose load reports loaded.
 */
public final class InfoAppsBannerView extends FrameLayout {

	public InfoAppsBannerView(Context context, int heightPx) {
		super(context);
		setMinimumHeight(heightPx);
	}

	public void load(Callback callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
