package app.common.dialog;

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
        // With a listener set, the dialog is not dismissed automatically. -3 is
        // DialogInterface.BUTTON_NEUTRAL.
        if (this.params.neutralListener != null) {
            this.params.neutralListener.onClick(this.dialog, -3);
        } else {
            this.dialog.dismiss();
        }
    }
}
