/*
 * Binds each TClaimInfo to an item_claim row. The number and member are shown as received. The
 * visit dates and the applied and paid amounts go through format strings. The state's text is the
 * server's description, while its colour comes from stateColor applied to the separate queue code.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TClaimInfo;

import java.util.List;

/**
 * The claims found: number, member, visit dates, amounts and the state, coloured by state.
 */
public class ClaimAdapter extends BaseAdapter {
    private final Context context;
    private final List<TClaimInfo> claims;

    public ClaimAdapter(Context context, List<TClaimInfo> claims) {
        this.context = context;
        this.claims = claims;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return claims == null ? 0 : claims.size();
    }

    @Override
    public Object getItem(int position) {
        return claims.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_claim, parent, false);
        }
        // The format resources take their values by position: claim_visit_date gets the from date
        // then the to date, and claim_amount gets the applied amount then the paid amount.
        TClaimInfo claim = claims.get(position);
        ((TextView) convertView.findViewById(R.id.txtClaimNo)).setText(claim.getCLIM_ID());
        ((TextView) convertView.findViewById(R.id.txtMember)).setText(claim.getMEME_NAME());
        ((TextView) convertView.findViewById(R.id.txtVisitDate)).setText(
                context.getString(R.string.claim_visit_date, claim.getVISIT_FRM_DT(), claim.getVISIT_TO_DT()));
        ((TextView) convertView.findViewById(R.id.txtAmount)).setText(
                context.getString(R.string.claim_amount, claim.getAPPL_AMT(), claim.getPAID_AMT()));
        TextView state = (TextView) convertView.findViewById(R.id.txtState);
        // Text and colour come from two different fields, description and code. The colour
        // therefore follows the code whatever the description says, and both are reset on every
        // bind for recycled rows.
        state.setText(claim.getSYSV_QUEUE_DESC());
        state.setTextColor(context.getResources().getColor(stateColor(claim.getSYSV_QUEUE_CODE())));
        return convertView;
    }

    /** Closed (Q3011, Q3021), returned (T3011) and in progress, as ClaimListActivity tells them apart. */
    private static int stateColor(String queueCode) {
        // Matches are exact and case-sensitive. Q3011 or Q3021 gives the closed colour and T3011
        // gives the returned colour. A null code or any other code falls through to the open
        // colour.
        if ("Q3011".equals(queueCode) || "Q3021".equals(queueCode)) {
            return R.color.claim_state_closed;
        }
        if ("T3011".equals(queueCode)) {
            return R.color.claim_state_returned;
        }
        return R.color.claim_state_open;
    }
}
