/*
 * onCreate asks for location permission when fine location is not granted. Each onResume calls
 * startUpdates and each onPause removes the updates, so the screen listens only while it is in the
 * foreground. A permission result also calls startUpdates. The activity is its own
 * LocationListener: each fix, live or last known, goes through onLocationChanged, which writes
 * latitude, longitude and a Geocoder address.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;

import java.util.List;
import java.util.Locale;

/**
 * The device's current location from the LocationManager (GPS and network providers) and its
 * address from Geocoder, as FindAddressActivity shows an address. It follows the location while
 * the screen is shown.
 */
public class LiveLocAddressActivity extends AppCompatActivity implements LocationListener {
    /**
     * The same code is checked in onRequestPermissionsResult to tell this request apart.
     */
    static final int LOCATION_REQUEST_CODE = 101;
    /**
     * GPS is tried first, then network. When both are enabled both deliver fixes, and the views
     * show whichever arrived last.
     */
    static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    LocationManager locationManager;
    TextView tv_latitude, tv_longitude, tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_loc_address);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        tv_latitude = findViewById(R.id.tv_latitude);
        tv_longitude = findViewById(R.id.tv_longitude);
        tv_address = findViewById(R.id.tv_address);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only fine location is checked, but both fine and coarse are asked for together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
        startUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This activity is the listener given for every provider, so one call stops GPS and
        // network updates alike.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();
    }

    /**
     * startUpdates checks the permission again itself. A denial therefore shows the
     * location_permission text instead of registering.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST_CODE) {
            startUpdates();
        }
    }

    /** Listens to each enabled provider and shows the last known location until a new one comes. */
    @SuppressLint("MissingPermission")
    void startUpdates() {
        // Without fine location permission no provider is touched, and the address view explains
        // why.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            tv_address.setText(R.string.location_permission);
            return;
        }
        boolean enabled = false;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                enabled = true;
                // Updates come at most every 5000 ms and only after moving 10 m; registering the
                // same listener again for a provider replaces its earlier request.
                locationManager.requestLocationUpdates(provider, 5000, 10, this);
                // The last known fix, which may be old, is shown at once so the screen is not
                // blank while waiting for a fresh one.
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    onLocationChanged(last);
                }
            }
        }
        // With neither provider enabled, the old coordinates are cleared and the location_off
        // message is shown in their place.
        if (!enabled) {
            tv_latitude.setText("");
            tv_longitude.setText("");
            tv_address.setText(R.string.location_off);
        }
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Coordinates are shown as the double's decimal degrees, for example "Latitude: 51.5".
        tv_latitude.setText(getString(R.string.location_latitude) + ": " + location.getLatitude());
        tv_longitude.setText(getString(R.string.location_longitude) + ": " + location.getLongitude());
        // Cleared first: a fix with no address found, or a failed lookup, shows none (not the last fix's).
        tv_address.setText("");
        try {
            // Only one address is asked for. Geocoder throws IOException when no lookup service is
            // available; the catch below then leaves the address empty.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    lines.append(address.getAddressLine(i)).append("\n");
                }
                tv_address.setText(lines.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Provider changes while the screen is shown are not acted on; startUpdates checks the
     * providers again at the next onResume.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
    }
}
