/*
 * Connects GalleryFragment to its inflated layout by finding each view by id, checking its class
 * and storing it in the matching field. Clicks on the folder header, camera icon and carrot are
 * sent through DebouncingOnClickListener to the fragment's onClick. The three clickable views are
 * kept here so that unbind can remove their listeners after clearing the fragment's fields. The
 * barrier and guideline are only looked up and type-checked, not stored, so a missing id or a
 * wrong class there still fails the whole binding with an exception.
 */
package com.auto.offline.bgremove.activity.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.auto.offline.bgremove.R;
import com.mopub.mobileads.MoPubView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GalleryFragment_ViewBinding implements Unbinder
{
    public GalleryFragment target;
    /**
     * The three View fields exist only so unbind can detach their click listeners.
     */
    public View folderLayView;
    public View ivCameraView;
    public View ivCarrotView;
    
    public GalleryFragment_ViewBinding(final GalleryFragment target, final View view) {
        this.target = target;
        // The folderLay view fills the field folderHeader and also sends its clicks to onClick.
        final View folderLay = Utils.findRequiredView(view, R.id.folderLay, "field 'folderHeader' and method 'onClick'");
        target.folderHeader = Utils.castView(folderLay, R.id.folderLay, "field 'folderHeader'", LinearLayout.class);
        (this.folderLayView = folderLay).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        Utils.castView(Utils.findRequiredView(view, R.id.barrier2, "field 'barrier'"), R.id.barrier2, "field 'barrier'", Barrier.class);
        Utils.castView(Utils.findRequiredView(view, R.id.guideline, "field 'guideline'"), R.id.guideline, "field 'guideline'", Barrier.class);
        target.arcProgressLoader = Utils.castView(Utils.findRequiredView(view, R.id.icLoader, "field 'arcProgressLoader'"), R.id.icLoader, "field 'arcProgressLoader'", ArcProgressLoader.class);
        final View ivCamera = Utils.findRequiredView(view, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
        // The camera icon is checked but not stored in the fragment. Only its clicks are used.
        Utils.castView(ivCamera, R.id.ivCamera, "field 'ivCamera'", AppCompatImageView.class);
        (this.ivCameraView = ivCamera).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        final View ivCarrot = Utils.findRequiredView(view, R.id.ivCarrot, "field 'ivCarrot' and method 'onClick'");
        target.ivCarrot = Utils.castView(ivCarrot, R.id.ivCarrot, "field 'ivCarrot'", AppCompatImageView.class);
        (this.ivCarrotView = ivCarrot).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onClick(view);
            }
        });
        target.recyclerViewFolderNames = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewFolderNames, "field 'recyclerViewFolderNames'"), R.id.recyclerViewFolderNames, "field 'recyclerViewFolderNames'", RecyclerView.class);
        target.recyclerViewImages = Utils.castView(Utils.findRequiredView(view, R.id.recyclerViewImages, "field 'recyclerViewImages'"), R.id.recyclerViewImages, "field 'recyclerViewImages'", RecyclerView.class);
        target.txt_FoldersNames = Utils.castView(Utils.findRequiredView(view, R.id.txt_FoldersNames, "field 'txt_FoldersNames'"), R.id.txt_FoldersNames, "field 'txt_FoldersNames'", TextView.class);
        // The ad view must be bound before onViewCreated loads the banner and before onDestroyView
        // destroys it.
        target.moPubView = Utils.castView(Utils.findRequiredView(view, R.id.unifiedAdView, "field 'moPubView'"), R.id.unifiedAdView, "field 'moPubView'", MoPubView.class);
    }
    
    @Override
    public void unbind() {
        final GalleryFragment target = this.target;
        // A second unbind throws, so the fragment unbinds only once, in onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later call to unbind throws instead of clearing the
        // fields twice.
        this.target = null;
        target.folderHeader = null;
        target.arcProgressLoader = null;
        target.ivCarrot = null;
        target.recyclerViewFolderNames = null;
        target.recyclerViewImages = null;
        target.txt_FoldersNames = null;
        target.moPubView = null;
        // Removing the listeners stops the views from holding the fragment through the listeners'
        // reference to target after the view is destroyed.
        this.folderLayView.setOnClickListener(null);
        this.folderLayView = null;
        this.ivCameraView.setOnClickListener(null);
        this.ivCameraView = null;
        this.ivCarrotView.setOnClickListener(null);
        this.ivCarrotView = null;
    }
}
