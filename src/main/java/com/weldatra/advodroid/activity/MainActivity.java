package com.weldatra.advodroid.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.bottomnav.BottomNavigationManager;
import com.weldatra.gejc.android.googleplay.R;

import app.base.BaseActivity;
import app.core.main.databinding.ActivityMainBottomNavBinding;

/** The main screen: the tab pager above the bottom navigation bar, run by BottomNavigationManager. */
public class MainActivity extends BaseActivity {
    private BottomNavigationManager bottomNavigationManager;
    private com.weldatra.advodroid.util.helpers.ProgramDataHelper programDataHelper;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Opens the main screen on the named tab ("feed", "assistant", "create_article", "menu"). */
    public static Intent createIntent(Context context, String tab) {
        return createIntent(context).putExtra(BottomNavigationManager.STATE_SELECTED_TAB, tab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBottomNavBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main_bottom_nav);
        bottomNavigationManager = new BottomNavigationManager(this, getSupportFragmentManager(),
                binding.viewPager, binding.bottomNavigation);
        // links and messages: the program switch a link asks for, the Submit tab's settings snackbar
        new com.weldatra.advodroid.events.handlers.SwitchProgramEventHandler(this);
        new com.weldatra.advodroid.events.handlers.SnackBarEventsHandler(this, binding.getRoot());
        // links: a link left pending across sign-in or a program switch lands here
        app.net.DeeplinkRouter.openPending(this);
        // data: the program, its membership and the profile are refreshed each time the app comes to the foreground
        programDataHelper = new com.weldatra.advodroid.util.helpers.ProgramDataHelper(this, this);
        Bundle state = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
        if (state != null) {
            selectTab(state.getString(BottomNavigationManager.STATE_SELECTED_TAB));
        }
        app.net.DeeplinkRouter.openScreen(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        programDataHelper.refresh();
        // data: the program's feature flags; assistant: the counts, once a session exists
        WeldaTraApplication.getComponent().programRepository().getFeatureFlags();
        WeldaTraApplication.getComponent().assistantViewModel().refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getStringExtra(BottomNavigationManager.STATE_SELECTED_TAB));
        app.net.DeeplinkRouter.openScreen(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        bottomNavigationManager.saveState(outState);
    }

    private void selectTab(String tab) {
        if (tab != null) {
            bottomNavigationManager.restoreSelectedTab(tab);
        }
    }

    /** The screen name analytics reports for the tab on show. */
    public String getCurrentScreenName() {
        return bottomNavigationManager.getCurrentTabName();
    }
}
