/**
 * Stand-in for the lororboot framework's @LaunchMode on dialogs started by
 * MivatecActivity.startDialogForResult: 0 opens a new dialog each time, 1 opens none while one of
 * the same class started by the same activity is still showing.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LaunchMode {
    int value();
}
