/*
 * Sets up a HoverView in erase mode over the picture and cut-out from MvpApp. After each finished
 * stroke, it copies the edited cut-out into MvpApp.maskBitmap and posts MessageEvent so subscribed
 * screens read it again.
 */
package com.auto.offline.bgremove.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.auto.offline.bgremove.BaseActivity;
import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.listener.HoverChangeListener;
import com.auto.offline.bgremove.model.MessageEvent;
import com.auto.offline.bgremove.utils.HoverView;

import org.greenrobot.eventbus.EventBus;

/**
 * Eraser screen: the cut-out from MvpApp over the transparency pattern; each touch stroke rubs
 * out the pixels under it and hands the new cut-out back through MvpApp.maskBitmap.
 */
public class EraserActivity extends BaseActivity {

    public HoverView hoverView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        hoverView = findViewById(R.id.hoverView);
        Bitmap source = MvpApp.instance.sourceBitmap;
        // setImage sets imageBitmap to a scaled copy of the picture, but updateMask then replaces
        // it with a copy of the mask, so the mask is what is shown and erased.
        hoverView.setImage(source, source.getWidth(), source.getHeight());
        hoverView.updateMask(MvpApp.instance.maskBitmap, true);
        hoverView.setBackGroundBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.background_transparent));
        // Must come after updateMask: erase mode snapshots imageBitmap's pixels into the buffer
        // that strokes clear, so the snapshot has to be of the mask.
        hoverView.setMode(hoverView.eraseMode);
        // The view calls this on every stroke's ACTION_UP without a null check, so it must be set
        // before the user can touch.
        hoverView.listener = new HoverChangeListener(this);
    }

    public void onHoverChanged() {
        // A copy, so MvpApp never holds the view's working bitmap, which later strokes keep
        // changing.
        MvpApp.instance.maskBitmap = hoverView.imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
        EventBus.getDefault().post(new MessageEvent());
    }
}
