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

/**
 * Search bar: backward and forward arrows, then a find field filling the remaining width.
 */
public class FindToolBar extends AToolsbar {

    private AImageFindButton searchButton;

    public FindToolBar(Context context, IControl control) {
        super(context, control);
        init();
    }

    // action ids: 788529152 find, 788529153 find backward, 788529154 find forward
    private void init()
    {
        AImageButton leftBtn = addButton(R.drawable.file_left, R.drawable.file_left_disable,
                R.string.app_searchbar_backward, 788529153, false);
        // Each arrow is half a button wide and starts disabled.
        leftBtn.getLayoutParams().width = buttonWidth / 2;
        leftBtn.setEnabled(false);
        AImageButton rightBtn = addButton(R.drawable.file_right, R.drawable.file_right_disable, R.string.app_searchbar_forward, 788529154, false);
        rightBtn.getLayoutParams().width = buttonWidth / 2;
        rightBtn.setEnabled(false);

        Resources res = getContext().getResources();
        String findTip = res.getString(R.string.app_searchbar_find);

        int visibleW = getResources().getDisplayMetrics().widthPixels;
        // Field width is the screen minus one and a half button widths; with buttonWidth 100 on a
        // 1080 px screen, w is 930.
        int w = visibleW - 3 * buttonWidth / 2;
        //检索输入框
        searchButton = new AImageFindButton(getContext(), control, findTip, R.drawable.file_search, R.drawable.file_search_disable, 788529152, w,
                buttonWidth / 2, buttonHeight, new TextWatcher()
        {
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {}

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {}

            public void afterTextChanged(Editable s)
            {
                // Any edit disables both arrows; the find button is enabled only for non-empty
                // text.
                setEnabled(788529153, false);
                setEnabled(788529154, false);
                searchButton.setFindBtnState(s.length() > 0);
            }
        });

        // The index is taken before addView, so it equals the new child's position.
        actionButtonIndex.put(788529152, toolsbarFrame.getChildCount());
        toolsbarFrame.addView(searchButton);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the field width from the current screen width, such as after rotation.
        int visibleW = getResources().getDisplayMetrics().widthPixels;
        int w = visibleW - 3 * buttonWidth / 2;
        searchButton.resetEditTextWidth(w);
    }

    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
        // Each time the bar is shown, the keyboard is toggled, both arrows disabled and the field
        // reset.
        if(visibility == View.VISIBLE)
        {
            InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            setEnabled(788529153, false);
            setEnabled(788529154, false);
            searchButton.reset();
        }
    }

    public void dispose()
    {
        super.dispose();
        searchButton = null;
    }
}
