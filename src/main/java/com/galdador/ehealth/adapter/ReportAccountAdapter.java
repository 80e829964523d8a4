/*
 * Lists payee accounts in item_report_account rows. Each row's text comes from one shared
 * TFieldConfig list: each chosen field's display name is paired with the account's value, which
 * value reads through reflection. The edit button starts ReportAccountAddActivity for a result,
 * carrying that account and the whole config list, so the context must be an Activity.
 */
package com.galdador.ehealth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.health.report.ReportAccountAddActivity;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The user's payee accounts. A row shows the first four shown account fields (SEQ 10 and up) of
 * the field configs, as the report's account summary does, and can be opened for editing.
 */
public class ReportAccountAdapter extends BaseAdapter {
    private final Context context;
    private final List<TUserReportConfigInfo> accounts;
    /**
     * Shared by every row and walked on each bind, so it must be set before any row is drawn.
     */
    private final List<TFieldConfig> configs;

    public ReportAccountAdapter(Context context, List<TUserReportConfigInfo> accounts, List<TFieldConfig> configs) {
        this.context = context;
        this.accounts = accounts;
        this.configs = configs;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_report_account, parent, false);
        }
        final TUserReportConfigInfo account = accounts.get(position);
        StringBuilder text = new StringBuilder();
        // Walks configs in list order and takes a field only while fewer than four are taken,
        // IS_SHOW is Y and SEQ parses to 10 or more. For example, shown SEQs 5, 10, 15, 20, 30, 40
        // yield 10, 15, 20 and 30. Because of short-circuiting, SEQ is parsed only for shown
        // fields before the fourth; there it must be an integer or parseInt throws.
        int shown = 0;
        for (TFieldConfig fig : configs) {
            if (shown < 4 && "Y".equals(fig.getIS_SHOW()) && Integer.parseInt(fig.getSEQ()) >= 10) {
                // A newline goes only between entries, so the text never starts with a blank line.
                if (shown > 0) {
                    text.append("\n");
                }
                text.append(fig.getFIELD_DISP_NAME()).append("：").append(value(account, fig.getFIELD_NAME()));
                shown++;
            }
        }
        ((TextView) convertView.findViewById(R.id.txtAccount)).setText(text);
        // A fresh listener is set on every bind so that it captures this row's account, replacing
        // the one a recycled row held.
        convertView.findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ReportAccountAddActivity.class);
                intent.putExtra("TUserReportConfigInfo", account);
                // The cast only lets the list travel as an extra; it works when the list's real
                // class is serializable, for example ArrayList.
                intent.putExtra("TFieldConfig", (Serializable) configs);
                ((Activity) context).startActivityForResult(intent, 0);
            }
        });
        return convertView;
    }

    /** The account's value of the field, through its getter; empty when it has none. */
    private static String value(TUserReportConfigInfo account, String field) {
        // Builds the getter name by prefixing get to the field name, so field F is read through
        // getF. A missing getter, a getter that throws, or a null value each yields an empty
        // string.
        try {
            Object value = TUserReportConfigInfo.class.getMethod("get" + field).invoke(account);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
