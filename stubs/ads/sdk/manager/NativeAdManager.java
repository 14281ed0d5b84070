// Stand-in for the app's ad SDK native ad manager (ads.sdk.manager), which no registry serves.
// There is no ad network here: loads and preloads report failure, so the screens hide their ad
// space.
package ads.sdk.manager;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAdLayout;

public class NativeAdManager {
    private static NativeAdManager instance;

    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    public void preloadNativeAd(Activity activity, String accountType, String adsId, NativeAdListener listener, int option) {
        listener.onAdFailed("No native ad preloaded: no ad network in this build");
    }

    public void showNativeAd(Activity activity, String accountType, int option, NativeAdListener listener,
                             NativeAdLayout nativeAdLayout, FrameLayout adPlaceholder) {
        listener.onAdFailed("No native ad shown: no ad network in this build");
    }

    public interface NativeAdListener {
        void onAdLoaded(String message);

        void onAdFailed(String error);

        void onAdClosed();
    }
}
