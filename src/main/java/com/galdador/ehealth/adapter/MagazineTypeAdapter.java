/*
 * Binds each MagazineType to an item_magazine_type row showing its name and its magazine count
 * followed by a unit character.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.MagazineType;

import java.util.List;

/**
 * The magazine types: name and how many magazines each holds.
 */
public class MagazineTypeAdapter extends BaseAdapter {
    private final Context context;
    private final List<MagazineType> types;

    public MagazineTypeAdapter(Context context, List<MagazineType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list directly.
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_magazine_type, parent, false);
        }
        // Joining the count with the unit character makes a String. setText therefore shows it as
        // text and never reads the number as a resource id.
        MagazineType type = types.get(position);
        ((TextView) convertView.findViewById(R.id.txtTypeName)).setText(type.getTYPE_NAME());
        ((TextView) convertView.findViewById(R.id.txtCount)).setText(type.getMAGAZINE_COUNT() + "期");
        return convertView;
    }
}
