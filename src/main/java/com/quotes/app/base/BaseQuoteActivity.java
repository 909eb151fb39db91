/*
 * Makes opening a tab depend on the write-storage permission, using request code 100, and leaves
 * both outcomes to subclasses.
 */
package com.quotes.app.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen whose tabs save images: openTab() asks for the storage permission first and calls
 * onOpenTabResult(100) once it is granted, onOpenTabDenied(100) when it is refused.
 */
public abstract class BaseQuoteActivity extends AppCompatActivity {

    public void openTab() {
        // If the permission is already granted, the result callback runs at once with no dialog.
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onOpenTabResult(100);
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty result, as when the request is interrupted, counts as denied. Only the first
        // permission is checked, and the request code is passed on as received.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onOpenTabResult(requestCode);
        } else {
            onOpenTabDenied(requestCode);
        }
    }

    public abstract void onOpenTabResult(int requestCode);

    public abstract void onOpenTabDenied(int requestCode);
}
