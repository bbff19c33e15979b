/*
 * Shows every saved address from the database as a clustered marker on a Google map, with a banner
 * ad and a menu that links to the app's other screens. onCreate reads the rows into four parallel
 * string lists and then starts the map, so the lists are filled before onMapReady reads them.
 * onMapReady swaps in the custom marker renderer, adds one marker item per row and centres the
 * camera on the last row added. The menu badge shows the saved-address count, and onDestroy clears
 * the map, the cluster items and the ad view.
 */
package com.app.trikojis;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.common.DatabaseHelper;
import com.app.common.MarkerItem;
import com.app.common.MarkerRenderer;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.maps.CameraIdleListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Markers are placed only after location permission has been granted and the map has loaded.
 * Without permission the activity still loads and lists the rows, but it adds no markers and shows
 * no toast about missing addresses.
 */
public class MapMarkersActivity extends AppCompatActivity implements OnMapReadyCallback {
    public ImageButton layersButton;
    public ClusterManager<MarkerItem> clusterManager;
    public MapView mapView;
    public GoogleMap googleMap;
    /**
     * Overwritten for each row in onMapReady, so it ends as the position of the last row read. It
     * stays null when there are no rows or permission is missing, and onMapReady checks for that
     * null.
     */
    public LatLng lastLocation;
    /**
     * titles, latitudes, longitudes and snippets are parallel lists: the same index holds one
     * database row, so all four must always grow together.
     */
    public ArrayList<String> titles;
    public int currentIndex;
    public ArrayList<String> latitudes;
    public ArrayList<String> longitudes;
    public ArrayList<String> snippets;
    public AdView adView;
    public TextView notificationCount;
    public MenuItem menuItem1;
    public DatabaseHelper databaseHelper;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(getBaseContext());
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        this.googleMap.setMinZoomPreference(0);
        this.googleMap.setMaxZoomPreference(16);
        // This is the call that actually turns on the my-location layer, since the earlier call in
        // onCreate ran before googleMap was set.
        this.enableMyLocation();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            clusterManager = new ClusterManager<>(this, this.googleMap);
            // registers the cluster manager as a listener on the map
            try {
                // The RemoteException is checked, so it is rethrown as the unchecked
                // RuntimeRemoteException, which lets onMapReady keep its signature.
                this.googleMap.delegate.setOnCameraIdleListener(new CameraIdleListener(clusterManager));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            DefaultClusterRenderer<MarkerItem> markerRenderer = new MarkerRenderer(this, this.googleMap, clusterManager);
            // detach the previous renderer before installing the custom one
            DefaultClusterRenderer<MarkerItem> previousRenderer = clusterManager.renderer;
            // Both marker collections and the old renderer's references are cleared before the new
            // renderer is assigned and onAdd is called. This means nothing from the default
            // renderer stays attached.
            previousRenderer.o = null;
            previousRenderer.r = null;
            clusterManager.clusterMarkers.clear();
            clusterManager.markers.clear();
            ClusterManager<MarkerItem> rendererManager = clusterManager.renderer.clusterManager;
            MarkerManager.Collection markerCollection = rendererManager.markers;
            markerCollection.e = null;
            markerCollection.c = null;
            markerCollection.d = null;
            MarkerManager.Collection clusterMarkerCollection = rendererManager.clusterMarkers;
            clusterMarkerCollection.e = null;
            clusterMarkerCollection.c = null;
            clusterMarkerCollection.d = null;
            clusterManager.renderer = markerRenderer;
            markerRenderer.onAdd();
            // After the assignment above, this is the MarkerRenderer built earlier. Its listener
            // fields are reset, and its info-window click listener is copied from the cluster
            // manager so that both hold the same value.
            DefaultClusterRenderer<MarkerItem> renderer = clusterManager.renderer;
            renderer.o = null;
            renderer.p = null;
            renderer.q = null;
            renderer.r = null;
            renderer.infoWindowClickListener = clusterManager.infoWindowClickListener;
            renderer.t = null;
            clusterManager.cluster();
            for (currentIndex = 0; currentIndex < latitudes.size(); ++currentIndex) {
                // Brackets are removed and the text is split on commas, and only the first piece
                // is parsed. For example, "[54.6, 25.3]" becomes "54.6, 25.3", lat[0] is "54.6",
                // and the value parsed is 54.6. Text that is not a number, including an empty
                // string, makes parseDouble throw NumberFormatException.
                String[] lat = latitudes.get(currentIndex).toString().replace("[", "").replace("]", "").split(",");
                String[] lng = longitudes.get(currentIndex).toString().replace("[", "").replace("]", "").split(",");
                String[] ttl = titles.get(currentIndex).toString().replace("[", "").replace("]", "").split(",");
                String[] snt = snippets.get(currentIndex).toString().replace("[", "").replace("]", "").split(",");
                double latitude = Double.parseDouble(lat[0]);
                double longitude = Double.parseDouble(lng[0]);
                // Splitting and joining on the same comma gives back the text with only its
                // brackets removed. For example, "[Home,Work]" becomes "Home,Work".
                String title = TextUtils.join(",", ttl);
                String snippet = TextUtils.join(",", snt);
                lastLocation = new LatLng(latitude, longitude);
                MarkerItem infoWindowMarker = new MarkerItem(title, lastLocation, snippet);
                // The add runs between two calls on clusterManager.m. The finally block makes sure
                // the second call runs even if adding the item throws.
                clusterManager.m.e();
                try {
                    clusterManager.m.b.d(infoWindowMarker);
                } finally {
                    clusterManager.m.f();
                }
                // Clustering is run again after each item. With three rows, cluster() is called
                // four times, counting the call made before the loop.
                clusterManager.cluster();
            }

            ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem> infoWindowClickListener = new ClusterManager.OnClusterItemInfoWindowClickListener<MarkerItem>() {
                @Override
                public void onClusterItemInfoWindowClick(MarkerItem item) {
                }
            };

            // The same listener instance is set on both the manager and its renderer, so they
            // cannot disagree. Clicking an item's info window does nothing.
            clusterManager.infoWindowClickListener = infoWindowClickListener;
            clusterManager.renderer.infoWindowClickListener = infoWindowClickListener;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (lastLocation == null) {
                Toast.makeText(getApplicationContext(), "No saved addresses yet to display.", Toast.LENGTH_SHORT).show();
            } else {
                Objects.requireNonNull(lastLocation, "location must not be null.");
                // The camera is placed at the last added address, with zoom 15, tilt 0 and bearing
                // 0.
                CameraPosition cameraPosition = new CameraPosition(lastLocation, 15, 0, 0);
                this.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_markers);
        layersButton = findViewById(R.id.layersButton);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        titles = new ArrayList<>();
        latitudes = new ArrayList<>();
        longitudes = new ArrayList<>();
        snippets = new ArrayList<>();
        // The ads SDK is initialised on a separate thread so that onCreate does not wait for it.
        // The completion callback does nothing.
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                MobileAds.initialize(MapMarkersActivity.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus status) {
                    }
                });
            }
        };
        t.start();
        adView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
        mapView = findViewById(R.id.mapsMarkerView);
        // This replaces the helper created a few lines above, and this one is the helper that
        // onCreateOptionsMenu later counts from and closes.
        databaseHelper = new DatabaseHelper(this);
        Cursor c = databaseHelper.readAllData();
        if (c.getCount() == 0) {
            Toast.makeText(this, "No saved addresses yet to display.", Toast.LENGTH_SHORT).show();
        } else {
            // Columns are read by position: 5 gives the title, 3 the latitude, 4 the longitude and
            // 2 the snippet. This is the same order in which SavedActivity reads the address name,
            // latitude, longitude and address.
            while (c.moveToNext()) {
                titles.add(c.getString(5));
                latitudes.add(c.getString(3));
                longitudes.add(c.getString(4));
                snippets.add(c.getString(2));
                System.out.println(Arrays.asList(titles));
            }
        }
        c.close();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // googleMap is still null at this point, so enableMyLocation returns at once. The
            // layer is really enabled in onMapReady.
            this.enableMyLocation();
        } else {
            // If permission is not yet granted, a request is made with request code 44. Until it
            // is granted, onMapReady skips the markers and the camera move.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);
        }
        if (mapView != null) {
            // The MapView lifecycle is driven by hand here: it is created with no saved state and
            // resumed at once, and only then asked for the map. getMapAsync later calls
            // onMapReady, which reads the lists filled above.
            mapView.onCreate(null);
            mapView.onResume();
            mapView.getMapAsync(this);
        }
        layersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches only between the values 1 and 4. Any other current value, or a map that
                // has not loaded yet, leaves the map unchanged.
                if (googleMap == null) {
                    return;
                }
                if (googleMap.getMapType() == 1) {
                    googleMap.setMapType(4);
                } else if (googleMap.getMapType() == 4) {
                        googleMap.setMapType(1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // googleMap is still null if the map never finished loading, so it is cleared only when
        // set.
        if (googleMap != null) {
            googleMap.clear();
        }
        mapView.onDestroy();
        mapView.removeAllViews();
        if (clusterManager != null) {
            // Every cluster item is removed between the same two calls used for adding, and the
            // map is then re-clustered. This only happens if onMapReady created the manager.
            clusterManager.m.e();
            try {
                clusterManager.m.b.c();
            } finally {
                clusterManager.m.f();
            }
            clusterManager.cluster();
        }
        if (adView != null) {
            adView.setAdListener(null);
            adView.removeAllViews();
            adView.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menuItem1 = menu.findItem(R.id.menu_item1);
        int count = databaseHelper.getAddressCount();
        databaseHelper.close();
        if (count == 0) {
            menuItem1.setActionView(null);
        } else {
            menuItem1.setActionView(R.layout.notification_badge);
            notificationCount = menuItem1.getActionView().findViewById(R.id.notification_count);
            notificationCount.setText(String.valueOf(count));
            // A menu item with a custom action view does not get the normal item click. The badge
            // therefore forwards its click to performIdentifierAction, which ends in
            // onOptionsItemSelected and opens SavedActivity.
            menuItem1.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu.performIdentifierAction(menuItem1.getItemId(), 0);
                }
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_item1:
                Intent intent1 = new Intent(MapMarkersActivity.this, SavedActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent1);
                return true;
            case R.id.menu_item2:
                Intent intent2 = new Intent(MapMarkersActivity.this, AboutActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent2);
                return true;
            // This starts a new instance of this same activity, which reloads the rows from the
            // database.
            case R.id.map_markers:
                Intent intent3 = new Intent(MapMarkersActivity.this, MapMarkersActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent3);
                return true;
            case R.id.menu_item3:
                // Sends the task to the background and then ends the app's own process.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }

    /**
     * This does nothing until the map is ready. If location permission is missing,
     * setMyLocationEnabled throws SecurityException, which is caught and logged, so the map works
     * without the location layer.
     */
    public final void enableMyLocation() {
        if (googleMap == null) {
            return;
        }
        try {
            googleMap.setMyLocationEnabled(true);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        } catch (SecurityException sx) {
            Log.e("Exception: %s", sx.getMessage());
        }
    }
}
