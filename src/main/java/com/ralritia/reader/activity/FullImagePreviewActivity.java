/*
 * Screen that loads the image named by its "url" extra into one ImageView.
 */
package com.ralritia.reader.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralritia.reader.R;

/**
 * Shows the image file named by the extra "url".
 */
public class FullImagePreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_preview);
        ImageView imageView = findViewById(R.id.iv_image);
        // Glide loads asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
    }
}
