// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not served here: no ad ever loads.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
