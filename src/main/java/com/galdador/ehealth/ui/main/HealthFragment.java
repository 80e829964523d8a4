/*
 * Shows the health modules from the app context as a grid and opens the screen named by the tapped
 * module. The layout is inflated once and cached in contentView. Each onCreateView rebinds to it,
 * and onDestroyView detaches it from its old parent so it can be returned again. A tapped module's
 * class name is resolved by reflection. The pharmacy payment module is the exception: its target
 * depends on the user's stored registration state and, unless that state is empty or "R", on a
 * server lookup.
 */
package com.galdador.ehealth.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ModuleAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseFragment;
import com.galdador.ehealth.ui.health.pharmacy.LicenseActivity;
import com.galdador.ehealth.ui.health.pharmacy.PharmacyPayActivity;
import com.galdador.ehealth.ui.health.pharmacy.RegisterReivewDescActivity;
import com.galdador.model.PharmacyRegisterInfo;
import com.galdador.model.TFunctionInfo;
import com.galdador.utils.StringUtils;

public class HealthFragment extends BaseFragment {
    @BindView(R.id.gridView1)
    GridView gridView1;


    /**
     * Inflated layout, kept across view destruction so the grid and its adapter are built only
     * once.
     */
    private View contentView;

    public HealthFragment() {
    }

    /**
     * Runs only on the first onCreateView; the adapter and listener stay attached to the cached
     * grid afterward.
     */
    private void InitFunctions(){
        final ModuleAdapter adapter = new ModuleAdapter(getActivity(), appContext.getHealthModules());
        gridView1.setAdapter(adapter);
        // A transparent drawable removes the grid's default pressed highlight.
        gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TFunctionInfo func = (TFunctionInfo) adapter.getItem(position);
                try {
                    // The module's class name must be a full class name present at runtime;
                    // otherwise the exception is printed and nothing opens.
                    Intent intent = new Intent(getActivity(), Class.forName(func.getANDROID_CLASS()));
                    // This extra reaches only the generic path, because the pharmacy branch starts
                    // its own intents without it.
                    intent.putExtra("requiredLogin", func.getIS_REQUIRED_LOGIN());
                    if (func.getANDROID_CLASS().equals(PharmacyPayActivity.class.getName())) {
                        // An empty local state or "R" goes straight to the license screen without
                        // a network call.
                        if (StringUtils.isEmpty(appContext.getUserInfo().getYFZF_REGISTER_STATE()) || appContext.getUserInfo().getYFZF_REGISTER_STATE().equals("R")) {
                            Intent licenseIntent = new Intent(getActivity(), LicenseActivity.class);
                            startActivity(licenseIntent);
                        } else {
                            // The loading subscriber shows progress while the registration record
                            // is fetched; navigation happens in onNext.
                            AppApi.getInstance()
                                    .getRegister(new LoadingSubscriber<PharmacyRegisterInfo>(getActivity()) {
                                        @Override
                                        public void onNext(PharmacyRegisterInfo pharmacyRegisterInfo) {
                                            // A null record or state "R" leads to the license
                                            // screen. Otherwise the state picks the target: "D"
                                            // and "E" both open the review description with state
                                            // and comment, "F" opens payment, and any other state
                                            // opens nothing.
                                            if (pharmacyRegisterInfo != null && !pharmacyRegisterInfo.getYFZF_REGISTR_STATE().equals("R")) {
                                                String state = pharmacyRegisterInfo.getYFZF_REGISTR_STATE();
                                                String commnet = pharmacyRegisterInfo.getCOMMENT();
                                                if (state.equals("D")) {
                                                    Intent intent = new Intent(getActivity(), RegisterReivewDescActivity.class);
                                                    intent.putExtra("state", state);
                                                    intent.putExtra("comment", commnet);
                                                    startActivity(intent);
                                                } else if (state.equals("E")) {
                                                    Intent intent = new Intent(getActivity(), RegisterReivewDescActivity.class);
                                                    intent.putExtra("state", state);
                                                    intent.putExtra("comment", commnet);
                                                    startActivity(intent);
                                                } else if (state.equals("F")) {
                                                    Intent intent = new Intent(getActivity(), PharmacyPayActivity.class);
                                                    startActivity(intent);
                                                }
                                            } else {
                                                Intent intent = new Intent(getActivity(), LicenseActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        }
                    } else {
                        startActivity(intent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the layout and builds the grid. Later calls, for example on
        // returning from the back stack, reuse the cached view and only rebind ButterKnife.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_health, container, false);
            ButterKnife.bind(this, contentView);

            InitFunctions();
        } else {
            ButterKnife.bind(this, contentView);
        }

        return contentView;
    }

    @Override
    public void onDestroyView() {
        ((ViewGroup)contentView.getParent()).removeView(contentView);
        super.onDestroyView();
    }

}
