package com.mivatec.lororboot;

import android.app.Application;

import com.mivatec.mivatecUtil.view.ViewUtil;

/**
 * Stand-in for the lororboot framework's Application base. It hands getIdClass() to ViewUtil,
 * which resolves bare @Find field names there, or through the app's resources when it is null.
 */
public abstract class MivatecApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ViewUtil.setIdClass(getIdClass());
    }

    /** The app's R.id class, or null to look ids up by name in the resources. */
    protected abstract Class<?> getIdClass();
}
