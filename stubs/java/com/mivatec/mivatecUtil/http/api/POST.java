/**
 * Stand-in for the in-house HTTP client's request annotations: a POST request to the path given,
 * relative to the base URL.
 */
package com.mivatec.mivatecUtil.http.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
    String value();
}
