/*
 * Static helpers that ask an InterstitialAdApi for its load-config and show-config builders; each
 * call goes straight to the API and returns what it gives.
 */
package unnamed;

import com.facebook.ads.FullScreenAd;
import com.facebook.ads.internal.api.InterstitialAdApi;

public abstract class AdConfigs {

    public static com.facebook.ads.Ad.LoadConfigBuilder createLoadAdConfig(InterstitialAdApi interstitialAdApi) {
        return interstitialAdApi.buildLoadAdConfig_2();
    }

    public static FullScreenAd.ShowConfigBuilder createShowAdConfig(InterstitialAdApi interstitialAdApi) {
        return interstitialAdApi.buildShowAdConfig_2();
    }
}
