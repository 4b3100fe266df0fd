/*
 * Adds the message-dialog settings and an entry point that shows a dialog for an activity, reusing
 * any dialog already registered under the same key. BaseDialog's constructor builds the layout
 * from MessageParams, and the three click-listener classes read the same params when a button is
 * pressed.
 */
package app.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MessageDialog extends BaseDialog {
    public MessageDialog(Context context, MessageParams params) {
        super(context, params);
    }

    /**
     * Does nothing for a finishing activity. An existing dialog with the same key is shown as it
     * is: the params passed in this call are used only to compute the key and are not applied to
     * that dialog.
     */
    public static void showDialog(Activity activity, MessageParams params) {
        if (activity.isFinishing()) {
            return;
        }
        String key = params.buildKey(activity);
        BaseDialog dialog = instances.get(key);
        if (dialog == null) {
            dialog = new MessageDialog(activity, params);
        }
        dialog.show();
    }

    /**
     * Texts, colours, sizes, typefaces and backgrounds are read once, when the dialog is built.
     * The button listeners are read from this object at click time. All text sizes are in pixels.
     */
    public static class MessageParams extends DialogParams {
        public int negativeTextColor;
        public View customView;
        public int messageColor;
        public float messageSize;
        public String message;
        public String negativeText;
        public DialogInterface.OnClickListener negativeListener;
        public Drawable negativeBackground;
        public int positiveTextColor;
        public String positiveText;
        public DialogInterface.OnClickListener positiveListener;
        public String title;
        public int titleSize;
        public int titleColor;
        public Typeface titleTypeface;
        public Typeface buttonTypeface;
        public float buttonSize;
        public int neutralTextColor;
        public String neutralText;
        public DialogInterface.OnClickListener neutralListener;
        public Drawable neutralBackground;
        public Drawable positiveBackground;

        public MessageParams() {
            // Button labels are upper-cased unless a caller clears this flag.
            this.allCaps = true;
        }

        /**
         * Starts from Object's identity hash, so two params with equal fields still hash
         * differently. Each field is then folded in with the multiply-by-31 step, and null strings
         * or views count as 0. buildKey reaches this value through toString().
         */
        @Override
        public int hashCode() {
            int hash = super.hashCode() * 31;
            hash = ((hash + (this.message == null ? 0 : this.message.hashCode())) * 31 + this.messageColor) * 31;
            hash = (hash + (this.negativeText == null ? 0 : this.negativeText.hashCode())) * 31;
            hash = (hash + (this.neutralText == null ? 0 : this.neutralText.hashCode())) * 31;
            hash = (((hash + (this.customView == null ? 0 : this.customView.hashCode())) * 31 + this.negativeTextColor) * 31 + this.neutralTextColor) * 31;
            hash = ((hash + (this.positiveText == null ? 0 : this.positiveText.hashCode())) * 31 + this.positiveTextColor) * 31;
            return (hash + (this.title != null ? this.title.hashCode() : 0)) * 31 + this.titleColor;
        }
    }
}
