/*
 * Holds the server's settings as read-only fields: two app lists, eleven strings and three flags.
 * adDialogTime, appVersionCode and isPlayStore look numeric or boolean but are strings, so callers
 * must parse or compare them as text. When the reply leaves a key out, its flag stays false and
 * its string or list stays null.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

import java.util.ArrayList;

/**
 * The settings part of ApiResponse; the splash saves each value under its own AppConstants key.
 */
public class AppSettings {

    /**
     * Either list is null when absent, so code that iterates them must check first.
     */
    private ArrayList<AppEntry> firstRtoList, secondRtoList;
    private String developerName, adDialogTime, userDialogText, userDialogUrl, appVersionCode,
            userDialogUpdateText, googleId, isPlayStore, userDialogButton, rateText, userDialogImage;
    /**
     * All three default to false, so each dialog is off unless the reply turns it on.
     */
    private boolean adDialog, rateDialog, userDialog;

    public ArrayList<AppEntry> getFirstRtoList() {
        return firstRtoList;
    }

    public ArrayList<AppEntry> getSecondRtoList() {
        return secondRtoList;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public boolean isAdDialog() {
        return adDialog;
    }

    public String getAdDialogTime() {
        return adDialogTime;
    }

    public boolean isRateDialog() {
        return rateDialog;
    }

    public boolean isUserDialog() {
        return userDialog;
    }

    public String getUserDialogText() {
        return userDialogText;
    }

    public String getUserDialogUrl() {
        return userDialogUrl;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getUserDialogUpdateText() {
        return userDialogUpdateText;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getIsPlayStore() {
        return isPlayStore;
    }

    public String getUserDialogButton() {
        return userDialogButton;
    }

    public String getRateText() {
        return rateText;
    }

    public String getUserDialogImage() {
        return userDialogImage;
    }
}
