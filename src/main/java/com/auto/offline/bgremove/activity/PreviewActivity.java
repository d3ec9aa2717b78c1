/*
 * Shows the cut-out bitmap that the app object holds in previewBitmap and, when ads are on, loads
 * a banner under it. The save menu item writes that bitmap as a PNG file on a worker thread. The
 * result then goes back to the UI thread, where a dialog with the saved path reports success and a
 * toast reports failure. processedBitmap is set once in onCreate and is later read by that worker
 * thread. The view fields stay null until ButterKnife.bind in onCreate runs
 * PreviewActivity_ViewBinding.
 */
package com.auto.offline.bgremove.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.photo.editor.base.BaseActivity;
import app.photo.editor.base.ui.SavedDialogCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.R;
import com.mopub.mobileads.MoPubView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PreviewActivity extends BaseActivity
{
    /**
     * The four view fields are filled by PreviewActivity_ViewBinding during ButterKnife.bind and
     * set back to null by its unbind.
     */
    public ArcProgressLoader icLoader;
    public ImageView imageView;
    /**
     * Set only in onCreate and read by the save thread, so it must be non-null before the save
     * item can be used.
     */
    public Bitmap processedBitmap;
    public MoPubView moPubView;
    public Toolbar toolbar;
    
    @Override
    public void finish()
    {
        super.finish();
        // The fade transition is applied after super.finish, and it is used both by a normal close
        // and by the early close in onCreate when there is no bitmap.
        overridePendingTransition(R.anim.fadin_animation, R.anim.fadeout_animation);
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.preview_menu_activity, menu);
        // Returning true makes the inflated menu, including menu_save, visible.
        return true;
    }
    
    @Override
    public void onCreate(final Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_preview);
        // Binding must come before the next line, because toolbar and the other views are null
        // until ButterKnife fills them.
        this.unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        this.setSupportActionBar(this.toolbar);
        // The toolbar has to be the support action bar before this call, which is made on the bar
        // returned by getSupportActionBar().
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        final ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.titleBar(this.toolbar);
        statusBar.init();
        final Bitmap bitmap = MvpApp.instance.previewBitmap;
        this.processedBitmap = bitmap;
        // With no bitmap there is nothing to show or save, so the activity closes at once, and the
        // return skips the image and ad setup.
        if (bitmap == null) {
            this.finish();
            return;
        }
        this.imageView.setImageBitmap(bitmap);
        // adsEnabled and adSize come from BaseActivity, and when ads are off the banner is left
        // unloaded.
        if (!this.adsEnabled) {
            return;
        }
        this.moPubView.setAdUnitId(this.getString(R.string.ad_unit_id_banner));
        this.moPubView.setAdSize(this.adSize);
        this.moPubView.loadAd();
    }
    
    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy runs. The null check covers a view that
        // was never bound or was already cleared.
        if (this.moPubView != null) {
            this.moPubView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_save) {
            // The loader shown here is hidden again by whichever UI callback the save thread
            // posts.
            this.icLoader.setVisibility(View.VISIBLE);
            // Compressing and writing a full-size PNG can take a long time, so it runs off the UI
            // thread, and any view work is posted back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final PreviewActivity activity = PreviewActivity.this;
                    // Saves the bitmap as a PNG in the AIBackgroundRemover folder of external storage
                    final File externalStorageDirectory = Environment.getExternalStorageDirectory();
                    final File folder = new File(externalStorageDirectory.getAbsolutePath() + "/AIBackgroundRemover");
                    // The result of mkdirs is not checked, so it is false whenever the folder
                    // already exists. A folder that could not be made shows up as an exception
                    // from FileOutputStream, which the catch below handles.
                    folder.mkdirs();
                    // Names the file after the current millisecond clock, so a value of 12345
                    // gives img_12345.png, and two saves in different milliseconds never share a
                    // name.
                    final String fileName = "img_" + String.format("%d.png", Long.valueOf(System.currentTimeMillis()));
                    final File imageFile = new File(folder, fileName);
                    // try-with-resources closes the stream on success and on every exception
                    // before the catch runs.
                    try (final FileOutputStream stream = new FileOutputStream(imageFile)) {
                        // PNG keeps the alpha channel of the cut-out image, and the quality value
                        // of 100 is ignored for this lossless format. A failed write, such as on a
                        // full storage, makes compress return false.
                        if (!activity.processedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                            throw new IOException("The picture was not written: " + imageFile);
                        }
                        stream.flush();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        // A failed save shows no success dialog, only a short notice.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreviewActivity.this.icLoader.setVisibility(View.GONE);
                                Toast.makeText(PreviewActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    // Builds the same path as imageFile from the same parts, such as
                    // <external>/AIBackgroundRemover/img_12345.png, for display in the dialog.
                    final String savedPath = externalStorageDirectory + "/AIBackgroundRemover/" + fileName;
                    // closed is a BaseActivity flag. When it is set, no dialog is shown for a
                    // finished save.
                    if (!activity.closed) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PreviewActivity.this.icLoader.setVisibility(View.GONE);
                                final MaterialDialog.Builder builder = new MaterialDialog.Builder(PreviewActivity.this);
                                builder.backgroundColor = ContextCompat.getColor(PreviewActivity.this, android.R.color.white);
                                final String content = PreviewActivity.this.getString(R.string.succesd_save) + " " + savedPath;
                                // A freshly made builder has no custom view, so this throw is not
                                // reached here. It keeps the rule that content text and a custom
                                // view exclude each other.
                                if (builder.customView != null) {
                                    throw new IllegalStateException("You cannot set content() when you're using a custom view.");
                                }
                                builder.content = content;
                                builder.contentColor = ContextCompat.getColor(builder.context, R.color.black_alpha);
                                // Without contentColorSet the dialog would use its theme colour
                                // instead of contentColor.
                                builder.contentColorSet = true;
                                builder.positiveColorRes(R.color.colorPrimary);
                                builder.positiveText = builder.context.getText(R.string.label_ok);
                                // The OK button runs the shared SavedDialogCallback.
                                builder.onPositiveCallback = SavedDialogCallback.INSTANCE;
                                final MaterialDialog dialog = new MaterialDialog(builder);
                                dialog.show();
                                // getWindow is called after show, once the dialog window exists.
                                final Window window = dialog.getWindow();
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                window.setBackgroundDrawableResource(R.drawable.bg_dialog_boder);
                            }
                        });
                    }
                }
            }).start();
            return true;
        }
        // home is the navigation arrow set on the toolbar in onCreate, and it acts like the back
        // key.
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
}
