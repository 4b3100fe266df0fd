/*
 * Shows a permission rationale as a framework (android.app) DialogFragment that the user cannot
 * dismiss. Both buttons go to one PermissionDialogListener. onAttach picks the callback and
 * listener from the parent fragment and then from the context. onCreateDialog hands them to the
 * listener, so they must be resolved before the dialog is built.
 */
package app.permission.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

public class RationaleDialogFragment extends DialogFragment {

  /**
   * 存在于内存中的权限申请结果回调接口
   */
  public PermissionCallbacks callback;
  /**
   * 存在于内存中的权限申请结果监听接口
   */
  public PermissionResultListener listener;

  /**
   * Activity状态的保存
   */
  public boolean stateSaved = false;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // Turns off back-press and outside-touch dismissal, so the dialog closes only through one of
    // its two buttons.
    this.setCancelable(false);//屏蔽掉Dialog的自动消失
    final RationaleArguments args = new RationaleArguments(getArguments());//显示的参数
    // The listener keeps its own references to callback and listener, so clearing the fields later
    // does not reach a dialog that is already built.
    final DialogInterface.OnClickListener listener = new PermissionDialogListener(this, args,
                                                                                  callback, this.listener);
    // A themeResId of 0 or below means the default dialog theme.
    AlertDialog.Builder builder = args.themeResId > 0
                                  ? new AlertDialog.Builder(getActivity(), args.themeResId)
                                  : new AlertDialog.Builder(getActivity());

    return builder.setCancelable(false)
        .setPositiveButton(args.positiveButton, listener)
        .setNegativeButton(args.negativeButton, listener)
        .setMessage(args.message)
        .create();
  }

  //<editor-fold desc="//流程控制">

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    int apiVersion = Build.VERSION.SDK_INT;
    // The context is checked after the parent fragment, so when both implement an interface the
    // context wins. For example, a parent fragment and an activity that are both
    // PermissionCallbacks leave callback pointing at the activity.
    if (getParentFragment() != null) {
      // 嵌套的Fragment
      if (getParentFragment() instanceof PermissionCallbacks) {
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

  @Override
  public void onDetach() {
    super.onDetach();
    callback = null;
  }

  //</editor-fold>

  //<editor-fold desc="Activity重建流程">

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Set before super runs, and it stays true for the rest of this fragment instance.
    stateSaved = true;
    super.onSaveInstanceState(outState);
  }

  //</editor-fold>

}
