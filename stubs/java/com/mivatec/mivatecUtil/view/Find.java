/**
 * Stand-in for the in-house view utility's @Find: ViewUtil.find sets the field to the view with
 * this id. Without a value the field's own name is the id name.
 */
package com.mivatec.mivatecUtil.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Find {
    /** 0 means "look the id up by the field name". */
    int value() default 0;
}
