/*
 * Key-value store whose instance methods all synchronize on the object, so put, get and clearing
 * can run from different threads. get returns a value only when its type matches the requested
 * class. For a primitive class, PRIMITIVE_WRAPPERS supplies the wrapper type to match against.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ScopeData {
    /**
     * Keyed by canonical primitive names such as int.
     */
    public static final HashMap PRIMITIVE_WRAPPERS = new HashMap();
    public final HashMap values = new HashMap();
    public final ArrayList entries = new ArrayList();
    public EventAttachment primaryItem = null;
    public EventAttachment secondaryItem = null;
    public EventAttachment tertiaryItem = null;

    static
    {
        PRIMITIVE_WRAPPERS.put("boolean", Boolean.class);
        PRIMITIVE_WRAPPERS.put("char", Character.class);
        PRIMITIVE_WRAPPERS.put("byte", Byte.class);
        PRIMITIVE_WRAPPERS.put("short", Short.class);
        PRIMITIVE_WRAPPERS.put("int", Integer.class);
        PRIMITIVE_WRAPPERS.put("long", Long.class);
        PRIMITIVE_WRAPPERS.put("float", Float.class);
        PRIMITIVE_WRAPPERS.put("double", Double.class);
    }

    public final synchronized void clearNonSentryEntries()
    {
        Iterator iterator = values.entrySet().iterator();
        while (iterator.hasNext())
        {
            // Keys are cast to String, so a non-String key throws ClassCastException here; a null
            // key is removed.
            Map.Entry entry = (Map.Entry) iterator.next();
            // Entries whose key starts with "sentry:" are kept.
            if (entry.getKey() != null && ((String) entry.getKey()).startsWith("sentry:"))
            {
                continue;
            }
            iterator.remove();
        }
    }

    public final synchronized <T> T get(String key, Class<T> valueClass)
    {
        Object objValue = values.get(key);
        // A missing key or a value of another type gives null here.
        Object value = valueClass.isInstance(objValue) ? objValue : null;
        if(value==null){
        // Example: put("n", 5) stores an Integer. get("n", int.class) fails isInstance, finds
        // Integer under "int", and returns the stored 5.
        Class wrapperClass = (Class) ScopeData.PRIMITIVE_WRAPPERS.get(valueClass.getCanonicalName());
        boolean wrappedPrimitive = false;
        if (objValue != null && valueClass.isPrimitive() && wrapperClass != null && wrapperClass.isInstance(objValue))
        {
            wrappedPrimitive = true;
        }

        if (wrappedPrimitive) {
            value = objValue;
        }

        }
            return (T) value;

    }

    public final synchronized void put(String key, Object obj)
    {
        values.put(key, obj);
    }
}
