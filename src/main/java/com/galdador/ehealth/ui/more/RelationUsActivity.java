/*
 * Shows the contact layout under the title "联系我们". No data is loaded.
 */
package com.galdador.ehealth.ui.more;

import android.os.Bundle;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;

/**
 * The company's contact: phone, e-mail and address.
 */
public class RelationUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_relation_us, "联系我们");
    }
}
