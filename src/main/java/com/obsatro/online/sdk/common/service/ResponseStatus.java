package com.obsatro.online.sdk.common.service;

import java.io.Serializable;
import java.util.Objects;

/**
 * The status of a service's response, as the service reports it: an HTTP-style code and its
 * description.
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

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResponseStatus)) return false;
        ResponseStatus that = (ResponseStatus) o;
        return code == that.code && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, description);
    }

    @Override
    public String toString() {
        return "ResponseStatus{code=" + code + ", description=" + description + '}';
    }
}
