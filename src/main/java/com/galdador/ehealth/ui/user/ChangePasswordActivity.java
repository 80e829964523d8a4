/*
 * Lets a logged-in user change their password. Pressing the change button checks the three
 * password fields in order. Only when every check passes are the old and new passwords trimmed,
 * MD5-encoded and sent through AppApi.updatePwd. Three eye buttons each switch one field between
 * masked and plain text, and each has its own flag for the current mode. ButterKnife binds after
 * setContent, which takes the layout id, so the views it finds come from that layout.
 */
package com.galdador.ehealth.ui.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

public class ChangePasswordActivity extends BaseActivity{

	@BindView(R.id.txtPwd)EditTextWithDelete txtPwd;
	@BindView(R.id.btnDispPwd1)ImageButton btnDispPwd1;
	@BindView(R.id.txtNewPwd)EditTextWithDelete txtNewPwd;
	@BindView(R.id.btnNewDispPwd)ImageButton btnNewDispPwd;
	@BindView(R.id.txtNewPwd2)EditTextWithDelete txtNewPwd2;
	@BindView(R.id.btnNewDispPwd2)ImageButton btnNewDispPwd2;
	@BindView(R.id.btnChange)Button btnChange;
	
	/**
	 * Each flag is true while its field shows plain text. All three start false, so the first tap
	 * on each eye button reveals its field.
	 */
	private boolean isDispPwd1;
	private boolean isDispPwd2;
	private boolean isDispPwd3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContent(R.layout.activity_changepassword, "修改密码");

		ButterKnife.bind(this);


		isDispPwd1 = false;
		isDispPwd2 = false;
		isDispPwd3 = false;
	}
	
	/**
	 * The checks run in a fixed order and stop at the first failure with a toast: empty old
	 * password, empty new password, empty confirmation, the two new entries differ, or the new
	 * password is under six characters after trimming. For example, "abc12 " passes the empty
	 * checks but trims to five characters and is rejected. The empty and equality checks use the
	 * raw text, while the length check and the values sent use trimmed text.
	 */
	@OnClick(R.id.btnChange)
	protected void changePwd(View v) {
		if(StringUtils.isEmpty(txtPwd.getText().toString())) {
			showToast("请输入原密码！");
		} else if(StringUtils.isEmpty(txtNewPwd.getText().toString())) {
			showToast("请输入新密码！");
		} else if(StringUtils.isEmpty(txtNewPwd2.getText().toString())) {
			showToast("请再次输入新密码！");
		} else if(!txtNewPwd2.getText().toString().equals(txtNewPwd.getText().toString())) {
			showToast("两次输入密码不一致！");
		} else if(txtNewPwd.getText().toString().trim().length()<6){
			showToast("密码至少为6位字母数字组合！");
		}else {
			// Only onNext is overridden, so the success toast appears only when the request
			// returns a response. The activity is not finished after success.
			AppApi.getInstance().updatePwd(new LoadingSubscriber(this) {
				@Override
				public void onNext(Object response) {
					showToast("修改密码成功，下次登陆生效！");
				}
			},
				MD5Utils.md5Encode(txtPwd.getText().toString().trim()), 
				MD5Utils.md5Encode(txtNewPwd.getText().toString().trim()));
		}
	}
	
	@OnClick(R.id.btnDispPwd1)
	public void displayPassword1(View v) {
		ImageButton btn = (ImageButton)v;
		// If the field is still masked, switch to plain text and the checked icon. Otherwise
		// restore masking and the unchecked icon.
		if(!isDispPwd1) {
			txtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
		// The flag flips after the change is applied, so it always matches the mode now shown.
		isDispPwd1 = !isDispPwd1;
		// Asks the field to redraw so the new transformation shows.
		txtPwd.postInvalidate();		
	}
	
	@OnClick(R.id.btnNewDispPwd)
	public void displayPassword2(View v) {
		ImageButton btn = (ImageButton)v;
		// Same toggle as displayPassword1, applied to the new-password field with its own flag.
		if(!isDispPwd2) {
			txtNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
			isDispPwd2 = !isDispPwd2;
			txtNewPwd.postInvalidate();		
	}
	
	@OnClick(R.id.btnNewDispPwd2)
	public void displayPassword3(View v) {
		ImageButton btn = (ImageButton)v;
		// Same toggle again, applied to the confirmation field with its own flag.
		if(!isDispPwd3) {
			txtNewPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_checked);
		} else {
			txtNewPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
			btn.setBackgroundResource(R.drawable.display_pwd_unchecked);
		}
			isDispPwd3 = !isDispPwd3;
			txtNewPwd2.postInvalidate();		
	}
}
