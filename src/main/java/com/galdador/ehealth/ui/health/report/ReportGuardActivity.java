/*
 * Loads the report guide for the company in the COMPID extra. The steps are numbered in the order
 * given and shown as plain one-line rows in guideList.
 */
package com.galdador.ehealth.ui.health.report;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The report guide of the company in the COMPID extra: its steps, numbered, as the server keeps
 * them.
 */
public class ReportGuardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report_guard, "报案向导");

        AppApi.getInstance().getReportGuide(new LoadingSubscriber<List<String>>(this) {
            @Override
            public void onNext(List<String> steps) {
                List<String> lines = new ArrayList<>();
                // The numbers start at 1: ["call", "upload"] becomes "1. call" and "2. upload". An
                // empty list shows no rows.
                for (int i = 0; i < steps.size(); i++) {
                    lines.add((i + 1) + ". " + steps.get(i));
                }
                ((ListView) findViewById(R.id.guideList)).setAdapter(
                        new ArrayAdapter<>(ReportGuardActivity.this, android.R.layout.simple_list_item_1, lines));
            }
        }, getIntent().getStringExtra("COMPID"));
    }
}
