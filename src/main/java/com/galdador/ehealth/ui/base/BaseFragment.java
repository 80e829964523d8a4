/*
 * Caches the application object, cast to AppContext, for the tab fragments; the field is null
 * until onAttach runs.
 */
package com.galdador.ehealth.ui.base;

import android.app.Fragment;
import android.content.Context;

import com.galdador.ehealth.app.AppContext;

/**
 * The base of the main screen's tabs.
 */
public class BaseFragment extends Fragment {
    protected AppContext appContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reading it from the attached context is why the field is filled only after attachment
        // and not in the constructor.
        appContext = (AppContext) context.getApplicationContext();
    }
}
