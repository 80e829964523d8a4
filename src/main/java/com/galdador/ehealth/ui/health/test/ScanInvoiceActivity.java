/*
 * Lets the user scan a code through the ZXing integration and shows the decoded format and text in
 * a toast. Tapping the scan button starts the capture screen, and the result comes back through
 * onActivityResult.
 */
package com.galdador.ehealth.ui.health.test;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.assistant.scan.QrcodeScanActivity;
import com.galdador.ehealth.ui.base.BaseActivity;

public class ScanInvoiceActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_scan_invoice, "扫描发票");
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnScan)
    public void goScan(View view) {
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        // Uses the app's own QrcodeScanActivity as the capture screen in place of the library
        // default.
        intentIntegrator.setCaptureActivity(QrcodeScanActivity.class);
        intentIntegrator.initiateScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when the request code does not belong to a scan; such results go on to the
        // superclass.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            // Null contents means the scan ended without a result, for example when the user
            // cancels.
            if (intentResult.getContents() == null) {
                Toast.makeText(this, "未识别出信息", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "格式:" + intentResult.getFormatName() + " 内容:" + intentResult.getContents(),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
