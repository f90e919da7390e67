/*
 * Unchecked exception for a style configuration that is not supported, carrying only a message.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

@Keep
public class UnsupportedStyleConfigurationException extends RuntimeException {

    public UnsupportedStyleConfigurationException(String message) {
        super(message);
    }
}
