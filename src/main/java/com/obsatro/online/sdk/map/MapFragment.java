/*
 * Puts a MapView inside a Fragment, builds MapProperties from XML attributes (onInflate) or
 * fragment arguments (onCreateView), and forwards lifecycle calls to the view. Map-ready callbacks
 * given before the view exists wait in a container until onCreateView passes them to the new view;
 * later ones go straight to the view. onCreateView either constructs the MapView from the
 * properties or inflates a default layout. The background color is kept in mapProperties, saved in
 * the instance state and restored from it. Most lifecycle and snapshot methods use mapView without
 * a null check, so they need onCreateView to have run first.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.internal.MapViewStyleableAttributes;
import com.obsatro.online.sdk.common.internal.Logger;
import com.obsatro.online.sdk.common.internal.MapPropertiesBundleMapper;
import com.obsatro.online.sdk.common.internal.MapCallbacks;
import com.obsatro.online.sdk.map.snapshot.SnapshotCallback;
import com.obsatro.online.sdk.map.snapshot.SnapshotService;
import com.obsatro.online.sdk.map.snapshot.Snapshotter;

import java.util.HashMap;

/**
 * Fragment that displays an interactive map.
 * To be notified about map`s readiness
 * {@link MapFragment#getAsyncMap(OnMapReadyCallback)} should be called.
 * To create new instance of {@link MapFragment} and set custom {@link com.obsatro.online.sdk.map.MapProperties}
 * {@link MapFragment#newInstance(MapProperties)} should be called.
 *
 * @see MapProperties
 * @see OnMapReadyCallback
 */
@Keep
public class MapFragment extends Fragment implements SnapshotService {

    /**
     * Argument key holding the style url in the deprecated factory methods.
     */
    public static final String STYLE_URL_KEY = "STYLE_URL_KEY";
    /**
     * Argument key holding the serialized dynamic key map in the deprecated factory methods.
     */
    public static final String MAP_DYNAMIC_KEY = "MAP_DYNAMIC_KEY";

    /**
     * Null until onCreateView runs; each later onCreateView destroys it and replaces it.
     */
    public MapView mapView;
    /**
     * Replaced by XML attributes in onInflate, by parsed arguments in onCreateView, and by a copy
     * with a new color in setMapBackgroundColor.
     */
    private MapProperties mapProperties = new MapProperties.Builder().build();
    /**
     * EmptyCallbacks unless the fragment comes from newInstance(MapCallbacks).
     */
    private MapCallbacks mapViewFactory = new EmptyCallbacks();
    /**
     * Collects callbacks added while mapView is null; onCreateView drains it and onPause clears
     * it.
     */
    private CallbackContainer<OnMapReadyCallback> callbackContainer = new ListCallbackContainer<>();


    public MapFragment() {
    }

    /**
     * Private, so a fragment with custom callbacks can only be made through
     * newInstance(MapCallbacks).
     */
    private MapFragment(MapCallbacks mapViewFactory) {
        this.mapViewFactory = mapViewFactory;
    }

    public static MapFragment newInstance(MapCallbacks mapViewFactory) {
        return new MapFragment(mapViewFactory);
    }


    private void parseRuntimeParam() {
        Logger.LOG.v("parseRuntimeParam()");
        // With no arguments, mapProperties keeps what onInflate or setMapBackgroundColor produced.
        // With arguments, the parsed result replaces it entirely, including any color set before.
        if (getArguments() != null) {
            Logger.LOG.v("Parsing runtime params.");
            mapProperties = new BundleMapPropertiesMapper().toMapProperties(getArguments());
        }
    }

    /**
     * Tries to get {@link MapView} asynchronously.
     * The {@link OnMapReadyCallback#onMapReady(MapView)}  is called
     * when the map is ready to be used.
     *
     * @param onMapReadyCallback The callback to be invoked.
     */
    @UiThread
    public void getAsyncMap(final OnMapReadyCallback onMapReadyCallback) {
        // Decides between queuing the callback and handing it to the existing view.
        if (mapView == null) {
            Logger.LOG.d("getAsyncMap() map view is not initialized yet - we collecting your callback %s",
                    onMapReadyCallback);
            // Held until the next onCreateView passes it to the new view.
            callbackContainer.addCallback(onMapReadyCallback);
        } else {
            Logger.LOG.d("getAsyncMap() map view is initialized %s", onMapReadyCallback);
            addMapReadyCallbackToView(onMapReadyCallback);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the color saved by onSaveInstanceState; getInt gives 0 when the key is missing.
        // This only updates mapProperties, since onCreateView has already applied the color to the
        // view.
        if (savedInstanceState != null) {
            setMapBackgroundColor(savedInstanceState.getInt("MAP_BACKGROUND_COLOR_KEY"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, so arguments are parsed again each time.
        parseRuntimeParam();
        Context context = getContext();
        // A view from an earlier onCreateView is destroyed before it is replaced.
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Any custom property requires a programmatically created view; otherwise the layout is inflated.
        if (mapProperties.keys().size() > 0 || mapProperties.customStyleUri().isJust()
                || mapProperties.cameraPosition().isJust() || mapProperties.cameraFocusArea().isJust()
                || mapProperties.mapStyleSource() != MapStyleSource.SDK_BUNDLED) {
            // For example, properties with one API key, or any style source other than
            // SDK_BUNDLED, take this branch. Padding or a background color alone does not, and the
            // inflated view gets no properties.
            Logger.LOG.d("Creating new MapView instance.");
            mapView = new MapView(context, mapProperties);
        } else {
            Logger.LOG.d("Inflating new MapView.");
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            mapView = (MapView) inflater.inflate(R.layout.map_view_layout, container, false);
        }
        // Runs after the view exists because it looks up a child view; a color of 0 is skipped.
        enableMapBackgroundColor(mapProperties.backgroundColor());
        // Queued callbacks are forwarded to the new view, then removed so the next onCreateView
        // does not add them twice.
        callbackContainer.doOnEachCallback(this::addMapReadyCallbackToView);
        callbackContainer.removeAllCallbacks();
        Logger.LOG.v("onCreateView(inflater = " + inflater + ", container = "
                + container + ", savedInstanceState = " + savedInstanceState + ") : " + mapView);
        return mapView;
    }

    @Override
    public void onDestroy() {
        // Throws if no view was ever created.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // XML attributes become mapProperties here, before onCreateView; arguments, if present,
        // override them there.
        parseAttrs(context, attrs);
    }

    @Override
    public void onPause() {
        mapView.onPause();
        // Drops any callbacks still waiting in the queue.
        callbackContainer.removeAllCallbacks();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onHostSaveInstanceState();
        // Saved under the key that onActivityCreated reads back.
        outState.putInt("MAP_BACKGROUND_COLOR_KEY", mapProperties.backgroundColor());
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    public void parseAttrs(Context context, final AttributeSet attrs) {
        Logger.LOG.v("parseAttrs(context = " + context + ", attrs = " + attrs + ")");
        // Styleable ids arrive as groups from the helper methods below: background colors, style
        // urls and paddings, plus the style source id.
        MapViewStyleableAttributes inputExtractor =
                new MapViewStyleableAttributes(
                        R.styleable.MapFragment,
                        getBackgroundColorIds(),
                        getStylesUrlIds(),
                        getPaddingIds(),
                        R.styleable.MapFragment_mapStyleSource);
        CameraPositionParser cameraPositionParser =
                new CameraPositionParser(new CameraPositionAttributes());
        CameraFocusAreaParser cameraFocusParser =
                new CameraFocusAreaParser(new MapFragmentStyleIds());
        FragmentApiKeysResources apiKeyResources =
                new FragmentApiKeysResources();
        AttrsApiKeysParser apiKeysParser =
                new AttrsApiKeysParser(apiKeyResources);
        MapViewAttributesParser attrsParser =
                new MapViewAttributesParser(
                        context,
                        inputExtractor,
                        cameraPositionParser,
                        cameraFocusParser,
                        apiKeysParser);
        // Replaces mapProperties wholesale, so a color set earlier through setMapBackgroundColor
        // is lost.
        mapProperties = attrsParser.parseAttributes(attrs);
    }

    public void setMapBackgroundColor(@ColorInt int backgroundColor) {
        // Copies the current properties and changes only the color. The visible view is not
        // touched until the next onCreateView.
        mapProperties = new MapProperties.Builder(mapProperties)
                .backgroundColor(backgroundColor).build();
    }

    /**
     * Set the Snapshotter used by the takeSnapshot() method.
     */
    @Override
    public void setSnapshotter(Snapshotter snapshotter) {
        Logger.LOG.v("setSnapshotter(snapshotter = " + snapshotter + ")");
        // mapView must already exist.
        this.mapView.setSnapshotter(snapshotter);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        // Unlike the other view calls this one is null-guarded. A call before onCreateView does
        // nothing and is not remembered.
        if (mapView != null) {
            mapView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    /**
     * Take snapshot of MapFragment view.
     */
    @Override
    public void takeSnapshot(@NonNull SnapshotCallback callback) {
        Logger.LOG.v("takeSnapshot()");
        // Needs onCreateView to have run.
        mapView.takeSnapshot(callback);
    }

    private void enableMapBackgroundColor(@ColorInt int color) {
        // 0, which is transparent black, means no custom color.
        if (color != 0) {
            // The view tree must contain a mapSurfaceBackground child, or this call throws.
            View backgroundLayout = mapView.findViewById(R.id.mapSurfaceBackground);
            backgroundLayout.setBackgroundColor(color);
        }
    }

    @NonNull
    private int[] getBackgroundColorIds() {
        // Custom background color id first, then the plain one.
        return new int[]{
                R.styleable.MapFragment_customMapBackgroundColor,
                R.styleable.MapFragment_mapBackgroundColor,
        };
    }

    @NonNull
    private int[] getPaddingIds() {
        // Order is top, left, bottom, right.
        return new int[]{
                R.styleable.MapFragment_mapPaddingTop,
                R.styleable.MapFragment_mapPaddingLeft,
                R.styleable.MapFragment_mapPaddingBottom,
                R.styleable.MapFragment_mapPaddingRight,
        };
    }

    @NonNull
    private int[] getStylesUrlIds() {
        // Custom style url id first, then the plain one.
        return new int[]{
                R.styleable.MapFragment_customStyleUrl,
                R.styleable.MapFragment_styleUrl,
        };
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    /**
     * @param mapProperties to be used for creating {@link MapFragment}.
     *
     * @return {@link MapFragment} MapFragment with pass {@link MapProperties}
     */
    public static MapFragment newInstance(MapProperties mapProperties) {
        MapFragment mapFragment = new MapFragment();
        // The properties travel as a Bundle and are rebuilt by parseRuntimeParam during
        // onCreateView.
        mapFragment.setArguments(new MapPropertiesBundleMapper().toBundle(mapProperties));
        return mapFragment;
    }

    /**
     * Create new instance of MapFragment with the given style url.
     *
     * @param styleUrl to be used for creating {@link MapFragment}
     * @return {@link MapFragment} MapFragment with pass styleUrl
     */
    @Deprecated
    public static MapFragment newInstance(String styleUrl) {
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        // The bundle holds only the style url, so keys and camera stay at the mapper's defaults.
        bundle.putString(STYLE_URL_KEY, styleUrl);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    /**
     * Create new instance of MapFragment with the given dynamic keys.
     *
     * @param dynamicKeys to be used for creating {@link MapFragment}
     * @return {@link MapFragment} MapFragment with pass dynamicKeys
     *
     * @deprecated Use {@link #newInstance(MapProperties)} instead.
     */
    @Deprecated
    public static MapFragment newInstance(HashMap<String, String> dynamicKeys) {
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        // A HashMap is Serializable, so the whole map goes into the bundle.
        bundle.putSerializable(MAP_DYNAMIC_KEY, dynamicKeys);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    /**
     * Create new instance of MapFragment with the given dynamic keys and style url.
     *
     * @param dynamicKeys to be used for creating {@link MapFragment}
     * @param styleUrl    to be used for creating {@link MapFragment}
     * @return {@link MapFragment} MapFragment with pass dynamicKeys
     */
    @Deprecated
    public static MapFragment newInstance(HashMap<String, String> dynamicKeys, String styleUrl) {
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STYLE_URL_KEY, styleUrl);
        bundle.putSerializable(MAP_DYNAMIC_KEY, dynamicKeys);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    /**
     * Used for both direct and queued callbacks; mapView must not be null.
     */
    private void addMapReadyCallbackToView(@NonNull OnMapReadyCallback onMapReadyCallback) {
        mapView.addOnMapReadyCallback(onMapReadyCallback);
    }

}
