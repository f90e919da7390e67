/*
 * A checked exception with message and cause constructors. One constructor builds its message from
 * an IllegalAccessException and an int code.
 */
package com.obsatro.online.sdk.common.internal;

public class PropertyAccessException extends Exception {
    public PropertyAccessException(String str, Throwable th) {
        super(str, th);
    }

    public PropertyAccessException(int i, String str, Throwable th) {
        super(str, th);
    }

    public PropertyAccessException(String str) {
        super(str);
    }

    public PropertyAccessException(IllegalAccessException exc, int i) {
        // Code 4 selects the fixed text about a non-accessible property; any other code uses
        // exc.toString(). Example: code 0 with a null exc gives a null message and a null cause.
        super(i != 4 ? (exc == null ? null : exc.toString()) : "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible", exc);
    }
}
