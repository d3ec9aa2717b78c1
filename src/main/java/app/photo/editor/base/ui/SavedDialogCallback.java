package app.photo.editor.base.ui;

import j.b.a.g_2;

/**
 * The OK of the dialog that tells where a picture was saved: it closes the dialog.
 */
public class SavedDialogCallback implements g_2.Callback {
    public static final SavedDialogCallback INSTANCE = new SavedDialogCallback();

    @Override
    public void onClick(g_2 dialog) {
        dialog.dismiss();
    }
}
