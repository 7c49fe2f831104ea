package com.sytalix.axd;

import android.app.Application;

/**
 * The app's Application: holds the instance that the toast helpers and Preferences reach, and
 * whether the user has logged out in this run.
 */
public class ApplicationContext extends Application {

    private static ApplicationContext instance;

    public boolean isLoggedOut;

    public static ApplicationContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
