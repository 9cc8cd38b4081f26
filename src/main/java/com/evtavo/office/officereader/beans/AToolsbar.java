/*
 * Base of tool bars that scroll sideways: buttons are appended to one horizontal row, and each
 * button's row index is kept by action id so setEnabled can reach it. dispose drops the control
 * and all buttons.
 */
package com.evtavo.office.officereader.beans;

import android.content.Context;
import android.util.SparseIntArray;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evtavo.office.system.IControl;

/**
 * Base of the engine's tool bars: a row of buttons, each bound to an action id of the control.
 */
public class AToolsbar extends HorizontalScrollView {

    protected IControl control;
    protected int buttonWidth;
    protected int buttonHeight;
    // the layout holding the buttons
    protected LinearLayout toolsbarFrame;
    // action id -> index of its button in toolsbarFrame
    protected SparseIntArray actionButtonIndex = new SparseIntArray();

    public AToolsbar(Context context, IControl control) {
        super(context);
        this.control = control;
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in density-independent pixels: at density 2.0 a button is 192 by 96 pixels, at
        // 1.5 it is 144 by 72.
        buttonWidth = Math.round(96 * density);
        buttonHeight = Math.round(48 * density);
        toolsbarFrame = new LinearLayout(context);
        toolsbarFrame.setOrientation(LinearLayout.HORIZONTAL);
        addView(toolsbarFrame);
    }

    public AImageButton addButton(int iconRes, int disabledIconRes, int tipRes, int actionID, boolean addSeparator) {
        AImageButton button = new AImageButton(getContext(), control, iconRes, disabledIconRes, tipRes, actionID);
        // The child count before adding is the index the new button gets. A repeated action id
        // overwrites the entry, so only the last button with that id is reached. Indices stay
        // right only while buttons are appended and never removed one by one.
        actionButtonIndex.put(actionID, toolsbarFrame.getChildCount());
        toolsbarFrame.addView(button, new LinearLayout.LayoutParams(buttonWidth, buttonHeight));
        return button;
    }

    public void setEnabled(int actionID, boolean enabled) {
        // An id with no button gives -1 and changes nothing.
        int index = actionButtonIndex.get(actionID, -1);
        if (index >= 0) {
            toolsbarFrame.getChildAt(index).setEnabled(enabled);
        }
    }

    public void dispose() {
        control = null;
        toolsbarFrame.removeAllViews();
        actionButtonIndex.clear();
    }
}
