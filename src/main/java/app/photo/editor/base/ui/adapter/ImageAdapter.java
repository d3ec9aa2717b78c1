/*
 * Shows a folder's images as a grid of thumbnails. Tapping one starts EditActivity with the URI as
 * a string under "URI_IMAGE", the same extra the camera path of app.photo.editor.base.BaseActivity
 * uses.
 */
package app.photo.editor.base.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.base.BaseActivity;

import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.activity.EditActivity;

import java.util.List;

/**
 * A grid cell per image with its thumbnail; a tap opens the edit screen with the image.
 */
public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final List<Uri> images;

    public ImageAdapter(FragmentActivity activity, List<Uri> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_image must be an ImageView because binding casts it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind decodes on the main thread, halving until no side exceeds 256 px: a 4000x3000
        // image gets inSampleSize 16, about 250 px wide. The host activity must extend
        // app.photo.editor.base.BaseActivity for the cast, and a null decode leaves the cell
        // empty.
        final Uri uri = images.get(position);
        ((ImageView) holder.itemView).setImageBitmap(((BaseActivity) activity).decodeBitmap(uri, 256));
        holder.itemView.setOnClickListener(v ->
                activity.startActivity(new Intent(activity, EditActivity.class).putExtra("URI_IMAGE", uri.toString())));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
