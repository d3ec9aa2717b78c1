/*
 * Lists the gallery's folders, one row each with its name and image count. Tapping a row asks the
 * view model to load that folder's images. If the fragment's folder list is open, the tap
 * collapses it through the fragment's header click, then puts the folder name in the header.
 * FolderListObserver swaps in new lists.
 */
package app.photo.editor.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.base.gallery.GalleryViewModel;
import app.photo.editor.base.gallery.model.Folder;

import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.activity.utils.GalleryFragment;

import java.util.List;

/**
 * A row per folder with its name and image count; a tap opens the folder and collapses the list.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    /**
     * Not final because FolderListObserver replaces it; getItemCount reads its size, so it must
     * not be null.
     */
    public List<Folder> folders;
    public final GalleryViewModel viewModel;
    public final GalleryFragment fragment;

    public FolderAdapter(FragmentActivity activity, List<Folder> folders, GalleryViewModel viewModel, GalleryFragment fragment) {
        this.activity = activity;
        this.folders = folders;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract; the root of
        // item_folder must be a TextView because binding casts it.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_folder, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Folder folder = folders.get(position);
        ((TextView) holder.itemView).setText(folder.folderName + " (" + folder.imageCount + ")");
        // The listener captures this position's folder, and each rebind installs a new one for the
        // holder's current folder.
        holder.itemView.setOnClickListener(v -> {
            viewModel.loadImages(folder.folderPath);
            // Collapses by calling the fragment's own click handler with the header view, so it
            // follows the same path as a header tap; skipped when foldersCollapsed says the list
            // is already closed.
            if (!fragment.foldersCollapsed) {
                fragment.onClick(fragment.folderHeader);
            }
            fragment.txt_FoldersNames.setText(folder.folderName);
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }
}
