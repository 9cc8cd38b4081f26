// Stand-in for the Audience Network SDK (com.facebook.ads), an ad service that is not served here: no ad ever loads.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A banner: an empty layout, since there is no ad server to fill it; with no ad it takes no room.
 */
public class AdView extends RelativeLayout implements Ad {

    private AbstractAdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails inside the call, while the SDK loads and reports asynchronously.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }
}
