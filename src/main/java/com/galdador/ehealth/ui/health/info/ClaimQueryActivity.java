/*
 * Collects claim search criteria (insured member, case state, start and end date and, for two
 * company IDs, a policy) and sends them to getClaimInfo, opening ClaimListActivity with the
 * result. The member starts as the logged-in user and can be swapped through a dialog listing
 * appContext members. The policy row is shown only when getCompID is C000012_ZH or C000012_FH, and
 * becomes clickable only once that user's policies have loaded. memeKy and policyId are the values
 * sent, while the text fields only display the choices.
 */
package com.galdador.ehealth.ui.health.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.PolicyAdapter;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TClaimInfo;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TPolicyInfo;
import com.galdador.utils.DialogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Package: com.galdador.ehealth.ui.health.info
 * Description:理赔查询
 */

public class ClaimQueryActivity extends BaseActivity {

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.layName)
    LinearLayout layName;
    @BindView(R.id.txtStart)
    TextView txtStart;
    @BindView(R.id.layStart)
    LinearLayout layStart;
    @BindView(R.id.txtEnd)
    TextView txtEnd;
    @BindView(R.id.layEnd)
    LinearLayout layEnd;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.layState)
    LinearLayout layState;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.layPolicy)
    LinearLayout layPolicy;
    @BindView(R.id.txtPolicy)
    TextView txtPolicy;

    /**
     * Member key sent with the query; null until initUser runs, and replaced whenever another
     * member is picked.
     */
    private String memeKy;
    /**
     * Starts empty, so the query carries an empty policy ID until a policy is picked.
     */
    private String policyId = "";

    private static final int STATE = 0;
    private static final int START_DATE = 1;
    private static final int END_DATE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_claim_search, "理赔查询");
        ButterKnife.bind(this);

        // The policy row is hidden for every other company ID; the same two IDs decide below
        // whether initPolicy runs.
        if(!appContext.getCompID().equals("C000012_ZH") && !appContext.getCompID().equals("C000012_FH")){
            layPolicy.setVisibility(View.GONE);
        }

        // Without a logged-in user, the name row gets no click listener and memeKy stays null.
        if(appContext.getUserInfo() != null){
            initUser();

            if(appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH")){
                initPolicy(appContext.getUserInfo().getMEME_KY());
            }
        }
    }

    private void initPolicy(String memeKy){
        AppApi.getInstance().getPolicyInfo(new LoadingSubscriber<List<TPolicyInfo>>(this) {
            @Override
            public void onNext(final List<TPolicyInfo> tPolicyInfos) {

                // The click listener is attached only after the policy list arrives, so taps on
                // the row before then do nothing; each dialog reuses the fetched list.
                layPolicy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PolicyAdapter adapter = new PolicyAdapter(ClaimQueryActivity.this,tPolicyInfos);
                        DialogUtil.showSelectDialog(ClaimQueryActivity.this, "请选择保单", adapter, new DialogUtil.SelectDialogListener<TPolicyInfo>() {
                            @Override
                            public void OnSelect(TPolicyInfo item) {
                                // The row shows the policy's period, start and end joined by a
                                // separator, while policyId keeps the ID actually sent.
                                txtPolicy.setText(item.getPSPS_START_DT() + "到" + item.getPSPS_END_DT());
                                txtPolicy.setFocusable(true);
                                policyId = item.getPLPL_ID();
                            }
                        });
                    }
                });

            }
        },memeKy);
    }

    private void initUser(){
        memeKy = appContext.getUserInfo().getMEME_KY();

        txtName.setText(appContext.getUserInfo().getUSUS_NAME());
        // The member list is read from appContext on each click, so it reflects any change made
        // after onCreate.
        layName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserAdapter adapter = new UserAdapter(ClaimQueryActivity.this,appContext.getMemebers());

                DialogUtil.showSelectDialog(ClaimQueryActivity.this, "请选择被保人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
                    @Override
                    public void OnSelect(TMemberInfo item) {
                        memeKy = item.getMEME_KY();
                        txtName.setText(item.getMEME_NAME());
                    }
                });
            }
        });
    }

    @OnClick(R.id.layStart)
    public void getStartDt(View v){
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // Parts are joined without padding, so month 3 and day 5 appear as 3 and 5, unlike
                // the batch query screen.
                txtStart.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.layEnd)
    public void getEndDt(View v){
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                txtEnd.setText(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.layState)
    public void getState(View v){
        String[] allStates = {"所有","处理中", "已结案","已退件"};
        String[] statesWithoutReturned = {"所有","处理中", "已结案"};

        // Company C000006_SH gets the list without the fourth state, so it cannot filter on that
        // one.
        if(appContext.getCompID().equals("C000006_SH")){
            DialogUtil.showSelectDialog(this, "请选择案件状态", statesWithoutReturned, new DialogUtil.SelectDialogListener<String>() {
                @Override
                public void OnSelect(String item) {
                    txtState.setText(item);
                }
            });
        }else{
            DialogUtil.showSelectDialog(this, "请选择案件状态", allStates, new DialogUtil.SelectDialogListener<String>() {
                @Override
                public void OnSelect(String item) {
                    txtState.setText(item);
                }
            });
        }
    }

    @OnClick(R.id.btnNext)
    public void goNext(View v){
        AppApi.getInstance().getClaimInfo(new LoadingSubscriber<List<TClaimInfo>>(this) {
            @Override
            public void onNext(List<TClaimInfo> claimInfos) {
                Intent intent = new Intent(ClaimQueryActivity.this, ClaimListActivity.class);
                intent.putExtra("TClaimInfo", (Serializable) claimInfos);
                startActivity(intent);
            }
        }, memeKy, txtState.getText().toString().equals("所有") ? "" :txtState.getText().toString(),
                txtStart.getText().toString(), txtEnd.getText().toString(),policyId);
    }
}
