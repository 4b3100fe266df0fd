/*
 * Handles a click on the neutral button. A configured neutralListener receives the dialog and
 * BUTTON_NEUTRAL; otherwise the dialog is dismissed. The listener is looked up on the shared
 * params at each click, not captured when the dialog is built.
 */
package app.common.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NeutralClickListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final MessageDialog.MessageParams params;

    public NeutralClickListener(MessageDialog messageDialog, MessageDialog.MessageParams messageParams) {
        this.dialog = messageDialog;
        this.params = messageParams;
    }

    @Override
    public void onClick(View v) {
        // With a listener set, the dialog is not dismissed automatically.
        if (this.params.neutralListener != null) {
            this.params.neutralListener.onClick(this.dialog, DialogInterface.BUTTON_NEUTRAL);
        } else {
            this.dialog.dismiss();
        }
    }
}
