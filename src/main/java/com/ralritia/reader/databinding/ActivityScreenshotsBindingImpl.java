/*
 * Binding for the screenshots layout: it looks up the views with ids iv_back, rv_file_list,
 * swipe_refresh, tv_no_result and tv_title and hands them to the base class.
 */
package com.ralritia.reader.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ralritia.reader.R;

/**
 * The binding the data binding compiler would generate: finds each view of the layout by id.
 */
public class ActivityScreenshotsBindingImpl extends ActivityScreenshotsBinding {

    public ActivityScreenshotsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed local fields. The views must follow the base constructor's
        // parameter order, and findViewById gives null for an id the layout lacks.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_back),
                root.findViewById(R.id.rv_file_list),
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.tv_no_result),
                root.findViewById(R.id.tv_title));
    }
}
