/*
 * Builds GalleryViewModel instances for ViewModelProvider from the stored application.
 */
package app.photo.editor.base.gallery;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates the GalleryViewModel with the application.
 */
public class GalleryViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;

    public GalleryViewModelFactory(Application application, String unused) {
        this.application = application;
    }

    /**
     * Returns a GalleryViewModel whatever class is asked for; the cast throws ClassCastException
     * unless modelClass is GalleryViewModel or one of its supertypes.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new GalleryViewModel(application));
    }
}
