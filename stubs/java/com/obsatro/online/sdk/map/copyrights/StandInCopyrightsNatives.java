package com.obsatro.online.sdk.map.copyrights;

import com.google.gson.Gson;
import com.obsatro.online.sdk.common.service.ResponseStatus;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the copyrights part of the maps SDK's native library (mapssdk-android) and the
 * copyrights server behind it, used when that library is not loaded (a JVM host). It hands out
 * and frees the handles of the copyrights services and queries, and answers a request with the
 * caption and copyrights of the small data file standin_copyrights.json (on the class path, beside
 * this package), as the server would; without that file a request gets no response.
 */
final class StandInCopyrightsNatives {
    private static final String DATA_FILE = "standin_copyrights.json";
    private static final Set<Long> HANDLES = new HashSet<>();
    private static long lastHandle;

    private StandInCopyrightsNatives() {
    }

    static synchronized long construct() {
        HANDLES.add(++lastHandle);
        return lastHandle;
    }

    static synchronized void destruct(long handle) {
        HANDLES.remove(handle);
    }

    static <T extends ServiceBaseResponse> T requestSync(Class<T> responseType, long serviceHandle, long queryHandle) {
        synchronized (StandInCopyrightsNatives.class) {
            if (!HANDLES.contains(serviceHandle) || !HANDLES.contains(queryHandle)) {
                return null;
            }
        }
        try (InputStream in = StandInCopyrightsNatives.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                return null;
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            T response = new Gson().fromJson(reader, responseType);
            response.error = new ResponseStatus(ServiceBaseResponse.HTTP_OK_CODE, "OK");
            return response;
        } catch (Exception e) {
            return null;
        }
    }
}
