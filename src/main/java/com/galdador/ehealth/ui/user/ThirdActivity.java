/*
 * Final registration step: gathers phone, email, address and zip code for a TUserInfo passed in
 * through the Intent, checks them, and submits the completed user through AppApi. onCreate must
 * run first, since it binds the views and reads the user object. A tap on btnConfirm runs
 * confirmReg, which calls checkInput, copies the trimmed values into the user and calls register.
 * On success the subscriber's onNext shows a toast, sets the result and closes the screen.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class ThirdActivity extends BaseActivity {
  @BindView(R.id.txtPhone)
  EditTextWithDelete txtPhone;
  @BindView(R.id.txtEMail)
  EditTextWithDelete txtEMail;
  @BindView(R.id.txtAddr)
  EditTextWithDelete txtAddr;
  @BindView(R.id.txtZip)
  EditTextWithDelete txtZip;
  @BindView(R.id.btnConfirm)
  Button btnConfirm;

  /**
   * Read from the "TUserInfo" extra in onCreate and filled in by confirmReg before it is sent.
   */
  private TUserInfo user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so the flag already holds while BaseActivity's own setup runs.
    requireLogin = false;
    super.onCreate(savedInstanceState);
    setContent(R.layout.activity_register3, "注册");
    // Binding comes after setContent because the fields can only be found once the layout is in
    // place.
    ButterKnife.bind(this);
    this.user = (TUserInfo) this.getIntent().getSerializableExtra("TUserInfo");
  }

  /**
   * Checks the fields in a fixed order and stops at the first failure with a toast; for example,
   * an empty phone shows one message and returns false without looking at email. True comes back
   * only when every check passes.
   */
  protected boolean checkInput() {
    if (StringUtils.isEmpty(this.txtPhone.getText().toString())) {
      showToast("请输入手机号!");
    } else if (!StringUtils.isMobile(this.txtPhone.getText().toString())) {
      showToast("手机号格式错误!");
    } else if (StringUtils.isEmpty(this.txtEMail.getText().toString())) {
      showToast("请输入电子邮箱!");
    } else if (!StringUtils.isEmail(this.txtEMail.getText().toString())) {
      showToast("邮箱格式错误");
    } else if (StringUtils.isEmpty(this.txtAddr.getText().toString())) {
      showToast("请输入地址!");
    } else if (StringUtils.isEmpty(this.txtZip.getText().toString())) {
      showToast("请输入邮编!");
    } else if (!StringUtils.isZipCode(this.txtZip.getText().toString())) {
      showToast("邮编格式错误!");
    } else {
      return true;
    }
    return false;
  }

  @OnClick(R.id.btnConfirm)
  protected void confirmReg(View v) {
    if (!checkInput()) {
      return;
    }
    // Values are trimmed when stored, so surrounding spaces never reach the server.
    user.setUSUS_MOBILE(txtPhone.getText().toString().trim());
    user.setUSUS_EMAIL(txtEMail.getText().toString().trim());
    user.setUSUS_ADDR(txtAddr.getText().toString().trim());
    user.setUSUS_ZIP(txtZip.getText().toString().trim());
    // Only onNext is overridden, so loading display and errors are left to LoadingSubscriber; the
    // screen stays open if registration fails.
    AppApi.getInstance()
        .register(new LoadingSubscriber<TUserInfo>(this) {
          @Override
          public void onNext(TUserInfo u) {
            showLongToast("注册成功，请登录!");
            // RESULT_OK tells the caller that registration succeeded.
            setResult(RESULT_OK);
            finish();
          }
        }, user);
  }
}
