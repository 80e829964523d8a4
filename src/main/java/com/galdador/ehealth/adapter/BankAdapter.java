/*
 * Backs a bank picker with TBank rows, one item_bank view per bank showing only its name, with
 * each row's position doubling as its id.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TBank;

import java.util.List;

/**
 * The banks to pick from, by name.
 */
public class BankAdapter extends BaseAdapter {
    private final Context context;
    private final List<TBank> banks;

    public BankAdapter(Context context, List<TBank> banks) {
        this.context = context;
        this.banks = banks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before the banks arrive; getItem
        // and getView still index the list directly.
        return banks == null ? 0 : banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and item_bank is inflated only when none is given; the name is
        // set on every call, so a reused row never keeps the previous bank.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txtBankName)).setText(banks.get(position).getBANK_NAME());
        return convertView;
    }
}
