/*
 * Second step of password recovery. It shows the user ID from the TUserInfo passed by the first
 * step and takes a new password. On success it shows the server's result text, returns RESULT_OK
 * and closes, which makes FindPasswordActivity close as well.
 */
package com.galdador.ehealth.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.galdador.model.TUserInfo;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class FindPwdSecondActivity extends BaseActivity{
	
	@BindView(R.id.txtUserID)TextView txtUserID;
	@BindView(R.id.txtPwd)EditTextWithDelete txtPwd;
	@BindView(R.id.btnNext)Button btnNext;
	
	private TUserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// As in the first step, requireLogin is cleared before super.onCreate so this screen opens
		// without a login.
		requireLogin = false;
		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_findpassword2, "找回密码");
		ButterKnife.bind(this);

		// user is set only when the extra is present. The ID text stays unset otherwise.
		if(getIntent().hasExtra("TUserInfo")) {
			user = (TUserInfo)getIntent().getSerializableExtra("TUserInfo");
			txtUserID.setText(user.getUSUS_ID().toString());
		}
	}

	@OnClick(R.id.btnNext)
	public void next(View v) {
		// The empty check uses the raw text and the length check uses trimmed text. For example,
		// seven spaces pass the first check but trim to zero characters and fail the second.
		if(StringUtils.isEmpty(txtPwd.getText().toString())) {
			showToast("请输入新密码！");
		} else if(txtPwd.getText().toString().trim().length()<6){
			showToast("新密码长度至少6位！");
		}	else {
			// The new password is trimmed and MD5-encoded and sent with the user key from the
			// TUserInfo. No old password is needed at this step.
			AppApi.getInstance().changePassword(new LoadingSubscriber<ResultResponse>(this) {
				@Override
				public void onNext(ResultResponse httpResult) {
					// The toast shows the result description the server returned, then RESULT_OK
					// is set before finish so the first step sees it.
					Toast.makeText(FindPwdSecondActivity.this, httpResult.getResult().getResultDesc(), Toast.LENGTH_SHORT).show();
					FindPwdSecondActivity.this.setResult(Activity.RESULT_OK);
					FindPwdSecondActivity.this.finish();
				}
			}, user.getUSUS_KY(), MD5Utils.md5Encode(txtPwd.getText().toString().trim()));
		}
	}
}
