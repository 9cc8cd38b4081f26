// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not served here: no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * There is nothing to start, so initialization completes at once.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously, while the SDK finishes initializing asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
