package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

/**
 * One app of an AppCategory. installed is not part of the server's data; the screens set it from
 * the installed packages.
 */
public class AppItem {

    private String packageName, name, logoUrl, banner;
    /**
     * installed starts false after parsing. An item therefore counts as not installed until a
     * screen checks the package.
     */
    private boolean installed;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * This is null when the key is absent and may also be empty.
     */
    public String getBanner() {
        return banner;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
