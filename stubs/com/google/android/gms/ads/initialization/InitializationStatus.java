// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), an ad service that is not served here: no ad ever loads.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
