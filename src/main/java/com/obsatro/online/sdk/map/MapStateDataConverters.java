/*
 * Turns the parts of a stored map state into JSON text and back, with one converter per kind of
 * field and each converter having a write method that takes the object and a read method that
 * takes the string. Single values go straight through a Gson instance. The list converters extend
 * BaseDataConverter, which writes a list under its declared list type, reads it back as an array
 * of a concrete element class, and then rebuilds an ArrayList. No converter keeps state between
 * calls: each call builds its Gson and TypeToken anew. A null input gives a null result, except in
 * toOverlays.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obsatro.online.sdk.common.gson.GsonFactory;
import com.obsatro.online.sdk.common.internal.RouteData;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.driving.ChevronScreenPosition;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Converters storing the fields of {@link MapState} as JSON strings.
 */
@Keep
class MapStateDataConverters {

    public MapStateDataConverters() {}

    @Keep
    public static class GesturesConfigurationDataConverter implements Serializable {

        /**
         * Fixed so that Java serialization of a converter instance does not depend on a computed
         * UID, which would change when the class changes.
         */
        private static final long serialVersionUID = 1715729447515127624L;

        /**
         * Returns null for a null configuration, so the stored column stays empty instead of
         * holding the JSON text null.
         */
        public String fromGesturesConfiguration(GesturesConfiguration gesturesConfiguration) {
            if (gesturesConfiguration == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(gesturesConfiguration, new GesturesConfigurationSerializeType().getType());
        }

        /**
         * Reverses fromGesturesConfiguration; malformed JSON makes Gson throw JsonSyntaxException
         * rather than return null.
         */
        public GesturesConfiguration toGesturesConfiguration(String gesturesConfiguration) {
            if (gesturesConfiguration == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(gesturesConfiguration, new GesturesConfigurationDeserializeType().getType());
        }
    }

    @Keep
    public static class LatLngDataConverter implements Serializable {

        private static final long serialVersionUID = 1708360452052329569L;

        /**
         * Follows the same rule as the gestures converter: null in gives null out, and otherwise a
         * plain Gson writes the value with LatLng as the declared type.
         */
        public String fromObj(LatLng latLng) {
            if (latLng == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(latLng, new LatLngSerializeType().getType());
        }

        public LatLng toObj(String latLngSerialized) {
            if (latLngSerialized == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(latLngSerialized, new LatLngDeserializeType().getType());
        }
    }

    @Keep
    public static class MarkersDataConverter extends BaseDataConverter<com.obsatro.online.sdk.map
            .Marker, com.obsatro.online.sdk.map.MarkerImpl> {

        private static final long serialVersionUID = -495754839086587886L;

        /**
         * Reading goes into a MarkerImpl array, so each stored marker comes back as a MarkerImpl,
         * while callers see it as a Marker.
         */
        @Override
        public Type getToType() {
            return new MarkerArrayType().getType();
        }

        @Override
        public Type getFromType() {
            return new MarkerListType().getType();
        }

        public String fromMarkers(ArrayList<Marker> markers) {
            return toString(markers);
        }

        /**
         * A null string gives null; otherwise the markers are returned in a new ArrayList.
         */
        public ArrayList<Marker> toMarkers(String markersString) {
            ArrayList<Marker> markers = toObject(markersString);
            return markers == null ? null : new ArrayList<>(markers);
        }

        /**
         * A marker's tag is declared Serializable, which Gson can't build: it is read back as the
         * JSON value it was written as (a string tag as a String).
         */
        @Override
        public Gson createGson() {
            // Object's adapter writes a tag by its runtime class and reads it back as a String,
            // Double, Boolean, List or Map, so a numeric tag 5 returns as the Double 5.0.
            return new GsonBuilder().registerTypeAdapter(Serializable.class, new Gson().getAdapter(Object.class)).create();
        }
    }

    @Keep
    public static class RoutesDataConverter extends BaseDataConverter<Route, RouteData> {

        private static final long serialVersionUID = -5773224878919051L;

        /**
         * Route JSON is read into RouteData elements and handed back as Route, since RouteData
         * extends Route as the class bounds require.
         */
        @Override
        public Type getToType() {
            return new RouteArrayType().getType();
        }

        @Override
        public Type getFromType() {
            return new RouteListType().getType();
        }

        /**
         * Writes the routes under the ArrayList of Route type; a null list gives null.
         */
        public String fromRoutes(ArrayList<Route> routes) {
            return toString(routes);
        }

        public ArrayList<Route> toRoutes(String routesString) {
            ArrayList<Route> routes = toObject(routesString);
            return routes == null ? null : new ArrayList<>(routes);
        }
    }

    @Keep
    public static class ChevronDataConverter extends BaseDataConverter<Chevron,
            ChevronGpsIndicator> {

        private static final long serialVersionUID = -5773224878919051L;

        @Override
        public Type getToType() {
            return new ChevronArrayType().getType();
        }

        @Override
        public Type getFromType() {
            return new ChevronListType().getType();
        }

        public String fromChevrons(ArrayList<Chevron> chevrons) {
            return toString(chevrons);
        }

        public ArrayList<Chevron> toChevrons(String chevronsString) {
            ArrayList<Chevron> chevrons = toObject(chevronsString);
            return chevrons == null ? null : new ArrayList<>(chevrons);
        }
    }

    @Keep
    public static class TrafficSelectedStateModelDataConverter implements Serializable {

        private static final long serialVersionUID = -3998464136665298786L;

        public String fromObj(TrafficSelectedState trafficSelectedState) {
            if (trafficSelectedState == null) {
                return null;
            }
            // Both directions go through createGson, so writing and reading share one Gson
            // configuration from GsonFactory.
            Gson gson = createGson();
            return gson.toJson(trafficSelectedState, new TrafficSelectedStateSerializeType().getType());
        }

        public TrafficSelectedState toObj(String trafficSelectedState) {
            if (trafficSelectedState == null) {
                return null;
            }
            Gson gson = createGson();
            return gson.fromJson(trafficSelectedState, new TrafficSelectedStateDeserializeType().getType());
        }

        /**
         * Built anew on every call; nothing is cached between conversions.
         */
        public Gson createGson() {
            return new GsonFactory().createGsonSupportOptional();
        }
    }

    @Keep
    public static class OverlaysDataConverter extends BaseDataConverter<com.obsatro.online.sdk.map
            .Overlay, com.obsatro.online.sdk.map.AbstractOverlay> {

        private static final long serialVersionUID = 589807983616975798L;

        @Override
        public Type getToType() {
            return new OverlayArrayType().getType();
        }

        @Override
        public Type getFromType() {
            return new OverlayListType().getType();
        }

        /**
         * Unlike the other read methods, a null string gives an empty list here, so a missing
         * overlays column reads as no overlays; non-null input still goes through toObject.
         */
        public ArrayList<com.obsatro.online.sdk.map.Overlay> toOverlays(String overlaysString) {
            if (overlaysString == null) {
                return new ArrayList<>();
            }
            return toObject(overlaysString);
        }

        public String fromOverlays(ArrayList<com.obsatro.online.sdk.map.Overlay> overlays) {
            if (overlays == null) {
                return null;
            }
            return toString(overlays);
        }

        @Override
        public Gson createGson() {
            // Both toString and toObject go through this override, so reading into the
            // AbstractOverlay array uses the same setup, which lists CircleOverlay,
            // PolylineOverlay and PolygonOverlay as the classes inheriting from AbstractOverlay.
            return new GsonFactory()
                    .createGsonSupportInheritingClasses(AbstractOverlay.class,
                            new Class[]{CircleOverlay.class, PolylineOverlay.class, PolygonOverlay.class});
        }
    }

    @Keep
    public static class MapTrackingScreenPositionConverter
            implements Serializable {

        private static final long serialVersionUID = -7184746573002735560L;

        /**
         * Null passes through as null; otherwise a plain Gson writes the position under the
         * ChevronScreenPosition type.
         */
        public String fromMapTrackingScreenPosition(ChevronScreenPosition position) {
            if (position == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(position, new MapTrackingScreenPositionSerializeType().getType());
        }

        public ChevronScreenPosition toMapTrackingScreenPosition(String position) {
            if (position == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(position, new MapTrackingScreenPositionDeserializeType().getType());
        }
    }

    /**
     * This class converts a type of generic collection to Array of objects.
     *
     * @param <F> model class for the item stored inside collection.
     * @param <T> actual class for the item stored inside array of objects.
     */
    @Keep
    public static abstract class BaseDataConverter<F, T extends F> implements Serializable {

        private static final long serialVersionUID = 8956391196902187622L;

        /**
         * Declared type Gson uses when writing the list, such as the ArrayList of Marker type.
         */
        public abstract Type getFromType();

        /**
         * Array type of the concrete class T that stored JSON is read into; its elements are built
         * as T, which is why T must extend F.
         */
        public abstract Type getToType();

        /**
         * Reads the JSON as a T array and copies it into a new ArrayList of F, so a two-element
         * JSON array becomes a two-item list; null input gives null, and malformed JSON makes Gson
         * throw JsonSyntaxException.
         */
        public ArrayList<F> toObject(String data) {
            if (data == null) {
                return null;
            }
            T[] result = createGson().fromJson(data, getToType());
            return new ArrayList<>(Arrays.asList(result));
        }

        /**
         * Writes under getFromType, so Gson takes the declared list type rather than guessing one
         * from the runtime list.
         */
        public String toString(ArrayList<F> objects) {
            if (objects == null) {
                return null;
            }
            return createGson().toJson(objects, getFromType());
        }

        /**
         * Subclasses override this when their elements need extra adapters, as the marker, overlay
         * and traffic converters do.
         */
        public Gson createGson() {
            return new Gson();
        }
    }
}
