/*
 * Binds MainActivity's drawer layout to an action bar toggle, using the given icon resource and
 * the open and close description resources, and keeps a reference to the activity.
 */
package com.yj.ecard.ui.activity.main;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Drawer toggle whose open and close callbacks add nothing; only the base toggle behaviour applies.
 */
class MainDrawerToggle extends ActionBarDrawerToggle {
    
    final MainActivity activity;

    /**
     * mainActivity is the one passed to the base toggle; activity is only stored in the field.
     */
    MainDrawerToggle(MainActivity activity, Activity mainActivity, DrawerLayout drawerLayout,
                     int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(mainActivity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
    
    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
    }
}
