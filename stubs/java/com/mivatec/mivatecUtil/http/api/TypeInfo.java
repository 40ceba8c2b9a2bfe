/**
 * Stand-in for the in-house HTTP client's TypeInfo: the answer type of a service method,
 * Observable&lt;X&gt; gives (X, false) and Observable&lt;List&lt;X&gt;&gt; gives (X, true).
 */
package com.mivatec.mivatecUtil.http.api;

public class TypeInfo {
    private final Class typeClass;
    private final boolean list;

    public TypeInfo(Class typeClass, boolean list) {
        this.typeClass = typeClass;
        this.list = list;
    }

    public Class getTypeClass() {
        return typeClass;
    }

    public boolean isList() {
        return list;
    }
}
