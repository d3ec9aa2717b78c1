/*
 * Observes the open folder's image list and shows it in a three-column grid on the fragment's
 * recycler view.
 */
package app.photo.editor.base.gallery.helper;

import android.net.Uri;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import app.photo.editor.base.ui.adapter.ImageAdapter;

import com.auto.offline.bgremove.activity.utils.GalleryFragment;

import java.util.List;

/**
 * Shows each new image list in a three-column grid.
 */
public class ImageListObserver implements Observer<List<Uri>> {
    public final GalleryFragment fragment;

    public ImageListObserver(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each change builds a new ImageAdapter and layout manager instead of updating the old ones,
     * so the grid starts again from the top and fragment.imageAdapter is replaced by the adapter
     * now shown.
     */
    @Override
    public void onChanged(List<Uri> images) {
        fragment.imageAdapter = new ImageAdapter(fragment.getActivity(), images);
        fragment.recyclerViewImages.setLayoutManager(new GridLayoutManager(fragment.getActivity(), 3));
        fragment.recyclerViewImages.setAdapter(fragment.imageAdapter);
    }
}
