/*
 * The AppCompat version of the rationale dialog, built with the androidx AlertDialog and
 * getContext(). The listener it creates uses the parent fragment as the host when there is one.
 * onDetach drops both host references.
 */
package app.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public class RationaleSupportDialogFragment extends AppCompatDialogFragment {

  /**
   * 存在于内存中的权限申请结果回调接口
   */
  public PermissionCallbacks callback;
  /**
   * 存在于内存中的权限申请结果监听接口
   */
  public PermissionResultListener listener;

  //<editor-fold desc="//流程控制">

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() != null) {
      // 嵌套的Fragment
      if (getParentFragment() instanceof PermissionCallbacks) {
        // The parent fragment is checked first and the context last, so the context overrides when
        // both implement the same interface.
        callback = (PermissionCallbacks) getParentFragment();
      }
      if (getParentFragment() instanceof PermissionResultListener) {
        listener = (PermissionResultListener) getParentFragment();
      }
    }
    if (context instanceof PermissionCallbacks) {
      callback = (PermissionCallbacks) context;
    }
    if (context instanceof PermissionResultListener) {
      listener = (PermissionResultListener) context;
    }
  }

  //</editor-fold>

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    this.setCancelable(false);//屏蔽Dialog的自动消失
    final RationaleArguments args = new RationaleArguments(getArguments());//显示的参数
    // Runs after onAttach, so callback and this.listener already hold the resolved host objects
    // that get copied into the click listener.
    final DialogInterface.OnClickListener listener = new PermissionDialogListener(this, args,
                                                                                  callback, this.listener);
    AlertDialog.Builder builder;
    // A themeResId greater than 0 selects a custom dialog theme; otherwise the builder's default
    // is used.
    if (args.themeResId > 0) {
      builder = new AlertDialog.Builder(getContext(), args.themeResId);
    } else {
      builder = new AlertDialog.Builder(getContext());
    }

    return builder.setCancelable(false)
        .setPositiveButton(args.positiveButton, listener)
        .setNegativeButton(args.negativeButton, listener)
        .setMessage(args.message)
        .create();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Both references are cleared so the detached fragment no longer holds its host, though a
    // click listener that is already built keeps its own copies.
    callback = null;
    listener = null;
  }
}
