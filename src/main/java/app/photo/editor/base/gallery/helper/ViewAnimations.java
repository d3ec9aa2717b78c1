/*
 * Expands or collapses a view by animating its layout height between 0 and its full measured
 * height. The running animator is kept in the view's tag, so a new call on the same view cancels
 * the old animation before starting.
 */
package app.photo.editor.base.gallery.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Expands or collapses a view by animating its height; a new animation replaces a running one.
 */
public class ViewAnimations {

    /**
     * Measures at the parent's current width with unbounded height to learn the full height; the
     * parent must already be laid out, or the width is 0.
     */
    public static void expand(View view, int ms) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        animateHeight(view, 0, view.getMeasuredHeight(), ms, View.VISIBLE);
    }

    public static void collapse(View view, int ms) {
        // Starts from the height currently drawn, so collapsing midway through an expand continues
        // smoothly from there.
        animateHeight(view, view.getHeight(), 0, ms, View.GONE);
    }

    private static void animateHeight(final View view, int from, int to, int ms, final int endVisibility) {
        // The view's tag must hold nothing but this animator, or the cast fails. Listeners are
        // removed before cancel because cancel fires onAnimationEnd, which would otherwise reset
        // the height and visibility under the new animation.
        Animator running = (Animator) view.getTag();
        if (running != null) {
            running.removeAllListeners();
            running.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(a -> {
            view.getLayoutParams().height = (int) a.getAnimatedValue();
            view.requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // Height goes back to WRAP_CONTENT so later content changes resize an expanded
                // view; collapse then hides the view with GONE.
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setVisibility(endVisibility);
                view.requestLayout();
            }
        });
        view.setTag(animator);
        animator.setDuration(ms).start();
    }
}
