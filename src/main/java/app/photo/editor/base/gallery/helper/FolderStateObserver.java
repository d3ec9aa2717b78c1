package app.photo.editor.base.gallery.helper;

import androidx.lifecycle.Observer;

import app.photo.editor.base.gallery.model.Folder;

import com.auto.offline.bgremove.activity.utils.GalleryFragment;

import java.util.List;

/**
 * Opens the first folder of a new folder list: shows its name and loads its images.
 */
public class FolderStateObserver implements Observer<List<Folder>> {
    public final GalleryFragment fragment;

    public FolderStateObserver(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Folder> folders) {
        // An empty list leaves the current title and images as they are.
        if (folders.isEmpty()) {
            return;
        }
        fragment.txt_FoldersNames.setText(folders.get(0).folderName);
        // The grid follows the folder list by showing the first folder's images.
        fragment.viewModel.loadImages(folders.get(0).folderPath);
    }
}
