package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.model;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.base.BaseModel;

public class ImageModel extends BaseModel {

    private String imageBaseUrl;
    private String imageUrl;

    /**
     * Various supported image sizes
     */
    public enum ImageSize {
        SIZE_170x300("170x300"),
        SIZE_MAIN("main");

        private String txt;

        ImageSize(String txt) {
            this.txt = txt;
        }

        @Override
        public String toString() {
            // This text becomes the URL suffix in getImageUrl.
            return txt;
        }
    }

    /**
     * Get the base url for an image.
     *
     * @return The base url of the image.
     */
    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    /**
     * Get the full image url based on the image size requested.
     *
     * @param size Requested size of the image.
     *
     * @return The full image url of the item.
     */
    public String getImageUrl(ImageSize size) {
        // Parts are joined with no separator, so the size token follows imageUrl directly: base
        // "b/" and url "p_" with SIZE_170x300 give "b/p_170x300". An unset field appears as
        // "null", and a null size throws NullPointerException.
        return imageBaseUrl + imageUrl + size.toString();
    }

    /**
     * Setter method for the base url of an image.
     *
     * @param imageBaseUrl Base url of the image.
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * Setter method for the image url.
     *
     * @param imageUrl Image url of the image.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
