/*
 * Screen holding a SignatureView with clear and save buttons. Save writes the pad's bitmap as a
 * PNG to a signature album under the app's external pictures folder, then finishes with the file
 * path as the result. Nothing is saved until the pad reports a stroke.
 */
package com.galdador.ehealth.autherization.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The signature pad. Confirming saves the signature as a PNG and returns result 999 with its
 * "png_path" and "isSigned" 1.
 */
public class SignatureActivity extends BaseActivity {
    /**
     * This is a custom result code, not RESULT_OK, so the caller must test for this value.
     */
    public static final int RESULT_SIGNED = 999;

    private SignatureView signatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_signature, "签名");
        signatureView = (SignatureView) findViewById(R.id.signatureView);
        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clear();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (!signatureView.isSigned()) {
            showToast("请签名");
            return;
        }
        // The millisecond timestamp gives each save its own file name.
        File file = new File(getAlbumStorageDir("signature"), String.format("sign_%d.png", System.currentTimeMillis()));
        // try-with-resources closes the stream. PNG is lossless, so the quality of 100 does not
        // change the output.
        try (FileOutputStream out = new FileOutputStream(file)) {
            signatureView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtils.e("签名保存失败", e);
            showToast("签名保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("png_path", file.getAbsolutePath());
        data.putExtra("isSigned", 1);
        setResult(RESULT_SIGNED, data);
        finish();
    }

    /** The album folder of that name under the app's pictures folder, created when missing. */
    public static File getAlbumStorageDir(String albumName) {
        File dir = new File(AppContext.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), albumName);
        // A failed mkdirs is only logged; the caller meets the failure when it writes the file.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtils.v("目录创建失败: " + dir);
        }
        return dir;
    }
}
