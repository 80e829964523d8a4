/*
 * Shows the result of a pharmacy direct-pay activation review, using the "comment" intent extra
 * both to decide success and as the failure reason. onCreate picks the approved or rejected screen
 * and sets the user info register state to "F" or "D". It then rewrites the cached user info so
 * the state is kept. goNext opens PharmacyPayActivity only when the state is "F", goRegist sends
 * the user back to LicenseActivity, and every exit finishes this activity.
 */
package com.galdador.ehealth.ui.health.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppConfig;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.CacheUtils;

public class RegisterReivewDescActivity extends BaseActivity {

    @BindView(R.id.txtReason)
    TextView txtReason;
    @BindView(R.id.txtAddition)
    TextView txtAddition;
    @BindView(R.id.btnRegist)
    Button btnRegist;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.txtState)
    TextView txtState;
    @BindView(R.id.txtFailed)
    TextView txtFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_register_reivew_desc, "直付激活");
        ButterKnife.bind(this);
        // The extra must be present. Approval is detected only by the substring "成功" anywhere in
        // it, so any other text, including an empty string, takes the failure branch.
        String comment = getIntent().getStringExtra("comment");
        if (comment.contains("成功")) {
            // Approval hides the register button, leaving only btnEdit, which is relabelled and
            // leads into the pay screen through goNext.
            btnRegist.setVisibility(View.GONE);
            txtState.setText("您的激活申请已经审核通过");
            txtFailed.setText("点击下方查看功能按钮进入药房直付功能");
            btnEdit.setText("查看功能");
            AppConfig appConfig = appContext.getAppConfig();
            appConfig.getUserInfo().setYFZF_REGISTER_STATE("F");
            // The old CACHE_USER_INFO entry is deleted before saving, so the cache holds the
            // config with the new register state.
            CacheUtils.deleteObject(getApplicationContext(), AppContext.CACHE_USER_INFO);
            CacheUtils.saveObject(getApplicationContext(), appConfig, AppContext.CACHE_USER_INFO);
        } else {
            txtState.setText("您此次激活失败");
            // On failure the whole comment is shown after the label as the reason, and btnRegist
            // stays visible so the user can apply again.
            txtFailed.setText("失败原因：" + comment);
            AppConfig appConfig = appContext.getAppConfig();
            appConfig.getUserInfo().setYFZF_REGISTER_STATE("D");
            // This is the same delete-then-save cache refresh as the approved branch, but it
            // stores state "D".
            CacheUtils.deleteObject(getApplicationContext(), AppContext.CACHE_USER_INFO);
            CacheUtils.saveObject(getApplicationContext(), appConfig, AppContext.CACHE_USER_INFO);
        }
    }

    @OnClick(R.id.btnEdit)
    public void goNext(View view) {
        // Only "F" opens the pay screen; with "D" from a failed review, the button just closes
        // this screen.
        if ("F".equals(appContext.getUserInfo().getYFZF_REGISTER_STATE())) {
            Intent intent = new Intent(this, PharmacyPayActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @OnClick(R.id.btnRegist)
    public void goRegist(View view) {
        Intent intent = new Intent(this,LicenseActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen and does not open the pay or license screens.
        finish();
    }

}
