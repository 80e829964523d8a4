/*
 * First step of registration. It collects a user id and a password typed twice, and checks a
 * four-character code that is made and drawn on the device. ButterKnife binds the fields and click
 * handlers after the layout is set. Tapping the code image draws a new code, and the two eye
 * buttons each toggle the masking of one password field. When every check in next passes, a
 * TUserInfo holding the id and the password's MD5 goes to ThirdActivity for a result. A RESULT_OK
 * from there closes this screen as well.
 */
package com.galdador.ehealth.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.base.BaseActivity;
import com.galdador.model.TUserInfo;
import com.galdador.utils.MD5Utils;
import com.galdador.utils.StringUtils;
import com.galdador.view.EditTextWithDelete;

import java.util.Random;

/**
 * First registration screen: user id, password twice and a check code drawn on imgChk. It hands
 * the new TUserInfo on to ThirdActivity.
 */
public class SecondActivity extends BaseActivity {
    @BindView(R.id.layTop) LinearLayout layTop;
    @BindView(R.id.txtUID) EditTextWithDelete txtUID;
    @BindView(R.id.txtPwd) EditTextWithDelete txtPwd;
    @BindView(R.id.btnDispPwd1) ImageButton btnDispPwd1;
    @BindView(R.id.txtPwd2) EditTextWithDelete txtPwd2;
    @BindView(R.id.btnDispPwd2) ImageButton btnDispPwd2;
    @BindView(R.id.txtChk) EditTextWithDelete txtChk;
    @BindView(R.id.imgChk) ImageView imgChk;
    @BindView(R.id.btnNext) Button btnNext;

    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Random random = new Random();
    /**
     * Replaced on every draw; next always compares against the code currently shown.
     */
    String checkCode;
    private boolean isDispPwd1;
    private boolean isDispPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requireLogin = false;
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_register2, "注册");
        // Must follow setContent so the views exist, and must come before changeCheckCode, which
        // draws into imgChk.
        ButterKnife.bind(this);
        changeCheckCode(imgChk);
    }

    /** Draws a new four-character code on imgChk. */
    @OnClick(R.id.imgChk)
    public void changeCheckCode(View v) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        checkCode = code.toString();
        // A 160 by 60 image; the four characters start at x = 14, 50, 86 and 122 (14 + i·36), with
        // baselines jittered between 44 and 51.
        Bitmap bitmap = Bitmap.createBitmap(160, 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(230, 236, 245));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        for (int i = 0; i < checkCode.length(); i++) {
            // Each channel stays below 120, so every character is dark against the light
            // background.
            paint.setColor(Color.rgb(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
            canvas.drawText(String.valueOf(checkCode.charAt(i)), 14 + i * 36, 44 + random.nextInt(8), paint);
        }
        imgChk.setImageBitmap(bitmap);
    }

    @OnClick(R.id.btnDispPwd1)
    public void displayPassword1(View v) {
        // Starts false, so the first tap reveals the password and the next one masks it again.
        isDispPwd1 = !isDispPwd1;
        showPassword(txtPwd, (ImageButton) v, isDispPwd1);
    }

    @OnClick(R.id.btnDispPwd2)
    public void displayPassword2(View v) {
        isDispPwd2 = !isDispPwd2;
        showPassword(txtPwd2, (ImageButton) v, isDispPwd2);
    }

    private void showPassword(EditTextWithDelete txt, ImageButton btn, boolean show) {
        txt.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        btn.setBackgroundResource(show ? R.drawable.display_pwd_checked : R.drawable.display_pwd_unchecked);
        txt.postInvalidate();
    }

    @OnClick(R.id.btnNext)
    public void next(View v) {
        String pwd = txtPwd.getText().toString().trim();
        // Checks run in this order and stop at the first failure, showing one toast.
        if (StringUtils.isEmpty(txtUID.getText().toString())) {
            showToast("请输入用户名!");
        } else if (StringUtils.isEmpty(pwd)) {
            showToast("请输入密码!");
        } else if (pwd.length() < 6) {
            showToast("密码至少为6位字母数字组合!");
        } else if (!pwd.equals(txtPwd2.getText().toString().trim())) {
            showToast("两次输入密码不一致!");
        } else if (StringUtils.isEmpty(txtChk.getText().toString())) {
            showToast("请输入验证码!");
        } else if (!checkCode.equalsIgnoreCase(txtChk.getText().toString().trim())) {
            showToast("验证码错误!");
            changeCheckCode(imgChk);
        } else {
            TUserInfo user = new TUserInfo();
            user.setUSUS_ID(txtUID.getText().toString().trim());
            // Only the MD5 of the trimmed password is put into the extra, never the plain text.
            user.setUSUS_PWD(MD5Utils.md5Encode(pwd));
            Intent intent = new Intent(this, ThirdActivity.class);
            intent.putExtra("TUserInfo", user);
            // Request code 0 is not checked in onActivityResult; any RESULT_OK finishes this
            // screen.
            startActivityForResult(intent, 0);
        }
    }

    /** A finished registration closes this screen too. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
        // super runs after the finish check, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
