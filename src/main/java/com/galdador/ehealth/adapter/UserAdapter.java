/*
 * Binds each TMemberInfo to an item_user row with the member's name and certificate number.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TMemberInfo;

import java.util.List;

/**
 * The insured members to pick from: name and certificate number.
 */
public class UserAdapter extends BaseAdapter {
    private final Context context;
    private final List<TMemberInfo> members;

    public UserAdapter(Context context, List<TMemberInfo> members) {
        this.context = context;
        this.members = members;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user, parent, false);
        }
        // Both fields are set on every bind, so a recycled row never keeps the previous member.
        TMemberInfo member = members.get(position);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(member.getMEME_NAME());
        ((TextView) convertView.findViewById(R.id.txtCertNo)).setText(member.getMEME_CERT_ID_NUM());
        return convertView;
    }
}
