/*
 * An image button of the tool bar that swaps between two icons with its enabled state and reports
 * its action id to the control on click.
 */
package com.evtavo.office.officereader.beans;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.evtavo.office.system.IControl;

/**
 * A tool bar button: shows its icon, or the disabled icon when disabled, and sends its action id to
 * the control when clicked.
 */
public class AImageButton extends ImageView implements View.OnClickListener {

    private final IControl control;
    private final int iconRes;
    private final int disabledIconRes;
    private final int actionID;

    public AImageButton(Context context, IControl control, int iconRes, int disabledIconRes, int tipRes, int actionID) {
        super(context);
        this.control = control;
        this.iconRes = iconRes;
        this.disabledIconRes = disabledIconRes;
        this.actionID = actionID;
        // The tip text becomes the content description, which accessibility services announce.
        setContentDescription(context.getString(tipRes));
        setScaleType(ScaleType.CENTER_INSIDE);
        setImageResource(iconRes);
        setOnClickListener(this);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabled state and icon change together here; the constructor shows the normal icon
        // without going through this method.
        super.setEnabled(enabled);
        setImageResource(enabled ? iconRes : disabledIconRes);
    }

    @Override
    public void onClick(View v) {
        // There is no value to send, so obj is null.
        control.actionEvent(actionID, null);
    }
}
