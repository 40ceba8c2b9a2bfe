/**
 * Stand-in for the in-house SQLite model's @Column: the field is stored in a column of this name,
 * or of the field's name when none is given.
 */
package com.mivatec.mivatecUtil.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name() default "";
}
