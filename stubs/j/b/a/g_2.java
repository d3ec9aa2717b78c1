package j.b.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the dialog library's dialog (builder a): content text and one button. */
public class g_2 extends Dialog {
    public g_2(a b) {
        super(b.a_4);
        LinearLayout layout = new LinearLayout(b.a_4);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(b.A);
        TextView content = new TextView(b.a_4);
        content.setText(b.j_4);
        if (b.E) content.setTextColor(b.i);
        layout.addView(content);
        Button button = new Button(b.a_4);
        button.setText(b.k);
        button.setTextColor(b.buttonColor);
        button.setOnClickListener(v -> b.r.onClick(this));
        layout.addView(button);
        setContentView(layout);
    }

    /** Background A; content j_4, in colour i when E; button text k; callback r; custom view l. */
    public static class a {
        public Context a_4;
        public int A, i;
        public CharSequence j_4, k;
        public boolean E;
        public Callback r;
        public View l;
        int buttonColor;

        public a(Context context) { a_4 = context; }

        /** Sets the button colour from a colour resource. */
        public a a(int colorRes) {
            buttonColor = a_4.getColor(colorRes);
            return this;
        }
    }

    public interface Callback {
        void onClick(g_2 dialog);
    }
}
