/*
 * Shows the start screen, starts the MoPub SDK when ads are on, and fades a view in over 1200 ms.
 * When the fade ends, the listener posts MainNavigationTask to a main-thread handler with a 100 ms
 * delay. That task opens MainActivity, passing on any noti_url extra, then finishes the splash
 * with a fade. The destroyed flag and isFinishing let a pending task do nothing if the splash has
 * already gone.
 */
package com.auto.offline.bgremove.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.photo.editor.base.AppConfig;
import app.photo.editor.base.BaseActivity;

import butterknife.ButterKnife;

import com.auto.offline.bgremove.MainActivity;
import com.auto.offline.bgremove.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

import com.gyf.immersionbar.ImmersionBar;

public class SplashActivity extends BaseActivity
{
    /**
     * Set only in onDestroy and read by MainNavigationTask, and both run on the main thread.
     */
    public boolean destroyed;
    /**
     * Bound to the main looper, so the posted navigation runs on the UI thread, where
     * startActivity and finish are called.
     */
    public Handler handler;
    /**
     * A single instance, so removeCallbacks in the listener can match and drop a navigation that
     * is already pending.
     */
    public Runnable navigationTask;
    
    public SplashActivity() {
        this.handler = new Handler(Looper.getMainLooper());
        this.navigationTask = new MainNavigationTask();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
        this.setContentView(R.layout.activity_start);
        this.unbinder = ButterKnife.bind(this, this.getWindow().getDecorView());
        // Locks the screen to portrait on every API level except 26 and 27 (O and O_MR1), where
        // the orientation is left as declared.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (this.adsEnabled) {
            final SdkConfiguration.Builder builder = new SdkConfiguration.Builder(this.getString(R.string.ad_unit_id));
            // MoPub logs at INFO in debug builds and not at all otherwise.
            builder.withLogLevel(AppConfig.DEBUG ? MoPubLog.LogLevel.INFO : MoPubLog.LogLevel.NONE);
            // The listener is empty, so navigation does not wait for SDK initialisation to finish.
            MoPub.initializeSdk(this, builder.build(), new SdkInitializationListener() {
                @Override
                public void onInitializationFinished() {
                }
            });
        }
        try {
            // Fades the view with id view from fully transparent to opaque. Navigation starts only
            // from this animator's end, so the splash stays up for about 1200 + 100 ms.
            final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this.findViewById(R.id.view), "alpha", new float[] { 0.0f, 1.0f });
            fadeIn.setDuration(1200L);
            fadeIn.addListener(new SplashAnimationListener());
            fadeIn.start();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        this.destroyed = true;
        super.onDestroy();
    }
    
    public class MainNavigationTask implements Runnable
    {
        @Override
        public void run() {
            // Both checks stop navigation when the user left during the fade, for example by
            // pressing back, so MainActivity is not opened from a closed splash.
            if (SplashActivity.this.isFinishing()) {
                return;
            }
            if (SplashActivity.this.destroyed) {
                return;
            }
            final Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            // getStringExtra gives null when the launching intent has no noti_url, and that null
            // is passed on as it is.
            intent.putExtra("noti_url", SplashActivity.this.getIntent().getStringExtra("noti_url"));
            if (!(SplashActivity.this instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            }
            SplashActivity.this.startActivity(intent);
            SplashActivity.this.finish();
            SplashActivity.this.overridePendingTransition(com.auto.offline.bgremove.R.anim.fadin_animation, com.auto.offline.bgremove.R.anim.fadeout_animation);
        }
    }
    
    public class SplashAnimationListener implements Animator.AnimatorListener
    {
        @Override
        public void onAnimationCancel(final Animator animator) {
        }
        
        @Override
        public void onAnimationEnd(final Animator animator) {
            final SplashActivity activity = SplashActivity.this;
            // onAnimationEnd also runs after a cancel. Removing the task first keeps at most one
            // navigation pending.
            activity.handler.removeCallbacks(activity.navigationTask);
            activity.handler.postDelayed(activity.navigationTask, 100L);
        }
        
        @Override
        public void onAnimationRepeat(final Animator animator) {
        }
        
        @Override
        public void onAnimationStart(final Animator animator) {
        }
    }
}
