// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here: no ad ever loads.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad; it never loads, so isAdLoaded() stays false and show() shows nothing.
 */
public class InterstitialAd implements Ad {

    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports onError inside the call, while the SDK loads asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
