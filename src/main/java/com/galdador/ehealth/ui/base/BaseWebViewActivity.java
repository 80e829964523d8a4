/*
 * Sets up a WebView for a page: it turns on JavaScript, installs the "app" bridge, may show a
 * loading dialog and then loads the URL. Subclasses provide the WebView through getWebView and
 * handle clicks in onWebClick.
 */
package com.galdador.ehealth.ui.base;

import android.app.ProgressDialog;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A screen that shows a web page. A page reports its clicks by calling app.onClick(params), which
 * reaches onWebClick on the main thread.
 */
public abstract class BaseWebViewActivity extends BaseActivity {
    protected WebView mWebView;
    private ProgressDialog progress;

    protected abstract WebView getWebView();

    protected abstract void onWebClick(String params);

    protected void loadPage(String url, boolean showProgress) {
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Registering the object under the name "app" is what lets page scripts call
        // app.onClick(params). Only methods marked @JavascriptInterface can be reached from the
        // page.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onClick(final String params) {
                // The WebView calls bridge methods on its own thread and not on the main thread,
                // so the call is posted to the UI thread before onWebClick can touch views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onWebClick(params);
                    }
                });
            }
        }, "app");
        if (showProgress) {
            progress = ProgressDialog.show(this, null, "加载中...");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed when the first page finishes and the field is set to
                // null, so later page loads do nothing here.
                if (progress != null) {
                    progress.dismiss();
                    progress = null;
                }
            }
        });
        webView.loadUrl(url);
    }
}
