/*
 * Exercises three SDK pieces under Robolectric, each test building its own objects from the
 * Robolectric application or a fresh activity, with no shared state. A BasicLocationSource passes
 * simulated GPS fixes to its listeners only between activate() and deactivate(). An
 * AppPermissionHandler requests both location permissions while they are missing and reports
 * nothing missing once they are granted. A StaticImage builder turns centre, zoom, size and format
 * into query parameters of the URL it returns.
 */
package com.obsatro.online.sdk.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.permission.AppPermissionHandler;
import com.obsatro.online.sdk.staticimage.StaticImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkLocationTest {

    /**
     * Builds a GPS-provider fix from the given values. The test passes a later time to each
     * successive fix (1_000_000 then 2_000_000), so the second fix is never older than the first.
     */
    private static Location fix(double lat, double lon, float accuracy, long time) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(accuracy);
        location.setTime(time);
        return location;
    }

    @Test
    public void locationSourceForwardsBetterFixesToItsListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the source is built and activated, so any permission
        // check it makes passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BasicLocationSource source = new BasicLocationSource(app);
        List<Location> received = new ArrayList<>();
        source.addLocationUpdateListener(received::add);
        // Before activation, and with no fix yet, there is no last location.
        assertNull(source.getLastKnownLocation());

        source.activate();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation hands the fix to the shadow manager's registered listeners. The looper
        // idle that follows runs any callbacks posted to the main thread, so delivery is complete
        // before the asserts.
        shadowOf(manager).simulateLocation(fix(38.7, -9.1, 5f, 1_000_000L));
        shadowOf(Looper.getMainLooper()).idle();
        // The single fix has reached both places: the stored last location and the listener list,
        // which holds exactly one entry.
        assertEquals(38.7, source.getLastKnownLocation().getLatitude(), 1e-9);
        assertEquals(1, received.size());

        // Once deactivated, the second fix must not reach the listener, so the count stays at 1.
        source.deactivate();
        shadowOf(manager).simulateLocation(fix(41.1, -8.6, 5f, 2_000_000L));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }

    @Test
    public void permissionHandlerAsksForTheMissingLocationPermissions() {
        // setup() drives the activity through create, start and resume, so it is in a state where
        // it can request permissions.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPermissionHandler handler = new AppPermissionHandler(activity);
        handler.addLocationChecker();
        handler.askForNotGrantedPermissions(null);
        // Neither permission has been granted yet, so both are requested, with fine location
        // before coarse.
        assertArrayEquals(
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
            shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(activity).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppPermissionHandler granted = new AppPermissionHandler(activity);
        granted.addLocationChecker();
        // addLocationChecker returns an object on which ifNotAllPermissionGranted can be called.
        // The handler here has had the checker added twice, and the check must still report that
        // nothing is missing.
        assertTrue(!granted.addLocationChecker().ifNotAllPermissionGranted());
    }

    @Test
    public void staticImageUrlCarriesTheImageParameters() {
        String url = StaticImage.builder("YOUR_TOMTOM_API_KEY")
            .center(new LatLng(38.72, -9.14))
            .zoom(14)
            .mapSize(400, 200)
            .png()
            .build()
            .getURL(RuntimeEnvironment.getApplication());
        assertTrue(url, url.startsWith("http://localhost:8080/map/1/staticimage?key=YOUR_TOMTOM_API_KEY"));
        // The centre is written longitude first, then latitude. The separating comma may or may
        // not be percent-encoded as %2C, so both forms are accepted.
        assertTrue(url, url.contains("center=-9.14%2C38.72") || url.contains("center=-9.14,38.72"));
        // The remaining parameters are checked by substring, so their order in the query does not
        // matter.
        assertTrue(url, url.contains("zoom=14") && url.contains("format=png")
            && url.contains("width=400") && url.contains("height=200"));
    }
}
