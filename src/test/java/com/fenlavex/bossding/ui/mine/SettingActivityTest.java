/*
 * Exercises the settings screens: password change with its validation toasts, feedback submission,
 * the update check dialog and account deletion. Each test signs in, starts SettingActivity and
 * opens the next screen through its click. It then checks toasts, finishing state and the records
 * the stub backend keeps.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.ui.login.LoginActivity;
import com.fenlavex.bossding.ui.login.LoginActivityTest;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTest {

    @Test
    public void modifyPasswordThenNewOneLogsIn() {
        signIn("13800000001");
        SettingActivity setting = start(SettingActivity.class);
        setting.modifyPwd.performClick();
        ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
        modify.oldPassword.setText("123456");
        modify.newPassword.setText("123456");
        modify.passwordAgain.setText("123456");
        // All three fields equal the old password, so the same-as-old check fires before the two
        // new fields are compared.
        modify.submit.performClick();
        assertEquals("新密码不能和原密码相同！", toast());
        modify.newPassword.setText("654321");
        // New now differs from old but not yet from the repeat field, giving the mismatch toast.
        modify.submit.performClick();
        assertEquals("两次输入的密码不相同！", toast());
        modify.passwordAgain.setText("654321");
        modify.submit.performClick();
        // Finishing is the sign that the server accepted the change.
        await(modify::isFinishing);
        // Clears the local session so the next login goes through the login screen with the new
        // password, which finishes only if the server stored it.
        UserManager.Logout();
        LoginActivity login = LoginActivityTest.login("13800000001", "654321", true);
        await(login::isFinishing);
    }

    @Test
    public void feedbackNeedsTextAndIsSent() {
        signIn("13800000001");
        SettingActivity setting = start(SettingActivity.class);
        setting.feedback.performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);
        feedback.submit.performClick();
        assertEquals("请输入反馈意见！", toast());
        feedback.feedback.setText("希望增加夜间模式");
        feedback.submit.performClick();
        await(feedback::isFinishing);
        assertEquals("希望增加夜间模式", backend.state().getJSONArray("feedback").getJSONObject(0).getString("content"));
    }

    @Test
    public void updateCheckShowsNewVersionOrLatest() {
        signIn("13800000001");
        SettingActivity setting = start(SettingActivity.class);
        setting.checkVersionRL.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title_tv);
        // The dialog title is the resource text followed by the server's version name.
        assertEquals(setting.getString(R.string.new_version_des_one) + "V2.3.0", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.update_tv).performClick();
        // The update button opens the backend's download link as the data of the next intent.
        assertEquals("https://www.bossding.example/app-2.3.0.apk", nextIntent().getDataString());

        // With the backend version number set to 221 the same check reports the app as current
        // instead of offering an update.
        backend.state().getJSONObject("version").put("num", 221);
        setting.checkVersionRL.performClick();
        await(() -> "已经是最新版本".equals(toast()));
    }

    @Test
    public void deleteAccountOnlyWhenServerAccepts() {
        signIn("13800000001");
        SettingActivity setting = start(SettingActivity.class);
        // The server now rejects the stored token, so deletion fails with the expired-login toast
        // and settings stays open.
        backend.user("13800000001").put("token", "expired");
        setting.logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(() -> "登录已失效，请重新登录".equals(toast()));
        assertFalse(setting.isFinishing());

        // A fresh sign-in gives a token the server accepts again.
        signIn("13800000001");
        setting.logout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        await(setting::isFinishing);
        // Deletion removed the account on the server and cleared the local user.
        assertNull(backend.user("13800000001"));
        assertNull(UserManager.getUser());
        next(OneClickLoginActivity.class);
        signIn("13800000003");
        // Another user now sees host 1002 with one review instead of two, so the deleted account's
        // review went with it.
        HostHomepageActivity host = start(HostHomepageActivity.class, new Intent(setting, HostHomepageActivity.class).putExtra("from_id", 1002));
        await(() -> host.rvComment.getAdapter().getItemCount() == 1);
    }
}
