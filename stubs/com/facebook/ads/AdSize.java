// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here: no ad ever loads.
package com.facebook.ads;

/**
 * Banner sizes; the app asks only for the 50 dp high banner.
 */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
