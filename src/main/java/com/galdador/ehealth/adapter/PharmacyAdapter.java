/*
 * Binds each Pharmacy to an item_pharmacy row showing its name, its address and a distance text
 * that switches units at 1000.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.Pharmacy;

import java.util.List;
import java.util.Locale;

/**
 * Pharmacies with their name, address and distance (metres under 1 km, else kilometres).
 */
public class PharmacyAdapter extends BaseAdapter {
    private final Context context;
    private final List<Pharmacy> pharmacies;

    public PharmacyAdapter(Context context, List<Pharmacy> pharmacies) {
        this.context = context;
        this.pharmacies = pharmacies;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return pharmacies == null ? 0 : pharmacies.size();
    }

    @Override
    public Object getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pharmacy, parent, false);
        }
        Pharmacy pharmacy = pharmacies.get(position);
        // Below 1000 the distance is rounded to whole metres, otherwise it is divided by 1000 to
        // one decimal. For example, 850.4 gives 850米 and 1234 gives 1.2公里. 999.6 rounds to 1000米,
        // while exactly 1000 takes the kilometre branch as 1.0公里. Locale.CHINA keeps the decimal
        // point a dot.
        double distance = pharmacy.getDISTANCE();
        ((TextView) convertView.findViewById(R.id.txtName)).setText(pharmacy.getPHAR_NAME());
        ((TextView) convertView.findViewById(R.id.txtAddr)).setText(pharmacy.getPHAR_ADDR());
        ((TextView) convertView.findViewById(R.id.txtDistance)).setText(distance < 1000
                ? String.format(Locale.CHINA, "%d米", Math.round(distance))
                : String.format(Locale.CHINA, "%.1f公里", distance / 1000));
        return convertView;
    }
}
