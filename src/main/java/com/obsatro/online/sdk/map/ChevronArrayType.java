/*
 * Gives Gson the ChevronGpsIndicator array type that chevron JSON is read into.
 */
package com.obsatro.online.sdk.map;

import com.google.gson.reflect.TypeToken;

public final class ChevronArrayType extends TypeToken<ChevronGpsIndicator[]> {

}
