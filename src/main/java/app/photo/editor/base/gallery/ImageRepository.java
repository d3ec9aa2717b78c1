/*
 * Lists the images lying directly in one folder as MediaStore content URIs, filtering by file path
 * in a single query.
 */
package app.photo.editor.base.gallery;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the images that lie directly in a folder from MediaStore.
 */
public class ImageRepository {
    public static ImageRepository instance;

    public List<Uri> getImages(Context context, String folderPath) {
        List<Uri> images = new ArrayList<>();
        Uri base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The first pattern keeps paths under folderPath and the second drops any with a further
        // slash after it; with folderPath "/x/Cam/", "/x/Cam/a.jpg" is kept but "/x/Cam/sub/b.jpg"
        // is dropped.
        Cursor cursor = context.getContentResolver().query(base, new String[] { "_id" },
                "_data LIKE ? AND _data NOT LIKE ?", new String[] { folderPath + "%", folderPath + "%/%" }, null);
        while (cursor.moveToNext()) {
            // Each URI is the row id appended to the same base the query used.
            images.add(ContentUris.withAppendedId(base, cursor.getLong(0)));
        }
        cursor.close();
        return images;
    }
}
