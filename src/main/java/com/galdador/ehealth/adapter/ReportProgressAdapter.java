/*
 * Binds each TReportLog to an item_report_progress row with its description and time, in the
 * list's order.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TReportLog;

import java.util.List;

/**
 * A report's progress: what happened and when.
 */
public class ReportProgressAdapter extends BaseAdapter {
    private final Context context;
    private final List<TReportLog> logs;

    public ReportProgressAdapter(Context context, List<TReportLog> logs) {
        this.context = context;
        this.logs = logs;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public Object getItem(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_progress, parent, false);
        }
        // Both fields are shown as received strings, with no date formatting or sorting here.
        TReportLog log = logs.get(position);
        ((TextView) convertView.findViewById(R.id.txtLogDesc)).setText(log.getLOG_DESC());
        ((TextView) convertView.findViewById(R.id.txtLogDt)).setText(log.getLOG_DT());
        return convertView;
    }
}
