package com.obsatro.online.sdk.common.service;

import java.io.Serializable;

/**
 * The status of a service's response, as the service reports it.
 */
public class ResponseStatus implements Serializable {
}
