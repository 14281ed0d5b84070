// Stand-in for the GreedyGame ads SDK's entry point, which no registry here serves. Initialising
// keeps the app's config for the ad units; nothing reaches GreedyGame's servers.
package com.greedygame.core;

import app.commons.log.Logger;
import com.greedygame.core.callbacks.Destroyable;

public class GreedyGameAds {
    public static GreedyGameAds INSTANCE;

    private final AppConfig appConfig;

    private GreedyGameAds(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public static void initWith(AppConfig appConfig, InitListener listener) {
        INSTANCE = new GreedyGameAds(appConfig);
        Logger.d("GreedyGameAds", "Initialised without GreedyGame's servers: no ads will be served");
    }

    // Nothing here destroys the SDK, so the listener is never called.
    public static void addInternalDestroyListener(Destroyable listener) {
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    // The SDK's init callback; none of its callbacks is called here, so it declares none.
    public interface InitListener {
    }
}
