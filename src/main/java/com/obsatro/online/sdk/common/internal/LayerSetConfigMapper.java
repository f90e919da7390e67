/*
 * Converts a LayerSetConfiguration into a LayerSetConfigValue array. It chains Try.ofNullable
 * through layer extraction, a LayerSetMapper bound to this instance, and conversion to config
 * values, then returns getOrNull's result.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.LayerSetConfigValue;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.util.Mapper;
import com.obsatro.online.sdk.map.LayerSetConfiguration;

public final class LayerSetConfigMapper implements Mapper {
   public final NativeLayerSetMapper converter = new NativeLayerSetMapper();

   public final LayerSetConfigValue[] convert(LayerSetConfiguration source) {
      return (LayerSetConfigValue[])Try.ofNullable(source).map(MappingFunctions.EXTRACT_LAYERS).map(new LayerSetMapper(this, 1)).map(MappingFunctions.TO_CONFIG_VALUES).getOrNull();
   }

   @Override
   public final Object map(Object source) {
      // This is the untyped Mapper entry point; an argument that is not a LayerSetConfiguration
      // fails with ClassCastException.
      return convert((LayerSetConfiguration)source);
   }
}
