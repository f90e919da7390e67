/*
 * Gives Style access to the layers, sources and images of one map view, identified by the handle
 * read from NativeMapView at construction. Lookups and removals are keyed by string id, and each
 * call branches on NativeMapViewImpl.LIBRARY_LOADED. Single lookups wrap a possibly null result
 * with Optional.ofNullable, while list lookups return whatever list the engine or
 * StandInStyleNatives yields. The add methods hand the object's handle to the engine, look the
 * object up again by id, and copy the found wrapper's handles into the caller's object, which must
 * therefore be the matching Native type.
 */
package com.obsatro.core.maps;

import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.Source;

import java.util.List;

class NativeStyle implements Style {

    /**
     * Captured once in the constructor; the style keeps using this value even if the view's handle
     * later changes.
     */
    public long nativeViewHandle;

    public NativeStyle(NativeMapView mapView) {
        nativeViewHandle = mapView.getNativeHandle();
    }

    @Override
    public Optional<Layer> findLayerById(String id) {
        return Optional.ofNullable(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeFindLayerById(nativeViewHandle, id)
                : StandInStyleNatives.findLayerById(nativeViewHandle, id));
    }

    @Override
    public List<Layer> findLayersById(String id) {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeFindLayersById(nativeViewHandle, id)
                : StandInStyleNatives.findLayersById(nativeViewHandle, id);
    }

    @Override
    public List<Layer> findLayersBySourceLayerId(String id) {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeFindLayersBySourceLayerId(nativeViewHandle, id)
                : StandInStyleNatives.findLayersBySourceLayerId(nativeViewHandle, id);
    }

    @Override
    public Optional<Image> findImageById(String imageId) {
        return Optional.ofNullable(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeFindImageById(nativeViewHandle, imageId)
                : StandInStyleNatives.findImageById(nativeViewHandle, imageId));
    }

    /**
     * Removal is by id only, and wrappers that already hold the removed image's handles are not
     * updated here.
     */
    @Override
    public void removeImage(String imageId) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeRemoveImage(nativeViewHandle, imageId);
        } else {
            StandInStyleNatives.removeImage(nativeViewHandle, imageId);
        }

    }

    @Override
    public Optional<Source> findSourceById(String sourceId) {
        return Optional.ofNullable(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeFindSourceById(nativeViewHandle, sourceId)
                : StandInStyleNatives.findSourceById(nativeViewHandle, sourceId));
    }

    @Override
    public void removeSource(String sourceId) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeRemoveSource(nativeViewHandle, sourceId);
        } else {
            StandInStyleNatives.removeSource(nativeViewHandle, sourceId);
        }
    }

    @Override
    public void addSource(Source source) {
        // The id is captured before the engine call and used afterwards to find the source the map
        // now holds. Only a NativeSource works: the cast below throws ClassCastException for any
        // other Source, after the engine add has already happened.
        String id = source.getId();
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeAddSource(nativeViewHandle, source.getNativeHandle());
        } else {
            StandInStyleNatives.addSource(nativeViewHandle, source.getNativeHandle());
        }

        // point the given object at the handles of the source now held by the map
        NativeSource nativeSource = (NativeSource) source;
        NativeSource added = (NativeSource) findSourceById(id).get();
        nativeSource.nativeHandle = added.nativeHandle;
        nativeSource.nativeMapHandle = added.nativeMapHandle;
    }

    @Override
    public void removeLayer(String layerId) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeRemoveLayer(nativeViewHandle, layerId);
        } else {
            StandInStyleNatives.removeLayer(nativeViewHandle, layerId);
        }
    }

    /**
     * moveLayerBehind maps onto the engine's move-before call, with mapLayerId passed as the layer
     * that layerId is placed before.
     */
    @Override
    public void moveLayerBehind(String layerId, String mapLayerId) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeMoveLayerBefore(nativeViewHandle, layerId, mapLayerId);
        } else {
            StandInStyleNatives.moveLayerBefore(nativeViewHandle, layerId, mapLayerId);
        }
    }

    @Override
    public void addLayer(Layer layer) {
        // Follows the same add-then-rebind sequence as addSource: after the engine call, the layer
        // found under id supplies the handles that are copied into the caller's NativeLayer.
        String id = layer.getId();
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeAddLayer(nativeViewHandle, layer.getNativeHandle());
        } else {
            StandInStyleNatives.addLayer(nativeViewHandle, layer.getNativeHandle());
        }

        // A non-NativeLayer argument throws ClassCastException here, after the engine already
        // holds the layer.
        NativeLayer nativeLayer = (NativeLayer) layer;
        NativeLayer added = (NativeLayer) findLayerById(id).get();
        nativeLayer.nativeHandle = added.nativeHandle;
        nativeLayer.nativeMapHandle = added.nativeMapHandle;
    }

    @Override
    public void addImage(Image image) {
        // Same sequence for images; the argument must be a NativeImage, or the cast after the
        // engine call throws ClassCastException.
        String id = image.getId();
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeAddImage(nativeViewHandle, image.getNativeHandle());
        } else {
            StandInStyleNatives.addImage(nativeViewHandle, image.getNativeHandle());
        }

        NativeImage img = (NativeImage) image;
        NativeImage added = (NativeImage) findImageById(id).get();
        img.nativeHandle = added.nativeHandle;
        img.nativeMapHandle = added.nativeMapHandle;
    }

    @Override
    public List<Layer> getLayers() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeGetLayers(nativeViewHandle)
                : StandInStyleNatives.getLayers(nativeViewHandle);
    }

    public static native void nativeDestroy(long viewPointer);

    public static native List<Layer> nativeFindLayersById(long mapHandle, String layerId);

    public static native List<Layer> nativeFindLayersBySourceLayerId(long mapHandle, String sourceLayerId);

    public static native Layer nativeFindLayerById(long mapHandle, String layerId);

    public static native Image nativeFindImageById(long mapHandle, String imageId);

    public static native void nativeRemoveImage(long mapHandle, String imageId);

    public static native Source nativeFindSourceById(long mapHandle, String sourceId);

    public static native void nativeRemoveSource(long mapHandle, String sourceId);

    public static native void nativeRemoveLayer(long mapHandle, String layerId);

    public static native void nativeAddImage(long nativeHandle, long nativeImageHandle);

    public static native void nativeAddSource(long nativeHandle, long nativeSourceHandle);

    public static native void nativeAddLayer(long nativeHandle, long nativeLayerHandle);

    public static native void nativeMoveLayerBefore(long nativeHandle, String layerId, String beforeLayerId);

    public static native List<Layer> nativeGetLayers(long nativeHandle);
}
