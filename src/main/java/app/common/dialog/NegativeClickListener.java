package app.common.dialog;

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
        // With a listener set, the dialog is not dismissed automatically. -2 is
        // DialogInterface.BUTTON_NEGATIVE.
        if (this.params.negativeListener != null) {
            this.params.negativeListener.onClick(this.dialog, -2);
        } else {
            this.dialog.dismiss();
        }
    }
}
