/*
 * Fills the edit screen's background picker: six colour cells, then a gallery cell and a camera
 * cell. A colour tap hands a 1x1 bitmap of that colour to onBackgroundSelected. The gallery cell
 * launches the activity's content picker for images. The camera cell creates a new MediaStore
 * entry and launches the take-picture contract to write into it.
 */
package com.auto.offline.bgremove.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.activity.EditActivity;

/**
 * The backgrounds to choose under the edit screen: plain colours, a picture from the gallery and a
 * photo from the camera.
 */
public class EditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions 0 to 5 are these colours, 6 is the gallery and 7 the camera; both are counted from
     * COLORS.length, so adding a colour shifts them.
     */
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    public final EditActivity activity;

    public EditAdapter(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The colours, then the gallery, then the camera.
        return COLORS.length + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_background must be a TextView because binding casts it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        // Both branches set background and text because holders are reused; a recycled label cell
        // shown as a colour would otherwise keep its label.
        if (position < COLORS.length) {
            view.setBackgroundColor(COLORS[position]);
            view.setText(null);
        } else {
            view.setBackgroundColor(Color.LTGRAY);
            view.setText(position == COLORS.length ? R.string.gallery : R.string.photo);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }

    public void select(int position) {
        if (position < COLORS.length) {
            // One pixel is enough, because HoverView's drawImage stretches the background over the
            // whole image rectangle, filling it with one colour.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[position]);
            activity.onBackgroundSelected(bitmap);
        } else if (position == COLORS.length) {
            activity.getContentLauncher.launch("image/*");
        } else {
            // The URI is kept on the activity because the take-picture contract reports only
            // success, not where the photo was written.
            activity.imageUri = activity.newImageUri();
            activity.takePictureLauncher.launch(activity.imageUri);
        }
    }
}
