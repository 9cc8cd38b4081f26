/*
 * Base screen that gates starting other screens on the storage permissions and shares files with
 * other apps. checkAndLunchActivity either starts the intent or keeps it pending and asks for the
 * permissions; onRequestPermissionsResult then starts the pending intent once both permissions
 * hold.
 */
package com.ralritia.reader.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Base of the app's screens: the storage permissions every screen needs to read documents.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Both must be granted for hasPermissions to be true.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQUEST_CODE = 101;

    Intent intent;
    /**
     * Holds one waiting intent; a second call before the answer replaces the first.
     */
    private Intent pendingIntent;

    public boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the intent at once when the permissions are granted; else asks for them and starts it
     * once they are granted.
     */
    public void checkAndLunchActivity(Intent intent) {
        if (hasPermissions()) {
            startActivity(intent);
        } else {
            pendingIntent = intent;
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Offers the file to other apps through a chooser, as a content uri of the app's provider with
     * a read grant.
     */
    void shareFile(String path) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        // The authority must match a FileProvider the app declares under that name, and the file
        // must lie under its configured paths, or getUriForFile throws IllegalArgumentException.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path)));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share using"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permissions again rather than grantResults, since both are needed; on a
        // denial the intent is not started and stays pending.
        if (requestCode == PERMISSION_REQUEST_CODE && pendingIntent != null && hasPermissions()) {
            startActivity(pendingIntent);
            // Cleared so the intent starts only once.
            pendingIntent = null;
        }
    }
}
