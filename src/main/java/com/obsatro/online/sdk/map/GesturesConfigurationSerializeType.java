/*
 * Gives Gson the GesturesConfiguration type used when writing a gestures configuration to JSON.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;

public final class GesturesConfigurationSerializeType extends TypeToken<GesturesConfiguration> {

}
