/*
 * Keeps one banner view for an activity and moves it between the top and bottom containers of
 * whatever AdSlot it is given. The useGoogleAds flag picks between a mediation AdView and an
 * InfoAppsBannerView; ensureBannerView creates the matching view and loadBanner requests an ad
 * into it. loadBanner cancels any pending refreshTask and marks loading, attachBannerView moves
 * the view into the chosen container, and pause, resume and destroy control the delayed refresh on
 * the shared Handler. The last slot and side are kept, so onConfigurationChanged and resume act on
 * the same place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorlavia.android.util.ads.Mediation;
import com.dorlavia.android.util.widget.BannerHost;

public final class BannerAdManager {
    public final Activity activity;
    /**
     * Delay used when resume posts refreshTask; fixed at construction.
     */
    public final int refreshDelayMs;
    /**
     * Handler bound to the thread that builds the manager; refreshTask is posted to it and removed
     * from it.
     */
    public final Handler handler;
    public final TaskRunnable refreshTask;
    public final Callback bannerListener;

    public ViewGroup bannerView;
    public int orientation;
    /**
     * Set true by loadBanner and reset by destroy; resume posts no refresh while it is true.
     */
    public boolean loading;
    /**
     * Taken from groupAds: true means a Google AdView, false an InfoAppsBannerView; the casts in
     * loadBanner rely on bannerView being of the matching kind.
     */
    public boolean useGoogleAds;
    /**
     * Last slot given to loadBanner or show; while it is null, resume and onConfigurationChanged
     * do not reload.
     */
    public AdSlot adSlot;
    public boolean showAtTop;

    public BannerAdManager(boolean groupAds, Activity activity) {
        this.handler = new Handler();
        this.refreshTask = new TaskRunnable(this, 0x000f);
        this.bannerListener = new Callback(this, 0x000a);
        this.activity = activity;
        this.useGoogleAds = groupAds;
        PreferenceManager.getDefaultSharedPreferences(activity);
        // Debug builds refresh after 5000 ms and other builds after 20000 ms, so debug refreshes
        // come four times as often.
        this.refreshDelayMs = AdsConfig.isDebug() ? 5000 : 20000;
        this.orientation = activity.getResources().getConfiguration().orientation;
        // The view exists from construction on, so loadBanner and attachBannerView find a view of
        // the right kind.
        ensureBannerView();
    }

    /**
     * Reads the mediation adapter class name from the view's last response; a null view or null
     * response passes null to AdLog.mediationSource.
     */
    public static Mediation.SOURCE getMediationSource(BannerAdManager manager, AdView view) {
        return AdLog.mediationSource(view != null && view.getResponseInfo() != null
                ? view.getResponseInfo().getMediationAdapterClassName() : null);
    }

    /**
     * Creates a view only when bannerView is missing or of the other kind, so repeated calls keep
     * the same instance.
     */
    public final void ensureBannerView() {
        if (!this.useGoogleAds || this.bannerView instanceof AdView) {
            if (!this.useGoogleAds) {
                if (!(this.bannerView instanceof InfoAppsBannerView)) {
                    Log.i("max-ads", "Create InfosApps BannerView");
                    // Tablets get a 90 dp strip and other devices 50 dp, the same heights
                    // getMinHeightForAd returns.
                    int heightDp = DeviceUtils.isTablet(this.activity) ? 90 : 50;
                    this.bannerView = new InfoAppsBannerView(this.activity, DensityUtil.dpToPx(heightDp));
                }
            }
            return;
        }
        Log.i("max-ads", "Create mediation BannerView");
        AdView adView = new AdView(this.activity);
        // Width -1 asks AdMob for a full-width banner; the height is in dp, 90 on tablets and 50
        // elsewhere.
        adView.setAdSize(new AdSize(-1, DeviceUtils.isTablet(this.activity) ? 90 : 50));
        adView.setAdUnitId(AdsConfig.settings.getString("google.ads.id.banner"));
        this.bannerView = adView;
    }

    /**
     * Records the slot and side before the request, so later attach, resume and orientation
     * changes use them.
     */
    public void loadBanner(AdSlot adSlot, boolean showAtTop) {
        AdLog.log("Banner", "load");
        // A new load replaces a refresh still pending, so one slot never runs two refresh loops.
        this.handler.removeCallbacks(this.refreshTask);
        ensureBannerView();
        this.adSlot = adSlot;
        this.showAtTop = showAtTop;
        this.loading = true;
        if (this.useGoogleAds) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView adView = (AdView) this.bannerView;
            // Each load gets a new listener bound to this view, slot and side, so the result is
            // tied to the request that produced it.
            adView.setAdListener(new BannerAdListener(this, adView, adSlot, showAtTop));
            adView.loadAd(adRequest);
            return;
        }
        ((InfoAppsBannerView) this.bannerView).load(this.bannerListener);
    }

    /**
     * Clears the banner's background; it dereferences bannerView, so the view must exist.
     */
    public final void refreshBannerViewColor() {
        AdLog.log("Banner", "refreshBannerViewColor");
        this.bannerView.setBackground(null);
    }

    /**
     * Places the banner by showAtTop; adSlot must be set, because it is dereferenced without a
     * check.
     */
    public void attachBannerView() {
        if (this.bannerView != null) {
            refreshBannerViewColor();
            // A rebuilt screen (Reset) gives a new slot: the banner leaves its old container first.
            if (this.bannerView.getParent() != null) {
                ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
            }
            // The minimum height stays 0, so the container's height comes from the banner added to
            // it.
            int heightPx = 0;
            if (this.showAtTop) {
                AdContainer topContainer = this.adSlot.topContainer;
                // The container is emptied first, so it holds only this banner.
                topContainer.removeAllViews();
                if (this.bannerView == null) {
                    topContainer.setMinimumHeight(0);
                } else {
                    topContainer.setMinimumHeight(Math.max(heightPx, 0));
                    topContainer.addView(this.bannerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                }
                this.adSlot.getTopContainer().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                return;
            }
            // The bottom placement mirrors the top branch: the bottom container is cleared and
            // refilled, and its gravity is set to bottom centre.
            AdContainer bottomContainer = this.adSlot.bottomContainer;
            bottomContainer.removeAllViews();
            if (this.bannerView == null) {
                bottomContainer.setMinimumHeight(0);
            } else {
                bottomContainer.setMinimumHeight(Math.max(heightPx, 0));
                bottomContainer.addView(this.bannerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            this.adSlot.getBottomContainer().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
    }

    /** The height a banner needs: 90 dp on tablets, 50 dp elsewhere, as ensureBannerView sizes it. */
    public static int getMinHeightForAd(Context context) {
        return DensityUtil.dpToPx(DeviceUtils.isTablet(context) ? 90 : 50);
    }

    /** Places the banner in the host's top or bottom container; refresh loads a new ad first. */
    public void show(BannerHost host, boolean top, boolean refresh) {
        if (refresh) {
            loadBanner(host, top);
        } else {
            this.adSlot = host;
            this.showAtTop = top;
            attachBannerView();
        }
    }

    /** A new orientation changes the full-width banner, so a new one is loaded in the same place. */
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration.orientation != this.orientation) {
            this.orientation = configuration.orientation;
            if (this.adSlot != null) {
                loadBanner(this.adSlot, this.showAtTop);
            }
        }
    }

    /**
     * Cancels a pending refresh and leaves the view and the loading flag alone; resume posts the
     * refresh again.
     */
    public void pause() {
        this.handler.removeCallbacks(this.refreshTask);
    }

    /** Restarts the refresh that pause stopped, unless a load is under way. */
    public void resume() {
        if (this.adSlot != null && !this.loading) {
            this.handler.postDelayed(this.refreshTask, this.refreshDelayMs);
        }
    }

    /** Stops the refresh; a load still under way is then dropped by the callback. */
    public void destroy() {
        this.handler.removeCallbacks(this.refreshTask);
        this.loading = false;
    }
}
