/*
 * Binds each PharmacyTrans to an item_trans row with the pharmacy name, the transaction time and
 * the amount marked as money spent.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.PharmacyTrans;

import java.util.List;

/**
 * The payments of a direct-pay card: pharmacy, time and amount.
 */
public class TransAdapter extends BaseAdapter {
    private final Context context;
    private final List<PharmacyTrans> transList;

    public TransAdapter(Context context, List<PharmacyTrans> transList) {
        this.context = context;
        this.transList = transList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return transList == null ? 0 : transList.size();
    }

    @Override
    public Object getItem(int position) {
        return transList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trans, parent, false);
        }
        // The amount is shown by concatenating a minus sign in front of whatever TRANS_AMT holds,
        // with no number formatting.
        PharmacyTrans trans = transList.get(position);
        ((TextView) convertView.findViewById(R.id.txtPharmacy)).setText(trans.getPHAR_NAME());
        ((TextView) convertView.findViewById(R.id.txtDate)).setText(trans.getTRANS_DT());
        ((TextView) convertView.findViewById(R.id.txtAmt)).setText("-" + trans.getTRANS_AMT());
        return convertView;
    }
}
