/*
 * Common base for the app's screens: onCreate loads the subclass layout from getLayout, binds
 * annotated view fields, builds the progress dialog and only then calls initViews, so subclasses
 * may use views and showProgress there. Helpers set the title bar, toggle the empty-list text and
 * show toasts. Navigation goes through changeView and changeViewForResult, which put any Bundle
 * under the BUNDLE key that target screens read back with getBundleExtra. showTip and showSuccess
 * share one custom dialog layout and differ only in whether the cancel button is shown.
 */
package com.garlaza.pension;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garlaza.pension.listener.IUIBaseMethod;
import com.garlaza.pension.widget.DiyDialog;

/**
 * 基类：加载布局、绑定控件、标题栏、进度框、提示框与页面跳转
 */
public abstract class BaseActivity extends AppCompatActivity implements IUIBaseMethod {

    /**
     * Intent extra key under which intentOf stores the Bundle; receiving screens must read it with
     * the same key.
     */
    protected final String BUNDLE = "bundle";
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks views up in the content
        // just set.
        setContentView(getLayout());
        ButterKnife.bind(this);
        initDialog();
        // Runs last so subclasses see bound fields and a ready progress dialog.
        initViews();
    }

    private void initDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("温馨提示");
    }

    /**
     * Public with a View argument so a layout can wire it as an onClick handler for the back
     * button.
     */
    public void onBack(View v) {
        finish();
    }

    /**
     * Needs a view with id tv_title in the current layout.
     */
    protected void viewTitle(String title) {
        TextView tv_title = findView(R.id.tv_title);
        tv_title.setText(title);
    }

    /**
     * The message is updated each call; show only runs when the dialog is not already visible, so
     * repeated calls just change the text.
     */
    protected void showProgress(String text) {
        if (progressDialog != null) {
            progressDialog.setMessage(text);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The return type is inferred from the assignment, so a wrong target type fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T findView(int id) {
        return findViewById(id);
    }

    protected View findView(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Empty or null text hides the tv_empty view; any other text shows it with that text, e.g.
     * "暂无数据" makes it visible.
     */
    protected void setEmptyVisible(String emptyText) {
        TextView tv_empty = findView(R.id.tv_empty);
        if (TextUtils.isEmpty(emptyText)) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText(emptyText);
        }
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    protected void changeView(Class<?> cls) {
        changeView(cls, null);
    }

    protected void changeView(Class<?> cls, Bundle bundle) {
        changeView(cls, bundle, false);
    }

    /**
     * @param finish true also closes this screen
     */
    protected void changeView(Class<?> cls, Bundle bundle, boolean finish) {
        // The new screen is started before finishing this one, so finishing does not stop the
        // launch.
        startActivity(intentOf(cls, bundle));
        if (finish) {
            finish();
        }
    }

    protected void changeViewForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intentOf(cls, bundle), requestCode);
    }

    /**
     * A null bundle adds no extra, and the target then gets null from getBundleExtra(BUNDLE).
     */
    private Intent intentOf(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra(BUNDLE, bundle);
        }
        return intent;
    }

    /**
     * 询问：取消与确定
     */
    protected void showTip(String text, OnDialogListener listener) {
        showDialog(text, listener, true);
    }

    /**
     * 告知：只有确定
     */
    protected void showSuccess(String text, OnDialogListener listener) {
        showDialog(text, listener, false);
    }

    /**
     * The cancelable flag only controls whether the cancel button is visible; it does not change
     * whether the dialog itself can be cancelled. The listener must be non-null, because the
     * confirm button calls it.
     */
    private void showDialog(String text, final OnDialogListener listener, boolean cancelable) {
        final DiyDialog dialog = new DiyDialog(this, R.layout.layout_dialog);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(text);
        View btn_cancel = dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a listener that finishes
                // the screen does not leave the dialog attached.
                dialog.dismiss();
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    public interface OnDialogListener {
        void onConfirm();
    }
}
