package com.weldatra.advodroid;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The app's Application. It owns the one singleton DI component, which Hilt's runtime reaches
 * through {@link #generatedComponent()} and the code through the static getters.
 */
public class WeldaTraApplication extends Application implements GeneratedComponentManager<AppComponent> {
    private static WeldaTraApplication instance;
    private AppComponent component;
    /** links: set while onboarding runs, so that links wait until it ends. */
    public boolean skipDeeplink;
    /** links: set when the custom tab's toolbar opened the overflow menu. */
    public boolean overflowMenuOpened;
    /** menu: set while the screen-lock check that app settings started is showing. */
    public boolean isAuthActivityActivated;
    /** submit: set when the posting screen hands over to another app (camera, picker) and expects to come back. */
    public boolean isResumed;

    /** Made on attach: the system may create the manifest's receivers (the widgets) before onCreate. */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        component = new AppComponent(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // data: the program session follows the programs stored in room.db
        component.programSession().observePrograms(component.applicationDataBase().programDataDao().getLiveProgramData());
    }

    /** data: the profile the last program refresh fetched. */
    public app.profile.model.ProfileData profileData;

    public void setProfileData(app.profile.model.ProfileData profileData) {
        this.profileData = profileData;
    }

    /** data: the member's program changed; the assistant's state and the screens that show it reload. */
    public void onProgramChanged() {
        component.assistantViewModel().reset();
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.weldatra.advodroid.events.ProgramMembershipDataChanged(true));
    }

    @Override
    public AppComponent generatedComponent() {
        return component;
    }

    public static WeldaTraApplication getInstance() {
        return instance;
    }

    public static WeldaTraApplication i() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static AppComponent getComponent() {
        return instance.component;
    }

    public static AppComponent getAppComponent() {
        return instance.component;
    }

    public static AppComponent instance() {
        return instance.component;
    }
}
