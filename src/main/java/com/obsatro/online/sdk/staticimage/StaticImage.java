package com.obsatro.online.sdk.staticimage;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.bumptech.glide.Glide;
import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.internal.Checks;
import com.obsatro.online.sdk.common.internal.ConfirmationCallback;
import com.obsatro.online.sdk.common.internal.DefaultUrlGenerator;
import com.obsatro.online.sdk.common.internal.Downloader;
import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.GlideDownloader;
import com.obsatro.online.sdk.common.internal.ImageTarget;
import com.obsatro.online.sdk.common.internal.OptionalValue;
import com.obsatro.online.sdk.common.internal.QueryParamBlock;
import com.obsatro.online.sdk.common.internal.StringChecks;
import com.obsatro.online.sdk.common.internal.UrlGenerator;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.utils.config.loader.ConfigFileLoader;

/**
 * A class which represents static image service request configuration. Once created, allows
 * downloading an image specified in the constructor, and provides image URL for requested
 * configuration.
 */
@Keep
public class StaticImage {

    /**
     * Sizes passed to mapSize are checked against these bounds in build(); only values strictly
     * between them are accepted.
     */
    public static final int MAX_MAP_SIZE_PIXELS = 8192;
    public static final int MIN_MAP_SIZE_PIXELS = 1;

    public static final String LAYER_BASIC = "basic";
    public static final String LAYER_HYBRID = "hybrid";
    public static final String LAYER_LABELS = "labels";

    public static final String STYLE_NIGHT = "night";
    public static final String STYLE_MAIN = "main";

    public static final String EXT_PNG = "png";
    public static final String EXT_JPEG = "jpeg";
    public static final String EXT_JPG = "jpg";

    public static final String PROTOCOL_HTTP = "http";
    public static final String PROTOCOL_HTTPS = "https";

    /**
     * URL generator.
     */
    public UrlGenerator urlGenerator = new DefaultUrlGenerator();
    /**
     * Copied from the builder, which defaults to PROTOCOL_HTTPS; getURL() does not read it.
     */
    private final String protocol;
    private final String key;
    private final int version;
    private final OptionalValue<String> layer;
    private final OptionalValue<String> style;
    private final OptionalValue<String> ext;
    private final OptionalValue<Integer> zoomLevel;
    private final OptionalValue<Integer> width;
    private final OptionalValue<Integer> height;
    private final OptionalValue<String> view;
    /**
     * Exactly what the builder held at build(); may be null when a bounding box is given instead.
     */
    private LatLng center;
    private BoundingBox boundingBox;

    /**
     * Creates builder.
     *
     * @param apiKey api key, MUST NOT be null or empty.
     * @return builder, not null.
     */
    public static CenterStep builder(String apiKey) {
        // The returned CenterStep forces center(...) before any option or build() in a typed
        // chain.
        return new Builder(apiKey);
    }

    /**
     * Creates builder.
     *
     * @param apiKey api key.
     * @param version api map version.
     */
    public static CenterStep builder(String apiKey, int version) {
        // Same as builder(String), but the version replaces the default of 1 in the URL path.
        return new Builder(apiKey, version);
    }

    /**
     * Downloads the image, passes the result to the callback.
     *
     * @param context android application context, must not be null.
     * @param callback callback, must not be null.
     */
    public void download(Context context, ConfirmationCallback callback) {
        // The cast holds only while getDownloader returns a GlideDownloader; an override returning
        // another Downloader makes this throw ClassCastException.
        final GlideDownloader downloader = (GlideDownloader) getDownloader(context);
        // The URL is built from the downloader's context, so the endpoint comes from the config
        // loaded through it.
        final String url = getURL(downloader.context);
        // ImageTarget receives the URL together with the callback, so the result can be reported
        // against the requested address.
        ImageTarget target = new ImageTarget(callback, url);
        Glide.with(downloader.context).load(url).into(target);
    }

    /**
     * Downloads the image and loads it into given {@link ImageView}.
     *
     * @param imageView image view, must not be null.
     */
    public void downloadInto(ImageView imageView) {
        // This call only supplies the Glide context; the URL is still built from the view's own
        // context.
        final GlideDownloader downloader = (GlideDownloader) getDownloader(imageView.getContext());
        Glide.with(downloader.context).load(getURL(imageView.getContext())).into(imageView);
    }

    /**
     * Returns URL of external service represented by this object.
     * @param context application context.
     * @return URL, not null.
     */
    public String getURL(Context context) {
        // Builds endpoint/map/{version}/staticimage?key=...; the query parameters follow in call
        // order.
        Uri.Builder builder = new Uri.Builder();
        // encodedPath keeps the configured endpoint as given, while appendPath below encodes each
        // segment and inserts the slash.
        builder.encodedPath(ConfigFileLoader.INSTANCE.getStaticImageEndpoint(context));
        builder.appendPath("map");
        builder.appendPath(getVersion());
        builder.appendPath("staticimage");
        builder.appendQueryParameter("key", getApiKey());
        // Center and bounding box are independent; if both were set, both parameters are sent.
        if (getCenter() != null) {
            LatLng center = getCenter();
            // Longitude comes first: a point at lat 52.37, lon 4.89 becomes "4.89,52.37".
            builder.appendQueryParameter("center", center.getLongitudeAsString() + "," + center.getLatitudeAsString());
        }
        if (getBoundingBox() != null) {
            // Min/max make the corner order irrelevant, e.g. topLeft (lat 52.4, lon 4.8) and
            // bottomRight (lat 52.3, lon 5.0) give "4.8,52.3,5.0,52.4".
            BoundingBox boundingBox = getBoundingBox();
            // min longitude, min latitude, max longitude, max latitude
            builder.appendQueryParameter("boundingBox",
                    Math.min(boundingBox.getBottomRight().getLongitude(), boundingBox.getTopLeft().getLongitude()) + ","
                    + Math.min(boundingBox.getBottomRight().getLatitude(), boundingBox.getTopLeft().getLatitude()) + ","
                    + Math.max(boundingBox.getBottomRight().getLongitude(), boundingBox.getTopLeft().getLongitude())
                    + "," + Math.max(boundingBox.getBottomRight().getLatitude(), boundingBox.getTopLeft().getLatitude()));
        }
        // Each block appends one optional value under its own index; changing these indexes
        // changes which parameter a value is sent as.
        FuncUtils.apply(getLayer(), new QueryParamBlock(builder, 0));
        FuncUtils.apply(getStyle(), new QueryParamBlock(builder, 1));
        FuncUtils.apply(getZoomLevel(), new QueryParamBlock(builder, 2));
        FuncUtils.apply(getExt(), new QueryParamBlock(builder, 3));
        FuncUtils.apply(getWidthPixels(), new QueryParamBlock(builder, 4));
        FuncUtils.apply(getHeightPixels(), new QueryParamBlock(builder, 5));
        FuncUtils.apply(getGeopoliticalView(), new QueryParamBlock(builder, 6));
        return builder.build().toString();
    }

    /**
     * Returns protocol used to make request.
     *
     * @return protocol, one of {@link #PROTOCOL_HTTP} or {@link #PROTOCOL_HTTPS}.
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * Gets layer being queried.
     *
     * @return layer, not null.
     */
    public OptionalValue<String> getLayer() {
        return layer;
    }

    /**
     * Gets map style being queried.
     */
    public OptionalValue<String> getStyle() {
        return style;
    }

    /**
     * Gets geopolitical view being queried.
     */
    public OptionalValue<String> getGeopoliticalView() {
        return view;
    }

    /**
     * Gets zoom level to be queried.
     */
    public OptionalValue<Integer> getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Gets image width to be returned to the caller.
     */
    public OptionalValue<Integer> getWidthPixels() {
        return width;
    }

    /**
     * Gets image height to be returned to the caller.
     */
    public OptionalValue<Integer> getHeightPixels() {
        return height;
    }

    /**
     * Gets extension type of the returned file.
     */
    public OptionalValue<String> getExt() {
        return ext;
    }

    /**
     * Gets API key set for this object.
     */
    public String getApiKey() {
        return key;
    }

    /**
     * Gets API call version set for this object.
     */
    public String getVersion() {
        // The int version becomes a URL path segment, e.g. 1 becomes "1".
        return String.valueOf(version);
    }

    /**
     * Gets center point of the image.
     *
     * @return center point, may be null; either {@link #getCenter()} or {@link #getBoundingBox()}
     * will be set.
     */
    public LatLng getCenter() {
        return center;
    }

    /**
     * Gets bounding box of the image.
     *
     * @return bounding box, may be null; either {@link #getCenter()} or {@link #getBoundingBox()}
     * will be set.
     */
    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    /**
     * Gets downloader.
     *
     * @param context application context, must not be null.
     * @return downloader, not null. Each call to this method will create a new instance.
     */
    public Downloader getDownloader(Context context) {
        // Not cached; download and downloadInto each get a fresh instance.
        return new GlideDownloader(context);
    }

    /**
     * Sets URL generator for external service represented by this object.
     * @param urlGenerator URL generator.
     */
    public void setUrlGenerator(UrlGenerator urlGenerator) {
        this.urlGenerator = urlGenerator;
    }

    /**
     * The builder is not copied, so a second build() from the same builder yields an image sharing
     * these values.
     */
    private StaticImage(Builder builder) {
        protocol = builder.protocol;
        key = builder.apiKey;
        version = builder.version;
        center = builder.center;
        boundingBox = builder.boundingBox;
        layer = builder.layer;
        style = builder.style;
        ext = builder.ext;
        zoomLevel = builder.zoomLevel;
        width = builder.width;
        height = builder.height;
        view = builder.view;
    }

    /**
     * Step of package builder.
     */
    public interface BuildStep {
        /**
         * Creates new instance of {@link StaticImage}.
         * @return instance, not null.
         */
        StaticImage build();
    }

    /**
     * Step of package builder.
     */
    public interface CenterStep {
        /**
         * Specifies center point of the image.
         *
         * @param center center point, not null.
         */
        OptionsStep center(LatLng center);
    }

    /**
     * Step of package builder.
     */
    public interface OptionsStep extends BuildStep {

        /**
         * Sets map zoom level.
         *
         * @param zoomLevel zoom level.
         */
        OptionsStep zoom(int zoomLevel);

        /**
         * Sets image dimensions.
         *
         * @param width image width.
         * @param height image height.
         */
        OptionsStep mapSize(int width, int height);

        /**
         * Sets PNG as format of file to be returned by service.
         */
        BuildStep png();
    }

    /**
     * Builds {@link StaticImage} class.
     */
    @Keep
    public static class Builder implements BuildStep, OptionsStep, CenterStep {

        /**
         * Not validated until build(), so a null or empty key fails only there.
         */
        private final String apiKey;
        private OptionalValue<String> layer = EmptyOptional.INSTANCE;
        private OptionalValue<String> style = EmptyOptional.INSTANCE;
        private OptionalValue<String> ext = EmptyOptional.INSTANCE;
        private OptionalValue<Integer> zoomLevel = EmptyOptional.INSTANCE;
        private OptionalValue<Integer> width = EmptyOptional.INSTANCE;
        private OptionalValue<Integer> height = EmptyOptional.INSTANCE;
        private OptionalValue<String> view = EmptyOptional.INSTANCE;
        /**
         * Defaults apply when no option is called: HTTPS and map version 1; every OptionalValue
         * starts empty.
         */
        private String protocol = PROTOCOL_HTTPS;
        private LatLng center;
        private BoundingBox boundingBox;
        private int version = 1;

        public Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder(String apiKey, int version) {
            this.apiKey = apiKey;
            this.version = version;
        }

        /**
         * Not part of CenterStep, so it is reachable only on a Builder reference, e.g. new
         * Builder(key).boundingBox(box).
         */
        public OptionsStep boundingBox(BoundingBox box) {
            boundingBox = box;

            return this;
        }

        @Override
        public StaticImage build() {
            // Checks run in order, so a bad key is reported before a missing location or a bad
            // size.
            Checks.checkArgument(!StringChecks.isNullOrEmpty(apiKey), "Key can not be null or empty");
            // Either location is enough; both may be set.
            Checks.checkArgument(center != null || boundingBox != null,
                                        "Provide center point or bounding box");
            // Only sizes set through mapSize are checked; when mapSize was never called there is
            // nothing to check.
            FuncUtils.apply(width, Builder::validateMinWidth);
            FuncUtils.apply(height, Builder::validateMinHeight);
            FuncUtils.apply(width, Builder::validateMaxWidth);
            FuncUtils.apply(height, Builder::validateMaxHeight);

            return new StaticImage(this);
        }

        @Override
        public OptionsStep center(LatLng center) {
            // Null is accepted here; it only fails in build() if no bounding box was set either.
            this.center = center;

            return this;
        }

        public OptionsStep geopoliticalViewIndian() {
            this.view = OptionalValue.ofView("IN");

            return this;
        }

        public OptionsStep geopoliticalViewUnified() {
            this.view = OptionalValue.ofView("Unified");

            return this;
        }

        /**
         * Format setters return BuildStep, so in a typed chain they must be the last option before
         * build().
         */
        public BuildStep jpeg() {
            ext = OptionalValue.of(EXT_JPEG);

            return this;
        }

        public BuildStep jpg() {
            ext = OptionalValue.of(EXT_JPG);

            return this;
        }

        /**
         * Free-form value with no check; the layer* shortcuts set the predefined constants.
         */
        public OptionsStep layer(String layer) {
            this.layer = OptionalValue.of(layer);

            return this;
        }

        public OptionsStep layerBasic() {
            this.layer = OptionalValue.of(LAYER_BASIC);

            return this;
        }

        public OptionsStep layerHybrid() {
            this.layer = OptionalValue.of(LAYER_HYBRID);

            return this;
        }

        public OptionsStep layerLabels() {
            this.layer = OptionalValue.of(LAYER_LABELS);

            return this;
        }

        @Override
        public BuildStep png() {
            ext = OptionalValue.of(EXT_PNG);

            return this;
        }

        public OptionsStep style(String style) {
            this.style = OptionalValue.of(style);

            return this;
        }

        public OptionsStep styleMain() {
            this.style = OptionalValue.of(STYLE_MAIN);

            return this;
        }

        public OptionsStep styleNight() {
            this.style = OptionalValue.of(STYLE_NIGHT);

            return this;
        }

        @Override
        public OptionsStep zoom(int zoomLevel) {
            this.zoomLevel = OptionalValue.of(zoomLevel);

            return this;
        }

        @Override
        public OptionsStep mapSize(int w, int h) {
            // Both dimensions are set together, so width and height are either both present or
            // both empty.
            width = OptionalValue.of(w);
            height = OptionalValue.of(h);

            return this;
        }

        private static void validateMinWidth(Integer w) {
            checkMinWidth(w);
        }

        private static void validateMinHeight(Integer h) {
            checkMinHeight(h);
        }

        private static void validateMaxHeight(Integer h) {
            checkMaxHeight(h);
        }

        private static void validateMaxWidth(Integer h) {
            checkMaxWidth(h);
        }

        private static void checkMinWidth(Integer w) {
            Checks.checkArgument(w > MIN_MAP_SIZE_PIXELS, "Width to small");
        }

        private static void checkMinHeight(Integer h) {
            Checks.checkArgument(h > MIN_MAP_SIZE_PIXELS, "Height to small");
        }

        private static void checkMaxWidth(Integer w) {
            Checks.checkArgument(w < MAX_MAP_SIZE_PIXELS, "Width to high");
        }

        private static void checkMaxHeight(Integer h) {
            Checks.checkArgument(h < MAX_MAP_SIZE_PIXELS, "Height to high");
        }
    }
}
