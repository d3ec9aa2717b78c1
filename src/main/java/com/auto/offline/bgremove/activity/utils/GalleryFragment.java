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

import g.o.b.l_2;
import g.o.b.r;
import g.q.b0;
import g.q.d0;
import g.q.e0;
import g.q.f0;
import g.q.u;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Lists the device's image folders from MediaStore and collapses or expands that list from header
 * taps and the back button.
 */
public class GalleryFragment extends l_2
{
    @BindView
    public ArcProgressLoader arcProgressLoader;
    public FolderAdapter folderAdapter;
    public Handler backgroundHandler;
    @BindView
    public AppCompatImageView ivCarrot;
    @BindView
    public LinearLayout linearLayout;
    public ImageAdapter imageLoader;
    public View rootView;
    @BindView
    public MoPubView moPubView;
    @BindView
    public RecyclerView recyclerViewFolderNames;
    @BindView
    public RecyclerView recyclerViewImages;
    public GalleryViewModel viewModel;
    public boolean foldersCollapsed;
    public HandlerThread handlerThread;
    @BindView
    public TextView txt_FoldersNames;
    public Unbinder unbinder;
    
    public GalleryFragment() {
        // This first handler is replaced in i0 by one that runs on handlerThread.
        this.backgroundHandler = new Handler();
        this.handlerThread = new HandlerThread("");
        this.foldersCollapsed = false;
    }
    
    @Override
    public View R(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The view is inflated with no parent, and the container passed in is not used.
        final View inflate = layoutInflater.inflate(com.auto.offline.bgremove.R.layout.fragment_gallery, null, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        final OnBackPressedDispatcher dispatcher = this.p0().f;
        final g.a.b callback = new g.a.b(true) {
            @Override
            public void a() {
                // When the folder list is already collapsed, back opens MainActivity and finishes
                // the host activity; otherwise the first back press only collapses the list.
                if (foldersCollapsed) {
                    B0(new Intent(GalleryFragment.this.f(), MainActivity.class));
                    GalleryFragment.this.f().finish();
                    return;
                }
                ViewAnimations.collapse(GalleryFragment.this.recyclerViewFolderNames, 300);
                GalleryFragment.this.ivCarrot.setVisibility(View.GONE);
                GalleryFragment.this.txt_FoldersNames.setText(com.auto.offline.bgremove.R.string.folders);
                foldersCollapsed = true;
            }
        };
        // Registers the back callback on the activity's dispatcher without a lifecycle owner
        dispatcher.b_3.add(callback);
        // The cancellable added to the callback can later remove it from the dispatcher list it
        // was added to just above.
        final OnBackPressedDispatcher.OnBackPressedCancellable cancellable = dispatcher.new OnBackPressedCancellable(callback);
        callback.b.add(cancellable);
        return inflate;
    }
    
    @Override
    public void S() {
        final Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (this.moPubView != null) {
            this.moPubView.destroy();
        }
        // G is set in each lifecycle override, where a plain call to super would otherwise set it.
        this.G = true;
    }
    
    @Override
    public void T() {
        this.G = true;
    }
    
    @Override
    public void U() {
        this.G = true;
    }
    
    @Override
    public void a0() {
        // removeCallbacks(null) removes nothing, so runnables already posted stay queued on the
        // handler.
        this.backgroundHandler.removeCallbacks(null);
        this.G = true;
    }
    
    @Override
    public void e0() {
        this.G = true;
        // Flag 1024 is WindowManager FLAG_FULLSCREEN, which hides the status bar while this
        // fragment is resumed.
        this.f().getWindow().addFlags(1024);
        this.arcProgressLoader.setVisibility(View.GONE);
    }
    
    @Override
    public void i0(final View rootView, final Bundle bundle) {
        this.rootView = rootView;
        // A HandlerThread can be started only once, so a second i0 on the same instance throws.
        this.handlerThread.start();
        this.backgroundHandler = new Handler(this.handlerThread.getLooper());
        ViewAnimations.expand(this.recyclerViewFolderNames, 300);
        this.foldersCollapsed = false;
        final Application application = this.f().getApplication();
        final GalleryViewModelFactory factory = new GalleryViewModelFactory(application, "nothing");
        // Gets the GalleryViewModel from this fragment's ViewModelStore, creating it with the factory if missing
        final f0 store = this.g();
        final String canonicalName = GalleryViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key uses the same prefix as the default key of ViewModelProvider, so this finds the
        // same instance a provider would return.
        final String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        b0 model = store.a.get(key);
        if (GalleryViewModel.class.isInstance(model)) {
            if ((Object) factory instanceof e0) {
                e0 requeryFactory = (e0) (Object) factory;
            }
        }
        else {
            if ((Object) factory instanceof d0) {
                model = ((d0) (Object) factory).b(key, GalleryViewModel.class);
            }
            else {
                model = factory.a(GalleryViewModel.class);
            }
            // When a new model replaces an entry under the key, the old one is cleared.
            final b0 previous = store.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        final GalleryViewModel viewModel = (GalleryViewModel) model;
        this.viewModel = viewModel;
        Objects.requireNonNull(viewModel);
        // The double check under the class lock creates only one FolderRepository, even when two
        // threads get here at once.
        if (FolderRepository.instance == null) {
            synchronized (FolderRepository.class) {
                if (FolderRepository.instance == null) {
                    FolderRepository.instance = new FolderRepository();
                }
            }
        }
        viewModel.folderRepository = FolderRepository.instance;
        // Unlike the folder repository, this lazy creation is not synchronized.
        if (ImageRepository.instance == null) {
            ImageRepository.instance = new ImageRepository();
        }
        viewModel.imageRepository = ImageRepository.instance;
        final FolderRepository folderRepository = viewModel.folderRepository;
        final Context context = this.f();
        Objects.requireNonNull(folderRepository);
        final u<List<Folder>> folders = new u<>();
        final ArrayList<Folder> list = new ArrayList<>();
        final ArrayList<String> folderPaths = new ArrayList<>();
        // A null cursor makes moveToFirst throw; the outer catch takes that, and the folder list
        // is published empty.
        final Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_data", "_display_name", "bucket_display_name", "bucket_id" }, null, null, null);
        // Groups the gallery images by folder, counting the images of each folder
        try {
            if (query.moveToFirst()) {
                do {
                    final Folder folder = new Folder();
                    query.getString(query.getColumnIndexOrThrow("_display_name"));
                    final String bucketName = query.getString(query.getColumnIndexOrThrow("bucket_display_name"));
                    final String imagePath = query.getString(query.getColumnIndexOrThrow("_data"));
                    try {
                        // The folder path is the image path cut after its last bucketName/ part,
                        // for example /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera/. An
                        // image whose path lacks that part is logged and skipped.
                        final String folderPath = imagePath.substring(0, imagePath.lastIndexOf(bucketName + "/")) + bucketName + "/";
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
                                    // Each later image of a known folder replaces imagePath and
                                    // raises the count, so a folder shows its last listed image.
                                    list.get(i).imagePath = imagePath;
                                    list.get(i).imageCount++;
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                        Log.d("be_tag_log", "fetchFolders : " + Arrays.toString(ex.getStackTrace()));
                    }
                } while (query.moveToNext());
            }
            // An exception thrown while reading skips this close, and the cursor stays open.
            query.close();
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        // The list is set before any observer is attached, so the folder observers added below get
        // it on first delivery.
        folders.j(list);
        viewModel.folders = folders;
        final r activity = this.f();
        final List<Folder> folderList = this.viewModel.folders.d();
        this.folderAdapter = new FolderAdapter(activity, folderList, this.viewModel, this);
        this.recyclerViewFolderNames.setLayoutManager(new LinearLayoutManager(1, false));
        this.recyclerViewFolderNames.setAdapter(this.folderAdapter);
        this.viewModel.folders.e(this.f(), new FolderListObserver(this));
        this.viewModel.folders.e(this.f(), new FolderStateObserver(this));
        this.viewModel.images.e(this.f(), new ImageListObserver(this));
        // Runs the header click once at start, and because foldersCollapsed is false here the
        // folder list collapses right away.
        this.linearLayout.performClick();
        final BaseActivity baseActivity = (BaseActivity) this.f();
        if (!baseActivity.adsEnabled) {
            return;
        }
        this.moPubView.setAdUnitId(this.D(com.auto.offline.bgremove.R.string.ad_unit_id_banner));
        this.moPubView.setAdSize(baseActivity.adSize);
        this.moPubView.loadAd();
    }
    
    @Override
    public void L(final Context context) {
        super.L(context);
    }
    
    @OnClick
    public void onClick(final View view) {
        switch (view.getId()) {
            case com.auto.offline.bgremove.R.id.folderLay:
            case com.auto.offline.bgremove.R.id.ivCarrot:
                // Each tap on the header or the arrow flips the folder list between expanded and
                // collapsed.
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
                Objects.requireNonNull(this.viewModel);
                ((BaseActivity) this.f()).openCamera();
                return;
            }
            default:
                return;
        }
    }
}
