/*
 * Entry screen for signing in. If the app context already holds user info, it opens MainActivity
 * at once and finishes without building its layout. Otherwise it shows the form, and login checks
 * that both fields are non-empty before calling AppApi.login with the trimmed user id and the MD5
 * of the trimmed password. On success the returned AppConfig is saved in the app context before
 * the main screen opens. The register and find-password links just start their own activities.
 */
package com.galdador.ehealth.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;

/**
 * The launcher: logs in with the user id and the password's MD5 and opens the main screen; a
 * cached login goes straight on. Links to registration and to finding a password.
 */
public class LoginActivity extends BaseActivity {
    private EditText txtUID;
    private EditText txtPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so their values are already in place while the base class
        // runs its own setup.
        requireLogin = false;
        showBack = false;
        super.onCreate(savedInstanceState);
        // Returning before setContent leaves txtUID and txtPwd null, which is harmless only
        // because the activity is finishing.
        if (appContext.getUserInfo() != null) {
            goMain();
            return;
        }
        setContent(R.layout.activity_login, getString(R.string.app_name));
        txtUID = (EditText) findViewById(R.id.txtUID);
        txtPwd = (EditText) findViewById(R.id.txtPwd);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.txtRegister).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, SecondActivity.class));
            }
        });
        findViewById(R.id.txtFindPwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
            }
        });
    }

    private void login() {
        if (StringUtils.isEmpty(txtUID.getText().toString())) {
            showToast("请输入用户名!");
        } else if (StringUtils.isEmpty(txtPwd.getText().toString())) {
            showToast("请输入密码!");
        } else {
            // Only onNext is overridden, so failures are left to LoadingSubscriber's own handling,
            // and the screen stays open for another try.
            AppApi.getInstance().login(new LoadingSubscriber<AppConfig>(this) {
                @Override
                public void onNext(AppConfig config) {
                    // Saved before goMain so the config is in the app context when MainActivity
                    // starts.
                    appContext.setAppConfig(config);
                    goMain();
                }
            }, txtUID.getText().toString().trim(), MD5Utils.md5Encode(txtPwd.getText().toString().trim()));
        }
    }

    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }
}
