package app.common.dialog;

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
        // With a listener set, the dialog is not dismissed automatically. -1 is
        // DialogInterface.BUTTON_POSITIVE.
        if (this.params.positiveListener != null) {
            this.params.positiveListener.onClick(this.dialog, -1);
        } else {
            this.dialog.dismiss();
        }
    }
}
