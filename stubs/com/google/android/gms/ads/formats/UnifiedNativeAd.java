// Stand-in for Google Mobile Ads' UnifiedNativeAd, which no registry here serves: the assets the
// native ad binder reads. There is no ad network here, so no instance is ever made.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract List<Image> getImages();

    public abstract String getCallToAction();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    // An image asset of the ad.
    public abstract static class Image {
    }

    public interface MediaContent {
        boolean hasVideoContent();
    }
}
