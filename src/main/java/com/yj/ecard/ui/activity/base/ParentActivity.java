/*
 * Base activity that stores the application context in appContext during onCreate; the field stays
 * null until onCreate has run.
 */
package com.yj.ecard.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * <p>
 * Activity基类
 * </p>
 * 
 */
public class ParentActivity extends Activity {
	protected Context appContext; // 上下文
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
	}
}
