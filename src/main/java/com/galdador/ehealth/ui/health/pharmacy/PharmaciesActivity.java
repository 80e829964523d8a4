/*
 * Loads a fixed store-list page into the layout's WebView through BaseWebViewActivity. getWebView
 * finds the view by id and stores it in mWebView for the base class. onCreate sets the layout and
 * title before calling loadPage, and web click callbacks do nothing.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;
import android.webkit.WebView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseWebViewActivity;

public class PharmaciesActivity extends BaseWebViewActivity {

    @Override
    protected void onWebClick(String params) {

    }

    @Override
    protected WebView getWebView() {
        this.mWebView = (WebView) this.findViewById(R.id.webview_pharmacies);
        return mWebView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_pharmacies, "线下网点");
        loadPage("http://stores.example/store-list", true);
    }
}
