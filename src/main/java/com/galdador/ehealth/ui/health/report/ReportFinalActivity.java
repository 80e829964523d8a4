/*
 * Shows the confirmation screen after a report is filed. onCreate renders the HTML message passed
 * in the REPT_CONFIRM_DESC extra and hides some table cells for one company ID. The close button,
 * the back key and goBack all open the report list and finish this screen. caseInfo is written
 * only in onRestoreInstanceState.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportCaseInfo;

public class ReportFinalActivity extends BaseActivity {

  @BindView(R.id.tvID) TextView tvID;
  TReportCaseInfo caseInfo;

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("caseinfo", caseInfo);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    caseInfo = (TReportCaseInfo) savedInstanceState.getSerializable("caseinfo");
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    showBack = false;
    setContent(R.layout.activity_report_final, "完成报案");
    ButterKnife.bind(this);

    // The extra holds HTML markup, which Html.fromHtml turns into styled text for tvID.
    String instanceMsg = (String) getIntent().getSerializableExtra("REPT_CONFIRM_DESC");
    tvID.setText(Html.fromHtml(String.format(instanceMsg)));

    // This company does not show some of the table cells
    if (appContext.getCompID().equals("C000006_SH")) {
      // The child indexes follow the column order of the layout. Cells 2 and 3 of the first row
      // and cell 1 of the second are set to GONE, so they take no space.
      TableRow table1 = (TableRow) findViewById(R.id.tableRow1);
      table1.getChildAt(2).setVisibility(View.GONE);
      table1.getChildAt(3).setVisibility(View.GONE);
      TableRow table2 = (TableRow) findViewById(R.id.tableRow2);
      table2.getChildAt(1).setVisibility(View.GONE);
    }
  }

  @OnClick({ R.id.btnClose }) protected void finalClose(View view) {
    goBack();
  }

  /**
   * Starts a new report list and finishes this screen, so back navigation never returns to the
   * confirmation.
   */
  @Override protected void goBack() {
    Intent intent = new Intent(this, ReportListActivity.class);
    startActivity(intent);
    finish();
  }


  @Override public void onBackPressed() {
    goBack();
  }
}
