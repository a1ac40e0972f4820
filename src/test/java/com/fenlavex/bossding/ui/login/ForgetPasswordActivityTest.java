/*
 * Tests password reset by SMS code. The reset helper fills phone, code and password and submits;
 * the phone is typed with spaces, yet the reset succeeds for the stored number. One test sends a
 * code, runs the 60-second countdown, resets with the backend's code and then logs in with the new
 * password. The other checks the refusals for a short password and a wrong code.
 */
package com.fenlavex.bossding.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;

import org.junit.Test;

import java.time.Duration;

public class ForgetPasswordActivityTest extends AppTest {

    private ForgetPasswordActivity reset(String code, String password) {
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        activity.phone.setText("138 0000 0001");
        activity.verCode.setText(code);
        activity.password.setText(password);
        activity.modify.performClick();
        return activity;
    }

    @Test
    public void resetWithSmsCodeThenNewPasswordLogsIn() {
        ForgetPasswordActivity activity = start(ForgetPasswordActivity.class);
        activity.phone.setText("138 0000 0001");
        activity.sendCode.performClick();
        await(() -> "发送成功！".equals(toast()));
        assertEquals("60s后重新发送", activity.sendCode.getText().toString());
        // Idling 61 seconds runs the whole countdown, after which the button shows the resend text
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(activity.getString(R.string.send_verification_code_again), activity.sendCode.getText().toString());

        activity = reset(backend.smsCode("13800000001"), "abc12345");
        await(activity::isFinishing);
        assertEquals("密码重置成功", toast());

        // After the reset the old password is rejected and only the new one logs in.
        LoginActivityTest.login("13800000001", "123456", true);
        await(() -> "密码错误".equals(toast()));
        LoginActivity login = LoginActivityTest.login("13800000001", "abc12345", true);
        await(login::isFinishing);
        assertNotNull(UserManager.getUser());
    }

    @Test
    public void wrongCodeAndBadLengthsStay() {
        // A five-character password fails the length rule before any request, so the toast is read
        // at once without waiting.
        ForgetPasswordActivity activity = reset("0000", "12345");
        assertEquals("密码必须大于6位，小于20位！", toast());
        activity.password.setText("abc12345");
        activity.modify.performClick();
        await(() -> "验证码错误".equals(toast()));
        assertFalse(activity.isFinishing());
    }
}
