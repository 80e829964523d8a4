/*
 * Base subscriber for API calls. onStart puts up a progress dialog that cannot be cancelled, and
 * completion or an error takes it down; an error also raises a toast. Subclasses supply onNext.
 */
package com.galdador.ehealth.api.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * Shows a progress dialog while the call runs; an error ends it with a toast, network failures in
 * plain words and the server's refusals with the server's message.
 */
public abstract class LoadingSubscriber<T> extends Subscriber<T> {
    private final Context context;
    private ProgressDialog dialog;

    public LoadingSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        // Only a live Activity can host the dialog. For any other context, or for a finishing
        // Activity, dialog stays null and dismiss does nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismiss();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        String message;
        // Timeouts and connection or host-lookup failures get fixed wording; every other error
        // shows its own message.
        if (e instanceof SocketTimeoutException) {
            message = "网络连接超时，请稍后重试!";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络!";
        } else {
            message = e.getMessage();
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared so that a second call does nothing.
        dialog = null;
    }
}
