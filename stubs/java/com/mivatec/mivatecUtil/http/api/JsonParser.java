/**
 * Stand-in for the in-house HTTP client's JSON hook: the app supplies it through
 * {@link ApiClient#setJsonParser(JsonParser)}.
 */
package com.mivatec.mivatecUtil.http.api;

public interface JsonParser {

    /** Turns a response body into the type a service method declares. */
    Object jsonToObject(String json, TypeInfo typeInfo);

    /** Writes a {@link Body} argument as the request's JSON body. */
    String objectToJson(Object object);
}
