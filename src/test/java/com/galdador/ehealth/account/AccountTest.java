/*
 * Walks the account screens against a freshly seeded stub server. It covers registering and
 * logging in with the new user, refusing a taken user id, resetting a forgotten password and
 * changing the password. Each flow ends with real logins on LoginActivity that show which password
 * now works, and the last test checks StringUtils' format rules directly. Screens are chained by
 * checking each started intent's class and building that activity from it. clickForToast turns
 * each click into the toast it produced, or null when the screen finished instead.
 */
package com.galdador.ehealth.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.galdador.ehealth.TestSupport.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.TestSupport;
import com.galdador.ehealth.app.AppContext;
import com.galdador.ehealth.ui.main.MainActivity;
import com.galdador.ehealth.ui.user.ChangePasswordActivity;
import com.galdador.ehealth.ui.user.FindPasswordActivity;
import com.galdador.ehealth.ui.user.FindPwdSecondActivity;
import com.galdador.ehealth.ui.user.LoginActivity;
import com.galdador.ehealth.ui.user.SecondActivity;
import com.galdador.ehealth.ui.user.ThirdActivity;
import com.galdador.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void registerAUserAndLogInWithIt() throws Exception {
        TestSupport.freshStub();
        SecondActivity second = follow(link(R.id.txtRegister), SecondActivity.class);
        assertEquals("请输入用户名!", clickForToast(second, R.id.btnNext));
        // With a wrong check code the click is refused and starts no next screen.
        type(second, R.id.txtUID, "wangxiao", R.id.txtPwd, "abc123", R.id.txtPwd2, "abc123", R.id.txtChk, "????");
        assertEquals("验证码错误!", clickForToast(second, R.id.btnNext));
        assertNull(shadowOf(second).getNextStartedActivity());
        // The right code is read from the screen's private checkCode field.
        type(second, R.id.txtChk, ReflectionHelpers.getField(second, "checkCode"));
        ThirdActivity third = follow(second, R.id.btnNext, ThirdActivity.class);

        assertEquals("请输入手机号!", clickForToast(third, R.id.btnConfirm));
        // The zip "10001" has five digits, one short of the six the format needs.
        type(third, R.id.txtPhone, "13912345678", R.id.txtEMail, "wx@example.com", R.id.txtAddr, "北京路1号", R.id.txtZip, "10001");
        assertEquals("邮编格式错误!", clickForToast(third, R.id.btnConfirm));
        type(third, R.id.txtZip, "100010");
        click(third, R.id.btnConfirm);
        TestSupport.waitUntil(third::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
        // This delivers RESULT_OK back to the register screen as the finished third screen would,
        // and the register screen then finishes too.
        shadowOf(second).receiveResult(shadowOf(second).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());

        // Null means the login opened the main screen; the fields typed at registration must then
        // be in the user's info.
        assertNull(login("wangxiao", "abc123"));
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertEquals("13912345678", app.getUserInfo().getUSUS_MOBILE());
        assertEquals("wx@example.com", app.getUserInfo().getUSUS_EMAIL());
        assertEquals("100010", app.getUserInfo().getUSUS_ZIP());
        assertEquals("北京路1号", app.getUserInfo().getUSUS_ADDR());
    }

    @Test
    public void aTakenUserIdIsRefused() throws Exception {
        // zhangsan already exists in the seeded stub, and the refusal comes at the final confirm,
        // leaving the screen open.
        TestSupport.freshStub();
        SecondActivity second = Robolectric.buildActivity(SecondActivity.class).setup().get();
        type(second, R.id.txtUID, "zhangsan", R.id.txtPwd, "abc123", R.id.txtPwd2, "abc123");
        type(second, R.id.txtChk, ReflectionHelpers.getField(second, "checkCode"));
        ThirdActivity third = follow(second, R.id.btnNext, ThirdActivity.class);
        type(third, R.id.txtPhone, "13912345678", R.id.txtEMail, "wx@example.com", R.id.txtAddr, "北京路1号", R.id.txtZip, "100010");
        assertEquals("该用户名已被注册", clickForToast(third, R.id.btnConfirm));
        assertFalse(third.isFinishing());
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithTheNewOne() throws Exception {
        TestSupport.freshStub();
        FindPasswordActivity find = follow(link(R.id.txtFindPwd), FindPasswordActivity.class);
        assertEquals("请输入证件号!", clickForToast(find, R.id.btnNext));
        type(find, R.id.txtVIPID, "110101198001011234", R.id.txtName, "李四");
        // The ID number belongs to 张三, so pairing it with 李四 is refused.
        assertEquals("姓名与证件号不匹配", clickForToast(find, R.id.btnNext));
        type(find, R.id.txtName, "张三");
        click(find, R.id.btnNext);
        // The lookup goes through the stub, so the wait lasts until the next screen is started.
        TestSupport.waitUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
        FindPwdSecondActivity reset = follow(find, FindPwdSecondActivity.class);
        assertEquals("zhangsan", ((TextView) reset.findViewById(R.id.txtUserID)).getText().toString());
        // Five characters, one below the six-character minimum.
        type(reset, R.id.txtPwd, "12345");
        assertEquals("新密码长度至少6位！", clickForToast(reset, R.id.btnNext));
        type(reset, R.id.txtPwd, "zs2024");
        // A successful reset shows this toast and finishes the screen with RESULT_OK.
        assertEquals("密码已重置，请用新密码登录", clickForToast(reset, R.id.btnNext));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        shadowOf(find).receiveResult(shadowOf(find).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(find.isFinishing());

        // The old password no longer works after the reset.
        assertEquals("用户名或密码错误", login("zhangsan", TestSupport.PASSWORD));
        assertNull(login("zhangsan", "zs2024"));
    }

    @Test
    public void changeThePasswordAndLogInWithTheNewOne() throws Exception {
        TestSupport.login("lisi");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent().putExtra("requiredLogin", "Y").putExtra("checkFunction", "N")).setup().get();
        type(change, R.id.txtPwd, "654321", R.id.txtNewPwd, "lisi99", R.id.txtNewPwd2, "lisi99");
        // 654321 is not lisi's password, so the change is refused.
        assertEquals("原密码错误", clickForToast(change, R.id.btnChange));
        type(change, R.id.txtPwd, TestSupport.PASSWORD);
        assertEquals("修改密码成功，下次登陆生效！", clickForToast(change, R.id.btnChange));

        ((AppContext) RuntimeEnvironment.getApplication()).setAppConfig(null);
        // With the config cleared, the old password is refused and the new one logs in.
        assertEquals("用户名或密码错误", login("lisi", TestSupport.PASSWORD));
        assertNull(login("lisi", "lisi99"));
    }

    @Test
    public void changePasswordChecksTheFieldsBeforeAsking() throws Exception {
        TestSupport.login("lisi");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // Each row holds the old password, the new password, the repeat and the expected toast.
        // Every row breaks exactly one rule, in the order the screen checks them.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入原密码！"},
                {"123456", "", "abc123", "请输入新密码！"},
                {"123456", "abc123", "", "请再次输入新密码！"},
                {"123456", "abc123", "abc124", "两次输入密码不一致！"},
                {"123456", "abc12", "abc12", "密码至少为6位字母数字组合！"}};
        // The same screen takes every row; type overwrites all three fields each time.
        for (String[] c : cases) {
            type(change, R.id.txtPwd, c[0], R.id.txtNewPwd, c[1], R.id.txtNewPwd2, c[2]);
            assertEquals(c[3], clickForToast(change, R.id.btnChange));
        }
    }

    @Test
    public void formatRules() {
        for (String s : new String[]{"13800138000", "19912345678"}) assertTrue(s, StringUtils.isMobile(s));
        // Refused here: prefix 12, ten digits, twelve digits, a leading space (nothing is trimmed)
        // and a letter.
        for (String s : new String[]{null, "12800138000", "1380013800", "138001380001", " 13800138000", "1380013800a"})
            assertFalse(s, StringUtils.isMobile(s));
        for (String s : new String[]{"a@b.cn", "li.si+x@mail.example.com"}) assertTrue(s, StringUtils.isEmail(s));
        // Refused here: no dot after the at-sign, an empty name, a space, and a one-letter ending
        // below the two letters required.
        for (String s : new String[]{null, "", "a@b", "@b.cn", "a b@c.cn", "a@b.c"}) assertFalse(s, StringUtils.isEmail(s));
        assertTrue(StringUtils.isZipCode("100010"));
        // Five digits, seven digits and a letter are all refused.
        for (String s : new String[]{null, "10001", "1000100", "10001a"}) assertFalse(s, StringUtils.isZipCode(s));
    }

    /** The screen the login screen's link opens. */
    private static Intent link(int id) {
        // A fresh login screen is clicked, and the intent it started is returned without building
        // its activity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(id).performClick();
        return shadowOf(login).getNextStartedActivity();
    }

    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Fails at once when the screen opened is not the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, int button, Class<T> type) {
        click(from, button);
        return follow(from, type);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Peeks, so the intent stays queued for a later getNextStartedActivity, which the
        // receiveResult calls rely on.
        return follow(shadowOf(from).peekNextStartedActivity(), type);
    }

    /** Logs in on the launcher; null when the main screen opens, else the refusal's toast. */
    private static String login(String id, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txtUID, id, R.id.txtPwd, password);
        // A refusal shows a toast; success finishes the screen, so clickForToast returns null.
        String refusal = clickForToast(login, R.id.btnLogin);
        if (refusal != null) {
            return refusal;
        }
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return null;
    }

    /**
     * The arguments come in pairs of view id and text.
     */
    private static void type(Activity a, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) a.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Clicks and idles, so the debounced button takes the next click. */
    /** Clicks and waits for a toast or for the screen to finish; the toast's text or null. */
    private static String clickForToast(Activity a, int id) throws Exception {
        // Clears older toasts so the last one read belongs to this click.
        ShadowToast.reset();
        click(a, id);
        // Ends on whichever comes first; a screen that finishes without a toast yields null.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || a.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}
