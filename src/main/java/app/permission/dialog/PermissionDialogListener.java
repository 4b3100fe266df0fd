/*
 * Handles the two buttons of a permission rationale dialog. One of the two rationale dialog
 * fragments builds it, and it captures the host, the arguments, the callback and the result
 * listener at that moment. On the positive button it tells the listener the rationale was
 * accepted, then has a requester ask the host for the permissions. On any other button it tells
 * the listener the rationale was denied and reports every requested permission as denied through
 * the callback.
 */
package app.permission.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.permission.dialog.helper.FragmentPermissionRequester;
import app.permission.dialog.helper.PreM23FragmentRequester;
import app.permission.dialog.helper.PermissionRequester;

import java.util.Arrays;
import java.util.List;

public class PermissionDialogListener implements DialogInterface.OnClickListener {

    /**
     * The object the permissions are requested from. It is fixed in the constructor and must be an
     * Activity or a Fragment when the positive button is pressed.
     */
    public Object host;
    public RationaleArguments args;
    public PermissionCallbacks callback;
    public PermissionResultListener listener;

    public PermissionDialogListener(RationaleDialogFragment dialog, RationaleArguments args,
                             PermissionCallbacks callback, PermissionResultListener listener) {
        // A framework dialog always uses its activity as the host, which is null if the fragment
        // is not attached.
        this.host = dialog.getActivity();
        this.args = args;
        this.callback = callback;
        this.listener = listener;
    }

    public PermissionDialogListener(RationaleSupportDialogFragment dialog, RationaleArguments args,
                             PermissionCallbacks callback, PermissionResultListener listener) {
        // A nested support dialog requests through its parent fragment, so the permission result
        // goes back to that fragment rather than to the activity.
        this.host = dialog.getParentFragment() != null
                ? dialog.getParentFragment()
                : dialog.getActivity();
        this.args = args;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 0.通过用户选择的弹窗按钮，确定用户的选择动作并注册回调
        final int requestCode = args.requestCode;
        // Every other button value, not just the negative one, takes the deny path.
        final boolean okButtonClicked = (which == DialogInterface.BUTTON_POSITIVE);

        if (okButtonClicked) { // 用户选择“继续执行”，进入主动请求流程
            // 主动权限请求
            // 1.1.选择需要操作的权限列表
            final String[] permissions = args.permissions;
            // 1.2.注册结果处理
            if (listener != null) { listener.onRationaleAccepted(requestCode); }
            // 1.3.确定Fragment使用的请求处理器
            if (host instanceof Fragment) {
                // The requester class depends on the API level: below 23 (M) it is
                // PreM23FragmentRequester, otherwise FragmentPermissionRequester.
                PermissionRequester<Fragment> requester = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        ? new PreM23FragmentRequester<>((Fragment) host)
                        : new FragmentPermissionRequester((Fragment) host);
                requester.requestPermissions(requestCode, permissions);
            }
            // 1.4.确定Activity使用的请求处理器
            else if (host instanceof Activity) {
                PermissionRequester<?> requester = PermissionRequester.forActivity((Activity) host);
                requester.requestPermissions(requestCode, permissions);
            }
            // 1.5.确定主机类型
            else {
                // Reached when the host is null or of another type, for example when the dialog
                // was built while detached.
                throw new RuntimeException("Host must be an Activity or Fragment!");
            }
        } else { // 用户选择“拒绝执行”，进入被动请求流程
            // 被动权限请求
            // 2.1.注意注册结果处理
            if (listener != null) { listener.onRationaleDenied(requestCode); }
            // 2.2.回调权限请求“失败”方法
            if (callback != null) {
                // All permissions from the arguments are reported, in the order they were given.
                List<String> permissions = Arrays.asList(args.permissions);
                callback.onPermissionsDenied(args.requestCode, permissions);
            }
        }
    }
}
