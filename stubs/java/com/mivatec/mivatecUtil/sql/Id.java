/**
 * Stand-in for the in-house SQLite model's @Id: an int or long auto-increment primary key, filled
 * in by insert and used by updateById.
 */
package com.mivatec.mivatecUtil.sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Id {
}
