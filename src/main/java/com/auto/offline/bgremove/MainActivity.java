package com.auto.offline.bgremove;

import android.os.Bundle;

import app.photo.editor.base.BaseActivity;

import com.auto.offline.bgremove.activity.utils.GalleryFragment;

/**
 * The main screen: the gallery of the phone's pictures.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GalleryFragment()).commit();
        }
    }
}
