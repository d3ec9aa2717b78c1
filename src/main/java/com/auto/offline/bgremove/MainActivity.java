/*
 * Hosts the gallery fragment and asks for permission to read pictures at start. Once permission is
 * granted, it recreates itself so the gallery reads the pictures again.
 */
package com.auto.offline.bgremove;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import app.photo.editor.base.BaseActivity;

import com.auto.offline.bgremove.activity.utils.GalleryFragment;

/**
 * The main screen: the gallery of the phone's pictures, read once the user allows it.
 */
public class MainActivity extends BaseActivity {
    /**
     * From API 33 on, READ_MEDIA_IMAGES is asked for; older versions ask for storage read and
     * write. onCreate checks only the first entry.
     */
    public static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start, because after recreate or a configuration
        // change the fragment manager restores it and a second add would stack another gallery.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GalleryFragment()).commit();
        }
        // Request code 0; the answer arrives in onRequestPermissionsResult.
        if (checkSelfPermission(PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(PERMISSIONS, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The gallery reads the pictures again now that it may.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked; recreate runs onCreate again with a saved state,
            // so the fragment is not added twice.
            recreate();
        }
    }
}
