/**
 * Stand-in for the lororboot framework's Application base.
 */
package com.mivatec.lororboot;

import android.app.Application;

public abstract class MivatecApplication extends Application {

    /**
     * The framework's hook for the app's R.id class. This app answers null, so ViewUtil looks bare
     * @Find field names up in the resources and nothing reads the answer.
     */
    protected abstract Class<?> getIdClass();
}
