package app.photo.editor.base.gallery.helper;

/**
 * The shared folder source of the gallery; GalleryFragment reads the folders itself.
 */
public class FolderRepository {
    /**
     * One shared instance, which this class does not create itself.
     */
    public static FolderRepository instance;
}
