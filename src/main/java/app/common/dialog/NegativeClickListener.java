/*
 * Handles a click on the negative button. A configured negativeListener receives the dialog and
 * BUTTON_NEGATIVE; otherwise the dialog is dismissed. The listener is read from the params at
 * click time, so it may be set after the dialog is built.
 */
package app.common.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final MessageDialog.MessageParams params;

    public NegativeClickListener(MessageDialog messageDialog, MessageDialog.MessageParams messageParams) {
        this.dialog = messageDialog;
        this.params = messageParams;
    }

    @Override
    public void onClick(View view) {
        // With a listener set, the dialog is not dismissed automatically.
        if (this.params.negativeListener != null) {
            this.params.negativeListener.onClick(this.dialog, DialogInterface.BUTTON_NEGATIVE);
        } else {
            this.dialog.dismiss();
        }
    }
}
