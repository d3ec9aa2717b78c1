/*
 * Lists the device's gallery images grouped by folder. In onViewCreated it queries MediaStore and
 * builds one Folder for each distinct folder path, holding that folder's image count and one image
 * path. It stores the list in the GalleryViewModel's folders LiveData and shows it in a
 * collapsible RecyclerView through FolderAdapter, while observers react to folder and image
 * changes. foldersCollapsed is shared by onClick and the back callback, so a first back press
 * collapses the list and a second one returns to MainActivity. A HandlerThread is started in
 * onViewCreated and quit in onDestroy, and a banner loads when the host has ads enabled.
 */
package com.auto.offline.bgremove.activity.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.editor.base.BaseActivity;
import app.photo.editor.base.gallery.GalleryViewModel;
import app.photo.editor.base.gallery.GalleryViewModelFactory;
import app.photo.editor.base.gallery.ImageRepository;
import app.photo.editor.base.gallery.helper.FolderListObserver;
import app.photo.editor.base.gallery.helper.FolderRepository;
import app.photo.editor.base.gallery.helper.FolderStateObserver;
import app.photo.editor.base.gallery.helper.ImageListObserver;
import app.photo.editor.base.gallery.helper.ViewAnimations;
import app.photo.editor.base.gallery.model.Folder;
import app.photo.editor.base.ui.adapter.FolderAdapter;
import app.photo.editor.base.ui.adapter.ImageAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.auto.offline.bgremove.MainActivity;
import com.mopub.mobileads.MoPubView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.activity.OnBackPressedCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class GalleryFragment extends Fragment
{
    public ArcProgressLoader arcProgressLoader;
    public FolderAdapter folderAdapter;
    /**
     * After onViewCreated this handler posts to handlerThread's looper.
     */
    public Handler backgroundHandler;
    public AppCompatImageView ivCarrot;
    public LinearLayout folderHeader;
    public ImageAdapter imageAdapter;
    public View rootView;
    public MoPubView moPubView;
    public RecyclerView recyclerViewFolderNames;
    public RecyclerView recyclerViewImages;
    public GalleryViewModel viewModel;
    /**
     * True while the folder list is collapsed. onClick, the back callback and onViewCreated change
     * it, and it decides what the next click or back press does.
     */
    public boolean foldersCollapsed;
    public HandlerThread handlerThread;
    public TextView txt_FoldersNames;
    public Unbinder unbinder;
    
    public GalleryFragment() {
        // This first handler is replaced in onViewCreated by one that runs on handlerThread.
        this.backgroundHandler = new Handler();
        // Created here but started only in onViewCreated and stopped in onDestroy, so one fragment
        // instance supports a single view creation.
        this.handlerThread = new HandlerThread("");
        this.foldersCollapsed = false;
    }
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated with no parent, so the fragment system attaches the returned view to its
        // container afterwards.
        final View view = layoutInflater.inflate(com.auto.offline.bgremove.R.layout.fragment_gallery, null, false);
        // Binding must run before the back callback or onViewCreated touch any view field.
        this.unbinder = ButterKnife.bind(this, view);
        final OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        final OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When the list is already collapsed, back opens MainActivity and finishes the
                // host. Otherwise it only collapses the list, hides the carrot and resets the
                // title. For example, an open list needs two back presses to leave.
                if (foldersCollapsed) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                    return;
                }
                ViewAnimations.collapse(GalleryFragment.this.recyclerViewFolderNames, 300);
                GalleryFragment.this.ivCarrot.setVisibility(View.GONE);
                GalleryFragment.this.txt_FoldersNames.setText(com.auto.offline.bgremove.R.string.folders);
                foldersCollapsed = true;
            }
        };
        // Registers the back callback on the activity's dispatcher for as long as this view lives,
        // so a destroyed view neither takes back presses nor keeps the fragment.
        dispatcher.addCallback(getViewLifecycleOwner(), callback);
        return view;
    }
    
    @Override
    public void onDestroyView() {
        // The ad view is destroyed before unbind clears the field.
        if (this.moPubView != null) {
            this.moPubView.destroy();
        }
        final Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            // unbinder is still null if onCreateView never ran, and skipping it then avoids a
            // NullPointerException.
            unbinder.unbind();
        }
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
        // Stops the looper behind backgroundHandler, and messages still queued there are dropped.
        this.handlerThread.quit();
        super.onDestroy();
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
    }
    
    @Override
    public void onPause() {
        this.backgroundHandler.removeCallbacks(null);
        super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The fullscreen flag is added on every resume, and any visible loader is hidden.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.arcProgressLoader.setVisibility(View.GONE);
    }
    
    @Override
    public void onViewCreated(final View rootView, final Bundle bundle) {
        this.rootView = rootView;
        // A HandlerThread can be started only once, so a second onViewCreated on the same instance throws.
        this.handlerThread.start();
        this.backgroundHandler = new Handler(this.handlerThread.getLooper());
        // The folder list starts expanded, and foldersCollapsed is reset to match.
        ViewAnimations.expand(this.recyclerViewFolderNames, 300);
        this.foldersCollapsed = false;
        final Application application = getActivity().getApplication();
        final GalleryViewModelFactory factory = new GalleryViewModelFactory(application, "nothing");
        // Gets the GalleryViewModel from this fragment's ViewModelStore, creating it with the factory if missing
        final String canonicalName = GalleryViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the same key that ViewModelProvider.get(Class) builds. The model is therefore
        // shared with any other default lookup of GalleryViewModel on this fragment and outlives
        // configuration changes.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        final GalleryViewModel viewModel = new ViewModelProvider(this, factory).get(key, GalleryViewModel.class);
        this.viewModel = viewModel;
        Objects.requireNonNull(viewModel);
        // Double-checked creation of the one shared FolderRepository.
        if (FolderRepository.instance == null) {
            synchronized (FolderRepository.class) {
                if (FolderRepository.instance == null) {
                    FolderRepository.instance = new FolderRepository();
                }
            }
        }
        viewModel.folderRepository = FolderRepository.instance;
        // ImageRepository is created without a lock, and this path runs on the main thread.
        if (ImageRepository.instance == null) {
            ImageRepository.instance = new ImageRepository();
        }
        viewModel.imageRepository = ImageRepository.instance;
        final FolderRepository folderRepository = viewModel.folderRepository;
        final Context context = getActivity();
        Objects.requireNonNull(folderRepository);
        final MutableLiveData<List<Folder>> folders = new MutableLiveData<>();
        final ArrayList<Folder> list = new ArrayList<>();
        final ArrayList<String> folderPaths = new ArrayList<>();
        // No selection and no sort order, so every image row is returned in the provider's default
        // order. If the query returns null, moveToFirst throws and the outer catch leaves the list
        // empty.
        final Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_display_name", "bucket_display_name", "bucket_id" }, null, null, null);
        // Groups the gallery images by folder, counting the images of each folder
        try {
            if (cursor.moveToFirst()) {
                do {
                    final Folder folder = new Folder();
                    cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    final String bucketName = cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name"));
                    final String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    try {
                        // The folder path is the part of the file path up to the last bucket name,
                        // plus that name and a slash. For example, /sdcard/DCIM/Camera/a.jpg with
                        // bucket Camera gives /sdcard/DCIM/Camera/. If the bucket name is not in
                        // the path, lastIndexOf returns -1, substring throws, and the inner catch
                        // skips that image.
                        final String folderPath = imagePath.substring(0, imagePath.lastIndexOf(bucketName + "/")) + bucketName + "/";
                        // folderPaths and list grow together in the same order, so a path already
                        // seen always has its Folder in list.
                        if (!folderPaths.contains(folderPath)) {
                            folderPaths.add(folderPath);
                            folder.folderPath = folderPath;
                            folder.folderName = bucketName;
                            folder.imagePath = imagePath;
                            folder.imageCount++;
                            list.add(folder);
                        }
                        else {
                            for (int i = 0; i < list.size(); ++i) {
                                if (list.get(i).folderPath.equals(folderPath)) {
                                    // Each further image adds one to its folder's count and
                                    // replaces the stored path, so imagePath ends up as that
                                    // folder's last image in cursor order.
                                    list.get(i).imagePath = imagePath;
                                    list.get(i).imageCount++;
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        Log.d("be_tag_log", "fetchFolders : " + Arrays.toString(ex.getStackTrace()));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // setValue is called on the main thread, and the list may be empty if the query gave no
        // rows or failed.
        folders.setValue(list);
        viewModel.folders = folders;
        final FragmentActivity activity = getActivity();
        final List<Folder> folderList = this.viewModel.folders.getValue();
        this.folderAdapter = new FolderAdapter(activity, folderList, this.viewModel, this);
        this.recyclerViewFolderNames.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        this.recyclerViewFolderNames.setAdapter(this.folderAdapter);
        // All three observers are tied to the activity's lifecycle. Because folders already holds
        // a value, both folder observers receive it once they are active.
        this.viewModel.folders.observe(getActivity(), new FolderListObserver(this));
        this.viewModel.folders.observe(getActivity(), new FolderStateObserver(this));
        this.viewModel.images.observe(getActivity(), new ImageListObserver(this));
        // Goes through the bound click listener to onClick. With foldersCollapsed false, that sets
        // the Folders title and collapses the list that was just expanded.
        this.folderHeader.performClick();
        // Assumes the host is a BaseActivity, and any other host causes a ClassCastException here
        // and in the camera branch of onClick.
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if (!baseActivity.adsEnabled) {
            return;
        }
        this.moPubView.setAdUnitId(this.getString(com.auto.offline.bgremove.R.string.ad_unit_id_banner));
        this.moPubView.setAdSize(baseActivity.adSize);
        this.moPubView.loadAd();
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }
    
    /**
     * The header and the carrot flip the list between expanded and collapsed. Expanding shows the
     * carrot, while collapsing hides it and resets the title. The camera icon hands off to
     * BaseActivity.openCamera.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case com.auto.offline.bgremove.R.id.folderLay:
            case com.auto.offline.bgremove.R.id.ivCarrot:
                if (this.foldersCollapsed) {
                    this.ivCarrot.setVisibility(View.VISIBLE);
                    ViewAnimations.expand(this.recyclerViewFolderNames, 300);
                    this.foldersCollapsed = false;
                    return;
                }
                this.txt_FoldersNames.setText(com.auto.offline.bgremove.R.string.folders);
                ViewAnimations.collapse(this.recyclerViewFolderNames, 300);
                this.ivCarrot.setVisibility(View.GONE);
                this.foldersCollapsed = true;
                return;
            case com.auto.offline.bgremove.R.id.ivCamera: {
                // Throws if onViewCreated has not yet set viewModel.
                Objects.requireNonNull(this.viewModel);
                ((BaseActivity) getActivity()).openCamera();
                return;
            }
            default:
                return;
        }
    }
}
