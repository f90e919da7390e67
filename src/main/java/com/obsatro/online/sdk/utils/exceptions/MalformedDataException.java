package com.obsatro.online.sdk.utils.exceptions;

/**
 * Data that can't be read, e.g. a config file or a JSON value.
 */
public class MalformedDataException extends RuntimeException {
    public MalformedDataException(String message) {
        super(message);
    }
}
