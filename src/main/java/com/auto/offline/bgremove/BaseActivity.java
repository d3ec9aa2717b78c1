/*
 * Adds to the base activity an EventBus subscription that lasts from onCreate to onDestroy, plus
 * picture loading capped at 1280 px. onMessageEvent and onBackgroundSelected are empty hooks for
 * subclasses to override.
 */
package com.auto.offline.bgremove;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.auto.offline.bgremove.model.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the editing screens: hears of a changed cut-out through EventBus and loads pictures.
 */
public class BaseActivity extends app.photo.editor.base.BaseActivity {
    public boolean skipAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus requires at least one @Subscribe method on a registered object, which
        // onMessageEvent provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here keeps a destroyed activity from receiving any later MessageEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    // The cut-out in MvpApp changed.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    }

    public void onBackgroundSelected(Bitmap bitmap) {
    }

    public Bitmap getBitmapFromUri(Uri uri) {
        // A 3000x2000 picture halves while 3000 exceeds 1280 times the factor: 1, then 2, then 4,
        // so it decodes at 750x500.
        return decodeBitmap(uri, 1280);
    }

    public Bitmap loadBitmap(Uri uri, boolean mutable) {
        Bitmap bitmap = getBitmapFromUri(uri);
        // The copy is an ARGB_8888 bitmap that can be drawn on or edited; a picture that can't be
        // read decodes to null, and copy then throws NullPointerException.
        return mutable ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
    }
}
