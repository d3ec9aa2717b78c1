/*
 * Fills PreviewActivity's toolbar, image, loader and ad fields by finding each id in the given
 * root view and checking its type, and it clears them again in unbind. findRequiredView and
 * castView throw if a view is missing or has the wrong class, so a layout that changes must keep
 * these ids and types.
 */
package com.auto.offline.bgremove.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.auto.offline.bgremove.R;
import com.mopub.mobileads.MoPubView;

import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding implements Unbinder
{
    public PreviewActivity target;
    
    public PreviewActivity_ViewBinding(final PreviewActivity target, final View view) {
        this.target = target;
        // The toolbar must be bound before onCreate calls setNavigationIcon and
        // setSupportActionBar on it.
        target.toolbar = Utils.castView(Utils.findRequiredView(view, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imageView = Utils.castView(Utils.findRequiredView(view, R.id.imageView, "field 'imageView'"), R.id.imageView, "field 'imageView'", ImageView.class);
        target.icLoader = Utils.castView(Utils.findRequiredView(view, R.id.icLoader, "field 'icLoader'"), R.id.icLoader, "field 'icLoader'", ArcProgressLoader.class);
        // The layout's unifiedAdView id fills the moPubView field.
        target.moPubView = Utils.castView(Utils.findRequiredView(view, R.id.unifiedAdView, "field 'moPubView'"), R.id.unifiedAdView, "field 'moPubView'", MoPubView.class);
    }
    
    @Override
    public void unbind() {
        final PreviewActivity target = this.target;
        // A second unbind throws, because target is set to null by the first unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.imageView = null;
        target.icLoader = null;
        target.moPubView = null;
    }
}
