/*
 * Runs a self-service claim report form as the first step of filing or viewing a case. The intent
 * supplies the case (if any), a mode string and a list of field configs, and the configs drive
 * which rows show, their labels, hints and required markers by looking up views by name. The
 * company ID from the app context switches extra rows, picker options and checks on or off. On
 * "next", the form is validated, checked by the server, copied into the shared case object, saved
 * when creating or updating, and handed to the upload or account screen. An OK result from that
 * screen closes this one with OK.
 */
package com.galdador.ehealth.ui.health.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.adapter.UserAdapter;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.ResultResponse;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.ehealth.ui.upload.UploadActivity;
import com.galdador.ehealth.ui.upload.model.UploadType;
import com.galdador.model.TFieldConfig;
import com.galdador.model.TMemberInfo;
import com.galdador.model.TReportCaseInfo;
import com.galdador.model.TUserInfo;
import com.galdador.utils.DialogUtil;
import com.galdador.utils.StringUtils;
import com.galdador.utils.TimeUtil;
import com.galdador.view.EditTextWithDelete;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Form screen whose shared state is the case object, the mode string and the config list. The
 * click handlers and the submit path all read and write these fields after onCreate has filled
 * them.
 */
public class ReportActivity extends BaseActivity {
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.txtCASE_TYPE)
    TextView txtREPT_TYPE;
    @BindView(R.id.txtVISIT_FRM_DT)
    TextView txtSTART_DT;
    @BindView(R.id.txtVISIT_TO_DT)
    TextView txtEND_DT;
    @BindView(R.id.etxtDEDE_NAME)
    EditTextWithDelete txtDEDE_NAME;
    @BindView(R.id.etxtMEME_NAME)
    EditTextWithDelete txtMEME_NAME;
    @BindView(R.id.etxtAPPL_AMT)
    EditTextWithDelete txtAPPL_AMT;
    @BindView(R.id.etxtIMG_COUNT)
    EditTextWithDelete txtIMG_COUNT;
    @BindView(R.id.etxtCLIV_COUNT)
    EditTextWithDelete txtCLIV_COUNT;
    @BindView(R.id.etxtHPHP_NAME)
    EditTextWithDelete txtHPHP_NAME;
    @BindView(R.id.MEME_NAME)
    LinearLayout layName;
    @BindView(R.id.CASE_TYPE)
    LinearLayout layType;
    @BindView(R.id.VISIT_FRM_DT)
    LinearLayout layStart;
    @BindView(R.id.VISIT_TO_DT)
    LinearLayout layEnd;
    @BindView(R.id.llt_info_c40)
    LinearLayout llt_info_c40;
    @BindView(R.id.llt_phoneNum_c40)
    LinearLayout llt_phoneNum_c40;
    @BindView(R.id.etxtPHONE_NUM_c40)
    EditTextWithDelete txtPhone_Num;
    @BindView(R.id.MEME_CERT_NO)
    LinearLayout layoutMEME_CERT_NO;
    @BindView(R.id.etxtMEME_CERT_NO)
    EditTextWithDelete txtMEME_CERT_NO;
    /**
     * Maps each config's FIELD_NAME to its config; a repeated name keeps the last config read from
     * the list.
     */
    HashMap<String, TFieldConfig> fielddic = new HashMap<String, TFieldConfig>();
    /**
     * Comes from the intent or is created in InitCaseInfo, so it is non-null once Init has run.
     * The picker dialogs write into it, and goNext copies the typed fields into it before sending
     * it.
     */
    private TReportCaseInfo caseInfo = null;
    /**
     * Read from the intent's "type" extra: "read" makes the form read-only, "create" and "update"
     * save before moving on, and any other value moves on without saving.
     */
    private String type = null;
    private List<TFieldConfig> configs = null;
    private static final int USER = 3;
    private static final int START_DATE = 1;
    private static final int END_DATE = 2;
    private static final int CASE_TYPE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_report, "自助报案");
        ButterKnife.bind(this);

        // Set before anything else, so leaving this screen with Back also reports RESULT_OK to the
        // caller.
        this.setResult(RESULT_OK);
        // Must run before the config loop, because the loop reads the mode string that Init loads.
        Init();
        //配置字段
        if (getIntent().getSerializableExtra("TFieldConfig") != null) {
            configs = (List<TFieldConfig>) getIntent().getSerializableExtra("TFieldConfig");
            for (TFieldConfig fig : configs) {
                // The config's FIELD_NAME names the row container, and the prefixes IMG, tv, txt
                // and etxt name its required marker, label, picker text and edit box. For example,
                // "APPL_AMT" resolves to row APPL_AMT and edit box etxtAPPL_AMT.
                LinearLayout layout = (LinearLayout) findViewById(getId(ReportActivity.this, fig.getFIELD_NAME()));
                if (layout != null & fig.getIS_SHOW().equals("Y")) {

                    ImageView image = (ImageView) findViewById(getId(ReportActivity.this, "IMG" + fig.getFIELD_NAME()));
                    TextView txt = (TextView) findViewById(getId(ReportActivity.this, "tv" + fig.getFIELD_NAME()));
                    TextView txtcheck = (TextView) findViewById(getId(ReportActivity.this, "txt" + fig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = (EditTextWithDelete) findViewById(getId(ReportActivity.this, "etxt" + fig.getFIELD_NAME()));

                    txt.setText(fig.getFIELD_DISP_NAME());

                    // In read mode no hints are set, so empty fields show nothing.
                    if (txtcheck != null && !type.equals("read")) {
                        if (txtcheck.getId() == R.id.txtVISIT_FRM_DT && appContext.getCompID().equals("C000014")) {
                            txtcheck.setHint("请选择就诊开始时间");
                        } else if (txtcheck.getId() == R.id.txtVISIT_TO_DT && appContext.getCompID().equals("C000014")) {
                            txtcheck.setHint("请选择就诊结束时间");
                        } else {
                            txtcheck.setHint("请选择" + fig.getFIELD_DISP_NAME());
                        }

                    }
                    if (txtedit != null && !type.equals("read")) {
                        txtedit.setHint("请输入" + fig.getFIELD_DISP_NAME());
                    }

                    // The marker view is shown only for configs with IS_REQUIRED "Y"; checkInput
                    // enforces the same flag.
                    if (fig.getIS_REQUIRED().equals("Y")) {
                        image.setVisibility(View.VISIBLE);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                } else if (fig.getIS_SHOW().equals("N") && layout != null) {
                    // Only "N" hides a row; any other IS_SHOW value leaves the row as the layout
                    // defines it.
                    layout.setVisibility(View.GONE);
                }
                // Every config is stored, hidden ones included. getCaseType looks up "VISIT_TO_DT"
                // here; without that field the end date is hidden.
                fielddic.put(fig.getFIELD_NAME(), fig);

            }
        } else {
            // Without configs the list stays null, and checkInput then loops over an empty list,
            // so only the fixed date, phone and cert checks apply.
            Toast.makeText(this, "请联系系统管理员配置字段需求！", Toast.LENGTH_LONG).show();
        }
        // For C000006_SH, cells are hidden by their child position in the two table rows, so this
        // depends on the order of children in the layout.
        if (appContext.getCompID().equals("C000006_SH")) {
            TableRow tableRow1 = findViewById(R.id.tableRow1);
            tableRow1.getChildAt(2).setVisibility(View.GONE);
            tableRow1.getChildAt(3).setVisibility(View.GONE);

            TableRow tableRow2 = findViewById(R.id.tableRow2);
            tableRow2.getChildAt(1).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the case and mode from the intent, toggles the company-specific rows, then fills or
     * seeds the form through InitCaseInfo.
     */
    public void Init() {
        if (getIntent().getSerializableExtra("TReportCaseInfo") != null) {
            caseInfo = (TReportCaseInfo) getIntent().getSerializableExtra("TReportCaseInfo");
        }
        type = getIntent().getStringExtra("type");

        // The phone and info rows appear only for C000040; there the phone row stays visible, but
        // the info row is shown only in read mode.
        if (!"C000040".equals(appContext.getCompID())) {
            llt_info_c40.setVisibility(View.GONE);
            llt_phoneNum_c40.setVisibility(View.GONE);
        } else {
            if (!type.equals("read"))
                llt_info_c40.setVisibility(View.GONE);
        }
        if ("C000013".equals(appContext.getCompID())) {
            layoutMEME_CERT_NO.setVisibility(View.VISIBLE);
        }

        InitCaseInfo();
    }

    /**
     * Resources.getIdentifier returns 0 when no view of that name exists, which is why callers
     * null-check the views they fetch with it.
     */
    public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }


    /**
     * An existing case fills the form from its fields. Without one, a new case is seeded with the
     * logged-in user as the member.
     */
    public void InitCaseInfo() {
        if (caseInfo != null) {
            txtREPT_TYPE.setText(caseInfo.getCASE_TYPE());
            txtSTART_DT.setText(caseInfo.getVISIT_FRM_DT());
            txtEND_DT.setText(caseInfo.getVISIT_TO_DT());
            txtDEDE_NAME.setText(caseInfo.getDEDE_NAME());
            txtAPPL_AMT.setText(caseInfo.getAPPL_AMT());
            txtIMG_COUNT.setText(caseInfo.getIMG_COUNT());
            txtCLIV_COUNT.setText(caseInfo.getCLIV_COUNT());
            txtHPHP_NAME.setText(caseInfo.getHPHP_NAME());
            txtMEME_NAME.setText(caseInfo.getMEME_NAME());
            if ("C000040".equals(appContext.getCompID())) {
                // Phone and cert number are only filled for the companies whose rows are visible.
                txtPhone_Num.setText(caseInfo.getPHONE_NUM());
            }
            if ("C000013".equals(appContext.getCompID())) {
                if (!TextUtils.isEmpty(caseInfo.getMEME_CERT_ID())) {
                    txtMEME_CERT_NO.setText(caseInfo.getMEME_CERT_ID());
                }
            }
        } else {
            // A new case starts with the logged-in user's name, cert number and member key. goNext
            // later compares the name box against this user to decide which key and cert to send.
            caseInfo = new TReportCaseInfo();
            txtMEME_NAME.setText(appContext.getUserInfo().getUSUS_NAME());
            caseInfo.setMEME_NAME(appContext.getUserInfo().getUSUS_NAME());
            caseInfo.setMEME_CERT_ID(appContext.getUserInfo().getUSUS_CERT_NO());
            caseInfo.setMEME_KY(appContext.getUserInfo().getMEME_KY());

            if ("C000013".equals(appContext.getCompID()) && !TextUtils.isEmpty(appContext.getUserInfo().getUSUS_CERT_NO())) {
                txtMEME_CERT_NO.setText(appContext.getUserInfo().getUSUS_CERT_NO());
            }
        }
        // Read mode turns off the three picker rows and disables the edit boxes, including phone
        // and cert only for the companies that show them, and keeps the keyboard hidden.
        if (type.equals("read")) {
            //关闭控件监听
            layType.setClickable(false);
            layStart.setClickable(false);
            layEnd.setClickable(false);
            //修改控件样式
            txtREPT_TYPE.setTextColor(getResources().getColor(R.color.gray));
            txtSTART_DT.setTextColor(getResources().getColor(R.color.gray));
            txtEND_DT.setTextColor(getResources().getColor(R.color.gray));
            //关闭搜索控件和输入控件
            txtMEME_NAME.setEnabled(false);
            txtDEDE_NAME.setEnabled(false);
            txtAPPL_AMT.setEnabled(false);
            txtIMG_COUNT.setEnabled(false);
            txtCLIV_COUNT.setEnabled(false);
            txtHPHP_NAME.setEnabled(false);

            btnSearch.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if ("C000040".equals(appContext.getCompID())) {
                txtPhone_Num.setEnabled(false);
            }
            if ("C000013".equals(appContext.getCompID())) {
                txtMEME_CERT_NO.setEnabled(false);
            }
        }
        // The end-date row is forced visible for C000014 or for an existing inpatient ("住院") case;
        // in other cases its visibility is left to the layout or the config loop.
        if (appContext.getCompID().equals("C000014") || (caseInfo != null && caseInfo.getCASE_TYPE() != null && caseInfo.getCASE_TYPE().equals("住院"))) {
            layEnd.setVisibility(View.VISIBLE);
        }
        // For C000040 the name box cannot be typed into or cleared; the member row's click handler
        // is bound separately and is not changed here.
        if (appContext.getCompID().equals("C000040")) {
            txtMEME_NAME.setEnabled(false);
            txtMEME_NAME.setDeleteVisibile(false);
        }
    }

    /**
     * Returns true only when every check passes. The checks run in this order: configured fields,
     * start before end date, C000040 phone, C000013 cert. The first failure shows its toast and
     * returns false.
     */
    public boolean checkInput() {
        boolean result = false;
        for (TFieldConfig fig : configs != null ? configs : Collections.<TFieldConfig>emptyList()) {
            LinearLayout layout = (LinearLayout) findViewById(getId(ReportActivity.this, fig.getFIELD_NAME()));
            if (layout != null & fig.getIS_SHOW().equals("Y")) {
                // Only rows currently visible are checked, so a required end date is skipped while
                // its row is hidden for a non-inpatient case type.
                if (layout.getVisibility() == View.VISIBLE) {
                    TextView txtcheck = (TextView) findViewById(getId(ReportActivity.this, "txt" + fig.getFIELD_NAME()));
                    EditTextWithDelete txtedit = (EditTextWithDelete) findViewById(getId(ReportActivity.this, "etxt" + fig.getFIELD_NAME()));
                    // Picker fields are checked through their txt view and typed fields through
                    // their etxt view; a field having both is checked on each.
                    if (txtcheck != null) {
                        if (StringUtils.isEmpty(txtcheck.getText().toString())) {
                            if (fig.getIS_REQUIRED().equals("Y")) {

                                // C000014 gets its own wording for the two date messages, matching
                                // the hints set in onCreate.
                                if (txtcheck.getId() == R.id.txtVISIT_FRM_DT && appContext.getCompID().equals("C000014")) {
                                    Toast.makeText(ReportActivity.this, "请选择就诊开始时间!", Toast.LENGTH_SHORT).show();
                                } else if (txtcheck.getId() == R.id.txtVISIT_TO_DT && appContext.getCompID().equals("C000014")) {
                                    Toast.makeText(ReportActivity.this, "请选择就诊结束时间!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ReportActivity.this, "请选择" + fig.getFIELD_DISP_NAME() + "!", Toast.LENGTH_SHORT).show();
                                }

                                return result;
                            }
                        }
                    }
                    if (txtedit != null) {
                        if (StringUtils.isEmpty(txtedit.getText().toString()) && fig.getIS_REQUIRED().equals("Y")) {
                            Toast.makeText(ReportActivity.this, "请输入" + fig.getFIELD_DISP_NAME() + "!", Toast.LENGTH_SHORT).show();
                            return result;
                        }

                    }

                }
            }
        }

        try {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // The comparison runs only when both dates are filled. Text that fails to parse
            // throws, and the catch skips this check rather than blocking submission.
            if (!txtSTART_DT.getText().toString().equals("") && !txtEND_DT.getText().toString().equals("")) {
                Long startTime = df.parse(txtSTART_DT.getText().toString()).getTime();
                Long endTime = df.parse(txtEND_DT.getText().toString()).getTime();
                if (startTime > endTime) {
                    Toast.makeText(ReportActivity.this, "开始时间不能大于结束时间!", Toast.LENGTH_SHORT).show();
                    return result;
                }
            }
        } catch (Exception e) {
        }

        // Only the length is checked. Empty text gets "请输入手机号", and any other length but 11, for
        // example 10 characters, gets "请输入正确的手机号".
        if (appContext.getCompID().equals("C000040")) {
            String Phone_Num = txtPhone_Num.getText().toString();
            if (Phone_Num.length() == 0) {

                Toast.makeText(ReportActivity.this, "请输入手机号!", Toast.LENGTH_SHORT).show();
                return result;
            } else if (Phone_Num.length() != 0 && Phone_Num.length() != 11) {

                Toast.makeText(ReportActivity.this, "请输入正确的手机号!", Toast.LENGTH_SHORT).show();
                return result;
            }
        }

        // For C000013 the cert number is required whatever the field configs say.
        if ("C000013".equals(appContext.getCompID())) {
            String CERT_NO = txtMEME_CERT_NO.getText().toString();
            if (CERT_NO.length() == 0) {
                Toast.makeText(ReportActivity.this, "请输入身份证号!", Toast.LENGTH_SHORT).show();
                return result;
            }
        }

        result = true;
        return result;
    }

    /**
     * The offered case types depend on the company ID. The choice is written both to the label and
     * to the case.
     */
    @OnClick(R.id.CASE_TYPE)
    public void getCaseType(View v) {

        String[] temptypes = null;
        if (appContext.getCompID().equals("C000021")) {
            temptypes = new String[]{"门诊", "住院", "生育", "津贴", "其他"};
        } else if (appContext.getCompID().equals("C000012_ZH") || appContext.getCompID().equals("C000012_FH")) {
            temptypes = new String[]{"门诊", "住院", "生育", "药房购药", "其他"};
        } else if (appContext.getCompID().equals("C000013")) {
            temptypes = new String[]{"意外医疗", "疾病医疗"};
        } else if (appContext.getCompID().equals("C000006_SH")) {
            temptypes = new String[]{"门诊", "住院", "生育"};
        } else {
            temptypes = new String[]{"门诊", "住院", "生育", "其他"};
        }
        DialogUtil.showSelectDialog(this, "请选择就诊类型", temptypes, new DialogUtil.SelectDialogListener<String>() {
            @Override
            public void OnSelect(String item) {
                txtREPT_TYPE.setText(item);
                caseInfo.setCASE_TYPE(item);
                // Outside C000014, the end date shows only for "住院" when the VISIT_TO_DT config
                // has IS_SHOW "Y". For example, picking "门诊" hides the row and clears the end date
                // in both the view and the case.
                if (!appContext.getCompID().equals("C000014")) {
                    if (!item.equals("住院") || fielddic.get("VISIT_TO_DT") == null || !fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y")) {
                        layEnd.setVisibility(View.GONE);
                        txtEND_DT.setText("");
                        caseInfo.setVISIT_TO_DT("");
                    } else {
                        layEnd.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For C000014 the case type does not matter; only the VISIT_TO_DT config
                    // decides if the end date shows.
                    if (fielddic.get("VISIT_TO_DT") != null && fielddic.get("VISIT_TO_DT").getIS_SHOW().equals("Y")) {
                        layEnd.setVisibility(View.VISIBLE);
                    } else {
                        layEnd.setVisibility(View.GONE);
                        txtEND_DT.setText("");
                        caseInfo.setVISIT_TO_DT("");
                    }
                }
            }
        });
    }

    /**
     * Lists the members held by the app context. The picked member's key, name and cert number go
     * into the case, and for C000013 the cert also goes into the visible cert box.
     */
    @OnClick(R.id.MEME_NAME)
    public void queryMember(View view) {
        UserAdapter adapter = new UserAdapter(appContext, appContext.getMemebers());
        DialogUtil.showSelectDialog(this, "请选择被保人", adapter, new DialogUtil.SelectDialogListener<TMemberInfo>() {
            @Override
            public void OnSelect(TMemberInfo item) {
                txtMEME_NAME.setText(item.getMEME_NAME());
                caseInfo.setMEME_KY(item.getMEME_KY());
                caseInfo.setMEME_NAME(item.getMEME_NAME());
                caseInfo.setMEME_CERT_ID(item.getMEME_CERT_ID_NUM());
                if ("C000013".equals(appContext.getCompID()) && !TextUtils.isEmpty(item.getMEME_CERT_ID_NUM())) {
                    txtMEME_CERT_NO.setText(item.getMEME_CERT_ID_NUM());
                }
            }
        });
    }

    @OnClick(R.id.VISIT_FRM_DT)
    public void getStartDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                // Built by plain concatenation, so single-digit months and days are not
                // zero-padded. checkInput parses this text with a lenient yyyy-MM-dd format.
                txtSTART_DT.setText(year + "-" + month + "-" + day);

                caseInfo.setVISIT_FRM_DT(year + "-" + month + "-" + day);
            }
        });
    }

    @OnClick(R.id.VISIT_TO_DT)
    public void getEndDt(View v) {
        DialogUtil.showDatePickerDialog(this, new DialogUtil.DatePickerDialogListener() {
            @Override
            public void OnSetDate(int year, int month, int day) {
                txtEND_DT.setText(year + "-" + month + "-" + day);
                caseInfo.setVISIT_TO_DT(year + "-" + month + "-" + day);
            }
        });

    }

    /**
     * In read mode this only navigates onward. Otherwise the input must pass checkInput and then
     * the server's reportConfigCheck, which receives the case type, amount and member name; a
     * non-zero result code shows the server's message and stops.
     */
    @OnClick(R.id.btnNext)
    public void goNext(View v) {
        if (!type.equals("read")) {
            if (checkInput()) {
                AppApi.getInstance().reportConfigCheck(new LoadingSubscriber<ResultResponse>(this) {
                    @Override
                    public void onNext(ResultResponse httpResult) {
                        if (httpResult.getResult().getResultCode() != 0) {
                            DialogUtil.showNoticeDialog(ReportActivity.this, httpResult.getResult().getResultDesc());
                            return;
                        }
                        TUserInfo user = appContext.getUserInfo();
                        caseInfo.setAPPL_AMT(txtAPPL_AMT.getText().toString());
                        caseInfo.setDEDE_NAME(txtDEDE_NAME.getText().toString());
                        // Records the device as model and Android version joined by a space.
                        caseInfo.setPLATFORM(appContext.getModel() + " " + appContext.getAndroidVersion());
                        // Every submit resets the queue code and description, on updates too.
                        caseInfo.setQUEUE_CODE("Q1001");
                        caseInfo.setQUEUE_DESC("未完成");
                        caseInfo.setIMG_COUNT(txtIMG_COUNT.getText().toString());
                        caseInfo.setCLIV_COUNT(txtCLIV_COUNT.getText().toString());
                        caseInfo.setHPHP_NAME(txtHPHP_NAME.getText().toString());
                        caseInfo.setMEME_NAME(txtMEME_NAME.getText().toString());

                        if ("C000040".equals(appContext.getCompID())) {
                            caseInfo.setPHONE_NUM(txtPhone_Num.getText().toString());
                        }

                        //判断选择的被保人
                        if (txtMEME_NAME.getText().toString().equals(appContext.getUserInfo().getUSUS_NAME())) {
                            caseInfo.setMEME_KY(appContext.getUserInfo().getMEME_KY());
                            if ("C000013".equals(appContext.getCompID())) {
                                caseInfo.setMEME_CERT_ID(txtMEME_CERT_NO.getText().toString());
                            } else {
                                caseInfo.setMEME_CERT_ID(appContext.getUserInfo().getUSUS_CERT_NO());
                            }
                        } else if (caseInfo.getMEME_KY().equals(appContext.getUserInfo().getMEME_KY())) {
                            caseInfo.setMEME_KY("");
                            if ("C000013".equals(appContext.getCompID())) {
                                caseInfo.setMEME_CERT_ID(txtMEME_CERT_NO.getText().toString());
                            } else {
                                caseInfo.setMEME_CERT_ID("");
                            }
                        }
                        // Only "create" stamps company, manager, creation time and creator before
                        // saving; "update" saves as is, and any other mode moves on without
                        // saving.
                        if (type.equals("create")) {
                            caseInfo.setCOMP_ID(user.getCOMP_ID());
                            caseInfo.setCOMP_NAME(user.getCOMP_NAME());
                            caseInfo.setMNG_ID(user.getUSUS_MNG_ID());
                            caseInfo.setMNG_NAME(user.getUSUS_MNG_NAME());
                            caseInfo.setREPT_CREATE_DT(TimeUtil.getDateTimeNow());
                            caseInfo.setREPT_CREATE_USER(user.getUSUS_ID());

                            save();
                        } else if (type.equals("update")) {
                            save();
                        } else {
                            Intent intent;
                            // C000006_SH goes to the image upload screen with the mode passed as
                            // operType; other companies go to the account screen along with the
                            // field configs and mode.
                            if (appContext.getCompID().equals("C000006_SH")) {
                                intent = new Intent(ReportActivity.this, UploadActivity.class);
                                intent.putExtra("TReportCaseInfo", caseInfo);
                                intent.putExtra("operType", type);
                                intent.putExtra("UploadType", UploadType.ReportImage);
                            } else {
                                intent = new Intent(ReportActivity.this, ReportAccountActivity.class);
                                intent.putExtra("TReportCaseInfo", caseInfo);
                                intent.putExtra("TFieldConfig", (Serializable) configs);
                                intent.putExtra("type", type);
                            }

                            startActivityForResult(intent, 0);
                        }
                    }
                }, caseInfo.getCASE_TYPE(), txtAPPL_AMT.getText().toString(), txtMEME_NAME.getText().toString());
            }

        } else {
            Intent intent;
            if (appContext.getCompID().equals("C000006_SH")) {
                intent = new Intent(ReportActivity.this, UploadActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("operType", type);
                intent.putExtra("UploadType", UploadType.ReportImage);
            } else {
                intent = new Intent(ReportActivity.this, ReportAccountActivity.class);
                intent.putExtra("TReportCaseInfo", caseInfo);
                intent.putExtra("TFieldConfig", (Serializable) configs);
                intent.putExtra("type", type);
            }
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Sends the case to the server, and on success replaces the local case with the returned one,
     * so the next screen receives the saved version.
     */
    public void save() {
        AppApi.getInstance().saveReport(new LoadingSubscriber<TReportCaseInfo>(this) {
            @Override
            public void onNext(TReportCaseInfo saveCase) {
                caseInfo = saveCase;
                Intent intent;
                if (appContext.getCompID().equals("C000006_SH")) {
                    intent = new Intent(ReportActivity.this, UploadActivity.class);
                    intent.putExtra("TReportCaseInfo", caseInfo);
                    intent.putExtra("operType", type);
                    intent.putExtra("UploadType", UploadType.ReportImage);
                } else {
                    intent = new Intent(ReportActivity.this, ReportAccountActivity.class);
                    intent.putExtra("TReportCaseInfo", caseInfo);
                    intent.putExtra("TFieldConfig", (Serializable) configs);
                    intent.putExtra("type", type);
                }
                startActivityForResult(intent, 0);
            }
        }, caseInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the next screen closes this one with OK too, so the whole chain
        // returns to its caller; any other result leaves the form open for more edits.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
