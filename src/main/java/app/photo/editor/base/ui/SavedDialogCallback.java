package app.photo.editor.base.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The OK of the dialog that tells where a picture was saved: it closes the dialog.
 */
public class SavedDialogCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final SavedDialogCallback INSTANCE = new SavedDialogCallback();

    @Override
    public void onClick(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
