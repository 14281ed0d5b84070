// Stand-in for the app's ad SDK banner manager (ads.sdk.manager), which no registry serves.
// There is no ad network here: a banner load reports failure, so the screens empty their banner
// space.
package ads.sdk.manager;

import android.app.Activity;
import android.view.View;

public class BannerAdManager {
    private static BannerAdManager instance;

    public static BannerAdManager getInstance() {
        if (instance == null) {
            instance = new BannerAdManager();
        }
        return instance;
    }

    public void loadBanner(Activity activity, String accountType, String adsId, String accountNo,
                           BannerAdListener listener, String size) {
        listener.onAdFailed("No banner loaded: no ad network in this build");
    }

    public interface BannerAdListener {
        void onAdLoaded(View bannerView);

        void onAdFailed(String error);

        void onAdClosed();
    }
}
