/*
 * Keeps every layer, source, image, value and expression in one handle table fed by a single
 * counter, so a handle of the wrong kind makes get() throw IllegalStateException. Each map's style
 * is rebuilt by load() from the JSON its attached renderer reports whenever that renderer's loaded
 * style object changes by identity, which discards the layers, sources and images added at run
 * time since then. Layer lookups return new NativeLayer objects made through its private
 * constructor by reflection, and sources come back as GeoJSON, image or plain source objects
 * chosen by their type string. Expressions are built bottom up: each create call reads the JSON
 * trees under its argument handles and registers the combined tree under a new handle.
 */
package com.obsatro.core.maps;

import android.graphics.Color;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.style.expression.FormattedTextSection;
import com.obsatro.online.sdk.map.style.images.Image;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.sources.GeoJsonSource;
import com.obsatro.online.sdk.map.style.sources.ImageSource;
import com.obsatro.online.sdk.map.style.sources.Source;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the runtime style part of the maps SDK's native renderer (mapssdk-android): the
 * natives of NativeStyle, NativeLayer, the native sources and images, SourceFactory, ImageFactory,
 * and the style expressions, values and text settings, used when that library is not loaded (a JVM
 * host). It draws nothing. It keeps each map's style in memory: the layers (bottom first), sources
 * and images of the style JSON that the renderer stand-in loaded last (a style URL or the default
 * style gives an empty style, as no style server can be had), changed at run time through the
 * SDK's style API. Expressions and values are kept as their tree in the style JSON form, e.g.
 * {@code ["all", ["==", ["get", "kind"], "fast"], ["!=", ["get", "open"], false]]}.
 * Every object lives under a handle. A layer, source or image that a map holds is owned by the
 * map: disposing the SDK object that points at it (map handle not 0) frees nothing.
 */
public final class StandInStyleNatives {

    static final class LayerState {
        long handle;
        String id;
        String type;
        String sourceId;
        String sourceLayer;
        float minZoom;
        float maxZoom = 24f;
        int visibility;
        Object filter;
    }

    static final class SourceState {
        long handle;
        String id;
        String type;
        String geoJson;
        String url;
        LatLng[] coordinates;
        int width;
        int height;
        byte[] pixels;
    }

    static final class ImageState {
        long handle;
        String id;
        int width;
        int height;
        byte[] pixels;
    }

    static final class StyleState {
        Object loaded = StyleState.class;
        final List<LayerState> layers = new ArrayList<>();
        final Map<String, SourceState> sources = new LinkedHashMap<>();
        final Map<String, ImageState> images = new LinkedHashMap<>();
    }

    private static final String[] TEXT_ALIGNMENTS = {"auto", "center", "left", "right"};
    private static final String[] LETTER_CASES = {"none", "uppercase", "lowercase"};

    private static final Map<Long, Object> OBJECTS = new HashMap<>();
    private static final Map<Long, WeakReference<StandInNativeMapView>> MAPS = new HashMap<>();
    private static final Map<Long, StyleState> STYLES = new HashMap<>();
    private static long lastHandle;

    private StandInStyleNatives() {
    }

    // ---- handles and maps -------------------------------------------------------------------

    private static synchronized long register(Object object) {
        OBJECTS.put(++lastHandle, object);
        return lastHandle;
    }

    private static synchronized <T> T get(long handle, Class<T> type) {
        Object object = OBJECTS.get(handle);
        if (!type.isInstance(object)) {
            throw new IllegalStateException("No " + type.getSimpleName() + " with handle " + handle);
        }
        return type.cast(object);
    }

    /** Frees a handle; an object that a map holds stays with the map. */
    public static synchronized boolean dispose(long handle, long mapHandle) {
        return mapHandle == 0 && OBJECTS.remove(handle) != null;
    }

    public static boolean dispose(long handle) {
        return dispose(handle, 0);
    }

    /** Joins a renderer stand-in to the style kept under its handle. */
    static synchronized void attach(StandInNativeMapView map) {
        MAPS.put(map.getNativeHandle(), new WeakReference<>(map));
    }

    /** The map's style, loaded again from the renderer's style whenever it loaded another one. */
    private static synchronized StyleState style(long mapHandle) {
        StyleState style = STYLES.get(mapHandle);
        if (style == null) {
            style = new StyleState();
            STYLES.put(mapHandle, style);
        }
        WeakReference<StandInNativeMapView> attached = MAPS.get(mapHandle);
        StandInNativeMapView map = attached == null ? null : attached.get();
        Object loaded = map == null ? null : map.loadedStyle();
        if (style.loaded != loaded) {
            load(style, loaded == null ? null : loaded.toString());
            style.loaded = loaded;
        }
        return style;
    }

    private static void load(StyleState style, String urlOrJson) {
        style.layers.clear();
        style.sources.clear();
        style.images.clear();
        if (urlOrJson == null || !urlOrJson.trim().startsWith("{")) {
            return;
        }
        try {
            JSONObject json = new JSONObject(urlOrJson);
            JSONObject sources = json.optJSONObject("sources");
            if (sources != null) {
                for (Iterator<String> ids = sources.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    JSONObject s = sources.getJSONObject(id);
                    SourceState source = newSource(id, s.optString("type", "vector"));
                    Object data = s.opt("data");
                    if (data instanceof String) {
                        source.url = (String) data;
                    } else if (data != null) {
                        source.geoJson = data.toString();
                    } else {
                        source.url = s.optString("url", null);
                    }
                    JSONArray corners = s.optJSONArray("coordinates");
                    if (corners != null) {
                        source.coordinates = new LatLng[corners.length()];
                        for (int i = 0; i < corners.length(); i++) {
                            JSONArray c = corners.getJSONArray(i);
                            source.coordinates[i] = new LatLng(c.getDouble(1), c.getDouble(0));
                        }
                    }
                    style.sources.put(id, source);
                }
            }
            JSONArray layers = json.optJSONArray("layers");
            for (int i = 0; layers != null && i < layers.length(); i++) {
                JSONObject l = layers.getJSONObject(i);
                LayerState layer = new LayerState();
                layer.id = l.getString("id");
                layer.type = l.optString("type", null);
                layer.sourceId = l.optString("source", null);
                layer.sourceLayer = l.optString("source-layer", null);
                layer.minZoom = (float) l.optDouble("minzoom", layer.minZoom);
                layer.maxZoom = (float) l.optDouble("maxzoom", layer.maxZoom);
                JSONObject layout = l.optJSONObject("layout");
                if (layout != null && "none".equals(layout.optString("visibility"))) {
                    layer.visibility = 1;
                }
                layer.filter = l.opt("filter");
                layer.handle = register(layer);
                style.layers.add(layer);
            }
        } catch (JSONException e) {
            // A style the renderer can't read leaves the map without layers.
            style.layers.clear();
            style.sources.clear();
        }
    }

    // ---- what the renderer stand-in reports -------------------------------------------------

    /** Ids of the layers drawn at this zoom, bottom first: visible and within their zoom range. */
    static synchronized List<String> drawnLayerIds(StandInNativeMapView map, double zoom) {
        attach(map);
        List<String> ids = new ArrayList<>();
        for (LayerState layer : style(map.getNativeHandle()).layers) {
            if (layer.visibility == 0 && zoom >= layer.minZoom && zoom < layer.maxZoom) {
                ids.add(layer.id);
            }
        }
        return ids;
    }

    /** A layer's filter in the style JSON form, or null when it has none or there is no such layer. */
    static synchronized String layerFilter(StandInNativeMapView map, String layerId) {
        attach(map);
        LayerState layer = findLayer(style(map.getNativeHandle()), layerId);
        return layer == null || layer.filter == null ? null : layer.filter.toString();
    }

    /** A source's GeoJSON data as it was given, or null. */
    static synchronized String sourceGeoJson(StandInNativeMapView map, String sourceId) {
        attach(map);
        SourceState source = style(map.getNativeHandle()).sources.get(sourceId);
        return source == null ? null : source.geoJson;
    }

    // ---- NativeStyle ------------------------------------------------------------------------

    private static LayerState findLayer(StyleState style, String layerId) {
        for (LayerState layer : style.layers) {
            if (layer.id.equals(layerId)) {
                return layer;
            }
        }
        return null;
    }

    private static Layer layerObject(LayerState layer, long mapHandle) {
        try {
            // NativeLayer is made by native code only: its constructor is private.
            Constructor<NativeLayer> constructor = NativeLayer.class.getDeclaredConstructor(long.class, long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(layer.handle, mapHandle);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Source sourceObject(SourceState source, long mapHandle) {
        if ("geojson".equals(source.type)) {
            return new NativeGeoJsonSource(source.handle, mapHandle);
        }
        if ("image".equals(source.type)) {
            return new NativeImageSource(source.handle, mapHandle);
        }
        return new NativeSource(source.handle, mapHandle);
    }

    public static synchronized List<Layer> findLayersById(long mapHandle, String layerId) {
        List<Layer> found = new ArrayList<>();
        for (LayerState layer : style(mapHandle).layers) {
            if (layer.id.equals(layerId)) {
                found.add(layerObject(layer, mapHandle));
            }
        }
        return found;
    }

    public static synchronized List<Layer> findLayersBySourceLayerId(long mapHandle, String sourceLayerId) {
        List<Layer> found = new ArrayList<>();
        for (LayerState layer : style(mapHandle).layers) {
            if (sourceLayerId.equals(layer.sourceLayer)) {
                found.add(layerObject(layer, mapHandle));
            }
        }
        return found;
    }

    public static synchronized Layer findLayerById(long mapHandle, String layerId) {
        LayerState layer = findLayer(style(mapHandle), layerId);
        return layer == null ? null : layerObject(layer, mapHandle);
    }

    public static synchronized List<Layer> getLayers(long mapHandle) {
        List<Layer> layers = new ArrayList<>();
        for (LayerState layer : style(mapHandle).layers) {
            layers.add(layerObject(layer, mapHandle));
        }
        return layers;
    }

    public static synchronized Image findImageById(long mapHandle, String imageId) {
        ImageState image = style(mapHandle).images.get(imageId);
        return image == null ? null : new NativeImage(image.handle, mapHandle);
    }

    public static synchronized Source findSourceById(long mapHandle, String sourceId) {
        SourceState source = style(mapHandle).sources.get(sourceId);
        return source == null ? null : sourceObject(source, mapHandle);
    }

    public static synchronized void removeImage(long mapHandle, String imageId) {
        style(mapHandle).images.remove(imageId);
    }

    public static synchronized void removeSource(long mapHandle, String sourceId) {
        style(mapHandle).sources.remove(sourceId);
    }

    public static synchronized void removeLayer(long mapHandle, String layerId) {
        StyleState style = style(mapHandle);
        style.layers.remove(findLayer(style, layerId));
    }

    public static synchronized void addImage(long mapHandle, long imageHandle) {
        ImageState image = get(imageHandle, ImageState.class);
        style(mapHandle).images.put(image.id, image);
    }

    public static synchronized void addSource(long mapHandle, long sourceHandle) {
        SourceState source = get(sourceHandle, SourceState.class);
        style(mapHandle).sources.put(source.id, source);
    }

    /** A layer is added on top of the others; one under the same id is replaced. */
    public static synchronized void addLayer(long mapHandle, long layerHandle) {
        LayerState layer = get(layerHandle, LayerState.class);
        StyleState style = style(mapHandle);
        style.layers.remove(findLayer(style, layer.id));
        style.layers.add(layer);
    }

    /** Puts the layer right below the reference layer; nothing moves when either is missing. */
    public static synchronized void moveLayerBefore(long mapHandle, String layerId, String beforeLayerId) {
        StyleState style = style(mapHandle);
        LayerState layer = findLayer(style, layerId);
        LayerState before = findLayer(style, beforeLayerId);
        if (layer == null || before == null || layer == before) {
            return;
        }
        style.layers.remove(layer);
        style.layers.add(style.layers.indexOf(before), layer);
    }

    // ---- NativeLayer ------------------------------------------------------------------------

    public static String layerId(long handle) {
        return get(handle, LayerState.class).id;
    }

    public static String layerSourceId(long handle) {
        return get(handle, LayerState.class).sourceId;
    }

    public static void setLayerSourceLayer(long handle, String sourceLayer) {
        get(handle, LayerState.class).sourceLayer = sourceLayer;
    }

    public static String layerSourceLayer(long handle) {
        return get(handle, LayerState.class).sourceLayer;
    }

    public static void setLayerMinZoom(long handle, float zoom) {
        get(handle, LayerState.class).minZoom = zoom;
    }

    public static void setLayerMaxZoom(long handle, float zoom) {
        get(handle, LayerState.class).maxZoom = zoom;
    }

    public static float layerMinZoom(long handle) {
        return get(handle, LayerState.class).minZoom;
    }

    public static float layerMaxZoom(long handle) {
        return get(handle, LayerState.class).maxZoom;
    }

    public static void setLayerVisibility(long handle, int visibility) {
        get(handle, LayerState.class).visibility = visibility;
    }

    public static int layerVisibility(long handle) {
        return get(handle, LayerState.class).visibility;
    }

    public static synchronized void setLayerFilter(long handle, long expressionHandle) {
        Object filter = get(expressionHandle, Object.class);
        get(handle, LayerState.class).filter = filter;
    }

    public static void resetLayerFilter(long handle) {
        get(handle, LayerState.class).filter = null;
    }

    // ---- sources and images -----------------------------------------------------------------

    private static SourceState newSource(String id, String type) {
        SourceState source = new SourceState();
        source.id = id;
        source.type = type;
        source.handle = register(source);
        return source;
    }

    public static GeoJsonSource createGeoJsonSource(String sourceId) {
        return new NativeGeoJsonSource(newSource(sourceId, "geojson").handle, 0);
    }

    public static Source createSource(String sourceId) {
        return new NativeSource(newSource(sourceId, "raster").handle, 0);
    }

    public static ImageSource createImageSource(String sourceId, LatLng[] corners) {
        SourceState source = newSource(sourceId, "image");
        source.coordinates = corners;
        return new NativeImageSource(source.handle, 0);
    }

    public static String sourceId(long handle) {
        return get(handle, SourceState.class).id;
    }

    public static synchronized void setSourceGeoJson(long handle, String geoJson) {
        SourceState source = get(handle, SourceState.class);
        source.geoJson = geoJson;
        source.url = null;
    }

    public static synchronized void setSourceUrl(long handle, String url) {
        SourceState source = get(handle, SourceState.class);
        source.url = url;
        source.geoJson = null;
        source.pixels = null;
    }

    public static synchronized void setSourceImage(long handle, int width, int height, byte[] pixels) {
        SourceState source = get(handle, SourceState.class);
        source.width = width;
        source.height = height;
        source.pixels = pixels;
        source.url = null;
    }

    public static void setSourceCoordinates(long handle, LatLng[] coordinates) {
        get(handle, SourceState.class).coordinates = coordinates;
    }

    public static Image createImage(String imageId, int width, int height, byte[] pixels) {
        ImageState image = new ImageState();
        image.id = imageId;
        image.width = width;
        image.height = height;
        image.pixels = pixels;
        image.handle = register(image);
        return new NativeImage(image.handle, 0);
    }

    public static String imageId(long handle) {
        return get(handle, ImageState.class).id;
    }

    public static int imageWidth(long handle) {
        return get(handle, ImageState.class).width;
    }

    public static int imageHeight(long handle) {
        return get(handle, ImageState.class).height;
    }

    public static int imageChannels(long handle) {
        ImageState image = get(handle, ImageState.class);
        return image.pixels.length / (image.width * image.height);
    }

    // ---- values and expressions -------------------------------------------------------------

    private static JSONArray array(Object... items) {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            array.put(item);
        }
        return array;
    }

    private static String rgba(int red, int green, int blue, double alpha) {
        String a = alpha == (long) alpha ? Long.toString((long) alpha) : Double.toString(alpha);
        return "rgba(" + red + ", " + green + ", " + blue + ", " + a + ")";
    }

    public static long createValue(Object value) {
        return register(value);
    }

    public static long createColorValue(int red, int green, int blue, int alpha) {
        return register(rgba(red, green, blue, alpha / 255.0));
    }

    public static long startMapValue() {
        return register(new JSONObject());
    }

    public static synchronized void addMapValueKey(long contextHandle, String key, long valueHandle) {
        try {
            get(contextHandle, JSONObject.class).put(key, get(valueHandle, Object.class));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized long commitMapValue(long contextHandle) {
        Object map = get(contextHandle, JSONObject.class);
        OBJECTS.remove(contextHandle);
        return register(map);
    }

    /** A literal: a string, number or boolean stands for itself, an object or array is wrapped. */
    public static long createLiteral(long valueHandle) {
        Object value = get(valueHandle, Object.class);
        return register(value instanceof JSONObject || value instanceof JSONArray ? array("literal", value) : value);
    }

    public static long createGet(String key) {
        return register(array("get", key));
    }

    public static long createComparison(String operator, long left, long right) {
        return register(array(operator, get(left, Object.class), get(right, Object.class)));
    }

    /** An expression of the operator over the given ones, in order ("all", "any"). */
    public static long createOperation(String operator, long[] expressions) {
        JSONArray array = array(operator);
        for (long expression : expressions) {
            array.put(get(expression, Object.class));
        }
        return register(array);
    }

    /** One section of a format expression: its text, then its options (absent ones are 0). */
    public static long createFormatSection(long text, long fontScale, long textColor) {
        JSONObject options = new JSONObject();
        try {
            if (fontScale != 0) {
                options.put("font-scale", get(fontScale, Object.class));
            }
            if (textColor != 0) {
                options.put("text-color", get(textColor, Object.class));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return register(array(get(text, Object.class), options));
    }

    public static long createFormat(long[] sections) {
        JSONArray format = array("format");
        for (long section : sections) {
            JSONArray parts = get(section, JSONArray.class);
            format.put(parts.opt(0)).put(parts.opt(1));
        }
        return register(format);
    }

    public static long createFormattedText(FormattedTextSection[] sections) {
        JSONArray format = array("format");
        try {
            for (FormattedTextSection section : sections) {
                JSONObject options = new JSONObject();
                if (section.getFontScale() != null) {
                    options.put("font-scale", section.getFontScale());
                }
                if (section.getFontStack() != null) {
                    options.put("text-font", array("literal", new JSONArray(section.getFontStack())));
                }
                if (section.getTextColor() != null) {
                    int color = section.getTextColor();
                    options.put("text-color", rgba(Color.red(color), Color.green(color), Color.blue(color), 1.0));
                }
                format.put(section.getText()).put(options);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return register(format);
    }

    public static long startTextSettings() {
        return register(new JSONObject());
    }

    /** Sets a text property of the settings under construction (style JSON names: "text-size", ...). */
    public static synchronized void setTextProperty(long handle, String property, long expression) {
        try {
            get(handle, JSONObject.class).put(property, get(expression, Object.class));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static synchronized long buildTextSettings(long handle, long textExpression) {
        JSONObject settings = get(handle, JSONObject.class);
        setTextProperty(handle, "text-field", textExpression);
        OBJECTS.remove(handle);
        return register(settings);
    }

    public static String textAlignment(int value) {
        return TEXT_ALIGNMENTS[value];
    }

    public static String letterCaseTransform(int value) {
        return LETTER_CASES[value];
    }
}
