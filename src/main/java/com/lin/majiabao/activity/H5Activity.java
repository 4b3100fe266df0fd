/*
 * Hosts an AgentWeb page for the URL passed in the "url" intent extra and asks for storage and
 * camera permissions. onCreate builds AgentWeb into the container and starts loading before the
 * permission check, so the page loads whether or not anything is granted. Request code 80 ties the
 * runtime request, the settings dialog and onActivityResult together. Pause, resume and destroy
 * are passed on to AgentWeb's lifecycle, and key events go to AgentWeb first.
 */
package com.lin.majiabao.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.main.callback.H5WebChromeClient;
import app.main.callback.H5WebViewClient;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lin.deshengpingtai.R;

import app.permission.dialog.PermissionCallbacks;
import app.permission.dialog.PermissionRequest;
import app.permission.dialog.PermissionUtils;
import app.permission.dialog.helper.PermissionRequester;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class H5Activity extends Activity implements PermissionCallbacks {

    /**
     * Both permissions are checked and requested together, so a partial grant still counts as
     * missing.
     */
    private static final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private AgentWeb agentWeb;

    /**
     * Field initialisers build both clients with this activity before onCreate runs, so they exist
     * when AgentWeb is built.
     */
    private WebViewClient webViewClient = new H5WebViewClient(this);

    private WebChromeClient webChromeClient = new H5WebChromeClient(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h5);

        // The container hosts the WebView that AgentWeb creates, filling it in both directions.
        LinearLayout container = findViewById(R.id.container);

        // The strict security type, asking before opening other apps and intercepting unknown URLs
        // are all fixed here. go() loads the extra, which is null if the caller did not set it.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK) // 打开其他应用时，弹窗提示
                .interceptUnkownUrl() //拦截找不到相关页面的URL
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));

        if (!PermissionUtils.hasPermissions(this, permissions)) {
            PermissionRequester<Activity> helper = PermissionRequester.forActivity(this);
            // If the camera is already granted, only storage can be missing, so the storage text
            // is used. Otherwise, including when both are missing, the camera text is shown.
            int rationaleId = PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA}) ? R.string.permission_storage_ask : R.string.permission_camera_ask;
            String rationale = helper.getContext().getString(rationaleId);
            String message = rationale == null ? helper.getContext().getString(pub.devrel.easypermissions.R.string.rationale_ask) : rationale;
            String positiveText = helper.getContext().getString(android.R.string.ok);
            String negativeText = helper.getContext().getString(android.R.string.cancel);
            // Request code 80 here matches the one used by the settings dialog and by
            // onActivityResult.
            PermissionUtils.requestPermissions(new PermissionRequest(helper, permissions, 80, message, positiveText, negativeText, -1));
        }
    }

    /**
     * 引导用户去设置中开启权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Opens a dialog that points the user to system settings. It picks the camera or storage
        // text the same way as onCreate, but with the ask-again strings.
        AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
        builder.setTitle(getString(R.string.permission_open));
        int rationaleId = PermissionUtils.hasPermissions(this, new String[]{Manifest.permission.CAMERA}) ? R.string.permission_storage_ask_again : R.string.permission_camera_ask_again;
        builder.setRationale(getString(rationaleId));
        builder.setRequestCode(80);
        builder.build().show();
    }

    /**
     * 仍缺少权限时提示去设置中开启
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Re-checks the full set, since the grant callback can arrive with only some permissions
        // granted. Anything still missing sends the user to the settings dialog.
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            onPermissionsDenied(requestCode, perms);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key event first; only keys it does not consume reach the default
        // handling.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionUtils with this activity as the
        // PermissionCallbacks target.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 80 is the settings dialog's request code set in onPermissionsDenied.
        if (requestCode == 80) {
            PermissionUtils.hasPermissions(this, H5Activity.permissions);
        }
    }
}
