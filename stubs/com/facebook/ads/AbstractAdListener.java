// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here: no ad ever loads.
package com.facebook.ads;

/**
 * Callbacks of banner and interstitial ads; subclasses override the ones they need.
 */
public abstract class AbstractAdListener {

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
    }

    public void onInterstitialDismissed(Ad ad) {
    }
}
