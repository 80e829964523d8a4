/*
 * Lists the user's claim reports and starts creating, editing, viewing or reviewing them. InitData
 * fetches the reports and field configs, filters them by the checked radio button, sorts them
 * newest first and fills the list. It runs at creation when a user exists, on every resume, on a
 * filter change, after a successful delete and when a child screen returns RESULT_OK. Registering
 * a report may first check payee accounts for two company IDs, then runs a server config check
 * before loadReportCase opens ReportActivity in create mode.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ReportListResponse;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.LogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class ReportListActivity extends BaseActivity {

  /**
   * Maps each config's FIELD_NAME to its config and is rebuilt on each fetch; if a name repeats,
   * the later config wins.
   */
  HashMap<String, TFieldConfig> fielddic = new HashMap<>();
  @BindView(R.id.radio0) RadioButton radio0;
  @BindView(R.id.radio1) RadioButton radio1;
  @BindView(R.id.radio2) RadioButton radio2;
  @BindView(R.id.radioGroup1) RadioGroup radioGroup1;
  @BindView(R.id.layTop) RelativeLayout layTop;
  @BindView(R.id.list1) ListView list1;
  @BindView(R.id.btnReg) Button btnReg;
  @BindView(R.id.layBottom) LinearLayout layBottom;

  /**
   * Null until the first list fetch returns; loadReportCase and the review screen receive whatever
   * list it holds.
   */
  private List<TFieldConfig> configs = null;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContent(R.layout.activity_report_list, "自助理赔");
    ButterKnife.bind(this);

    // A filter change fetches the lists from the server again rather than refiltering the last
    // result.
    this.radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        InitData();
      }
    });
    if (appContext.getUserInfo() != null) {
      InitData();
    }
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // The guide item is added for every company ID but one; its id Menu.FIRST is what
    // onOptionsItemSelected matches.
    if(!appContext.getCompID().equals("C000006_SH"))
      menu.add(Menu.FIRST, Menu.FIRST, Menu.FIRST, "报案向导");
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case Menu.FIRST:
        Intent intent = new Intent(this, ReportGuardActivity.class);
        intent.putExtra("COMPID", appContext.getCompID());
        startActivity(intent);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.btnReg) public void regReport(View view) {

    // These companies need a payee account configured before reporting
    if (appContext.getCompID().equals("C000012_ZH") || appContext
        .getCompID()
        .equals("C000012_FH")) {
      // For these IDs, a null or empty account list stops the flow with a notice whose confirm
      // opens the account list screen. A non-empty list goes on to check().
      AppApi.getInstance().getAccountConfigList(new LoadingSubscriber<List<TUserReportConfigInfo>>(this) {
        @Override public void onNext(List<TUserReportConfigInfo> tUserReportConfigInfos) {
          if (tUserReportConfigInfos != null && tUserReportConfigInfos.size() != 0) {
            check();
          } else {
            DialogUtil.showNoticeDialog(ReportListActivity.this, "您暂未配置收款信息,请配置后再进行报案!",
                new DialogUtil.NoticeDialogListener() {
                  @Override public void OnConfirm() {
                    Intent intent = new Intent(ReportListActivity.this, ReportAccountListActivity.class);
                    startActivityForResult(intent, 0);
                  }
                });
          }
        }
      });
    } else {
      check();
    }
  }

  private void check() {
    // A nonzero result code shows its description and stops. Code 0 with a non-empty description
    // shows the text and creates the report after confirm. Code 0 with no description creates it
    // at once.
    AppApi.getInstance().reportConfigCheck(new LoadingSubscriber<ResultResponse>(this) {
      @Override public void onNext(ResultResponse httpResult) {
        if (httpResult.getResult().getResultCode() != 0) {
          DialogUtil.showNoticeDialog(ReportListActivity.this, httpResult.getResult().getResultDesc());
        } else if (httpResult.getResult().getResultDesc() != null && !httpResult.getResult().getResultDesc().equals("")) {
          DialogUtil.showNoticeDialog(ReportListActivity.this, httpResult.getResult().getResultDesc(), new DialogUtil.NoticeDialogListener() {
            @Override
            public void OnConfirm() {
              loadReportCase(null, "create");
            }
          });
        } else {
          loadReportCase(null, "create");
        }
      }
    }, null, null, null);

  }

  private void InitData() {

    AppApi.getInstance().getReportList(new LoadingSubscriber<ReportListResponse.ReportModel>(this) {

      @Override public void onNext(ReportListResponse.ReportModel model) {
        configs = model.getConfigs();
        fielddic.clear();
        for (TFieldConfig fig : configs) {
          fielddic.put(fig.getFIELD_NAME(), fig);
        }
        List<TReportCaseInfo> uncompleteList = model.getTable();
        List<TReportCaseInfo> completeList = model.getTable1();

        final List<TReportCaseInfo> data = new ArrayList<>();
        // radio0 shows unfinished reports followed by finished ones, radio1 only finished and
        // radio2 only unfinished; with no button checked, data stays empty.
        if (radioGroup1.getCheckedRadioButtonId() == R.id.radio0) {
          data.addAll(uncompleteList);
          data.addAll(completeList);
        } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio1) {
          data.addAll(completeList);
        } else if (radioGroup1.getCheckedRadioButtonId() == R.id.radio2) {
          data.addAll(uncompleteList);
        }

        // parse reads the date from the start of the string, so only the day counts. Reports from
        // the same day compare equal and keep their merged order, because Collections.sort is
        // stable.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // Newest reports first
        Collections.sort(data, new Comparator<TReportCaseInfo>() {
          // The arguments are swapped (t1 first) so later dates sort first. If either date fails
          // to parse, the error is logged and the pair counts as equal.
          @Override public int compare(TReportCaseInfo tReportCaseInfo, TReportCaseInfo t1) {
            int result = 0;
            try {
              result = sdf.parse(t1.getREPT_CREATE_DT()).compareTo(sdf.parse(tReportCaseInfo.getREPT_CREATE_DT()));
            } catch (Exception e) {
              LogUtils.e("排序错误:", e);
            }
            return result;
          }
        });

        // The adapter gets the display name configured for MEME_NAME as its label, so the config
        // list must contain a MEME_NAME field.
        final ReportAdapter adapter = new ReportAdapter(ReportListActivity.this, data, fielddic.get("MEME_NAME").getFIELD_DISP_NAME());
        list1.setAdapter(adapter);

        // The listener is replaced on each fetch and reads this fetch's data list, so positions
        // line up with the adapter just set.
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Queue Q1001 opens the report for editing and Q1031 opens the review description
            // screen; any other queue code opens it read-only.
            if (data.get(position).getQUEUE_CODE().equals("Q1001")) {
              loadReportCase(data.get(position), "update");
            } else if (data.get(position).getQUEUE_CODE().equals("Q1031")) {
              Intent intent = new Intent(ReportListActivity.this, ReviewDescActivity.class);
              intent.putExtra("TReportCaseInfo", data.get(position));
              intent.putExtra("TFieldConfig", (Serializable)configs);
              startActivityForResult(intent, 0);
            } else {
              loadReportCase(data.get(position), "read");
            }
          }
        });
      }
    }, "自助理赔");
  }

  /**
   * Every ReportActivity launch goes through here with request code 0, and report is null in
   * create mode. The result returns to onActivityResult.
   */
  public void loadReportCase(TReportCaseInfo report, String type) {
    Intent intent = new Intent(this, ReportActivity.class);
    intent.putExtra("TReportCaseInfo", report);
    intent.putExtra("TFieldConfig", (Serializable) configs);
    intent.putExtra("type", type);
    startActivityForResult(intent, 0);
  }

  /**
   * The list is reloaded only when the delete returns result code 0; otherwise it is left as it
   * was.
   */
  public void deleteReportCase(TReportCaseInfo report) {

    AppApi.getInstance().deleteReport(new LoadingSubscriber<ResultResponse>(this) {
      @Override public void onNext(ResultResponse httpResult) {
        if (httpResult.getResult().getResultCode() == 0) {
          InitData();
        }
      }
    }, report.getREPT_KY());
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the result code is checked, so RESULT_OK from the account list, review or report screen
    // triggers the same reload.
    switch (resultCode) {
      case Activity.RESULT_OK:
        InitData();
        break;

      default:
        break;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }


  @Override protected void onResume() {
    super.onResume();
    InitData();
  }
}
