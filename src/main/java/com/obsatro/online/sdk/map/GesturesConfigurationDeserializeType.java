/*
 * Gives Gson the GesturesConfiguration type used when reading a gestures configuration back from
 * JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;

public final class GesturesConfigurationDeserializeType extends TypeToken<GesturesConfiguration> {

}
