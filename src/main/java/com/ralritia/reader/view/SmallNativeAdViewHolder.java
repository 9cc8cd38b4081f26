/*
 * Holds one native-ad row of a RecyclerView and looks up its template view once, in the
 * constructor, so getAdView returns it without a new search.
 */
package com.ralritia.reader.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.reader.R;
import com.ralritia.reader.nativetemplates.TemplateView;

public class SmallNativeAdViewHolder extends RecyclerView.ViewHolder {

    private TemplateView adView;

    public TemplateView getAdView() {
        return adView;
    }

    public SmallNativeAdViewHolder(View itemView) {
        super(itemView);
        adView = itemView.findViewById(R.id.my_template);
    }

}
