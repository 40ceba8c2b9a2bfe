/**
 * Stand-in for the in-house SQLite model's @Table: the class is stored in a table of this name,
 * or of the class's simple name when none is given.
 */
package com.mivatec.mivatecUtil.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";
}
