/*
 * Lets the user enter or edit one payout account record in eight text fields and save it to the
 * server. A field-rule list from the intent sets which rows show, their labels and hints, and
 * which are required. It does this by matching each field name to view ids, and checkInput later
 * walks the same list. The record comes from the intent or starts empty; goNext copies the form
 * into it, and save inserts or updates it and then opens the upload step. The bank picker and the
 * upload step both reply to onActivityResult on request code 0.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBank;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ReportAccountAddActivity extends BaseActivity {
    @BindView(R.id.etxtBANK_NAME)
    EditTextWithDelete txtBANK_NAME;
    @BindView(R.id.etxtACCOUNT_NO)
    EditTextWithDelete txtACCOUNT_NO;
    @BindView(R.id.etxtACCOUNT_NAME)
    EditTextWithDelete txtACCOUNT_NAME;
    @BindView(R.id.etxtADDRESS)
    EditTextWithDelete txtADDRESS;
    @BindView(R.id.etxtZIP_CODE)
    EditTextWithDelete txtZIP_CODE;
    @BindView(R.id.etxtBANK_SITE)
    EditTextWithDelete txtBANK_SITE;
    @BindView(R.id.etxtPHONE_NUM)
    EditTextWithDelete txtPHONE;
    @BindView(R.id.etxtEmail)
    EditTextWithDelete txtEmail;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.BANK_NAME)
    LinearLayout layBank;

    HashMap<String, TFieldConfig> fielddic = new HashMap<>();

    /**
     * Record being edited. After init it is never null, because InitConfigInfo creates an empty
     * one when the intent carries none. save uses its CON_KY to choose between insert and update.
     */
    private TUserReportConfigInfo configInfo = null;
    private String type = null;

    /**
     * Field rules from the caller's intent. This stays null when the caller sent none, and
     * checkInput then has nothing to check.
     */
    private List<TFieldConfig> configs = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the record across recreation, together with any CON_KY the server assigned and any
        // picked BANK_CODE. None of these live in a view.
        outState.putSerializable("configInfo", configInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved record replaces the one init built from the
        // intent.
        configInfo = (TUserReportConfigInfo) savedInstanceState.getSerializable("configInfo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Two company ids switch to an alternate layout. Both layouts need every id bound in this
        // class and every id named by the field rules.
        if (appContext.getCompID().equals("C000013")||appContext.getCompID().equals("C000015")) {
            setContent(R.layout.activity_add_account_info_c000013, "收款信息维护");
        } else {
            setContent(R.layout.activity_add_account_info, "收款信息维护");
        }
        // Binding has to follow setContent, because the bound views come from the layout it
        // inflates. init runs after binding because it writes to those views.
        ButterKnife.bind(this);

        init();
        if (getIntent().getSerializableExtra("TFieldConfig") != null) {
            configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
            for (TFieldConfig fig : configs) {
                // Ids follow the field name. For BANK_NAME the row is BANK_NAME, the label
                // tvBANK_NAME, the required marker IMGBANK_NAME, a pick-style text txtBANK_NAME
                // and an edit box etxtBANK_NAME. Rules whose row is not in the layout change
                // nothing.
                LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
                if (layout != null & fig.getIS_SHOW().equals("Y")) {
                    ImageView image = findViewById(getId(this, "IMG" + fig.getFIELD_NAME()));
                    TextView txt = findViewById(getId(this, "tv" + fig.getFIELD_NAME()));
                    TextView txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                    txt.setText(fig.getFIELD_DISP_NAME());
                    // A row may lack the pick-style text or the edit box, so each is null-checked
                    // before its hint gets the select or enter prefix.
                    if (txtcheck != null) {
                        txtcheck.setHint("请选择"+fig.getFIELD_DISP_NAME());
                    }
                    if(txtedit!=null)
                    {
                        txtedit.setHint("请输入"+fig.getFIELD_DISP_NAME());
                    }
                    // Only the required marker reacts to IS_REQUIRED here; checkInput enforces it.
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fig.getIS_SHOW().equals("N") && layout != null)
                    layout.setVisibility(View.GONE);
            }
        } else {
            // Without the list, labels, hints and required markers stay as the layout defines
            // them, and checkInput has no field to check.
            Toast.makeText(ReportAccountAddActivity.this, "请联系系统管理员配置字段需求！", Toast.LENGTH_LONG).show();
        }
    }

    private void init() {
        // The bank lookup is asynchronous and may hide the search button after the form is already
        // filled.
        hideSearchBtn();
        if (getIntent().getSerializableExtra("TUserReportConfigInfo") != null)
            configInfo = (TUserReportConfigInfo) getIntent().getSerializableExtra("TUserReportConfigInfo");
        InitConfigInfo();

    }

    public void InitConfigInfo() {
        // Copies each stored value into its edit box; when there is no record it creates a blank
        // one so goNext can write into it.
        if (configInfo != null) {
            txtBANK_NAME.setText(configInfo.getBANK_NAME());
            txtACCOUNT_NAME.setText(configInfo.getACCOUNT_NAME());
            txtACCOUNT_NO.setText(configInfo.getACCOUNT_NO());
            txtADDRESS.setText(configInfo.getADDRESS());
            txtPHONE.setText(configInfo.getPHONE_NUM());
            txtZIP_CODE.setText(configInfo.getZIP_CODE());
            txtBANK_SITE.setText(configInfo.getBANK_SITE());
            txtEmail.setText(configInfo.getEMAIL());
        } else
            configInfo = new TUserReportConfigInfo();
    }

    /**
     * Walks the field rules in order and stops at the first shown, required field whose pick text
     * or edit box is empty. It shows one toast and returns false. For example, a required ZIP_CODE
     * with an empty etxtZIP_CODE gives the enter prompt plus the display name plus "!". Empty
     * optional fields and rows missing from the layout pass.
     */
    public boolean checkInput() {
        boolean valid = false;
        // A null rule list becomes an empty loop, so the check returns true.
        for (TFieldConfig fig : configs != null ? configs : Collections.<TFieldConfig>emptyList()) {
            LinearLayout layout = findViewById(getId(this, fig.getFIELD_NAME()));
            if (layout != null & fig.getIS_SHOW().equals("Y")) {
                TextView txtcheck = findViewById(getId(this, "txt" + fig.getFIELD_NAME()));
                EditTextWithDelete txtedit = findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                if (txtcheck != null && StringUtils.isEmpty(txtcheck.getText().toString())) {
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        Toast.makeText(ReportAccountAddActivity.this, "请选择" + fig.getFIELD_DISP_NAME() + "!", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                }
                if (txtedit != null && StringUtils.isEmpty(txtedit.getText().toString()))
                {
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        Toast.makeText(ReportAccountAddActivity.this, "请输入" + fig.getFIELD_DISP_NAME() + "!", Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                }
            }
        }
        valid = true;
        return valid;
    }

    /**
     * Looks up a view id by resource name at runtime; getIdentifier returns 0 when no id has that
     * name.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @OnClick(R.id.btnSearch)
    public void getBank(View view) {
        // Uses request code 0, the same as the upload step, so onActivityResult tells the two
        // replies apart by result code and extras.
        Intent intent = new Intent(this, BankActivity.class);
        startActivityForResult(intent, 0);
    }

    private void hideSearchBtn() {
        AppApi.getInstance().getBankList(new LoadingSubscriber<List<TBank>>(this) {

            @Override
            public void onNext(List<TBank> tBanks) {
                // Only an empty list hides the button. The banks themselves are not kept; the
                // picker loads its own.
                if (tBanks.size() == 0) {
                    btnSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btnNext)
    public void goNext(View view) {
        // All eight fields are copied before validation, so the record keeps the typed text even
        // when checkInput rejects it. BANK_CODE is not set here; only a bank pick changes it.
        configInfo.setBANK_NAME(txtBANK_NAME.getText().toString());
        configInfo.setACCOUNT_NAME(txtACCOUNT_NAME.getText().toString());
        configInfo.setACCOUNT_NO(txtACCOUNT_NO.getText().toString());
        configInfo.setADDRESS(txtADDRESS.getText().toString());
        configInfo.setPHONE_NUM(txtPHONE.getText().toString());
        configInfo.setZIP_CODE(txtZIP_CODE.getText().toString());
        configInfo.setBANK_SITE(txtBANK_SITE.getText().toString());
        configInfo.setEMAIL(txtEmail.getText().toString());
        save();
    }

    public void save() {
        if (checkInput()) {
            // An empty CON_KY marks a record the server has not stored yet, so it is inserted;
            // otherwise the existing one is updated.
            if (TextUtils.isEmpty(configInfo.getCON_KY())) {
                AppApi.getInstance().insertAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(this) {
                    @Override
                    public void onNext(TUserReportConfigInfo config) {
                        // The returned record replaces the local one. It now carries a CON_KY, so
                        // a later save from this screen takes the update path.
                        configInfo = config;
                        Intent intent = new Intent(ReportAccountAddActivity.this, UploadActivity.class);
                        intent.putExtra("TUserReportConfigInfo", config);
                        // Both paths send "update" to the upload step, because by this point the
                        // record exists on the server.
                        intent.putExtra("operType", "update");
                        intent.putExtra("UploadType", UploadType.ReportConfigImage);
                        startActivityForResult(intent, 0);
                    }
                }, configInfo);
            } else {
                AppApi.getInstance().updateAccountConfig(new LoadingSubscriber<ResultResponse>(this) {
                    @Override
                    public void onNext(ResultResponse result) {
                        // A result code of 0 means success. Any other code shows the server's
                        // description and keeps the user on the form.
                        if (result.getResult().getResultCode() == 0) {
                            Intent intent = new Intent(ReportAccountAddActivity.this, UploadActivity.class);
                            intent.putExtra("TUserReportConfigInfo", configInfo);
                            intent.putExtra("operType", "update");
                            intent.putExtra("UploadType", UploadType.ReportConfigImage);
                            startActivityForResult(intent, 0);
                        } else
                            showToast(result.getResult().getResultDesc());
                    }
                }, configInfo);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 2 from the upload step is passed on to this screen's caller, and this screen
        // closes. Since 2 is not RESULT_CANCELED, the bank branch below is skipped.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
        // A bank pick must come back with RESULT_CANCELED and a "bank" extra. A plain return from
        // the upload step gives the same code, but without that extra it is ignored here.
        if (resultCode == RESULT_CANCELED && data != null && data.hasExtra("bank")) {
            TBank bank = (TBank) data.getSerializableExtra("bank");
            if (bank != null) {
                configInfo.setBANK_CODE(bank.getBANK_CODE());
                configInfo.setBANK_NAME(bank.getBANK_NAME());
                txtBANK_NAME.setText(bank.getBANK_NAME());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
