// Stand-in for the app's ad SDK interstitial manager (ads.sdk.manager), which no registry serves.
// There is no ad network here: nothing is loaded, and showAd ends the ad flow at once so the
// caller goes on.
package ads.sdk.manager;

import android.app.Activity;

public class InterstitialAd {
    private static InterstitialAd instance;

    public static InterstitialAd getInstance() {
        if (instance == null) {
            instance = new InterstitialAd();
        }
        return instance;
    }

    public void loadAd(Activity activity, String accountType, String adsId, String accountNo, boolean option) {
        // No ad network: nothing to load.
    }

    public void showAd(Activity activity, String accountType, String adsId, String accountNo,
                       InterstitialListener listener, boolean option, boolean option2) {
        listener.onAdClosed("No interstitial shown: no ad network in this build");
    }

    /**
     * Told once the ad flow is over, so the caller goes on.
     */
    public interface InterstitialListener {
        void onAdClosed(String message);
    }
}
