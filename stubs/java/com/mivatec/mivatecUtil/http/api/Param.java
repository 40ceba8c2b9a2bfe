/**
 * Stand-in for the in-house HTTP client's parameter annotation: a scalar sent by name, in the
 * query of a GET, as a form field of a POST (or a multipart field when the POST has parts, or in
 * the query when it has a body). Null values are left out.
 */
package com.mivatec.mivatecUtil.http.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Param {
    String value();
}
