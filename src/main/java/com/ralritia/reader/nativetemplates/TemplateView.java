/*
 * A frame holding one text view that shows a native ad's headline, for either of the two ad
 * classes.
 */
package com.ralritia.reader.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows the headline of the native ad it is given.
 */
public class TemplateView extends FrameLayout {

    private final TextView headlineView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headlineView = new TextView(context);
        addView(headlineView);
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null headline shows as empty text.
        headlineView.setText(nativeAd.getHeadline());
    }

    /**
     * Does the same for the UnifiedNativeAd type.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        headlineView.setText(nativeAd.getHeadline());
    }
}
