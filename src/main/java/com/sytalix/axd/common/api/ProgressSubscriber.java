package com.sytalix.axd.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import app.dialog.customer.LoadingDialog;
import app.util.ToastKtKt;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer of a server call: shows a loading dialog while it runs (unless told not to) and a
 * toast when it fails, or the login screen when the session has ended (codes 401 and 201);
 * subclasses take the result in onNext.
 */
public class ProgressSubscriber<T> implements Observer<T> {

    protected Context context;
    private final boolean showLoading;
    private LoadingDialog loadingDialog;

    public ProgressSubscriber(Context context) {
        this(context, true);
    }

    public ProgressSubscriber(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        String type = e instanceof ApiException ? ((ApiException) e).type : "";
        if ("401".equals(type) || "201".equals(type)) {
            // The session has ended (expired, or signed in on another device): back to the start
            // screen, the login, which tells which by the code.
            Intent login = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(login.putExtra("code", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            return;
        }
        String text = e instanceof IOException ? "网络连接失败，请稍后重试" : e.getMessage();
        ToastKtKt.showContextToastText(context, text == null ? "" : text);
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
