/*
 * Reads the app's label and versionName from PackageManager for its own package and shows them in
 * two text views.
 */
package com.galdador.ehealth.ui.more;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.LogUtils;

/**
 * The app's name and version, as the package says them.
 */
public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_about, "关于");
        try {
            PackageManager pm = getPackageManager();
            // Flags 0 asks for the basic package info, which includes applicationInfo and
            // versionName.
            PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.txtAppName)).setText(info.applicationInfo.loadLabel(pm));
            ((TextView) findViewById(R.id.txtVersion)).setText("版本 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the error is logged and both text views keep their text from
            // the layout.
            LogUtils.e("package info", e);
        }
    }
}
