/*
 * Shows a screen whose allow button hands an intent for MainActivity to checkAndLunchActivity from
 * BaseActivity. Other screens in this package open it whenever hasPermissions() is false.
 */
package com.ralritia.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritia.reader.R;

public class PermissionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        findViewById(R.id.btnAllowPermission).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                checkAndLunchActivity(new Intent(PermissionActivity.this,MainActivity.class));
            }
        });

    }

    private void test(){

    }
}
