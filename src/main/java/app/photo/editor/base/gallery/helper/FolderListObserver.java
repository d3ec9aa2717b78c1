/*
 * Observes the folder list and puts it into the fragment's folder adapter, then redraws the list.
 */
package app.photo.editor.base.gallery.helper;

import androidx.lifecycle.Observer;

import app.photo.editor.base.gallery.model.Folder;

import com.auto.offline.bgremove.activity.utils.GalleryFragment;

import java.util.List;

/**
 * Puts each new folder list into the fragment's folder adapter.
 */
public class FolderListObserver implements Observer<List<Folder>> {
    public final GalleryFragment fragment;

    public FolderListObserver(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The adapter gets this list reference itself, and notifyDataSetChanged rebinds every row
     * because no per-item change is computed.
     */
    @Override
    public void onChanged(List<Folder> folders) {
        fragment.folderAdapter.folders = folders;
        fragment.folderAdapter.notifyDataSetChanged();
    }
}
