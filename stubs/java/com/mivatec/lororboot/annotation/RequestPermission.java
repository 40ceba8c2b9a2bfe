/**
 * Stand-in for the lororboot framework's @RequestPermission: a MivatecActivity asks for these
 * runtime permissions when it first starts; each answer reaches onPermissionsResult.
 */
package com.mivatec.lororboot.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequestPermission {
    String[] value();
}
