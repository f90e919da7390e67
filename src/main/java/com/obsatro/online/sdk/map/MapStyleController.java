/*
 * Routes map style operations for a map view. Image, layer and source edits and lookups go to the
 * style object that mapViewController returns on each call. Whole-style loads go to a second
 * instance held in styleLoader, which logs the request and hands it to its NativeMapView, first
 * converting any LayerSetConfiguration with its LayerSetConfigMapper. The two constructors build
 * these two roles: one sets only nativeMapView and the mapper, the other only mapViewController
 * and styleLoader. So the loader instance must exist before the facade is built.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.internal.LayerSetConfigMapper;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.Source;

import java.util.List;

public final class MapStyleController implements StyleSettings {
    public NativeMapView nativeMapView;
    public MapViewController mapViewController;
    public LayerSetConfigMapper layerSetConfigMapper;
    // Instance bound to the native map view; style loading calls are forwarded to it.
    public MapStyleController styleLoader;

    /**
     * Builds the loader role. mapViewController and styleLoader stay null, so on this instance
     * only the load methods, which use nativeMapView and layerSetConfigMapper, have what they
     * need.
     */
    public MapStyleController(NativeMapView nativeMapView) {
        this.layerSetConfigMapper = new LayerSetConfigMapper();
        this.nativeMapView = nativeMapView;
    }

    @Override
    public void addImage(Image image) {
        // getStyle() is fetched again on every call rather than kept, so each edit goes to
        // whatever style the view controller holds at that moment.
        mapViewController.getStyle().addImage(image);
    }

    @Override
    public void addLayer(Layer layer) {
        mapViewController.getStyle().addLayer(layer);
    }

    @Override
    public void addSource(Source source) {
        mapViewController.getStyle().addSource(source);
    }

    @Override
    public Optional<Image> findImageById(String id) {
        return mapViewController.getStyle().findImageById(id);
    }

    @Override
    public Optional<Layer> findLayerById(String layerId) {
        return mapViewController.getStyle().findLayerById(layerId);

    }

    @Override
    public List<Layer> findLayersById(String id) {
        return mapViewController.getStyle().findLayersById(id);
    }

    @Override
    public List<Layer> findLayersBySourceLayerId(String sourceId) {
        return mapViewController.getStyle().findLayersBySourceLayerId(sourceId);
    }

    @Override
    public Optional<Source> findSourceById(String sourceId) {
        return mapViewController.getStyle().findSourceById(sourceId);
    }

    @Override
    public List<Layer> getLayers() {
        return mapViewController.getStyle().getLayers();
    }

    @Override
    public void loadDefaultStyle() {
        // Uses styleLoader's view, not this instance's own nativeMapView, which the facade
        // constructor leaves unset.
        loadDefaultStyle(styleLoader.nativeMapView);
    }

    private void loadDefaultStyle(NativeMapView nativeMapView) {
        Logger4.INSTANCE.v("loadDefaultStyle()", new Object[0]);
        nativeMapView.loadDefaultStyle();
    }

    @Override
    public void moveLayerBehind(String layerId, String behindLayerId) {
        mapViewController.getStyle().moveLayerBehind(layerId, behindLayerId);
    }

    @Override
    public void removeImage(String id) {
        mapViewController.getStyle().removeImage(id);
    }

    @Override
    public void removeLayer(String layerId) {
        mapViewController.getStyle().removeLayer(layerId);
    }

    @Override
    public void removeSource(String sourceId) {
        mapViewController.getStyle().removeSource(sourceId);
    }

    @Override
    public void setStyleJson(String styleJson) {
        // This setter and the other style setters go to the loader instance, whose load methods
        // log the argument and then call the native view.
        styleLoader.loadStyleJson(styleJson);
    }

    public void loadStyleJson(String styleJson) {
        Logger4.INSTANCE.v("loadStyle(styleJson = " + styleJson + ")", new Object[0]);
        nativeMapView.loadStyleJson(styleJson);
    }

    @Override
    public void setStyleUrl(String styleUrl) {
        styleLoader.loadStyleUrl(styleUrl);
    }

    public void loadStyleUrl(String styleUrl) {
        Logger4.INSTANCE.v("loadStyle(styleUrl = " + styleUrl + ")", new Object[0]);
        nativeMapView.loadStyle(styleUrl);
    }

    @Override
    public void setStyleJson(String styleJson, LayerSetConfiguration layers) {
        styleLoader.loadStyleJsonWithLayers(styleJson, layers);
    }

    public void loadStyleJsonWithLayers(String styleJson, LayerSetConfiguration layers) {
        Logger4.INSTANCE.v("loadStyle(styleJson = " + styleJson + "layerSetConfigurations = " + layers + ")", new Object[0]);
        // The layer configuration is converted by the mapper before the native call; that mapper
        // is created only by the NativeMapView constructor.
        nativeMapView.loadStyleJson(styleJson, layerSetConfigMapper.convert(layers));
    }

    @Override
    public void setStyleUrl(String styleUrl, LayerSetConfiguration layers) {
        styleLoader.loadStyleUrlWithLayers(styleUrl, layers);
    }

    public void loadStyleUrlWithLayers(String styleUrl, LayerSetConfiguration layers) {
        Logger4.INSTANCE.v("loadStyle(styleUrl = " + styleUrl + "layerSetConfigurations = " + layers + ")", new Object[0]);
        nativeMapView.loadStyle(styleUrl, layerSetConfigMapper.convert(layers));
    }

    /**
     * Builds the facade role. nativeMapView and layerSetConfigMapper stay null here, so style
     * loads must go through styleLoader rather than this instance's own load methods.
     */
    public MapStyleController(MapViewController mapViewController, MapStyleController styleLoader) {
        this.mapViewController = mapViewController;
        this.styleLoader = styleLoader;
    }
}
