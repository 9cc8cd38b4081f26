/*
 * A search bar that places half-width backward and forward arrow buttons and then a search field
 * stretched over the rest of the screen width. Both arrows start disabled. Each edit to the field
 * disables them again and enables the field's find button only while the text is non-empty. Making
 * the bar visible toggles the soft keyboard, disables the arrows and resets the field. A
 * configuration change recomputes the field width from the current display width.
 */
package com.evtavo.office.officereader;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralritia.reader.R;
import com.evtavo.office.officereader.beans.AImageButton;
import com.evtavo.office.officereader.beans.AImageFindButton;
import com.evtavo.office.officereader.beans.AToolsbar;
import com.evtavo.office.system.IControl;

public class FindToolBar extends AToolsbar {

    // action ids
    public static final int FIND = 788529152;
    public static final int FIND_BACKWARD = 788529153;
    public static final int FIND_FORWARD = 788529154;

    private AImageFindButton searchButton;

    public FindToolBar(Context context, IControl control) {
        super(context, control);
        init();
    }

    private void init()
    {
        AImageButton leftBtn = addButton(R.drawable.file_left, R.drawable.file_left_disable,
                R.string.app_searchbar_backward, FIND_BACKWARD, false);
        // Each arrow takes half of buttonWidth, so both together fill the width of one normal
        // button.
        leftBtn.getLayoutParams().width = buttonWidth / 2;
        leftBtn.setEnabled(false);
        AImageButton rightBtn = addButton(R.drawable.file_right, R.drawable.file_right_disable, R.string.app_searchbar_forward, FIND_FORWARD, false);
        rightBtn.getLayoutParams().width = buttonWidth / 2;
        rightBtn.setEnabled(false);

        Resources res = getContext().getResources();
        String findTip = res.getString(R.string.app_searchbar_find);

        int visibleW = getResources().getDisplayMetrics().widthPixels;
        // Leaves three halves of buttonWidth for the two half-width arrows and the half-width
        // value passed below. For example, a 1080-pixel display with buttonWidth 100 gives 1080 -
        // 150 = 930.
        int w = visibleW - 3 * buttonWidth / 2;
        //检索输入框
        searchButton = new AImageFindButton(getContext(), control, findTip, R.drawable.file_search, R.drawable.file_search_disable, FIND, w,
                buttonWidth / 2, buttonHeight, new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {}

            public void afterTextChanged(Editable s)
            {
                // Any change to the query disables both arrows, so stepping through results stays
                // off until a new search runs.
                setEnabled(FIND_BACKWARD, false);
                setEnabled(FIND_FORWARD, false);
                searchButton.setFindBtnState(s.length() > 0);
            }
        });

        // The child count is read before addView, so it equals the index the search button will
        // occupy and lookups by FIND resolve to it.
        actionButtonIndex.put(FIND, toolsbarFrame.getChildCount());
        toolsbarFrame.addView(searchButton);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int visibleW = getResources().getDisplayMetrics().widthPixels;
        int w = visibleW - 3 * buttonWidth / 2;
        // Uses the same formula as init, so after rotation the field again fills whatever width
        // the arrows leave.
        searchButton.resetEditTextWidth(w);
    }

    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        if(visibility == View.VISIBLE)
        {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles the keyboard rather than forcing it open, so its state after the call
            // depends on its state before.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            setEnabled(FIND_BACKWARD, false);
            setEnabled(FIND_FORWARD, false);
            searchButton.reset();
        }
    }

    public void dispose()
    {
        super.dispose();
        // Dropping the reference after the parent's dispose means any later call that reaches
        // searchButton will fail.
        searchButton = null;
    }
}
