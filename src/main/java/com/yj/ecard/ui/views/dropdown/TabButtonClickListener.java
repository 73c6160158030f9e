/*
 * Toggles the dropdown from its trigger: a click while the list is visible asks the Listener to
 * dismiss it, otherwise asks it to show the list, and the Listener does the actual showing or
 * hiding.
 */
package com.yj.ecard.ui.views.dropdown;

import android.view.View;

class TabButtonClickListener
implements View.OnClickListener
{
    private final DropdownTabList.Listener listener;
    final DropdownTabList tabList;

    TabButtonClickListener(DropdownTabList tabList, DropdownTabList.Listener listener)
    {
        this.tabList = tabList;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // INVISIBLE and GONE both count as hidden.
        if (this.tabList.getVisibility() == View.VISIBLE)
            this.listener.onDismiss();
        else
            this.listener.onShow(this.tabList);
    }
}
