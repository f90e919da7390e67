/*
 * Connection listener that also receives a connection status, an API result and a flag.
 */
package com.obsatro.online.sdk.common.internal;

public interface LoadCallback extends ApiClient.ConnectionListener {
    void onResult(ConnectionStatus connectionStatus, ApiResult<?> apiResult, boolean flag);
}
