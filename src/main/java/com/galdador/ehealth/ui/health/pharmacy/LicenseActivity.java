/*
 * First step of the direct-pay activation. It loads the bundled licence page into a ScrollWebView,
 * and its confirm button opens IdCardCheckActivity. ButterKnife fills the two fields and wires the
 * click.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.view.ScrollWebView;

/**
 * The first step of the direct-pay activation: the licence text (assets/license.html). Confirming
 * opens IdCardCheckActivity.
 */
public class LicenseActivity extends BaseActivity {
    private static final String LICENSE_URL = "file:///android_asset/license.html";

    @BindView(R.id.lincese)
    ScrollWebView webView;

    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_license, "药房直付授权书");
        // Binding must come after setContent, because the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        webView.loadUrl(LICENSE_URL);
    }

    @OnClick(R.id.btnConfirm)
    public void confirmLincese(View view) {
        // This screen is not finished, so going back from the ID check returns to the licence.
        startActivity(new Intent(this, IdCardCheckActivity.class));
    }
}
