/*
 * Lists the signed-in user's direct-pay transactions. It sends the user's YFZF card number to
 * AppApi.queryTrans and shows the list through TransAdapter.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.os.Bundle;
import android.widget.ListView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.TransAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.PharmacyTrans;

import java.util.List;

/**
 * The payments made with the user's direct-pay card (YFZF_MEME_CARD_NO), newest first.
 */
public class TransListActivity extends BaseActivity {
    private ListView listTrans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_trans_list, "交易记录");
        listTrans = (ListView) findViewById(R.id.listTrans);
        // The empty view is attached before loading, so it shows until rows arrive and stays if
        // none come.
        listTrans.setEmptyView(findViewById(R.id.txtEmpty));
        AppApi.getInstance().queryTrans(new LoadingSubscriber<List<PharmacyTrans>>(this) {
            @Override
            public void onNext(List<PharmacyTrans> transList) {
                listTrans.setAdapter(new TransAdapter(TransListActivity.this, transList));
            }
        }, appContext.getUserInfo().getYFZF_MEME_CARD_NO());
    }
}
