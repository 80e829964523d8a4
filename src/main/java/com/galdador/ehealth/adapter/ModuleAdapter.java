/*
 * Binds each TFunctionInfo to an item_module cell. The icon is looked up by name among the app's
 * drawables at run time, and the module name is set as text.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.model.TFunctionInfo;

import java.util.List;

/**
 * The health modules of the main screen's grid: icon and name. The module's ICON names a drawable;
 * an unknown name shows the default icon.
 */
public class ModuleAdapter extends BaseAdapter {
    private final Context context;
    private final List<TFunctionInfo> modules;

    public ModuleAdapter(Context context, List<TFunctionInfo> modules) {
        this.context = context;
        this.modules = modules;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid can be set up before the modules arrive.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public Object getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_module, parent, false);
        }
        TFunctionInfo module = modules.get(position);
        // getIdentifier searches the app's own package for a drawable with that name and returns 0
        // when there is none. The 0 selects icon_module_default, so a drawable must be added under
        // the exact ICON name for it to appear.
        int icon = context.getResources().getIdentifier(module.getICON(), "drawable", context.getPackageName());
        ((ImageView) convertView.findViewById(R.id.imgIcon)).setImageResource(icon != 0 ? icon : R.drawable.icon_module_default);
        ((TextView) convertView.findViewById(R.id.txtName)).setText(module.getFUNC_NAME());
        return convertView;
    }
}
