package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.weldatra.gejc.android.googleplay.R;

import app.base.BaseActivity;
import app.core.main.databinding.ActivityMainBottomNavBinding;

/** The main screen: the tab pager above the bottom navigation bar. */
public class MainActivity extends BaseActivity {
    private ActivityMainBottomNavBinding binding;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_bottom_nav);
        // links: a link left pending across sign-in or a program switch lands here
        app.net.DeeplinkRouter.openPending(this);
    }
}
