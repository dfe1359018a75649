/*
 * Holds one lock flag, set in the constructor and changeable through its setter.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model;

public class DefaultBG {


    private boolean isAds_lock;

    public boolean isAds_lock() {
        return isAds_lock;
    }

    public void setAds_lock(boolean ads_lock) {
        isAds_lock = ads_lock;
    }

    public DefaultBG(boolean isAds_lock) {
        this.isAds_lock = isAds_lock;
    }


}
