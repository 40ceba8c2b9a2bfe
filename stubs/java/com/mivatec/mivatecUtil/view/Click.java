/**
 * Stand-in for the in-house view utility's @Click: ViewUtil.find makes a click on the view with
 * this id call the annotated method, which takes the clicked View.
 */
package com.mivatec.mivatecUtil.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Click {
    int id();
}
