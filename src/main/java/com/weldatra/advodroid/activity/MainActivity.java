package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.gejc.android.googleplay.R;

import app.base.BaseActivity;

/** The main screen: the tab pager above the bottom navigation bar. */
public class MainActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
