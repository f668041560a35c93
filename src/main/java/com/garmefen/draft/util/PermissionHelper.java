/*
 * Requests and checks one fixed set of five runtime permissions (storage write, fine and coarse
 * location, phone state, Wi-Fi state) under a single request code.
 */
package com.garmefen.draft.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {
    /**
     * Callers compare this with the request code received in onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 1;

    private final static String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE
    };

    public static void requestPermissions(Activity activity) {
        // Runtime permission requests exist from API 23; below that permissions are granted at
        // install, so no request is made.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS_CODE);
        }
    }

    public static boolean allPermissionsGranted(Activity activity) {
        // Returns false at the first permission not granted, so a single denial fails the whole
        // check.
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
