/*
 * Base screen that joins each activity to the logic layer and to the open-screen list. onCreate
 * builds a main-looper Handler, lets the subclass fetch its logics in initLogic, registers the
 * handler with LogicBuilder and records the activity in MCActivityManager; onDestroy undoes both
 * registrations. Messages sent by any logic arrive on the main thread in handleStateMessage, which
 * subclasses override. The remaining methods are helpers for the title bar, one loading dialog, a
 * confirm dialog and the server-address dialog.
 */
package com.solrifen.cslgdx.framework.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solrifen.cslgdx.R;
import com.solrifen.cslgdx.component.http.HttpHelper;
import com.solrifen.cslgdx.logic.logic.LogicBuilder;

/**
 * 所有界面的基类：逻辑消息经 handleStateMessage 到达界面，另提供标题栏和各种对话框
 */
public abstract class BasicActivity extends Activity {

    // 标题栏
    protected View mTitleLayout;
    /**
     * Registered with LogicBuilder for this activity's lifetime. The same instance must go to
     * removeHandler, or messages keep reaching a destroyed screen.
     */
    private Handler mHandler;
    private ProgressDialog mLoadingDialog;
    private AlertDialog mCustomDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleStateMessage(msg);
            }
        };
        // Runs before the handler is registered, so a subclass has its logics before any message
        // can arrive.
        initLogic();
        LogicBuilder.getInstance(this).addHandler(mHandler);
        MCActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogicBuilder.getInstance(this).removeHandler(mHandler);
        MCActivityManager.getInstance().removeActivity(this);
    }

    // 子类在此取得所需的逻辑
    protected void initLogic() {
    }

    /**
     * Receives every message any logic sends, whatever its what code, so an override must ignore
     * the codes it does not handle.
     */
    protected void handleStateMessage(Message msg) {
    }

    protected void initTitle(String title) {
        mTitleLayout = findViewById(R.id.title_layout);
        ((TextView) findViewById(R.id.title_text)).setText(title);
        findViewById(R.id.title_left_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 隐藏标题栏的返回按钮
    protected void hindLeftBtn() {
        findViewById(R.id.title_left_btn).setVisibility(View.GONE);
    }

    protected void showLoadingDialog(String text) {
        // Closing first keeps at most one loading dialog referenced. Without it, an earlier dialog
        // would stay on screen with nothing left to dismiss it.
        closeLoadingDialog();
        mLoadingDialog = ProgressDialog.show(this, null, text);
    }

    protected void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    protected void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    protected void showCustomDialog(String title, String content, String okText, final OnClickListener listener) {
        // The click handler reads mCustomDialog at click time, after show() has assigned it, and
        // hands the pressed button view to the listener. The negative button only dismisses.
        mCustomDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(content)
                .setPositiveButton(okText, (dialog, which) -> listener.onClick(mCustomDialog.getButton(which)))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    protected void showCustomDialog(String title, String content, OnClickListener listener) {
        showCustomDialog(title, content, getString(R.string.ok), listener);
    }

    protected void closeCustomDialog() {
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

    protected String getAppVersionName(Context context) {
        try {
            // Returns the manifest versionName; an unknown package gives an empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 修改服务器地址；地址为空时保持原地址
     */
    protected void showChangeIPDialog(final OnClickListener listener) {
        final EditText input = new EditText(this);
        input.setText(HttpHelper.HEAD_URL);
        new AlertDialog.Builder(this).setTitle(R.string.setting_httpset).setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    String address = input.getText().toString().trim();
                    // The listener runs even when the trimmed input was empty and the address was
                    // kept, and it receives the EditText as its view.
                    if (address.length() > 0) {
                        HttpHelper.HEAD_URL = address;
                    }
                    if (listener != null) {
                        listener.onClick(input);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
