// Stand-in for Google Mobile Ads' AdRequest (play-services-ads, an ad service: not rebuilt here).
// The stand-in serves its placeholder ad to every request, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
