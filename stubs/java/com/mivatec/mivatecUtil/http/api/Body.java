/**
 * Stand-in for the in-house HTTP client's body annotation: the argument is written with the
 * {@link JsonParser} and sent as an application/json body.
 */
package com.mivatec.mivatecUtil.http.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Body {
}
