/*
 * A search field with a find button beside it, laid out in one row. The button starts disabled and
 * changes only through setFindBtnState, which the caller drives; the watcher passed in is the
 * caller's hook on every text change. A click sends the action id and the field's text as it
 * stands at that moment to the control.
 */
package com.evtavo.office.officereader.beans;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtavo.office.system.IControl;

/**
 * A text field and a find button; find sends the action id and the field's text to the control.
 */
public class AImageFindButton extends LinearLayout {

    private final EditText editText;
    private final ImageView findButton;
    private final int iconRes;
    private final int disabledIconRes;

    public AImageFindButton(Context context, final IControl control, String hint, int iconRes, int disabledIconRes,
            final int actionID, int editWidth, int buttonWidth, int height, TextWatcher watcher) {
        super(context);
        this.iconRes = iconRes;
        this.disabledIconRes = disabledIconRes;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.addTextChangedListener(watcher);
        // The field and the button share the given height; widths are fixed pixel values from the
        // caller.
        addView(editText, new LayoutParams(editWidth, height));

        findButton = new ImageView(context);
        findButton.setContentDescription(hint);
        findButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        findButton.setOnClickListener(v -> control.actionEvent(actionID, editText.getText().toString()));
        addView(findButton, new LayoutParams(buttonWidth, height));
        setFindBtnState(false);
    }

    public void setFindBtnState(boolean enabled) {
        findButton.setEnabled(enabled);
        // A plain ImageView does not swap its image on its own, so the icon is set together with
        // the flag.
        findButton.setImageResource(enabled ? iconRes : disabledIconRes);
    }

    public void resetEditTextWidth(int width) {
        // The field already has layout params from the constructor; the new width takes effect
        // only after requestLayout.
        editText.getLayoutParams().width = width;
        editText.requestLayout();
    }

    /**
     * Clears the field, which disables the find button again.
     */
    public void reset() {
        editText.setText("");
    }
}
