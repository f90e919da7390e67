/*
 * Sits between a directions call and a delegate callback, and rewrites successful responses before
 * passing them on. For each element of the response body's list it builds an
 * AutoValue_RouteOptions from the OptionsSource. Values the source holds as semicolon-separated
 * text (bearings, geometry, hints, radiuses) are parsed into lists and then formatted back through
 * SdkUtilities. Each rebuilt element also gets the text of its position stored. Then a new
 * response and a new 200 "OK" raw response are built, and the delegate receives them in place of
 * the original. Unsuccessful or empty responses, and failures, reach the delegate unchanged.
 */
package com.obsatro.online.sdk.common.internal;

import com.mapbox.api.directions.v5.models.AutoValue_DirectionsResponse;
import com.mapbox.api.directions.v5.models.AutoValue_RouteOptions;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class DirectionsResponseCallback implements Callback<com.mapbox.api.directions.v5.models.j> {
    /**
     * Read again for every element, so all elements of one response get options built from the
     * same source.
     */
    public final OptionsSource optionsSource;
    public final Callback delegate;

    public DirectionsResponseCallback(OptionsSource optionsSource, Callback delegate) {
        this.optionsSource = optionsSource;
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(Call<com.mapbox.api.directions.v5.models.j> call,
            Response<com.mapbox.api.directions.v5.models.j> response) {
        // Passed on unchanged unless the block below replaces it.
        Response cleanResponse = response;
        OptionsSource options = this.optionsSource;
        // Only a successful response with at least one route gets its routes rebuilt
        boolean hasValidRoute = response.isSuccessful() && response.body != null
                && !response.body.c().isEmpty();
        if (hasValidRoute) {
            com.mapbox.api.directions.v5.models.j.a responseBuilder = response.body.d();
            List<com.mapbox.api.directions.v5.models.k> routesList = response.body.c();
            ArrayList<com.mapbox.api.directions.v5.models.k> routes = new ArrayList<>();

            for (com.mapbox.api.directions.v5.models.k route : routesList) {
                com.mapbox.api.directions.v5.models.k.a routeBuilder = route.m();
                String profile = options.getProfile();
                // A null profile, coordinates, user, access token, request id or base URL throws
                // NullPointerException out of onResponse, so the delegate is never called for that
                // response.
                Objects.requireNonNull(profile, "Null profile");
                List<Point> coordinates = options.getCoordinates();
                Objects.requireNonNull(coordinates, "Null coordinates");
                String bearingsText = options.getBearings();
                ArrayList bearingsList = null;
                if (bearingsText != null) {
                    bearingsList = new ArrayList<>();
                    // Split without a limit, so trailing empty entries are dropped while inner
                    // ones become null: "45;;90" gives [45, null, 90], but "45;" gives just [45].
                    // Non-numeric text throws NumberFormatException.
                    for (String text : bearingsText.split(";")) {
                        if (text != null) {
                            if (text.isEmpty()) {
                                bearingsList.add(null);
                            } else {
                                bearingsList.add(Integer.valueOf(text));
                            }
                        }
                    }
                }
                String bearings = SdkUtilities.joinList(";", bearingsList, false);
                if (bearings == null) {
                    bearings = null;
                }

                List approachesList = CollectionUtils.toList(options.getApproaches());
                String approaches;
                // A null or empty approaches list leaves approaches null instead of joining
                // nothing.
                if (approachesList != null && !approachesList.isEmpty()) {
                    approaches = SdkUtilities.joinList(";", approachesList, false);
                } else {
                    approaches = null;
                }
                if (approaches == null) {
                    approaches = null;
                }

                String geometryText = options.getGeometry();
                ArrayList pointList;
                if (geometryText == null) {
                    pointList = null;
                } else {
                    pointList = new ArrayList<>();
                    // The limit -1 keeps trailing empty entries, so "1.5,2.5;" yields [Point(1.5,
                    // 2.5), null]. Each chunk is read as longitude then latitude, and a chunk
                    // without a comma throws ArrayIndexOutOfBoundsException.
                    String[] geometryPoints = geometryText.split(";", -1);
                    for (int i = 0; i < geometryPoints.length; i++) {
                        String currentGeometryChunk = geometryPoints[i];
                        if (currentGeometryChunk != null) {
                            if (currentGeometryChunk.isEmpty()) {
                                pointList.add(null);
                            } else {
                                String[] lngLat = currentGeometryChunk.split(",");
                                pointList.add(Point.fromLngLat(Double.valueOf(lngLat[0]).doubleValue(),
                                        Double.valueOf(lngLat[1]).doubleValue()));
                            }
                        }
                    }
                }
                String geometry = SdkUtilities.formatNullablePoints(pointList);
                Boolean alternatives = options.getAlternatives();
                String annotations = SdkUtilities.joinList(",", CollectionUtils.toList(options.getAnnotations()), false);
                if (annotations == null) {
                    annotations = null;
                }
                String geometries = SdkUtilities.formatList(CollectionUtils.toList(options.getGeometries()));
                if (geometries == null) {
                    geometries = null;
                }

                String hintsText = options.getHints();
                ArrayList hints;
                if (hintsText == null) {
                    hints = null;
                } else {
                    hints = new ArrayList<>();
                    // An empty entry becomes null and a pair of exactly two parts becomes a
                    // two-Double list; any other count is skipped and its position is lost, so
                    // "1,2;;3" gives [[1.0, 2.0], null].
                    for (String hint : hintsText.split(";", -1)) {
                        if (hint.isEmpty()) {
                            hints.add(null);
                        } else {
                            String[] latLng = hint.split(",");
                            if (latLng.length == 2) {
                                hints.add(Arrays.asList(new Double[]{Double.valueOf(latLng[0]), Double.valueOf(latLng[1])}));
                            }
                        }
                    }
                }
                String hintString = SdkUtilities.formatBearings(hints);
                if (hintString == null) {
                    hintString = null;
                }

                Boolean returnSteps = options.getReturnSteps();
                String exclude = options.getExclude();
                String radiusesText = options.getRadiuses();
                ArrayList radiusList;
                if (radiusesText == null) {
                    radiusList = null;
                } else {
                    radiusList = new ArrayList<>();
                    // "unlimited" maps to positive infinity, so "10;unlimited;" gives [10.0,
                    // Infinity, null].
                    for (String radius : radiusesText.split(";", -1)) {
                        if (radius != null) {
                            if (radius.isEmpty()) {
                                radiusList.add(null);
                            } else if (radius.equals("unlimited")) {
                                radiusList.add(Double.valueOf(Double.POSITIVE_INFINITY));
                            } else {
                                radiusList.add(Double.valueOf(radius));
                            }
                        }
                    }
                }
                String radiuses = SdkUtilities.formatDistances(radiusList);
                if (radiuses == null) {
                    radiuses = null;
                }

                String user = options.getUser();
                Objects.requireNonNull(user, "Null user");
                Boolean continueStraight = options.getContinueStraight();
                Boolean roundaboutExits = options.getRoundaboutExits();
                Boolean voiceInstructions = options.getVoiceInstructions();
                String voiceUnits = options.getVoiceUnits();
                String language = options.getLanguage();
                Boolean bannerInstructions = options.getBannerInstructions();
                String depart_at = options.getDepartAt();
                String arrive_by = options.getArriveBy();
                String accessToken = options.getAccessToken();
                Objects.requireNonNull(accessToken, "Null accessToken");
                String requestUuid = response.body.g();
                Objects.requireNonNull(requestUuid, "Null requestUuid");
                String baseUrl = options.getBaseUrl();
                Objects.requireNonNull(baseUrl, "Null baseUrl");
                com.mapbox.api.directions.v5.a approachesRouteOptions = options.getApproachesRouteOptions();
                // Every value is positional, so swapping two String or Boolean arguments still
                // compiles but puts values in the wrong options fields.
                AutoValue_RouteOptions routeOptions = new AutoValue_RouteOptions(baseUrl, user, profile, coordinates,
                        returnSteps, exclude, radiuses, hintString, alternatives, voiceInstructions, voiceUnits, language,
                        bannerInstructions, annotations, depart_at, continueStraight, roundaboutExits, arrive_by,
                        accessToken, requestUuid, geometries, bearings, approaches, geometry, approachesRouteOptions);
                com.mapbox.api.directions.v5.models.b.a routeBuilderImpl = (com.mapbox.api.directions.v5.models.b.a) routeBuilder;
                routeBuilderImpl.i = routeOptions;
                // Rebuilt elements are collected in the same order as the body's list.
                routes.add(routeBuilderImpl.a());
            }

            com.mapbox.api.directions.v5.models.a.a_2 directionsBuilder = (com.mapbox.api.directions.v5.models.a.a_2) responseBuilder;
            Objects.requireNonNull(directionsBuilder);
            // The new list is placed on the response builder before the indexing pass below reads
            // the builder's list.
            directionsBuilder.d = routes;

            // Each position i is rebuilt with String.valueOf(i) stored and written back with set,
            // so the first element gets "0" and the third gets "2"; the size is re-read on every
            // pass.
            for (int i = 0; i < directionsBuilder.a().size(); i++) {
                List<com.mapbox.api.directions.v5.models.k> routeList = directionsBuilder.a();
                com.mapbox.api.directions.v5.models.k.a routeBuilder =
                        ((com.mapbox.api.directions.v5.models.k) directionsBuilder.a().get(i)).m();
                String routeIndex = String.valueOf(i);
                com.mapbox.api.directions.v5.models.b.a routeBuilderImpl = (com.mapbox.api.directions.v5.models.b.a) routeBuilder;
                routeBuilderImpl.a = routeIndex;
                routeList.set(i, routeBuilderImpl.a());
            }

            String missing;
            // A null directionsBuilder.a adds " code" and a null d adds " routes"; with both null,
            // the exception reads "Missing required properties: code routes".
            if (directionsBuilder.a == null) {
                missing = " code";
            } else {
                missing = "";
            }
            if (directionsBuilder.d == null) {
                missing = Strings.concat(missing, " routes");
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
            }

            AutoValue_DirectionsResponse directionsResponse = new AutoValue_DirectionsResponse(directionsBuilder.a,
                    directionsBuilder.b, directionsBuilder.c, directionsBuilder.d, directionsBuilder.e);
            // The raw response keeps the original protocol, headers and request but reports 200
            // "OK", so the delegate sees 200 even when the original was another 2xx code.
            ResponseSink.Builder rawBuilder = new ResponseSink.Builder();
            rawBuilder.code = 200;
            rawBuilder.message = "OK";
            ResponseSink sink = response.raw;
            rawBuilder.protocol(sink.protocol);
            sink = response.raw;
            rawBuilder.headers(sink.headers);
            sink = response.raw;
            rawBuilder.request(sink.request);
            cleanResponse = Response.success(directionsResponse, rawBuilder.build());
        }

        // Runs for every response, rewritten or not, unless an exception was thrown above.
        this.delegate.onResponse(call, cleanResponse);
    }

    @Override
    public final void onFailure(Call<com.mapbox.api.directions.v5.models.j> call, Throwable t) {
        // Failures skip the rewrite entirely.
        this.delegate.onFailure(call, t);
    }
}
