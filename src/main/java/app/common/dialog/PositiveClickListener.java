/*
 * Handles a click on the positive button. A configured positiveListener receives the dialog and
 * BUTTON_POSITIVE; otherwise the dialog is dismissed. Because the params are read on each click, a
 * listener assigned after construction still takes effect.
 */
package app.common.dialog;

import android.content.DialogInterface;
import android.view.View;

public class PositiveClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final MessageDialog.MessageParams params;

    public PositiveClickListener(MessageDialog messageDialog, MessageDialog.MessageParams messageParams) {
        this.dialog = messageDialog;
        this.params = messageParams;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog is not dismissed automatically.
        if (this.params.positiveListener != null) {
            this.params.positiveListener.onClick(this.dialog, DialogInterface.BUTTON_POSITIVE);
        } else {
            this.dialog.dismiss();
        }
    }
}
