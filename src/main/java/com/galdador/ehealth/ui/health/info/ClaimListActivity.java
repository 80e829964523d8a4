/*
 * Shows the claims passed in the TClaimInfo extra and reacts to a tapped claim by its queue code.
 * Codes Q3011 and Q3021 trigger a duty-info request keyed by the claim's CLIM_KY, whose result
 * opens DutyListActivity with the duty list and the tapped claim; T3011 and every other code only
 * show a toast.
 */
package com.galdador.ehealth.ui.health.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.ClaimAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TDutybaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Package: com.galdador.ehealth.ui.health.info
 * Description:理赔列表
 */
public class ClaimListActivity extends BaseActivity {


    @BindView(R.id.list1)
    ListView list1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContent(R.layout.activity_claim_list, "理赔列表");
        ButterKnife.bind(this);

        // Unchecked cast of the serializable extra, which ClaimQueryActivity puts under the same
        // key.
        final List<TClaimInfo> claimList = (List<TClaimInfo>) getIntent()
                .getSerializableExtra("TClaimInfo");

        ClaimAdapter adapter = new ClaimAdapter(this, claimList);

        list1.setAdapter(adapter);
        list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int index, long id) {

                // The same list backs the adapter, so index maps directly to the tapped claim.
                if (claimList.get(index).getSYSV_QUEUE_CODE().equals("Q3011") || claimList.get(index).getSYSV_QUEUE_CODE().equals("Q3021")) {

                    // LoadingSubscriber is given this activity; the next screen starts only in
                    // onNext, after the request returns.
                    AppApi.getInstance().getDutyInfo(new LoadingSubscriber<List<TDutybaseInfo>>(ClaimListActivity.this) {
                        @Override
                        public void onNext(List<TDutybaseInfo> tDutybaseInfos) {
                            Intent intent = new Intent(ClaimListActivity.this, DutyListActivity.class);
                            // The list is cast to Serializable so it fits putExtra; the List
                            // implementation itself must be serializable.
                            intent.putExtra("TDutybaseInfo", (Serializable) tDutybaseInfos);
                            intent.putExtra("TClaimInfo", claimList.get(index));
                            startActivity(intent);
                        }
                    }, claimList.get(index).getCLIM_KY());

                } else if (claimList.get(index).getSYSV_QUEUE_CODE().equals("T3011")) {
                    showToast("案件已退件！");
                } else {
                    showToast("案件处理中，请耐心等候！");
                }

            }
        });

    }
}
