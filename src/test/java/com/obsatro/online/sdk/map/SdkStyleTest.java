/*
 * Drives a map view's runtime style and reads the effect back from the renderer object through its
 * drawnLayerIds, sourceGeoJson and layerFilter methods. The @Before method builds and starts the
 * view, waits for the map-ready callback and sets a zoom-12 camera. Every test therefore starts
 * from the same map. Layers gated by a minimum zoom are judged against that zoom.
 */
package com.obsatro.online.sdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.obsatro.core.maps.StandInNativeMapView;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.style.expression.AllExpression;
import com.obsatro.online.sdk.map.style.expression.ComparisonExpression;
import com.obsatro.online.sdk.map.style.expression.GetExpression;
import com.obsatro.online.sdk.map.style.expression.LiteralExpression;
import com.obsatro.online.sdk.map.style.expression.value.BooleanValue;
import com.obsatro.online.sdk.map.style.images.ImageFactory;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.layers.Visibility;
import com.obsatro.online.sdk.map.style.sources.GeoJsonSource;
import com.obsatro.online.sdk.map.style.sources.ImageSource;
import com.obsatro.online.sdk.map.style.sources.SourceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** The maps SDK's runtime style API and style expressions, on the renderer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkStyleTest {

    /**
     * Four layers over one vector source. The circle layer names a source, chargers, that this
     * JSON never declares. The symbol layer starts only at zoom 14.
     */
    private static final String STYLE = "{\"version\": 8,"
        + " \"sources\": {\"base\": {\"type\": \"vector\", \"url\": \"tiles.json\"}},"
        + " \"layers\": ["
        + "  {\"id\": \"background\", \"type\": \"background\"},"
        + "  {\"id\": \"roads\", \"type\": \"line\", \"source\": \"base\", \"source-layer\": \"road\"},"
        + "  {\"id\": \"chargers\", \"type\": \"circle\", \"source\": \"chargers\"},"
        + "  {\"id\": \"labels\", \"type\": \"symbol\", \"source\": \"base\", \"minzoom\": 14}]}";

    private StandInNativeMapView renderer;
    private TomtomMap map;

    @Before
    public void showMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        renderer = new StandInNativeMapView(activity.getResources().getDisplayMetrics().density);
        MapView mapView = new MapView(activity, new MapProperties.Builder().build(), renderer);
        activity.setContentView(mapView);
        mapView.onStart();
        mapView.onResume();
        MapSurfaceHost.showSurface(mapView);
        mapView.addOnMapReadyCallback(readyMap -> map = readyMap);
        // Runs queued main-looper work for 100 ms of simulated time. map is assigned only inside
        // the ready callback above, and the camera call below reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Zoom 12 sits below the labels layer's minzoom of 14, and the first drawn-list assertion
        // depends on that.
        map.getUiSettings().setCameraPosition(CameraPosition.builder()
            .focusPosition(new LatLng(52.37, 4.89)).zoom(12.0).build());
    }

    @Test
    public void styleLayersAndSourcesChangeAtRunTime() {
        StyleSettings style = map.getStyleSettings();
        style.setStyleJson(STYLE);
        // Only three ids appear. labels is held back by its minzoom at this zoom, while chargers
        // counts as drawn before its source has been added.
        assertEquals(Arrays.asList("background", "roads", "chargers"), renderer.drawnLayerIds());

        GeoJsonSource chargers = SourceFactory.createGeoJsonSource("chargers");
        String data = "{\"type\":\"FeatureCollection\",\"features\":[]}";
        chargers.setGeoJson(data);
        style.addSource(chargers);
        assertEquals(data, renderer.sourceGeoJson("chargers"));

        Layer layer = style.findLayerById("chargers").get();
        assertEquals("chargers", layer.getSourceId());
        // The expected JSON below shows how this serialises. Each expression becomes an array led
        // by its operator, get becomes ["get", key], and literals become bare JSON values.
        layer.setFilter(AllExpression.all(
            ComparisonExpression.eq(GetExpression.get("kind"), LiteralExpression.string("fast")),
            ComparisonExpression.neq(GetExpression.get("open"), LiteralExpression.value(BooleanValue.create(false)))));
        layer.setVisibility(Visibility.NONE);
        assertEquals("[\"all\",[\"==\",[\"get\",\"kind\"],\"fast\"],[\"!=\",[\"get\",\"open\"],false]]",
            renderer.layerFilter("chargers"));
        assertEquals(Visibility.NONE, style.findLayerById("chargers").get().getVisibility());
        // Visibility NONE takes chargers out of the drawn list, yet the layer stays in the style
        // and still reports NONE.
        assertEquals(Arrays.asList("background", "roads"), renderer.drawnLayerIds());

        layer.setVisibility(Visibility.VISIBLE);
        // Lowering the minzoom of labels from 14 to 10 brings it into view at zoom 12. Moving
        // chargers behind roads puts it earlier in draw order, so the list becomes background,
        // chargers, roads, labels.
        style.findLayerById("labels").get().setMinZoom(10f);
        style.moveLayerBehind("chargers", "roads");
        assertEquals(Arrays.asList("background", "chargers", "roads", "labels"), renderer.drawnLayerIds());

        style.removeLayer("chargers");
        assertFalse(style.findLayerById("chargers").isPresent());
        // Re-adding the same Layer object appends it. The style list is then background, roads,
        // labels, chargers, so chargers sits at index 3. Only roads reads the source-layer road.
        style.addLayer(layer);
        assertEquals("chargers", style.getLayers().get(3).getId());
        assertEquals(1, style.findLayersBySourceLayerId("road").size());
    }

    @Test
    public void imagesAndImageSourcesKeepTheirPixels() {
        StyleSettings style = map.getStyleSettings();
        // A 3 x 2 ARGB_8888 bitmap, so the stored image should report width 3 and four channels,
        // one per ARGB byte.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        style.addImage(ImageFactory.createImage("pin", bitmap));
        assertEquals(3, style.findImageById("pin").get().getWidth());
        assertEquals(4, style.findImageById("pin").get().getChannels());

        LatLng corner = new LatLng(52.0, 5.0);
        // Four identical corners are accepted at creation, while setCoordinates with two corners
        // throws IllegalArgumentException. The corner count is what gets checked.
        ImageSource overlay = SourceFactory.createImageSource("overlay", Arrays.asList(corner, corner, corner, corner));
        overlay.setImage(bitmap);
        style.addSource(overlay);
        assertTrue(style.findSourceById("overlay").get() instanceof ImageSource);
        assertThrows(IllegalArgumentException.class, () -> overlay.setCoordinates(Arrays.asList(corner, corner)));
        style.removeSource("overlay");
        assertFalse(style.findSourceById("overlay").isPresent());
    }
}
