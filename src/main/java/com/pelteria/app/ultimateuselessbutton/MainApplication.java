package com.pelteria.app.ultimateuselessbutton;

import android.app.Application;

import games.GamesSdk;

/**
 * Starts the Play Games SDK before any screen, as signInToGames and saveScore require.
 */
public class MainApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        GamesSdk.initialize(this);
    }
}
