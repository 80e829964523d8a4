/*
 * Shows and edits the payee account block of a report case, then passes the case on to image
 * upload. Field visibility, labels and required markers come from a TFieldConfig list in the
 * launching intent and are matched to views by resource-name conventions. The case and a mode
 * string (read, update or create) also come from that intent and are held in the caseInfo and type
 * fields. In read mode the case's stored values are shown greyed out; in update and create modes
 * the account is fetched through AppApi, with branches keyed on the company ID, and copied into
 * caseInfo before the text views are refreshed. Submit checks required fields, saves the case and
 * opens UploadActivity, and results from that screen or from the account picker return through
 * onActivityResult.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TBankInfo;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserReportConfigInfo;
import com.galdador.utils.StringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportAccountActivity extends BaseActivity {
    /**
     * The bound ids are "etxt" plus a field name, the same pattern checkInput builds at runtime.
     * The row that holds each field uses the bare field name as its id, which is what init and
     * getIsLoadBank look up.
     */
    @BindView(R.id.etxtBANK_NAME)
    TextView txtBANK_NAME;
    @BindView(R.id.etxtACCOUNT_NAME)
    TextView txtACCOUNT_NAME;
    @BindView(R.id.etxtACCOUNT_NO)
    TextView txtACCOUNT_NO;
    @BindView(R.id.etxtADDRESS)
    TextView txtADDRESS;
    @BindView(R.id.etxtPHONE_NUM)
    TextView txtPHONE;
    @BindView(R.id.etxtZIP_CODE)
    TextView txtZIP_CODE;
    @BindView(R.id.etxtBANK_SITE)
    TextView txtBANK_SITE;
    @BindView(R.id.etxtEmail)
    TextView txtEmail;

    /**
     * Clicking this row opens the account picker through SelectAccountInfo.
     */
    @BindView(R.id.layBank)
    LinearLayout layBank;

    /**
     * layInfo and layAdd are always toggled as a pair: layInfo is shown once account data is
     * present, and layAdd when none was found (CON_KY set to "0").
     */
    @BindView(R.id.layInfo)
    LinearLayout layInfo;
    @BindView(R.id.layAdd)
    LinearLayout layAdd;
    /**
     * The comment view and reAccountInfo are hidden in read mode and for company C000040, and are
     * shown otherwise by getIsLoadBank.
     */
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.reAccountInfo)
    RelativeLayout reAccountInfo;
    /**
     * Case being shown or edited; the network callbacks and the picker result write into it, and
     * update sends it to saveReport.
     */
    private TReportCaseInfo caseInfo = null;
    /**
     * Mode from the intent; the code branches on "read", "update" and "create", and any other
     * value loads no account data.
     */
    private String type = null;
    /**
     * Field configs from the intent. This may be null, and every loop over it guards for that
     * case.
     */
    private List<TFieldConfig> configs=null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the case and mode across activity recreation, because they otherwise come only
        // from the launching intent.
        outState.putSerializable("caseinfo", caseInfo);
        outState.putString("type", type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework calls this after onCreate, so these values replace the ones init read from
        // the intent, but the views are not redrawn here.
        super.onRestoreInstanceState(savedInstanceState);
        caseInfo = (TReportCaseInfo) savedInstanceState.getSerializable("caseinfo");
        type = savedInstanceState.getString("type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two company IDs use an alternate layout; every other company gets the standard
        // one, with the same title.
        if(appContext.getCompID().equals("C000013")||appContext.getCompID().equals("C000015")) {
            setContent(R.layout.activity_report_account_c000013,"收款信息");
        }else {
            setContent(R.layout.activity_report_account,"收款信息");
        }

        // Binding must come after setContent because the views exist only then, and init needs the
        // bound views.
        ButterKnife.bind(this);
        init();
    }
    /**
     * Applies the field configs by naming convention: FIELD_NAME is the row id, "IMG"+name is the
     * required marker, "tv"+name is the label and "txt"+name is an optional hint view. After that
     * it loads the case and mode and starts InitCaseInfo.
     */
    private void init() {
        configs = (List<TFieldConfig>)getIntent().getSerializableExtra("TFieldConfig");
        if(configs!=null){
            for (TFieldConfig fig: configs){
                LinearLayout layout = (LinearLayout)findViewById(getId(this, fig.getFIELD_NAME()));
                // Only IS_SHOW "N" hides a row. A "Y" config without a matching row, or any other
                // IS_SHOW value, leaves the layout as it is.
                if (layout!=null & fig.getIS_SHOW().equals("Y")){
                    ImageView image=(ImageView)findViewById(getId(this,"IMG"+fig.getFIELD_NAME()));
                    TextView txt = (TextView)findViewById(getId(this, "tv"+fig.getFIELD_NAME()));
                    TextView txtcheck = (TextView)findViewById(getId(this, "txt"+fig.getFIELD_NAME()));
                    txt.setText(fig.getFIELD_DISP_NAME());
                    // Only some fields have a "txt" selector view, so the hint is set only when
                    // one exists.
                    if(txtcheck!=null) {
                        txtcheck.setHint("请选择"+fig.getFIELD_DISP_NAME());
                    }
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }else if(fig.getIS_SHOW().equals("N")){
                    if (layout!=null)
                        layout.setVisibility(View.GONE);
                }
            }
        }else{
            // With no configs, only a toast is shown and loading continues, so every row keeps its
            // layout default.
            Toast.makeText(ReportAccountActivity.this,"请联系系统管理员配置字段需求！",Toast.LENGTH_LONG).show();
        }

        caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        type = getIntent().getStringExtra("type");

        LinearLayout llt_info_c40 = (LinearLayout) findViewById(R.id.llt_info_c40);
        // Results: C000040 in read mode keeps this block visible; C000040 in any other mode hides
        // it; other companies with the block in their layout hide it; when the layout has no such
        // block, nothing happens.
        if("C000040".equals(appContext.getCompID()) || llt_info_c40 == null) {
            if(!"read".equals(type) && llt_info_c40!=null){
                llt_info_c40.setVisibility(View.GONE);
            }
        }else{
            llt_info_c40.setVisibility(View.GONE);
        }

        InitCaseInfo();
    }
    public int getId(Context context, String name) {
        // getIdentifier returns 0 when the package has no id resource of that name.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }


    /**
     * Read mode greys every field, fills them from caseInfo and hides the comment area. Update
     * mode fetches the account by caseInfo's CON_KY, and create mode fetches the default account.
     */
    public void InitCaseInfo() {
        if (type.equals("read")) {
            txtBANK_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtACCOUNT_NAME.setTextColor(getResources().getColor(R.color.gray));
            txtACCOUNT_NO.setTextColor(getResources().getColor(R.color.gray));

            txtADDRESS.setTextColor(getResources().getColor(R.color.gray));
            txtPHONE.setTextColor(getResources().getColor(R.color.gray));
            txtZIP_CODE.setTextColor(getResources().getColor(R.color.gray));
            txtBANK_SITE.setTextColor(getResources().getColor(R.color.gray));
            txtEmail.setTextColor(getResources().getColor(R.color.gray));
            loadReportAccount();
            // Must follow loadReportAccount, because getIsLoadBank inside it makes these two views
            // visible again for companies other than C000040.
            comment.setVisibility(View.GONE);
            reAccountInfo.setVisibility(View.GONE);
        } else {
            if ("update".equals(type)) {
                loadUserConfigByKey(caseInfo.getCON_KY());
            } else if ("create".equals(type)) {
                loadDefaultUserConfig();
            }
        }
    }

    /**
     * Fills the summary views t1..t4 from caseInfo, using getters chosen by field name through
     * reflection. It is skipped when CON_KY is null or empty, but the "0" placeholder still runs
     * it, which writes the blank values into the views.
     */
    public void dispSelectConfig(){
        if(!(caseInfo.getCON_KY()==null || caseInfo.getCON_KY().equals(""))){
            List<String> dispFileds =  new ArrayList<>();
            int i = 0;
            // Without field configs no field is listed.
            for(TFieldConfig fig:configs != null ? configs : Collections.<TFieldConfig>emptyList()){
                if (fig.getIS_SHOW().equals("Y")){
                    // 最多取4个SEQ>=10的显示字段
                    if ( i < 4 && Integer.parseInt(fig.getSEQ())>=10) {
                        dispFileds.add(fig.getFIELD_NAME());
                        i++;
                    }
                }
            }
            int k=1;
            for(String field:dispFileds){
                // The k-th chosen field goes to the view with id "t"+k, so at most t1 to t4 are
                // used.
                TextView tv=(TextView)findViewById(getId(ReportAccountActivity.this,"t"+k));
                Method method;
                Field[] fields= caseInfo.getClass().getDeclaredFields();
                for(int j=0;j<fields.length;j++){
                    // A getter is called only when TReportCaseInfo itself declares a field with
                    // exactly this name; inherited fields are not matched by getDeclaredFields.
                    if(fields[j].getName().equals(field)){
                        try {
                            method=caseInfo.getClass().getDeclaredMethod("get"+field);
                            tv.setText((String)method.invoke(caseInfo));
                        } catch (Exception e) {
                            // A missing getter or a non-String result is caught here, and that
                            // summary view keeps its previous text.
                            e.printStackTrace();
                        }
                    }
                }
                k++;
            }
        }
    }

    /**
     * Returns true only for company C000040. It also sets visibility: for that company the comment
     * area and the phone, email, address and zip rows are hidden; for every other company they are
     * shown.
     */
    private boolean getIsLoadBank() {
        boolean loadBank = false;
        if ("C000040".equals(appContext.getCompID())){
            comment.setVisibility(View.GONE);
            reAccountInfo.setVisibility(View.GONE);
            findViewById(R.id.PHONE_NUM).setVisibility(View.GONE);
            findViewById(R.id.EMAIL).setVisibility(View.GONE);
            findViewById(R.id.ADDRESS).setVisibility(View.GONE);
            findViewById(R.id.ZIP_CODE).setVisibility(View.GONE);
            // Keeps the soft keyboard closed when the window gains focus on this reduced form.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            loadBank = true;
        }else{
            comment.setVisibility(View.VISIBLE);
            reAccountInfo.setVisibility(View.VISIBLE);
            findViewById(R.id.PHONE_NUM).setVisibility(View.VISIBLE);
            findViewById(R.id.EMAIL).setVisibility(View.VISIBLE);
            findViewById(R.id.ADDRESS).setVisibility(View.VISIBLE);
            findViewById(R.id.ZIP_CODE).setVisibility(View.VISIBLE);
        }
        return loadBank;
    }


    /**
     * With a null caseInfo, nothing is filled. Address, phone, zip and email are filled only when
     * those rows are visible.
     */
    private void loadReportAccount() {
        if (caseInfo != null) {
            txtBANK_NAME.setText(caseInfo.getBANK_NAME());
            txtBANK_SITE.setText(caseInfo.getBANK_SITE());
            txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
            txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
            // Called for its visibility side effect as well as its result.
            if (!getIsLoadBank()){
                txtADDRESS.setText(caseInfo.getADDRESS());
                txtPHONE.setText(caseInfo.getPHONE_NUM());
                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                txtEmail.setText(caseInfo.getEMAIL());
            }

        }
    }



    /**
     * Three paths. C000040 takes the bank record of the logged-in user. C000015 outside read mode
     * takes that bank record and falls back to the default account config. Every other case
     * fetches the saved account config with the given key.
     */
    public void loadUserConfigByKey(final String CON_KY) {
        if (getIsLoadBank()) {
            AppApi.getInstance().getBankInfo(new LoadingSubscriber<TBankInfo>(this) {
                @Override
                public void onNext(TBankInfo tBankInfo) {
                    // When no bank record comes back, caseInfo keeps its earlier values and the
                    // views are redrawn from them.
                    if (tBankInfo != null)
                    {
                        caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                        caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                        caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                        caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                        caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                    }
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(), appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
        } else if("C000015".equals(appContext.getCompID()) && !"read".equals(type)){
            // This path also adopts the bank record's CON_KY and puts the phone number from
            // DATA_TMP1, so the case points at that record.
            AppApi.getInstance().getBankInfo(new LoadingSubscriber<TBankInfo>(this) {
                @Override
                public void onNext(TBankInfo tBankInfo) {
                    if (tBankInfo != null)
                    {
                        caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                        caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                        caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                        caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                        caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                        caseInfo.setPHONE_NUM(tBankInfo.getDATA_TMP1());
                        caseInfo.setCON_KY(tBankInfo.getCON_KY());
                        layAdd.setVisibility(View.GONE);
                        layInfo.setVisibility(View.VISIBLE);
                        // Runs before the text views are set, which is fine because it reads
                        // caseInfo, and caseInfo is already updated.
                        dispSelectConfig();
                        txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                        txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                        txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                        txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                        txtPHONE.setText(caseInfo.getPHONE_NUM());
                    }else {
                        // No bank record: the default account config is used instead, with the
                        // same fill-or-clear handling as the last branch.
                        AppApi.getInstance().getDefaultAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(ReportAccountActivity.this) {
                            @Override
                            public void onNext(TUserReportConfigInfo configInfo) {
                                if (configInfo != null) {
                                    layAdd.setVisibility(View.GONE);
                                    layInfo.setVisibility(View.VISIBLE);
                                    caseInfo.setCON_KY(configInfo.getCON_KY());
                                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                                    caseInfo.setADDRESS(configInfo.getADDRESS());
                                    caseInfo.setPHONE_NUM(configInfo.getPHONE_NUM());
                                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                                    caseInfo.setEMAIL(configInfo.getEMAIL());
                                } else {
                                    layAdd.setVisibility(View.VISIBLE);
                                    layInfo.setVisibility(View.GONE);
                                    // "0" marks that no saved account exists. All fields are
                                    // cleared so stale values are not submitted, and layAdd
                                    // invites the user to add one.
                                    caseInfo.setCON_KY("0");
                                    caseInfo.setBANK_NAME("");
                                    caseInfo.setACCOUNT_NAME("");
                                    caseInfo.setACCOUNT_NO("");
                                    caseInfo.setADDRESS("");
                                    caseInfo.setPHONE_NUM("");
                                    caseInfo.setZIP_CODE("");
                                    caseInfo.setBANK_SITE("");
                                    caseInfo.setEMAIL("");
                                }
                                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                                txtADDRESS.setText(caseInfo.getADDRESS());
                                txtPHONE.setText(caseInfo.getPHONE_NUM());
                                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                                txtEmail.setText(caseInfo.getEMAIL());
                                dispSelectConfig();
                            }
                        });
                    }
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(), appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
        }else{

            // Looks up the account config by the case's key; a null result clears caseInfo in the
            // same way as the fallback above.
            AppApi.getInstance().getAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(this) {
                @Override
                public void onNext(TUserReportConfigInfo configInfo) {
                    if (configInfo != null) {
                        layAdd.setVisibility(View.GONE);
                        layInfo.setVisibility(View.VISIBLE);
                        caseInfo.setCON_KY(configInfo.getCON_KY());
                        caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                        caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                        caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                        caseInfo.setADDRESS(configInfo.getADDRESS());
                        caseInfo.setPHONE_NUM(configInfo.getPHONE_NUM());
                        caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                        caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                        caseInfo.setEMAIL(configInfo.getEMAIL());
                    } else {
                        layAdd.setVisibility(View.VISIBLE);
                        layInfo.setVisibility(View.GONE);
                        caseInfo.setCON_KY("0");
                        caseInfo.setBANK_NAME("");
                        caseInfo.setACCOUNT_NAME("");
                        caseInfo.setACCOUNT_NO("");
                        caseInfo.setADDRESS("");
                        caseInfo.setPHONE_NUM("");
                        caseInfo.setZIP_CODE("");
                        caseInfo.setBANK_SITE("");
                        caseInfo.setEMAIL("");
                    }
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                    txtADDRESS.setText(caseInfo.getADDRESS());
                    txtPHONE.setText(caseInfo.getPHONE_NUM());
                    txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtEmail.setText(caseInfo.getEMAIL());
                    dispSelectConfig();
                }
            }, CON_KY);
        }
    }

    /**
     * Same three company paths as loadUserConfigByKey. Here the C000015 path does not check the
     * mode, and the last path fetches the user's default account config instead of one by key.
     */
    public void loadDefaultUserConfig() {
        if (getIsLoadBank()) {
            AppApi.getInstance().getBankInfo(new LoadingSubscriber<TBankInfo>(this) {
                @Override
                public void onNext(TBankInfo tBankInfo) {
                    if (tBankInfo != null)
                    {
                        caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                        caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                        caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                        caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                        caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                    }
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(), appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
        } else if("C000015".equals(appContext.getCompID())){

            // Bank record first, with the default account config as fallback when none exists.
            AppApi.getInstance().getBankInfo(new LoadingSubscriber<TBankInfo>(this) {
                @Override
                public void onNext(TBankInfo tBankInfo) {
                    if (tBankInfo != null)
                    {
                        caseInfo.setBANK_CODE(tBankInfo.getACCT_BANK_CODE());
                        caseInfo.setBANK_NAME(tBankInfo.getACCT_BANK_NAME());
                        caseInfo.setBANK_SITE(tBankInfo.getACCT_BANKSITE());
                        caseInfo.setACCOUNT_NAME(tBankInfo.getACCT_NAME());
                        caseInfo.setACCOUNT_NO(tBankInfo.getACCT_NO());
                        caseInfo.setPHONE_NUM(tBankInfo.getDATA_TMP1());
                        caseInfo.setCON_KY(tBankInfo.getCON_KY());
                        layAdd.setVisibility(View.GONE);
                        layInfo.setVisibility(View.VISIBLE);
                        dispSelectConfig();
                        txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                        txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                        txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                        txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                        txtPHONE.setText(caseInfo.getPHONE_NUM());
                    }else {
                        AppApi.getInstance().getDefaultAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(ReportAccountActivity.this) {
                            @Override
                            public void onNext(TUserReportConfigInfo configInfo) {
                                if (configInfo != null) {
                                    layAdd.setVisibility(View.GONE);
                                    layInfo.setVisibility(View.VISIBLE);
                                    caseInfo.setCON_KY(configInfo.getCON_KY());
                                    caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                                    caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                                    caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                                    caseInfo.setADDRESS(configInfo.getADDRESS());
                                    caseInfo.setPHONE_NUM(configInfo.getPHONE_NUM());
                                    caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                                    caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                                    caseInfo.setEMAIL(configInfo.getEMAIL());
                                } else {
                                    layAdd.setVisibility(View.VISIBLE);
                                    layInfo.setVisibility(View.GONE);
                                    caseInfo.setCON_KY("0");
                                    caseInfo.setBANK_NAME("");
                                    caseInfo.setACCOUNT_NAME("");
                                    caseInfo.setACCOUNT_NO("");
                                    caseInfo.setADDRESS("");
                                    caseInfo.setPHONE_NUM("");
                                    caseInfo.setZIP_CODE("");
                                    caseInfo.setBANK_SITE("");
                                    caseInfo.setEMAIL("");
                                }
                                txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                                txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                                txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                                txtADDRESS.setText(caseInfo.getADDRESS());
                                txtPHONE.setText(caseInfo.getPHONE_NUM());
                                txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                                txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                                txtEmail.setText(caseInfo.getEMAIL());
                                dispSelectConfig();
                            }
                        });
                    }
                }
            }, appContext.getUserInfo().getUSUS_KY(), appContext.getUserInfo().getUSUS_ID(), appContext.getCompID(), appContext.getUserInfo().getMEME_KY());
        }else{
            // Non-special companies start from the default account config; a null result leaves
            // the "add" row showing and the case fields blank.
            AppApi.getInstance().getDefaultAccountConfig(new LoadingSubscriber<TUserReportConfigInfo>(this) {
                @Override
                public void onNext(TUserReportConfigInfo configInfo) {
                    if (configInfo != null) {
                        layAdd.setVisibility(View.GONE);
                        layInfo.setVisibility(View.VISIBLE);
                        caseInfo.setCON_KY(configInfo.getCON_KY());
                        caseInfo.setBANK_NAME(configInfo.getBANK_NAME());
                        caseInfo.setACCOUNT_NAME(configInfo.getACCOUNT_NAME());
                        caseInfo.setACCOUNT_NO(configInfo.getACCOUNT_NO());
                        caseInfo.setADDRESS(configInfo.getADDRESS());
                        caseInfo.setPHONE_NUM(configInfo.getPHONE_NUM());
                        caseInfo.setZIP_CODE(configInfo.getZIP_CODE());
                        caseInfo.setBANK_SITE(configInfo.getBANK_SITE());
                        caseInfo.setEMAIL(configInfo.getEMAIL());
                    } else {
                        layAdd.setVisibility(View.VISIBLE);
                        layInfo.setVisibility(View.GONE);
                        caseInfo.setCON_KY("0");
                        caseInfo.setBANK_NAME("");
                        caseInfo.setACCOUNT_NAME("");
                        caseInfo.setACCOUNT_NO("");
                        caseInfo.setADDRESS("");
                        caseInfo.setPHONE_NUM("");
                        caseInfo.setZIP_CODE("");
                        caseInfo.setBANK_SITE("");
                        caseInfo.setEMAIL("");
                    }
                    txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                    txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                    txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                    txtADDRESS.setText(caseInfo.getADDRESS());
                    txtPHONE.setText(caseInfo.getPHONE_NUM());
                    txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                    txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                    txtEmail.setText(caseInfo.getEMAIL());
                    dispSelectConfig();
                }
            });
        }
    }

    @OnClick(R.id.layBank)
    public void SelectAccountInfo(View view) {
        // The picker receives the same field configs. It reports back through onActivityResult,
        // which tells it apart from the upload screen by result code, not request code.
        Intent intent = new Intent(this, ReportAccountListActivity.class);
        intent.putExtra("TFieldConfig", (Serializable) configs);
        startActivityForResult(intent,0);
    }

    @OnClick(R.id.btnSubmit)
    public void goNext(View v) {
        // Read mode goes straight to upload without checking or saving anything.
        if (type.equals("read")) {
            Intent intent = new Intent(this, UploadActivity.class);
            intent.putExtra("TReportCaseInfo", caseInfo);
            intent.putExtra("operType", type);
            intent.putExtra("UploadType", UploadType.ReportImage);
            startActivityForResult(intent,0);
        } else {
            update();
        }
    }

    /**
     * Returns false at the first shown field that is required and has an empty "etxt" view, after
     * a toast naming that field. Fields without such a view are never checked, and a null config
     * list passes.
     */
    public boolean checkInput(){
        boolean passed = false;
        for(TFieldConfig fig:configs != null ? configs : Collections.<TFieldConfig>emptyList()){
            LinearLayout layout = (LinearLayout)findViewById(getId(this, fig.getFIELD_NAME()));
            if (layout!=null & fig.getIS_SHOW().equals("Y")){
                TextView txtedit= (TextView) findViewById(getId(this, "etxt" + fig.getFIELD_NAME()));
                if (txtedit!=null && StringUtils.isEmpty(txtedit.getText().toString()) && fig.getIS_REQUIRED().equals("Y")) {
                    Toast.makeText(this, "请添加收款信息并输入" + fig.getFIELD_DISP_NAME() + "!",Toast.LENGTH_SHORT).show();
                    return passed;
                }
            }
        }
        passed = true;
        return passed;
    }

    public void update() {
        if (checkInput()) {
            // Only a passing check saves the case. The upload screen opens only from the save
            // callback, so a failed save does not navigate.
            AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
                @Override
                public void onNext(TReportCaseInfo caseInfo) {
                    Intent intent = new Intent(ReportAccountActivity.this, UploadActivity.class);
                    // This caseInfo is the callback parameter, so the server's returned case is
                    // passed on and the field is left as it was.
                    intent.putExtra("TReportCaseInfo", caseInfo);
                    intent.putExtra("operType", type);
                    intent.putExtra("UploadType", UploadType.ReportImage);
                    startActivityForResult(intent,0);
                }
            }, caseInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the upload screen and the picker use request code 0. Any OK result is passed back
        // to this screen's caller, and this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }else if(resultCode == RESULT_CANCELED){
            // A cancel that carries an account chosen in the picker is copied into caseInfo and
            // shown.
            if (data != null) {
                if (data.hasExtra("TUserReportConfigInfo")) {
                    TUserReportConfigInfo userReportConfigInfo = (TUserReportConfigInfo) data.getSerializableExtra("TUserReportConfigInfo");
                    if (userReportConfigInfo != null) {
                        layAdd.setVisibility(View.GONE);
                        layInfo.setVisibility(View.VISIBLE);
                        caseInfo.setCON_KY(userReportConfigInfo.getCON_KY());
                        caseInfo.setBANK_NAME(userReportConfigInfo.getBANK_NAME());
                        caseInfo.setACCOUNT_NAME(userReportConfigInfo.getACCOUNT_NAME());
                        caseInfo.setACCOUNT_NO(userReportConfigInfo.getACCOUNT_NO());
                        caseInfo.setADDRESS(userReportConfigInfo.getADDRESS());
                        caseInfo.setPHONE_NUM(userReportConfigInfo.getPHONE_NUM());
                        caseInfo.setZIP_CODE(userReportConfigInfo.getZIP_CODE());
                        caseInfo.setBANK_SITE(userReportConfigInfo.getBANK_SITE());
                        caseInfo.setEMAIL(userReportConfigInfo.getEMAIL());
                        txtBANK_NAME.setText(caseInfo.getBANK_NAME());
                        txtACCOUNT_NAME.setText(caseInfo.getACCOUNT_NAME());
                        txtACCOUNT_NO.setText(caseInfo.getACCOUNT_NO());
                        txtADDRESS.setText(caseInfo.getADDRESS());
                        txtPHONE.setText(caseInfo.getPHONE_NUM());
                        txtZIP_CODE.setText(caseInfo.getZIP_CODE());
                        txtBANK_SITE.setText(caseInfo.getBANK_SITE());
                        txtEmail.setText(caseInfo.getEMAIL());
                        dispSelectConfig();
                    }
                }
            }
            else
            {
                // A cancel with no data, such as backing out of upload, re-runs init. That
                // re-reads the intent's case and mode and fetches the account again.
                init();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
