/*
 * Robolectric tests of start-up: the privacy screen, password login, resetting a password with an
 * SMS code, and going straight to the main screen when already logged in. openLogin checks that
 * rejecting the privacy policy keeps its screen open, while agreeing finishes it and opens the
 * login screen. type then fills in the account and password and taps login. The login result is
 * read back through PreferenceUtils, where a DRIVER login stores type "1" and a FLEET login stores
 * type "2".
 */
package com.evnoto.supplier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.evnoto.supplier.AppTestBase;
import com.evnoto.supplier.R;
import com.evnoto.supplier.tools.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    private PasswordLoginActivity openLogin() {
        XieYiActivity privacy = start(XieYiActivity.class, new Intent(RuntimeEnvironment.getApplication(), XieYiActivity.class));
        click(privacy.findViewById(R.id.tv_reject));
        // The toast is read at once, without waiting, because rejecting does not go through the
        // server.
        assertEquals("请阅读并同意隐私政策", ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.isFinishing());
        click(privacy.findViewById(R.id.tv_agree));
        assertTrue(privacy.isFinishing());
        return next(privacy, PasswordLoginActivity.class);
    }

    /**
     * Used for every login attempt on the same screen; each call replaces both fields before it
     * taps login.
     */
    private void type(PasswordLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.btn_login));
    }

    @Test
    public void privacyThenLoginOpensTheMainScreen() {
        PasswordLoginActivity login = openLogin();
        // An empty account is refused before any request, so the toast can be checked straight
        // away. A wrong password needs the server's reply, so that toast is awaited instead.
        type(login, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, DRIVER, "wrong");
        waitForToast("账号或密码错误");
        type(login, DRIVER, "123456");
        // The login screen finishes only on success, and MainActivity then opens on its home tab.
        waitFor(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_home)).isChecked());
        assertTrue(PreferenceUtils.getInstance().getLoginStatus());
        assertEquals("1", PreferenceUtils.getInstance().getType());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        PasswordLoginActivity login = openLogin();
        click(login.findViewById(R.id.tv_forget));
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.et_company_num)).setText("C2001");
        ((EditText) forget.findViewById(R.id.et_account)).setText(FLEET);
        click(forget.findViewById(R.id.tv_get_phone_code));
        waitForToast("验证码已发送");
        // The code the fake server "sent" is read from the users table once the sent toast has
        // appeared.
        JsonObject user = server.db.find("users", "account", FLEET);
        ((EditText) forget.findViewById(R.id.et_phone_code)).setText("x" + user.get("sms_code").getAsString());
        ((EditText) forget.findViewById(R.id.et_password)).setText("654321");
        click(forget.findViewById(R.id.btn_commit));
        waitForToast("验证码错误");
        ((EditText) forget.findViewById(R.id.et_phone_code)).setText(user.get("sms_code").getAsString());
        click(forget.findViewById(R.id.btn_commit));
        waitFor(forget::isFinishing);

        // The login screen is still open under the reset screen, so the new password 654321 is
        // tried on it.
        type(login, FLEET, "654321");
        waitFor(login::isFinishing);
        assertEquals("2", PreferenceUtils.getInstance().getType());
    }

    @Test
    public void aLoggedInUserGoesStraightToTheMainScreen() {
        loginAs(FLEET);
        // With a login already stored, the privacy screen finishes itself as soon as it starts and
        // opens MainActivity.
        XieYiActivity privacy = start(XieYiActivity.class, new Intent(RuntimeEnvironment.getApplication(), XieYiActivity.class));
        assertTrue(privacy.isFinishing());
        next(privacy, MainActivity.class);
    }
}
