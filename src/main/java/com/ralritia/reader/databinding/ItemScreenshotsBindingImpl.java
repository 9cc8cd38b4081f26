/*
 * Binding for the screenshot item layout: it looks up iv_image and rl_main and hands them to the
 * base class.
 */
package com.ralritia.reader.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ralritia.reader.R;

/**
 * The binding the data binding compiler would generate: finds each view of the layout by id.
 */
public class ItemScreenshotsBindingImpl extends ItemScreenshotsBinding {

    public ItemScreenshotsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed local fields, and the views go in the base constructor's order.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_image),
                root.findViewById(R.id.rl_main));
    }
}
