// Stand-in for Google Mobile Ads: why an ad did not load. This stand-in answers every load with "no fill".
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
