/*
 * First step of password recovery, available without login. It checks that the ID number and name
 * are not empty, then sends both, trimmed, to AppApi.findPwdCheck. When a TUserInfo comes back, it
 * starts FindPwdSecondActivity for a result, passing the user under the "TUserInfo" extra. When
 * that step returns RESULT_OK, this activity passes RESULT_OK to its own caller and closes.
 */
package com.galdador.ehealth.ui.user;

import android.app.Activity;
import android.content.Intent;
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

public class FindPasswordActivity extends BaseActivity{

	@BindView(R.id.txtVIPID)EditTextWithDelete txtVIPID;
	@BindView(R.id.txtName)EditTextWithDelete txtName;
	@BindView(R.id.btnNext)Button btnNext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requireLogin is cleared before super.onCreate, so the flag is already set when the base
		// class runs.
		requireLogin = false;
		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_findpassword, "找回密码");
		ButterKnife.bind(this);


	}
	
	@OnClick(R.id.btnNext)
	public void next(View v) {
		if(StringUtils.isEmpty(txtVIPID.getText().toString())) {
			showToast("请输入证件号!");
		} else if(StringUtils.isEmpty(txtName.getText().toString())) {
			showToast("请输入姓名!");
		} else {
			// The call takes the name first and the ID number second, in the opposite order to the
			// checks above.
			AppApi.getInstance().findPwdCheck(new LoadingSubscriber<TUserInfo>(FindPasswordActivity.this) {
				@Override
				public void onNext(TUserInfo user) {
					Intent intent = new Intent(FindPasswordActivity.this, FindPwdSecondActivity.class);
					intent.putExtra("TUserInfo", user);
					FindPasswordActivity.this.startActivityForResult(intent, 0);
				}
			},txtName.getText().toString().trim(), txtVIPID.getText().toString().trim());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked. Any other result, such as backing out of the second step,
		// leaves this screen open for another try.
		switch(resultCode) {
		case Activity.RESULT_OK:
			setResult(Activity.RESULT_OK);
			this.finish();
			break;
		default:
			break;
		}
	}
}
