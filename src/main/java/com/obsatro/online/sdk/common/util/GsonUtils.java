package com.obsatro.online.sdk.common.util;

import com.google.gson.Gson;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

public class GsonUtils {
    /**
     * Deserialize object using given class name.
     *
     * @param json  serialized object
     * @param clazz class name
     * @return Deserialized object
     */
    public static <T> T deserializeForName(String json, String clazz) {
        try {
            // Needs the binary class name, e.g. a nested class as Outer$Inner; an unknown name is
            // logged and yields null, while other failures such as bad JSON propagate.
            Class<?> objectClass = Class.forName(clazz);
            Objects.requireNonNull(objectClass);
            // same steps as building a type token for the class
            Type type = $Gson$Types.canonicalize(objectClass);
            $Gson$Types.getRawType(type);
            type.hashCode();
            return new Gson().fromJson(json, type);
        } catch (ClassNotFoundException e) {
            Logger4.TRACE.w(e, "deserializeForName(): cannot find class");
            return null;
        }
    }

    /**
     * Serialize object into string including object class as type info.
     *
     * @param object object to serialize
     * @param clazz  class of serialized object
     * @return serialized object
     */
    public static String serializeForName(Serializable object, Class<?> clazz) {
        // Throws NullPointerException for a null class.
        Objects.requireNonNull(clazz);
        // same steps as building a type token for the class
        Type type = $Gson$Types.canonicalize(clazz);
        $Gson$Types.getRawType(type);
        type.hashCode();
        // Gson uses the adapter for clazz as the declared type, not for the object's runtime
        // class.
        return new Gson().toJson(object, type);
    }
}
