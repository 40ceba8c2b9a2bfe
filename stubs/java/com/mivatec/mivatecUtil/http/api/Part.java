/**
 * Stand-in for the in-house HTTP client's upload annotation: a java.io.File, or a List of them,
 * sent as multipart/form-data file parts under the given name (one part per file).
 */
package com.mivatec.mivatecUtil.http.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Part {
    String value();
}
