/*
 * Lets the user pick a bank from a list loaded from the server and returns it to the caller.
 * getBankList fetches the list asynchronously and keeps it whole in banks. The search button runs
 * LoadBank, which filters banks by the typed name into mData. An item click returns the entry of
 * mData at the tapped position. mData is always the list the current adapter was built from, which
 * keeps click positions aligned with what is shown.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.BankAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TBank;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity {

    @BindView(R.id.bankList)
    ListView bankList;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    /**
     * This is the full list from the last response and stays null until a response arrives.
     */
    List<TBank> banks;
    @BindView(R.id.bankName)
    EditText etName;
    /**
     * This is the list behind the current adapter, and item clicks index into it.
     */
    List<TBank> mData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_bank, "银行信息");
        ButterKnife.bind(this);
        getBankList();
        bankList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BankActivity.this, ReportAccountActivity.class);
                // The caller reads the chosen TBank from the "bank" extra, with RESULT_CANCELED.
                intent.putExtra("bank", mData.get(position));
                setResult(RESULT_CANCELED, intent);
                BankActivity.this.finish();
            }
        });
    }

    public void getBankList() {
        AppApi.getInstance().getBankList(new LoadingSubscriber<List<TBank>>(this) {
            @Override
            public void onNext(List<TBank> tBanks) {
                banks = tBanks;
                // An empty response only shows a toast and leaves both the adapter and mData
                // unset.
                if (banks.size() == 0) {
                    BankActivity.this.showToast("没有银行信息！");
                } else {
                    mData = banks;
                    BankAdapter adapter = new BankAdapter(BankActivity.this, banks);
                    bankList.setAdapter(adapter);
                }
            }
        });
    }

    @OnClick(R.id.btnSearch)
    public void Search(View v) {
        LoadBank();
    }

    public void LoadBank() {
        // A search before the list has loaded does nothing.
        if (banks != null) {
            mData = new ArrayList<>();
            for (TBank bk : banks) {
                // Banks with an empty name are always kept, whatever was typed.
                if (bk.getBANK_NAME().equals("")) {
                    mData.add(bk);
                    continue;
                }
                // This is a plain case-sensitive substring match, and an empty query keeps every
                // bank. For example, typing "Agri" keeps "Agricultural Bank" but not "agricultural
                // bank".
                if (bk.getBANK_NAME().contains(etName.getText().toString())) {
                    mData.add(bk);
                }
            }
            BankAdapter adapter = new BankAdapter(BankActivity.this, mData);
            bankList.setAdapter(adapter);
        }
    }
}
