package com.obsatro.online.sdk.common.service;

import java.io.Serializable;

/**
 * The status of a service's response, as the service reports it.
 */
public class ResponseStatus implements Serializable {
    public int code;
    public String description;

    public ResponseStatus() {
    }

    public ResponseStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
