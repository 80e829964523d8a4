/*
 * The signed-in main screen. It adds two fragments to one container and uses a radio group to
 * switch which one is visible. The title bar has no back arrow.
 */
package com.galdador.ehealth.ui.main;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * The main screen: the health modules and the more tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Both fragments are created with the activity and kept for its whole life, so switching tabs
     * reuses them.
     */
    private final Fragment healthFragment = new HealthFragment();
    private final Fragment moreFragment = new MoreFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // showBack must be false before setContent reads it. Setting it before super.onCreate also
        // covers that order.
        showBack = false;
        super.onCreate(savedInstanceState);
        // The base onCreate finishes the activity when no user is signed in. Stopping here skips
        // building the tabs for a screen that is about to close.
        if (isFinishing()) {
            return;
        }
        setContent(R.layout.activity_main, getString(R.string.app_name));
        // Both fragments are added at once and the second is hidden, so each keeps its state
        // across tab switches.
        getFragmentManager().beginTransaction()
                .add(R.id.layContent, healthFragment)
                .add(R.id.layContent, moreFragment)
                .hide(moreFragment)
                .commit();
        ((RadioGroup) findViewById(R.id.tabs)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than tabHealth shows the more tab.
                boolean health = checkedId == R.id.tabHealth;
                getFragmentManager().beginTransaction()
                        .show(health ? healthFragment : moreFragment)
                        .hide(health ? moreFragment : healthFragment)
                        .commit();
            }
        });
    }
}
