package app.photo.editor.base.gallery.model;

/**
 * An image folder of the gallery: its path, its name, the image it shows and its number of images.
 */
public class Folder {
    /**
     * The prefix passed to ImageRepository.getImages.
     */
    public String folderPath;
    public String folderName;
    public String imagePath;
    public int imageCount;
}
