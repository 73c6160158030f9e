/*
 * Shows the about screen by handing the about_content string to the TextViewEx in its layout for
 * justified display.
 */
package com.yj.ecard.ui.activity.main.slidingmenu;

import android.os.Bundle;

import com.yj.ecard.R;
import com.yj.ecard.ui.activity.base.BaseActivity;
import com.yj.ecard.ui.views.justify.TextViewEx;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        TextViewEx textView = (TextViewEx) findViewById(R.id.tv_about);
        textView.setJustifiedText(getString(R.string.about_content), true);
    }
}
