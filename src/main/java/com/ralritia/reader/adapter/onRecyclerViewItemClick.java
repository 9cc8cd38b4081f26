/*
 * Callbacks through which RecyclerViewAdapter reports row taps and option-view taps to its host.
 */
package com.ralritia.reader.adapter;

import android.view.View;

import com.ralritia.reader.model.ModelFile;

public interface onRecyclerViewItemClick {

    void onItemClick(Object item);

    void onMenuItemClick(int position, ModelFile item, View view);

}
