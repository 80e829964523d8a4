/*
 * Finds nearby pharmacies once it has location access. onCreate asks for the permission when it is
 * missing. loadNearby runs either right away or from onRequestPermissionsResult. It picks the
 * newest last-known fix among the enabled providers, shows the coordinates and passes them to
 * AppApi.getNearbyPharmacies, whose result fills PharmacyAdapter.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.PharmacyAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.Pharmacy;

import java.util.List;
import java.util.Locale;

/**
 * The pharmacies near the device's last known location, nearest first, with their distance. A
 * plain list: the app has no map library. Asks for the location permission when it lacks it.
 */
public class PharmacyMapActivity extends BaseActivity {
    private TextView txtLocation;
    private ListView listPharmacies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pharmacy_map, "附近药房");
        txtLocation = (TextView) findViewById(R.id.txtLocation);
        listPharmacies = (ListView) findViewById(R.id.listPharmacies);
        // The empty view is in place before any data comes, so an empty result or no result shows
        // it.
        listPharmacies.setEmptyView(findViewById(R.id.txtEmpty));
        // Only the coarse permission is tested. Holding it is enough to go ahead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadNearby();
        } else {
            // Both location permissions are requested under code 0. The result handler below does
            // not look at the code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The callback checks the permission again instead of reading grantResults, so it goes by
        // the state the app holds now.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            loadNearby();
        } else {
            txtLocation.setText("未获得定位权限，无法查找附近药房");
        }
    }

    /** The newest of the last known locations of the providers this app may use, or null. */
    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // getProviders(true) gives only the enabled providers. The loop keeps the fix with the
        // largest time.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // For example, fixes taken at times 1000 and 2500 give the one at 2500. A provider
            // with no fix is skipped.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private void loadNearby() {
        Location location = lastKnownLocation();
        // This happens when no enabled provider has a stored fix. The screen only shows a hint and
        // sends no request.
        if (location == null) {
            txtLocation.setText("无法获取当前位置，请打开定位后重试");
            return;
        }
        // Locale.CHINA makes %.4f print a dot as the decimal mark; 31.230416 is shown as 31.2304.
        txtLocation.setText(String.format(Locale.CHINA, "当前位置：%.4f, %.4f", location.getLatitude(), location.getLongitude()));
        // The full-precision latitude and longitude are sent, not the rounded text.
        AppApi.getInstance().getNearbyPharmacies(new LoadingSubscriber<List<Pharmacy>>(this) {
            @Override
            public void onNext(List<Pharmacy> pharmacies) {
                listPharmacies.setAdapter(new PharmacyAdapter(PharmacyMapActivity.this, pharmacies));
            }
        }, location.getLatitude(), location.getLongitude());
    }
}
