/*
 * Lays out the content text above a single button that calls the positive callback; the builder
 * here keeps only colours, texts and that callback.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the dialog library's MaterialDialog: content text and one button. */
public class MaterialDialog extends Dialog {
    public MaterialDialog(Builder b) {
        super(b.context);
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(b.backgroundColor);
        TextView content = new TextView(b.context);
        content.setText(b.content);
        if (b.contentColorSet) content.setTextColor(b.contentColor);
        layout.addView(content);
        Button button = new Button(b.context);
        button.setText(b.positiveText);
        button.setTextColor(b.positiveColor);
        button.setOnClickListener(v -> b.onPositiveCallback.onClick(this));
        layout.addView(button);
        setContentView(layout);
    }

    /** The content is shown in contentColor only when contentColorSet; customView stays null. */
    public static class Builder {
        public Context context;
        public int backgroundColor, contentColor;
        public CharSequence content, positiveText;
        public boolean contentColorSet;
        public SingleButtonCallback onPositiveCallback;
        public View customView;
        int positiveColor;

        public Builder(Context context) { this.context = context; }

        /** Sets the button colour from a colour resource. */
        public Builder positiveColorRes(int colorRes) {
            positiveColor = context.getColor(colorRes);
            return this;
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog);
    }
}
