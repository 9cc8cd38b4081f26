/*
 * Binding for the document type row layout: it looks up iv_doc and tv_title and hands them to the
 * base class.
 */
package com.ralritia.reader.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ralritia.reader.R;

/**
 * The binding the data binding compiler would generate: finds each view of the layout by id.
 */
public class ItemDocTypesBindingImpl extends ItemDocTypesBinding {

    public ItemDocTypesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed local fields, and the views go in the base constructor's order.
        super(bindingComponent, root, 0,
                root.findViewById(R.id.iv_doc),
                root.findViewById(R.id.tv_title));
    }
}
