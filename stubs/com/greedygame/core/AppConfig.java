// Stand-in for the GreedyGame ads SDK's AppConfig, which no registry here serves: what the ad
// units read from the app's config.
package com.greedygame.core;

import android.content.Context;

import app.cache.ImageUriResolver;
import app.uii.UiiManager;

public class AppConfig {
    private final Context context;
    private final UiiManager uiiManager;
    private final ImageUriResolver imageUriResolver;

    private AppConfig(Context context) {
        this.context = context;
        this.uiiManager = new UiiManager(context);
        this.imageUriResolver = new ImageUriResolver();
    }

    public Context getContext() {
        return context;
    }

    public UiiManager getUiiManager() {
        return uiiManager;
    }

    public ImageUriResolver getImageUriResolver() {
        return imageUriResolver;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            // The application context: the config outlives the screen that builds it.
            this.context = context.getApplicationContext();
        }

        // The app id and the Facebook switch only matter to GreedyGame's servers and partners,
        // which this stand-in does not reach.
        public Builder withAppId(String appId) {
            return this;
        }

        public Builder enableFacebookAds(boolean enable) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig(context);
        }
    }
}
