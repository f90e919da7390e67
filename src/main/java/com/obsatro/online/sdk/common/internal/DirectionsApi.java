/*
 * Declares Retrofit calls to a directions service in two forms that take the same route options
 * and return a call producing a DirectionsResponse. Retrofit ignores query and field values passed
 * as null, so callers set only the options they need. Both forms send the access token in the
 * query string and the User-Agent as a header. Each returned call still has to be executed or
 * enqueued by the caller.
 */
package com.obsatro.online.sdk.common.internal;

import com.mapbox.api.directions.v5.models.DirectionsResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DirectionsApi {
    /**
     * In this form-encoded POST variant the coordinates and every option travel in the request
     * body. The URL carries only the user and profile path segments and the token, so its length
     * does not grow with the number of waypoints.
     */
    @FormUrlEncoded
    @POST("directions/v5/{user}/{profile}")
    Call<DirectionsResponse> requestRoute(@Header("User-Agent") String userAgent, @Path("user") String user, @Path("profile") String profile, @Field("coordinates") String coordinates, @Query("access_token") String accessToken, @Field("alternatives") Boolean alternatives, @Field("geometries") String geometries, @Field("overview") String overview, @Field("radiuses") String radiuses, @Field("steps") Boolean steps, @Field("bearings") String bearings, @Field("continue_straight") Boolean continueStraight, @Field("annotations") String annotations, @Field("language") String language, @Field("roundabout_exits") Boolean roundaboutExits, @Field("voice_instructions") Boolean voiceInstructions, @Field("banner_instructions") Boolean bannerInstructions, @Field("voice_units") String voiceUnits, @Field("exclude") String exclude, @Field("approaches") String approaches, @Field("waypoints") String waypoints, @Field("waypoint_names") String waypointNames, @Field("waypoint_targets") String waypointTargets, @Field("enable_refresh") Boolean enableRefresh, @Field("walking_speed") Double walkingSpeed, @Field("walkway_bias") Double walkwayBias, @Field("alley_bias") Double alleyBias);

    /**
     * In this GET variant the coordinates fill the last path segment and every option becomes a
     * query parameter, so a long coordinate list makes the URL itself longer.
     */
    @GET("directions/v5/{user}/{profile}/{coordinates}")
    Call<DirectionsResponse> requestRouteWithCoordinates(@Header("User-Agent") String userAgent, @Path("user") String user, @Path("profile") String profile, @Path("coordinates") String coordinates, @Query("access_token") String accessToken, @Query("alternatives") Boolean alternatives, @Query("geometries") String geometries, @Query("overview") String overview, @Query("radiuses") String radiuses, @Query("steps") Boolean steps, @Query("bearings") String bearings, @Query("continue_straight") Boolean continueStraight, @Query("annotations") String annotations, @Query("language") String language, @Query("roundabout_exits") Boolean roundaboutExits, @Query("voice_instructions") Boolean voiceInstructions, @Query("banner_instructions") Boolean bannerInstructions, @Query("voice_units") String voiceUnits, @Query("exclude") String exclude, @Query("approaches") String approaches, @Query("waypoints") String waypoints, @Query("waypoint_names") String waypointNames, @Query("waypoint_targets") String waypointTargets, @Query("enable_refresh") Boolean enableRefresh, @Query("walking_speed") Double walkingSpeed, @Query("walkway_bias") Double walkwayBias, @Query("alley_bias") Double alleyBias);
}
