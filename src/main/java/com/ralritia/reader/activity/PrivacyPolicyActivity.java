/*
 * Shows the privacy policy prompt. A button records acceptance and moves on, and an underlined
 * text opens the policy address taken from a string resource.
 */
package com.ralritia.reader.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralritia.reader.R;
import com.ralritia.reader.sharedPrefs.SharedPrefs;

public class PrivacyPolicyActivity extends BaseActivity {

    SharedPrefs prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        prefs = new SharedPrefs(this);
        findViewById(R.id.getStarted).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Saved before leaving, so SplashScreenActivity, which checks this flag, skips
                // this screen from then on.
                prefs.setPrivacyPolicyLinkChecked(true);
                // Chooses between the same two screens, in the same way, as SplashScreenActivity;
                // this screen is finished either way.
                if(!hasPermissions()){
                    startActivity(new Intent(PrivacyPolicyActivity.this,PermissionActivity.class));
                } else {
                    startActivity(new Intent(PrivacyPolicyActivity.this,MainActivity.class));
                }
                finish();
            }
        });

        TextView linkTextView = findViewById(R.id.linkTextView);
        linkTextView.setText(Html.fromHtml("<p><u>Privacy Policy Terms And Conditions</u></p>"));
        linkTextView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The address is handed to whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacyPolicy))));
            }
        });
    }
}
