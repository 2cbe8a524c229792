// Stand-in for Google Mobile Ads: an ad request (this stand-in serves no ads, so it carries nothing).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
