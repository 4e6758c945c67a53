/*
 * Stores the application context in ContextHolder when the process starts, so code without a
 * Context can reach it.
 */
package com.ralvidor.lookm;

import android.app.Application;

import java.lang.ref.WeakReference;

import app.common.core.mvvm.base.utils.ContextHolder;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // The application context outlives every activity, so holding it does not keep a screen
        // alive.
        ContextHolder.context = new WeakReference<>(getApplicationContext());
    }
}
