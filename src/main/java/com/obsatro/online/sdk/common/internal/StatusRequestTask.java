/*
 * Posts a status request as JSON to the connection's url with the default headers and parses the
 * reply into a status response. Network or JSON failures escape as IOException or JSONException.
 */
package com.obsatro.online.sdk.common.internal;

import com.adyen.checkout.components.status.model.StatusRequest;
import com.adyen.checkout.components.status.model.StatusResponse;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusRequestTask extends ApiConnection {
    public static final String TAG = LogTags4.getTag();
    public final StatusRequest request;

    public StatusRequestTask(String str, StatusRequest statusRequest) {
        super(str);
        this.request = statusRequest;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        FragmentUtils.log(TAG, new StringBuilder("call - ").append(this.url).toString());
        // Both the request body and the reply are converted with the platform default charset.
        byte[] response = post(ApiConnection.DEFAULT_HEADERS, StatusRequest.SERIALIZER.a(this.request).toString().getBytes(Charset.defaultCharset()));
        return StatusResponse.SERIALIZER.b(new JSONObject(new String(response, Charset.defaultCharset())));
    }
}
