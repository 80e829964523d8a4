/*
 * Shows one claim's fields in text views and lists its duty lines, both read from the intent's
 * serialized extras. The list uses an anonymous adapter over the duty list and inflates item_duty
 * for each row.
 */
package com.galdador.ehealth.ui.health.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TDutybaseInfo;

import java.util.List;

/**
 * A closed claim (the "TClaimInfo" extra) and its duty lines (the "TDutybaseInfo" extra).
 */
public class DutyListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_duty_list, "理赔明细");

        // The claim extra must be present, because each of its fields is read right away. The duty
        // list may be missing.
        TClaimInfo claim = (TClaimInfo) getIntent().getSerializableExtra("TClaimInfo");
        // An unchecked cast: whatever list was serialized under this key is taken as a list of
        // TDutybaseInfo.
        final List<TDutybaseInfo> duties = (List<TDutybaseInfo>) getIntent().getSerializableExtra("TDutybaseInfo");

        ((TextView) findViewById(R.id.txtClaimNo)).setText(claim.getCLIM_ID());
        ((TextView) findViewById(R.id.txtMember)).setText(claim.getMEME_NAME());
        ((TextView) findViewById(R.id.txtVisitDate)).setText(
                getString(R.string.claim_visit_date, claim.getVISIT_FRM_DT(), claim.getVISIT_TO_DT()));
        ((TextView) findViewById(R.id.txtAmount)).setText(
                getString(R.string.claim_amount, claim.getAPPL_AMT(), claim.getPAID_AMT()));
        ((TextView) findViewById(R.id.txtState)).setText(claim.getSYSV_QUEUE_DESC());

        ((ListView) findViewById(R.id.listDuty)).setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A missing duty list gives zero rows. The list then never calls getItem or
                // getView, which read the list without a null check.
                return duties == null ? 0 : duties.size();
            }

            @Override
            public Object getItem(int position) {
                return duties.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused; a new one is inflated only when none is given.
                if (convertView == null) {
                    convertView = LayoutInflater.from(DutyListActivity.this).inflate(R.layout.item_duty, parent, false);
                }
                TDutybaseInfo duty = duties.get(position);
                ((TextView) convertView.findViewById(R.id.txtDutyName)).setText(duty.getDUTY_NAME());
                ((TextView) convertView.findViewById(R.id.txtAmount)).setText(
                        getString(R.string.claim_amount, duty.getAPPL_AMT(), duty.getPAID_AMT()));
                return convertView;
            }
        });
    }
}
