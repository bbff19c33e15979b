/*
 * Drives the launcher screen, MapMarkersActivity, through Robolectric against rows saved by
 * SavedRows. start builds the activity with or without fine-location permission and idles the main
 * looper, because the map is handed over in a posted callback. The markers, camera and map type
 * are then read from the map, which shows each marker as a TextView child of mapView.
 */
package com.app.trikojis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapMarkersActivityTest {
    /** Starts the app as the launcher does. */
    private MapMarkersActivity start(boolean permitted) {
        if (permitted) {
            // The permission is granted before the activity is built because it is checked during
            // start-up. Without it, the activity asks for it and places no markers.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.trikojis");
        // setup runs create, start, postCreate, resume and visible, so the options menu and its
        // badge exist afterwards.
        MapMarkersActivity activity = Robolectric.buildActivity(MapMarkersActivity.class, launch).setup().get();
        // getMapAsync posts its callback, so markers, camera and map type are all unset until the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsEachSavedAddressAsMarkerAndCentresOnTheLast() {
        // Home's latitude is not a plain number, yet the test still expects a marker for Home.
        // Only the last row's coordinates are checked, through the camera.
        SavedRows.save("Home", "Gedimino 1", "[54.68,1]", "25.27");
        SavedRows.save("Work", "Konstitucijos 7", "54.69", "25.28");
        MapMarkersActivity activity = start(true);

        // Each marker is one TextView child of mapView here, so the child count equals the marker
        // count.
        assertEquals(2, activity.mapView.getChildCount());
        // Each marker reads title, a newline, then snippet, which is the name followed by the
        // address, in save order.
        assertEquals("Home\nGedimino 1", ((TextView) activity.mapView.getChildAt(0)).getText().toString());
        assertEquals("Work\nKonstitucijos 7", ((TextView) activity.mapView.getChildAt(1)).getText().toString());
        CameraPosition camera = activity.googleMap.getCameraPosition();
        // With a delta of 0, the camera must land exactly on Work's saved 54.69 and 25.28, since
        // it centres on the last row.
        assertEquals(54.69, camera.target.latitude, 0);
        assertEquals(25.28, camera.target.longitude, 0);
        // The map clamps zoom to its min and max preferences, so 15 passes only if it lies inside
        // whatever bounds the activity set.
        assertEquals(15, camera.zoom, 0);
    }

    @Test
    public void emptyTableSaysSo() {
        start(true);
        // Robolectric gives each test a fresh database, so the table is empty here and this toast
        // is the result.
        assertEquals("No saved addresses yet to display.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionAsksForItAndShowsNoMarker() {
        SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        MapMarkersActivity activity = start(false);
        // Without the grant, the activity requests the permission during start-up with request
        // code 44.
        assertEquals(44, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, activity.mapView.getChildCount());
        // A null camera means moveCamera never ran, because the map holds no camera until its
        // first move.
        assertNull(activity.googleMap.getCameraPosition());
    }

    @Test
    public void layersButtonSwitchesBetweenTypesOneAndFour() {
        MapMarkersActivity activity = start(true);
        // The map is already in place because start idled the looper, so the click acts at once.
        activity.layersButton.performClick();
        assertEquals(4, activity.googleMap.getMapType());
        activity.layersButton.performClick();
        assertEquals(1, activity.googleMap.getMapType());
    }

    /**
     * create alone leaves the posted map callback pending, so the click below lands before
     * googleMap has been handed over.
     */
    @Test
    public void layersButtonBeforeTheMapLoadsDoesNothing() {
        MapMarkersActivity activity = Robolectric.buildActivity(MapMarkersActivity.class).create().get();
        activity.layersButton.performClick();
        // Idling after the click delivers the map. A type still at 1 shows the early click was
        // dropped, not saved up and applied later.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.googleMap.getMapType());
    }

    @Test
    public void badgeCountsSavedAddressesAndOpensTheList() {
        // With an empty table, the badge view is not in the window at all, rather than showing 0.
        assertNull(start(true).getWindow().getDecorView().findViewById(R.id.notification_count));
        SavedRows.save("Home", "Gedimino 1", "54.68", "25.27");
        // A fresh activity is started after the save so that its badge reflects the new row.
        MapMarkersActivity activity = start(true);
        TextView badge = activity.getWindow().getDecorView().findViewById(R.id.notification_count);
        assertEquals("1", badge.getText().toString());
        badge.performClick();
        assertEquals(SavedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuOpensAboutAndMap() {
        MapMarkersActivity activity = start(true);
        // A RoboMenuItem carrying only the id reaches the same branch of onOptionsItemSelected
        // that a real tap would.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item2));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.map_markers));
        // getNextStartedActivity removes the intent it returns, so this sees only the start caused
        // by the map item. That item starts MapMarkersActivity even from MapMarkersActivity
        // itself.
        assertEquals(MapMarkersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("removal")
    public void exitSendsTaskBackAndEndsProcess() {
        MapMarkersActivity activity = start(true);
        // The current manager is kept so finally can restore it; otherwise later tests would run
        // with exit blocked.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed, including putting the old manager back; only checkExit
            // objects.
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing keeps System.exit from ending the test JVM, and assertThrows turns the
                // throw into the expected result.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            assertThrows(SecurityException.class, () -> activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item3)));
        } finally {
            System.setSecurityManager(previous);
        }
        // Both flags are set even though exit was blocked, so the menu item moves the task back
        // and kills the process as well as calling exit.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
