package com.galdador.ehealth.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.user.LoginActivity;

/**
 * The base of every screen: the app state, the title bar with its back arrow and the login check.
 */
public class BaseActivity extends Activity {
    protected AppContext appContext;
    /** Set to false before super.onCreate for a screen that runs without a login. */
    protected boolean requireLogin = true;
    /** Set to false before setContent for a title bar without the back arrow. */
    protected boolean showBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getApplication();
        // An intent's "requiredLogin" of "N" lets the screen open without a user.
        if (requireLogin && appContext.getUserInfo() == null && !"N".equals(getIntent().getStringExtra("requiredLogin"))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    protected void setContent(int layoutResID, String title) {
        setContentView(layoutResID);
        setTitle(title);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void goBack() {
        finish();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
