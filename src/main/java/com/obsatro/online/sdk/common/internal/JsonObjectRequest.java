/*
 * Builds requests with a JSON string body and decodes their responses into a JSONObject. The
 * constructors turn an optional JSONObject body into its text for the parent. parseNetworkResponse
 * decodes the raw bytes with the charset taken from the headers and pairs the result with a cache
 * entry derived from the response.
 */
package com.obsatro.online.sdk.common.internal;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends JsonBodyRequest<JSONObject> {

    public JsonObjectRequest(
            String url,
            RequestResult.Listener<JSONObject> listener,
            RequestResult.ErrorListener errorListener) {
        super(0, url, (String) null, listener, errorListener);
    }

    @Deprecated
    public JsonObjectRequest(String url, JSONObject jsonRequest, RequestResult.Listener<JSONObject> listener,
            RequestResult.ErrorListener errorListener) {
        // The method code depends only on whether a body is given: 0 with no body, 1 with one,
        // whose toString text becomes the body.
        super(jsonRequest == null ? 0 : 1, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
                errorListener);
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, RequestResult.Listener<JSONObject> listener,
                             RequestResult.ErrorListener errorListener) {
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public RequestResult<JSONObject> parseNetworkResponse(RawResponse response) {
        // Decoding and JSON errors are returned as a ParseFailure result rather than thrown, and
        // the cache entry is built only after parsing succeeds.
        try {
            String jsonString = new String(response.data,
                    HeaderParser.charsetOf(response.headers));
            return new RequestResult<>(new JSONObject(jsonString),
                    HeaderParser.cacheEntryOf(response));
        } catch (UnsupportedEncodingException e) {
            return new RequestResult<>(new ParseFailure(e));
        } catch (JSONException je) {
            return new RequestResult<>(new ParseFailure(je));
        }
    }
}
