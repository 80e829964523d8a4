/*
 * Binds each TPolicyInfo to an item_policy row showing the policy id and a period built from its
 * start and end dates through a format string.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TPolicyInfo;

import java.util.List;

/**
 * The member's policies to pick from: policy id and period.
 */
public class PolicyAdapter extends BaseAdapter {
    private final Context context;
    private final List<TPolicyInfo> policies;

    public PolicyAdapter(Context context, List<TPolicyInfo> policies) {
        this.context = context;
        this.policies = policies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return policies == null ? 0 : policies.size();
    }

    @Override
    public Object getItem(int position) {
        return policies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_policy, parent, false);
        }
        // claim_policy_period takes its values by position, start date first and end date second.
        TPolicyInfo policy = policies.get(position);
        ((TextView) convertView.findViewById(R.id.txtPolicyId)).setText(policy.getPLPL_ID());
        ((TextView) convertView.findViewById(R.id.txtPolicyDate)).setText(
                context.getString(R.string.claim_policy_period, policy.getPSPS_START_DT(), policy.getPSPS_END_DT()));
        return convertView;
    }
}
