// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not served here: no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
