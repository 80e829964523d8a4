package com.galdador.ehealth.ui.main;

import android.os.Bundle;

import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * TEMPORARY until every area compiles: the main screen without its two tabs.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
