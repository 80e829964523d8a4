/*
 * Shows the progress log of one report, chosen by the REPT_KY intent extra. onCreate binds the
 * views and calls InitData once. InitData fetches the log entries and either sets an adapter or
 * shows the empty image.
 */
package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportProgressAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TReportLog;

import java.util.List;

public class ReportProgressActivity extends BaseActivity {

  @BindView(R.id.empty) ImageView empty;
  @BindView(R.id.list1) ListView list1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContent(R.layout.activity_report_progress, "报案进度");
    ButterKnife.bind(this);
    InitData();
  }

  public void InitData() {
    AppApi.getInstance().getReportLog(new LoadingSubscriber<List<TReportLog>>(this) {
      @Override public void onNext(List<TReportLog> tReportLogs) {
        // For a null or empty result no adapter is set, and the image becomes the list's empty
        // view, which ListView shows while it has no items. Otherwise the entries go to
        // ReportProgressAdapter.
        if (tReportLogs == null || tReportLogs.size() == 0) {
          list1.setEmptyView(findViewById(R.id.empty));
        } else {
          list1.setAdapter(new ReportProgressAdapter(ReportProgressActivity.this, tReportLogs));
        }
      }
    }, getIntent().getStringExtra("REPT_KY"));
  }
}
