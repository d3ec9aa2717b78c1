/*
 * Shows a picture passed in by URI, cuts it out with the Huawei ML image segmentation analyzer,
 * and lets the user edit and save the result. onCreate loads the source bitmap, starts the
 * segmentation task, and wires seekbars, a background list and ads to listener classes that call
 * back into this activity. A mask arrives through onMessageEvent, which takes it from
 * MvpApp.instance and passes it to HoverView. renderHistoryBitmap builds repeated blur passes of
 * that mask and caches each pass in maskHistory, so any mask change must clear that cache. Save,
 * erase and preview hand bitmaps to other activities through MvpApp.instance fields.
 */
package com.auto.offline.bgremove.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.auto.offline.bgremove.BaseActivity;
import com.auto.offline.bgremove.MvpApp;
import com.auto.offline.bgremove.R;
import com.auto.offline.bgremove.adapter.EditAdapter;
import com.auto.offline.bgremove.data.prefs.PrefsHelper;
import com.auto.offline.bgremove.listener.BlurSeekListener;
import com.auto.offline.bgremove.listener.HoverChangeListener;
import com.auto.offline.bgremove.listener.NativeAdListener;
import com.auto.offline.bgremove.listener.RadiusSeekListener;
import com.auto.offline.bgremove.listener.SegmentationFailureListener;
import com.auto.offline.bgremove.listener.SegmentationSuccessListener;
import com.auto.offline.bgremove.model.MessageEvent;
import com.auto.offline.bgremove.utils.HoverView;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.PangleAdViewBinder;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.VerizonNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;

public class EditActivity extends BaseActivity {

    @BindView(R.id.rl_layout)
    public RelativeLayout mLayout;
    @BindView(R.id.hoverView)
    public HoverView mHoverView;
    @BindView(R.id.processing_layout)
    public View processing_layout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.ll_with_adMob_example)
    public LinearLayout adContainer;
    @BindView(R.id.controls_wrapper)
    public FrameLayout controls_wrapper;
    @BindView(R.id.seekbar_blur)
    public IndicatorSeekBar seekbarblur;
    @BindView(R.id.seekbar_radius)
    public IndicatorSeekBar seekbarRadius;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.mopub)
    public MoPubView moPubView;

    /**
     * Adapter for the horizontal background list; it is given this activity, and background picks
     * reach onBackgroundSelected.
     */
    public EditAdapter adapter;
    /**
     * Launcher for picking content by MIME type; its callback decodes the returned Uri into a new
     * HoverView background.
     */
    public ActivityResultLauncher<String> getContentLauncher;
    /**
     * Launcher for a full-size camera capture; the camera writes into imageUri, so imageUri must
     * be set before launch().
     */
    public ActivityResultLauncher<Uri> takePictureLauncher;

    public MoPubInterstitial interstitial;
    /**
     * Target Uri for the camera capture; the TakePicture callback reads the photo back from here
     * because that contract returns only a success flag.
     */
    public Uri imageUri;
    public Bitmap originalBitmap;
    /**
     * Current segmentation mask, aligned pixel for pixel with originalBitmap; flipImage transforms
     * both so they stay aligned.
     */
    public Bitmap maskBitmap;
    /**
     * Blur radius in pixels for the paint's mask filter; renderHistoryBitmap reads it only when
     * maskHistory is empty, so a new value takes effect once the history is cleared.
     */
    public float blurRadius = 0.0f;
    /**
     * Shared paint whose shader and mask filter are replaced by renderHistoryBitmap on every pass.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public MLImageSegmentationAnalyzer segmenter;
    /**
     * Cache of blur passes as ARGB int arrays of width times height; entry k holds the mask after
     * k+1 passes, so a 1000 by 1000 mask costs about 4 MB per entry.
     */
    public ArrayList<int[]> maskHistory = new ArrayList<>();
    /**
     * Identity matrix, so each pass draws at the same position as its source.
     */
    public Matrix matrix = new Matrix();

    /**
     * Token for renderHistoryBitmap: a caller passes the value it saw, and the render stops early
     * once this field no longer matches.
     */
    public int state = 0;

    public EditActivity() {
        // Launchers are registered in the constructor because the activity result API requires
        // registration before the activity reaches STARTED.
        getContentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), getActivityResultRegistry(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri uri) {
                // The picker returns null when the user cancels, and the view may not be bound
                // yet, so both are checked.
                if (mHoverView != null && uri != null) {
                    mHoverView.setBackgroundImage(getBitmapFromUri(uri));
                }
            }
        });
        registerForActivityResult(new ActivityResultContracts.TakePicturePreview(), getActivityResultRegistry(), new ActivityResultCallback<Bitmap>() {
            @Override
            public void onActivityResult(Bitmap bitmap) {
                if (bitmap != null) {
                    mHoverView.setBackgroundImage(bitmap);
                }
            }
        });
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), getActivityResultRegistry(), new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean success) {
                // A false result means no photo was written to imageUri, so nothing is decoded.
                if (success) {
                    if (mHoverView != null) {
                        // Decodes the photo the camera wrote into imageUri.
                        Bitmap bitmap = loadBitmap(imageUri, false);
                        mHoverView.setBackgroundImage(bitmap);
                    }
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        // Binds every @BindView field and the @OnClick handler; all later view access depends on
        // this running after setContentView.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // The toolbar serves only as the action bar for the menu icons, so its title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Puts the toolbar below the status bar and uses dark status bar icons.
        com.gyf.immersionbar.ImmersionBar mImmersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.titleBar(toolbar);
        mImmersionBar.init();


        // The launching intent must carry the image Uri as a string under URI_IMAGE; getExtras()
        // and the string are read without a null check.
        Uri uri = Uri.parse(getIntent().getExtras().getString("URI_IMAGE"));
        originalBitmap = getBitmapFromUri(uri);

        Bitmap transparentPattern = BitmapFactory.decodeResource(getResources(), R.drawable.background_transparent);
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The view is sized to the source bitmap's own pixel width and height.
        mHoverView.setImage(originalBitmap, originalBitmap.getWidth(), originalBitmap.getHeight());
        mHoverView.setBackGroundBitmap(transparentPattern);
        // Starts in preview mode; flipImage checks this mode to decide which HoverView bitmaps it
        // must flip.
        mHoverView.setMode(mHoverView.previewMode);

        ViewTreeObserver viewTreeObserver = mLayout.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Removes itself at once, so the callback runs only for the first layout pass.
                mLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int layoutWidth = mLayout.getMeasuredWidth();
                int layoutHeight = mLayout.getMeasuredHeight();
            }
        });


        // Each renderer below maps one ad network's native ad onto its own list item layout; all
        // are registered on one MoPubNative request.
        ViewBinder mplistAdViewBinder = new ViewBinder.Builder(R.layout.native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view)
                .build();
        MoPubStaticNativeAdRenderer moPubRenderer = new MoPubStaticNativeAdRenderer(
                mplistAdViewBinder);


        FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.native_ad_fan_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout)
                .build();
        FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);

        GooglePlayServicesViewBinder googlePlayListViewBinder = new GooglePlayServicesViewBinder.Builder(R.layout.admob_video_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();
        GooglePlayServicesAdRenderer admobAdRenderer = new GooglePlayServicesAdRenderer(googlePlayListViewBinder);
        VerizonNativeAdRenderer verizonRenderer = new VerizonNativeAdRenderer(
                new ViewBinder.Builder(R.layout.native_ad_list_item)
                        .titleId(R.id.native_title)
                        .textId(R.id.native_text)
                        .mainImageId(R.id.native_main_image)
                        .iconImageId(R.id.native_icon_image)
                        .callToActionId(R.id.native_cta)
                        .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                        .build());
        PangleAdViewBinder binder = new PangleAdViewBinder.Builder(R.layout.native_ad_pangle_list_item)
                .callToActionId(R.id.native_cta)
                .decriptionTextId(R.id.native_text)
                .iconImageId(R.id.native_icon_image)
                .titleId(R.id.native_title)
                .mediaViewIdId(R.id.native_main_image)
                .build();
        PangleAdRenderer pangleAdRenderer = new PangleAdRenderer(binder);
        // NativeAdListener receives the loaded native ad for this activity.
        MoPubNative moPubNative = new MoPubNative(this, getString(R.string.ad_unit_id_native), new NativeAdListener(this));
        moPubNative.registerAdRenderer(moPubRenderer);
        moPubNative.registerAdRenderer(facebookAdRenderer);
        moPubNative.registerAdRenderer(admobAdRenderer);
        moPubNative.registerAdRenderer(verizonRenderer);
        moPubNative.registerAdRenderer(pangleAdRenderer);
        // Asks for title, text, icon, main image, call to action and sponsored label assets.
        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
                RequestParameters.NativeAdAsset.TEXT,
                RequestParameters.NativeAdAsset.ICON_IMAGE,
                RequestParameters.NativeAdAsset.MAIN_IMAGE,
                RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
                RequestParameters.NativeAdAsset.SPONSORED);
        RequestParameters mRequestParameters = new RequestParameters.Builder().keywords("").userDataKeywords("").desiredAssets(desiredAssets).build();
        moPubNative.makeRequest(mRequestParameters);


        // 创建分割分析器。
        // 如果您以前未选择创建图像分割分析器，
        // 则此过程是必需的，否则跳过此过程。
        if (segmenter == null) {
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();
            segmenter = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
        }

        if (originalBitmap != null) {

            // The processing overlay stays visible while segmentation runs; onResume skips the
            // interstitial check while it is shown.
            processing_layout.setVisibility(View.VISIBLE);

            MLFrame frame = new MLFrame.Creator().setBitmap(originalBitmap).create();

            // 异步分割图像
            Task<MLImageSegmentation> task = segmenter.asyncAnalyseFrame(frame);
            // Success and failure are handled by listener classes given this activity; the failure
            // listener also gets the source bitmap.
            task.addOnSuccessListener(new SegmentationSuccessListener(this)).addOnFailureListener(new SegmentationFailureListener(this, originalBitmap));

        }
        paint.setStyle(Paint.Style.FILL);

        // Both seekbars run from 0 to 100 and start at 0; their listeners are given this activity
        // to react to changes.
        seekbarblur.setMax(100);
        seekbarblur.setMin(0);
        seekbarblur.setProgress(0);
        seekbarblur.setOnSeekChangeListener(new BlurSeekListener(this));

        seekbarRadius.setMax(100);
        seekbarRadius.setMin(0);
        seekbarRadius.setProgress(0);
        seekbarRadius.setOnSeekChangeListener(new RadiusSeekListener(this));


        adapter = new EditAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The manager is built vertical and then switched, so the list scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        if (adsEnabled) {
            // The interstitial is loaded here and shown later by showInterstitialIfDue.
            interstitial = new MoPubInterstitial(this, getString(R.string.ad_unit_id_interstitial));
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                                                       @Override
                                                       public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                                                           if (skipAds) return;
                                                           // Each load raises the shared ad counter by one, so
                                                           // the first load after start also moves it forward.
                                                           int counter = PrefsHelper.getInt(EditActivity.this, "KEY_COUNT_ADS", 1).intValue();
                                                           PrefsHelper.putInt(EditActivity.this, "KEY_COUNT_ADS", ++counter);
                                                       }

                                                       @Override
                                                       public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                                                       }

                                                       @Override
                                                       public void onInterstitialShown(MoPubInterstitial interstitial) {

                                                       }

                                                       @Override
                                                       public void onInterstitialClicked(MoPubInterstitial interstitial) {

                                                       }

                                                       @Override
                                                       public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                                                       }


                                                   }
            );
            interstitial.load();

            // The banner ad is loaded only when ads are enabled.
            moPubView.setAdUnitId(getString(R.string.ad_unit_id_banner));
            moPubView.setAdSize(adSize);
            moPubView.loadAd();
        }


    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        Bitmap oldMask = maskBitmap;
        maskBitmap = MvpApp.instance.maskBitmap;
        if (oldMask != null) {
            oldMask.recycle();
        }

        if (mHoverView != null && maskBitmap != null) {
            // The sliders go back to 0 and the pass cache is cleared because the cached passes
            // were built from the previous mask.
            seekbarblur.setProgress(0);
            seekbarRadius.setProgress(0);
            maskHistory.clear();

            mHoverView.updateMask(maskBitmap, true);
        }
    }

    /**
     * Sets a chosen list background as the HoverView background.
     */
    @Override
    public void onBackgroundSelected(Bitmap bitmap) {
        if (mHoverView != null) {
            Bitmap bitmapBackground = Bitmap.createBitmap(bitmap);
            mHoverView.setBackgroundImage(bitmapBackground);
        }
    }


    // creates blur mask according to blur radius
    public final Bitmap renderHistoryBitmap(int radius, int requestState) {
        if (requestState != state || maskBitmap == null) return null;

        int imageW = maskBitmap.getWidth(), imageH = maskBitmap.getHeight();
        int historySize = maskHistory.size();

        Bitmap base = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);
        // Fully transparent reference bitmap, used to detect when blurring has left nothing.
        Bitmap emptyBitmap = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);

        Bitmap alpha = null;
        int[] prevData = null;

        Canvas baseCanvas = new Canvas(base);

        // The blur filter is set only on a fresh cache, so all passes in one history share the
        // same radius.
        if (historySize == 0) {
            if (blurRadius > 0) {
                paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            } else {
                paint.setMaskFilter(null);
            }
        }

        if (requestState != state) return base;

        // radius'th history already cached
        if (radius < historySize) {
            // A cache hit copies the stored pixels into base with no drawing.
            prevData = maskHistory.get(radius);

            if (requestState != state) return base;
            base.setPixels(prevData, 0, imageW, 0, 0, imageW, imageH);

            if (alpha != null) {
                alpha.recycle();
                alpha = null;
            }

            emptyBitmap.recycle();

            return base;
        }

        // some 0~radius-1 history cached, skip to last cached one
        if (historySize > 0 && historySize - 1 < radius) {
            prevData = maskHistory.get(historySize - 1);
        }

        for (int i = historySize; i <= radius; i++) {

            if (requestState != state) return base;

            if (prevData == null) {
                // First pass: drawing the mask's alpha through a shader of the mask itself keeps
                // its colors and blurs only through the paint's mask filter.
                BitmapShader shader = new BitmapShader(maskBitmap, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
                paint.setShader(shader);

                alpha = maskBitmap.extractAlpha();

                baseCanvas.drawBitmap(alpha, matrix, paint);

                prevData = new int[imageW * imageH];
                base.getPixels(prevData, 0, imageW, 0, 0, imageW, imageH);
                maskHistory.add(prevData);
            } else {
                if (alpha != null) {
                    alpha.recycle();
                    alpha = null;
                }

                // convert to last round output to graph and blur
                Bitmap graph = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);
                // Each later pass uses the previous pass's pixels as its source, so blurs build on
                // one another.
                graph.setPixels(prevData, 0, imageW, 0, 0, imageW, imageH);

                // the last cached output is already empty
                if (i == historySize && historySize > 0 && graph.sameAs(emptyBitmap)) {
                    emptyBitmap.recycle();
                    return graph;
                }

                BitmapShader shader = new BitmapShader(graph, BitmapShader.TileMode.REPEAT, BitmapShader.TileMode.REPEAT);
                paint.setShader(shader);
                alpha = graph.extractAlpha();

                // base is cleared first, otherwise the new pass would be drawn over the last one.
                baseCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                baseCanvas.drawBitmap(alpha, matrix, paint);

                // cache current output
                prevData = new int[imageW * imageH];
                base.getPixels(prevData, 0, imageW, 0, 0, imageW, imageH);
                maskHistory.add(prevData);
                graph.recycle();
                graph = null;

                // Stops once a pass comes out fully transparent, so the cache never grows past the
                // first empty pass.
                if (base.sameAs(emptyBitmap)) {
                    alpha.recycle();

                    emptyBitmap.recycle();
                    return base;
                }
            }
        }

        if (alpha != null) {
            alpha.recycle();
        }
        emptyBitmap.recycle();
        return base;
    }

    /**
     * Mirrors the mask, the source bitmap and HoverView's bitmaps left to right, so all of them
     * stay aligned.
     */
    public final void flipImage() {
        if (mHoverView != null && maskBitmap != null) {

            Matrix flipHorizontalMatrix = new Matrix();
            // Scale by -1 on x mirrors around the left edge; createBitmap moves the result back
            // into the source bounds.
            flipHorizontalMatrix.preScale(-1, 1);
            Bitmap oldBitmap = maskBitmap;
            maskBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
                    oldBitmap.getHeight(),
                    flipHorizontalMatrix, true);

            oldBitmap = originalBitmap;
            originalBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(),
                    oldBitmap.getHeight(),
                    flipHorizontalMatrix, true);
            oldBitmap.recycle();
            oldBitmap = null;

            // flip
            if (mHoverView.mode == mHoverView.previewMode) {

                Matrix matrix1 = new Matrix();
                matrix1.preScale(-1, 1);
                Bitmap old = mHoverView.imageBitmap;
                mHoverView.imageBitmap = Bitmap.createBitmap(old, 0, 0, old.getWidth(), mHoverView.imageBitmap.getHeight(), matrix1, true);
                old.recycle();
                old = null;
                mHoverView.invalidate();

            } else {
                Matrix matrix1 = new Matrix();
                matrix1.preScale(-1, 1);

                Bitmap old = mHoverView.imageBitmap;
                mHoverView.imageBitmap = Bitmap.createBitmap(old, 0, 0, old.getWidth(), mHoverView.imageBitmap.getHeight(), matrix1, true);
                old.recycle();
                old = null;

                Bitmap oldBm = mHoverView.drawingBitmap;
                mHoverView.drawingBitmap = Bitmap.createBitmap(oldBm, 0, 0, oldBm.getWidth(), mHoverView.drawingBitmap.getHeight(), matrix1, true);
                oldBm.recycle();
                oldBm = null;

                // Reloads the view's pixel array from the flipped image before applying it, so
                // later pixel edits work on the mirrored data.
                mHoverView.imageBitmap.getPixels(mHoverView.pixels, 0, mHoverView.imageBitmap.getWidth(), 0, 0, mHoverView.imageBitmap.getWidth(), mHoverView.imageBitmap.getHeight());
                mHoverView.applyPixels();

                // A new canvas is needed because the old one drew into the recycled drawing
                // bitmap.
                mHoverView.drawingCanvas = new Canvas(mHoverView.drawingBitmap);
                mHoverView.drawingCanvas.save();
                if (mHoverView.listener != null)
                    ((HoverChangeListener) mHoverView.listener).host.onHoverChanged();
                mHoverView.invalidate();
                mHoverView.refresh(true);
            }

            // Cached passes were made from the unflipped mask and would now be mirrored wrongly.
            maskHistory.clear();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_menu_activity, menu);
        MenuItem item = menu.findItem(R.id.menu_save);
        Drawable icon = item.getIcon();
        if (icon != null) {
            try {
                // The drawable is mutated so the white tint does not change other users of the
                // same icon resource.
                icon.mutate();
                int colorId = R.color.white;

                icon.setColorFilter(ContextCompat.getColor(this, colorId), PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
            } catch (IllegalStateException e) {

            }
        }
        MenuItem itemCutOff = menu.findItem(R.id.menu_cut_off);
        View rootCutOff = itemCutOff.getActionView();
        // These items use custom action views, so their icons are set on the inner image view
        // instead of the item.
        AppCompatImageView ivCutOff = rootCutOff.findViewById(R.id.ivicon);
        ivCutOff.setImageResource(R.drawable.icon_cut);

        MenuItem itemFlipHor = menu.findItem(R.id.menu_flip_horizontally);
        View rootFlip = itemFlipHor.getActionView();
        AppCompatImageView ivFlip = rootFlip.findViewById(R.id.ivicon);
        ivFlip.setImageResource(R.drawable.ic_filp_appbar);
        // The action view takes the item's clicks, so it hands them on to the item.
        rootFlip.setOnClickListener(v -> onOptionsItemSelected(itemFlipHor));
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_cut_off) {

            return true;
        }

        if (id == R.id.menu_save) {

            // Saving hands the rendered bitmap to PreviewActivity through MvpApp.instance, and
            // recycles any earlier preview bitmap first.
            Bitmap bitmap = mHoverView.getBitmapSave();
            if (bitmap != null) {
                Bitmap old = MvpApp.instance.previewBitmap;
                if (old != null) {
                    old.recycle();
                }
                MvpApp.instance.previewBitmap = bitmap;
                startActivity(new Intent(this, PreviewActivity.class));
            }

            return true;
        }

        if (id == R.id.menu_flip_horizontally) {
//            filp horizontally
            flipImage();
            return true;
        }
        if (id == android.R.id.home) {
            // The toolbar's back arrow acts like the system back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While segmentation is still running, the interstitial check is skipped.
        if (processing_layout.getVisibility() != View.VISIBLE) {
            showInterstitialIfDue();
        }


    }

    public final void showInterstitialIfDue() {
        // a counter in shared preferences decides when the interstitial is shown
        if (skipAds) return;
        // The counter starts at 1; 1 is stored as 2 and 2 as 3, and at 3 (or any multiple of 3)
        // the ad is shown or refreshed instead of counting on.
        int counter = PrefsHelper.getInt(this, "KEY_COUNT_ADS", 1);
        if (counter % 3 == 0) {
            // If the ad is not ready, the interstitial is refreshed instead. The count only moves
            // past 3 when onInterstitialLoaded raises it, once the refreshed ad has loaded.
            if (interstitial != null && interstitial.isReady()) {
                interstitial.show();
            } else if (interstitial != null) {
                interstitial.forceRefresh();
            }
        } else {
            PrefsHelper.putInt(EditActivity.this, "KEY_COUNT_ADS", ++counter);
        }
    }

    @OnClick({R.id.btn_flip, R.id.btn_erase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_flip:
                flipImage();
                break;
            case R.id.btn_erase:
                // The eraser screen gets the same bitmap objects through MvpApp.instance, not
                // copies.
                MvpApp.instance.sourceBitmap = originalBitmap;
                MvpApp.instance.maskBitmap = maskBitmap;
                startActivity(new Intent(this, EraserActivity.class));
                break;
        }
    }

    // converts progress of radius seekbar into blurred int
    public final int progressToRadius(float progress) {
        // Maps slider progress 0 to 100 onto 0 to 10 with truncation: 55 gives 5, 100 gives 10,
        // and anything below 10 gives 0.
        if (progress == 0) return 0;

        return (int) ((progress / 100) * 10);
    }


    @Override
    public void onDestroy() {
        // Ad views and the interstitial are destroyed before the activity goes.
        if (moPubView != null) {
            moPubView.destroy();
        }
        if (interstitial != null) {
            interstitial.destroy();
        }
        if (segmenter != null) {
            try {
                // Stopping the analyzer can throw IOException, which is only printed so teardown
                // goes on.
                segmenter.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Drops the cached pass arrays, which can be several megabytes each.
        maskHistory.clear();
        super.onDestroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade animation is set right after finish so it applies to this exit.
        overridePendingTransition(R.anim.fadin_animation, R.anim.fadeout_animation);
    }


}
