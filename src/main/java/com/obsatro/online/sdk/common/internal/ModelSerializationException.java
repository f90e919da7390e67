/*
 * Runtime exception raised when a model object cannot be serialized, with prebuilt messages naming
 * the class involved.
 */
package com.obsatro.online.sdk.common.internal;

import org.json.JSONException;

public final class ModelSerializationException extends SdkRuntimeException {
    public ModelSerializationException(Class cls, Throwable th) {
        // Uses only the simple class name, so nested or same-named classes from different packages
        // produce identical messages.
        super(new StringBuilder("ModelObject protocol requires a ModelObject.Serializer object called SERIALIZER on class ").append(cls.getSimpleName()).toString(), th);
    }

    /**
     * A JSONException argument selects this overload over the Throwable one, since it is the more
     * specific parameter type.
     */
    public ModelSerializationException(Class cls, JSONException jSONException) {
        super(new StringBuilder("Unexpected exception while serializing ").append(cls.getSimpleName()).append(".").toString(), jSONException);
    }

    public ModelSerializationException(String str) {
        super(str);
    }

    public ModelSerializationException(String str, Throwable th) {
        super(str, th);
    }
}
