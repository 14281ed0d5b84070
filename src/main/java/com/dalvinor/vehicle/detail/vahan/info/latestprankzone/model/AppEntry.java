/*
 * Read-only app record: package name, icon URL and display name, with no setters or constructor.
 */
package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

/**
 * An app offered on the trending screen.
 */
public class AppEntry {

    private String packageName, iconUrl, appName;

    public String getPackageName() {
        return packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAppName() {
        return appName;
    }
}
