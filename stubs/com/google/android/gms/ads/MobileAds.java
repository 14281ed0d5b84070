// Stand-in for Google Mobile Ads' MobileAds, which no registry here serves. There is no ad
// network here, so initialising starts nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.d("MobileAds", "No Google Mobile Ads SDK here: nothing to initialise");
    }
}
