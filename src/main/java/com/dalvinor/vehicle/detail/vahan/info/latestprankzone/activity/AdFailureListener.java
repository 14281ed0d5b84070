package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.activity;

import android.util.Log;

import ads.sdk.manager.InterstitialAd;

/**
 * Once the interstitial's ad flow is over, removes the history item captured by
 * DeleteConfirmListener from the list and the database.
 */
class AdFailureListener implements InterstitialAd.InterstitialListener {
    private final DeleteConfirmListener parent;

    AdFailureListener(DeleteConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdClosed(String message) {
        Log.e("ads Fail", "yes " + message);
        parent.activity.removeHistoryItem(parent.position, parent.registerNumber);
    }
}
