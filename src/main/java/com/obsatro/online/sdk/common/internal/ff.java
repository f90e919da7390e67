package com.obsatro.online.sdk.common.internal;

import org.json.JSONException;

public final class ff extends SdkRuntimeException {
    /**
     * Used when a class lacks a SERIALIZER field. The JSONException constructor covers failed
     * serialization. Both name the class only by its simple name.
     */
    public ff(Class cls, Throwable th) {
        super(new StringBuilder("ModelObject protocol requires a ModelObject.Serializer object called SERIALIZER on class ").append(cls.getSimpleName()).toString(), th);
    }

    public ff(Class cls, JSONException jSONException) {
        super(new StringBuilder("Unexpected exception while serializing ").append(cls.getSimpleName()).append(".").toString(), jSONException);
    }

    public ff(String str) {
        super(str);
    }

    public ff(String str, Throwable th) {
        super(str, th);
    }
}
