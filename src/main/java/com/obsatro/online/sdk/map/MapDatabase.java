/*
 * Joins Contextable and MapStateDao into one package-private type.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.util.Contextable;

@Keep
interface MapDatabase extends Contextable, MapStateDao {
}
