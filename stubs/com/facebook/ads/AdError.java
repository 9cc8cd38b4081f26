// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here: no ad ever loads.
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {
}
