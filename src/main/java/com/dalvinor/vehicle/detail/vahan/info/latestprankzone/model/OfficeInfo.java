package com.dalvinor.vehicle.detail.vahan.info.latestprankzone.model;

/**
 * An entry of the server's office list. imageData is filled by the splash with the image at
 * imageUrl, Base64-encoded.
 */
public class OfficeInfo {

    /**
     * imageData is not expected in the server's JSON. It stays null until the splash stores the
     * encoded image.
     */
    private String imageUrl, imageData, type, appLink;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getType() {
        return type;
    }

    public String getAppLink() {
        return appLink;
    }
}
