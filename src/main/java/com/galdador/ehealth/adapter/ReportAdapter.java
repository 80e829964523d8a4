/*
 * Binds each TReportCaseInfo to an item_report row with the member, type and dates, the applied
 * amount, and a state coloured by queue code. Each row has a progress button that opens
 * ReportProgressActivity with the report key. Only Q1001 rows show a delete button, which after
 * confirmation hands the report to the hosting ReportListActivity.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.health.report.ReportListActivity;
import com.galdador.ehealth.ui.health.report.ReportProgressActivity;
import com.galdador.model.TReportCaseInfo;
import com.galdador.utils.DialogUtil;

import java.util.List;

/**
 * The reports of the report list: member, type, dates, state and amount. Every row opens its
 * progress; an unfinished one (Q1001) can be deleted after a confirm.
 */
public class ReportAdapter extends BaseAdapter {
    private final Context context;
    private final List<TReportCaseInfo> reports;
    /**
     * Given by the caller and put before the member's name on every row, separated by a full-width
     * colon.
     */
    private final String memberLabel;

    public ReportAdapter(Context context, List<TReportCaseInfo> reports, String memberLabel) {
        this.context = context;
        this.reports = reports;
        this.memberLabel = memberLabel;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return reports == null ? 0 : reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        }
        // Final so the click listeners below capture this row's report.
        final TReportCaseInfo report = reports.get(position);
        ((TextView) convertView.findViewById(R.id.txtMember)).setText(memberLabel + "：" + report.getMEME_NAME());
        ((TextView) convertView.findViewById(R.id.txtInfo)).setText(report.getCASE_TYPE() + "  " + report.getVISIT_FRM_DT() + "  报案日期 " + report.getREPT_CREATE_DT());
        ((TextView) convertView.findViewById(R.id.txtAmount)).setText("申请金额 " + report.getAPPL_AMT() + " 元");
        TextView state = (TextView) convertView.findViewById(R.id.txtState);
        state.setText(report.getQUEUE_DESC());
        // Q1001 gives the open colour and Q1031 the returned colour; null or any other code gives
        // the done colour.
        int color = "Q1001".equals(report.getQUEUE_CODE()) ? R.color.report_state_open
                : "Q1031".equals(report.getQUEUE_CODE()) ? R.color.report_state_returned : R.color.report_state_done;
        state.setTextColor(context.getResources().getColor(color));

        // Only REPT_KY is passed to the progress screen, and startActivity is used because no
        // result is expected.
        convertView.findViewById(R.id.btnProgress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportProgressActivity.class);
                intent.putExtra("REPT_KY", report.getREPT_KY());
                context.startActivity(intent);
            }
        });
        View delete = convertView.findViewById(R.id.btnDelete);
        // Visibility is reset on every bind because a recycled row may have held a report in
        // another queue. The listener stays attached, but a GONE view cannot be clicked.
        delete.setVisibility("Q1001".equals(report.getQUEUE_CODE()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs only on the positive answer and the negative one does nothing.
                // The context is cast to ReportListActivity at that moment, so this adapter must
                // live in that screen.
                DialogUtil.showAlertDialog(context, "删除报案", "确定删除这笔未完成的报案吗？", new DialogUtil.AlertDialogListener() {
                    @Override
                    public void OnPositiveClick() {
                        ((ReportListActivity) context).deleteReportCase(report);
                    }

                    @Override
                    public void OnNegativeClick() {
                    }
                });
            }
        });
        return convertView;
    }
}
