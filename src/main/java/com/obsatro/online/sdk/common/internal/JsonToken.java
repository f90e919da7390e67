/*
 * Names the kinds of token a streaming JSON parser meets, from array and object bounds to
 * END_DOCUMENT.
 */
package com.obsatro.online.sdk.common.internal;

public enum JsonToken {
    BEGIN_ARRAY,
    END_ARRAY,
    BEGIN_OBJECT,
    END_OBJECT,
    NAME,
    STRING,
    NUMBER,
    BOOLEAN,
    NULL,
    END_DOCUMENT
}
