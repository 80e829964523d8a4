/*
 * Binds each TMagazineInfo to an item_magazine row with the title, one line made from the type,
 * issue and publish date, and the summary. It does not filter or sort, so rows follow the list's
 * order.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TMagazineInfo;

import java.util.List;

/**
 * Magazines: title, type and issue, summary. Shared by the list of a type and the search.
 */
public class MagazineAdapter extends BaseAdapter {
    private final Context context;
    private final List<TMagazineInfo> magazines;

    public MagazineAdapter(Context context, List<TMagazineInfo> magazines) {
        this.context = context;
        this.magazines = magazines;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the same adapter works before a type's list or a search
        // result arrives.
        return magazines == null ? 0 : magazines.size();
    }

    @Override
    public Object getItem(int position) {
        return magazines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_magazine, parent, false);
        }
        // Type name, issue and publish date are joined with two spaces. Because this is Java
        // string concatenation, a null field appears as the text null.
        TMagazineInfo magazine = magazines.get(position);
        ((TextView) convertView.findViewById(R.id.txtTitle)).setText(magazine.getTITLE());
        ((TextView) convertView.findViewById(R.id.txtIssue)).setText(magazine.getTYPE_NAME() + "  " + magazine.getISSUE() + "  " + magazine.getPUBLISH_DT());
        ((TextView) convertView.findViewById(R.id.txtSummary)).setText(magazine.getSUMMARY());
        return convertView;
    }
}
