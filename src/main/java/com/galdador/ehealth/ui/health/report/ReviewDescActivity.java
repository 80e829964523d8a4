/*
 * Shows the review comment of a report case passed in by the caller, and lets the user reopen that
 * case in ReportActivity to update it. The case arrives as a serializable intent extra, survives
 * recreation through the instance-state bundle, and is passed on to the edit screen. A successful
 * edit closes this screen with RESULT_OK.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

public class ReviewDescActivity extends BaseActivity {
    /**
     * Case being shown: read from the launching intent, and replaced by the saved copy when the
     * activity is recreated.
     */
    TReportCaseInfo caseInfo;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.txtReason)
    TextView txtReason;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("caseinfo", caseInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the restored case replaces the one onCreate read from the
        // intent.
        caseInfo = (TReportCaseInfo) savedInstanceState.getSerializable("caseinfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_review_desc, "自助理赔");
        ButterKnife.bind(this);
        // Set at creation so the caller receives RESULT_OK even if the user simply backs out.
        setResult(RESULT_OK);

        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        txtReason.setText(caseInfo.getREPT_REVIEW_COMMENT());
    }

    @OnClick(R.id.btnEdit)
    public void goEdit(View v) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("TReportCaseInfo", caseInfo);
        intent.putExtra("TFieldConfig", getIntent().getSerializableExtra("TFieldConfig"));
        intent.putExtra("type", "update");
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the edit screen closes this one; any other result leaves it open.
        switch (resultCode) {
            case RESULT_OK:
                setResult(RESULT_OK);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
