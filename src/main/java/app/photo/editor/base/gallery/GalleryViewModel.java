/*
 * Holds the gallery's state: loadImages queries one folder's images and publishes them through
 * images for observers to show.
 */
package app.photo.editor.base.gallery;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.photo.editor.base.gallery.helper.FolderRepository;
import app.photo.editor.base.gallery.model.Folder;

import java.util.List;

/**
 * Holds the gallery's folders and the images of the open folder.
 */
public class GalleryViewModel extends AndroidViewModel {
    public FolderRepository folderRepository;
    public ImageRepository imageRepository;
    public MutableLiveData<List<Folder>> folders;
    public MutableLiveData<List<Uri>> images = new MutableLiveData<>();

    public GalleryViewModel(Application application) {
        super(application);
    }

    /**
     * Queries synchronously and uses setValue, so call it on the main thread, and only after
     * imageRepository is assigned, since the constructor leaves it null.
     */
    public void loadImages(String folderPath) {
        images.setValue(imageRepository.getImages(getApplication(), folderPath));
    }
}
