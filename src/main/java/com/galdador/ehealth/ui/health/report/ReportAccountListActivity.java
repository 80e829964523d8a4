/*
 * Lists the user's saved payout account records and returns the one tapped to the caller. The
 * field rules come from the intent or, when absent, from the server before the list loads. The
 * same rules go to the adapter and to the add screen. After the add screen returns, RESULT_OK
 * closes this screen with RESULT_OK, and any other code re-runs init to reload.
 */
package com.galdador.ehealth.ui.health.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ReportAccountAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReportAccountListActivity extends BaseActivity {
    @BindView(R.id.list1)
    ListView list1;
    @BindView(R.id.btnAdd)
    Button btnAdd;

    /**
     * Field rules shared by the adapter and the add screen. They stay null until the intent
     * provides them or the server fetch completes.
     */
    List<TFieldConfig> configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_report_account_list, "收款信息管理");

        ButterKnife.bind(this);

        init();
    }

    public void init() {
        // A missing extra leads to a server fetch of the rules, and only then to the record list,
        // so the adapter never gets rules later than the list.
        configs = getIntent().hasExtra("TFieldConfig") ? (ArrayList<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig") : null;
        if (configs == null)
            InitField();
        else
            InitList();
    }

    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void InitList() {
        AppApi.getInstance().getAccountConfigList(new LoadingSubscriber<List<TUserReportConfigInfo>>(this) {
            @Override
            public void onNext(List<TUserReportConfigInfo> tUserReportConfigInfos) {
                // The adapter receives the rules so each row can follow the same field settings as
                // the form.
                ReportAccountAdapter adapter = new ReportAccountAdapter(ReportAccountListActivity.this, tUserReportConfigInfos,configs);
                list1.setAdapter(adapter);
                list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(ReportAccountListActivity.this, ReportAccountActivity.class);
                        // The tap position indexes the fetched list directly, so the adapter must
                        // keep rows in the same order.
                        intent.putExtra("TUserReportConfigInfo", tUserReportConfigInfos.get(i));
                        // The chosen record goes back with RESULT_CANCELED. The intent's target
                        // class is never started; the intent only carries the record.
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                });
            }
        });
    }

    public void InitField() {
        AppApi.getInstance().getFieldConfig(new LoadingSubscriber<List<TFieldConfig>>(this) {
                                                @Override
                                                public void onNext(List<TFieldConfig> tFieldConfigs) {
                                                    // Stores the fetched rules before loading the list,
                                                    // so both the adapter and AddAccount see them.
                                                    configs = tFieldConfigs;
                                                    InitList();
                                                }
                                            }
                , "自助理赔");
    }

    @OnClick(R.id.btnAdd)
    public void AddAccount(View view) {
        Intent intent = new Intent(this, ReportAccountAddActivity.class);
        // If the rule fetch has not finished, configs is still null. The add screen then shows its
        // toast asking the user to contact the administrator.
        intent.putExtra("TFieldConfig", (Serializable) configs);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any code other than RESULT_OK re-runs init, which fetches the record list again and
        // shows any new record.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else
            init();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
