package app.photo.editor.base;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.auto.offline.bgremove.activity.EditActivity;
import com.mopub.mobileads.MoPubView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of every screen: the view binding to release, the ad settings, the camera and picture
 * decoding.
 */
public class BaseActivity extends AppCompatActivity {

    public Unbinder unbinder;
    public boolean adsEnabled = true;
    public MoPubView.MoPubAdSize adSize = MoPubView.MoPubAdSize.HEIGHT_50;
    // Set once the activity is destroyed, so background work shows no window for it.
    public boolean closed;
    public Uri cameraUri;

    // The camera writes its photo to cameraUri; once it is taken the edit screen opens with it.
    public ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean success) {
            if (success) {
                startActivity(new Intent(BaseActivity.this, EditActivity.class).putExtra("URI_IMAGE", cameraUri.toString()));
            }
        }
    });

    public void openCamera() {
        // Kept in a field because the TakePicture result only says whether the photo was taken,
        // not where it went.
        cameraUri = newImageUri();
        cameraLauncher.launch(cameraUri);
    }

    // A new, empty picture in MediaStore for the camera to write to.
    public Uri newImageUri() {
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
    }

    // Decodes a picture, halved as often as needed so that no side is longer than maxSide; null
    // when it can't be read.
    public Bitmap decodeBitmap(Uri uri, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the longer side fits. For example, 4000x3000 with maxSide
        // 1280 goes 1, 2, 4 (since 4000 > 2560), which decodes to 1000x750.
        while (Math.max(options.outWidth, options.outHeight) > maxSide * options.inSampleSize) {
            options.inSampleSize *= 2;
        }
        // The stream is opened again because the bounds pass has already read the first one.
        try (InputStream stream = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // Set first, so work that finishes during teardown already sees the screen as closed.
        closed = true;
        // Null when the screen bound no views.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
