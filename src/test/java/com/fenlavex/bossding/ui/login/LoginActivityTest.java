/*
 * Tests password login, reached from the one-click screen's other-login link. The public login
 * helper, also used by ForgetPasswordActivityTest, opens that screen, fills phone and password,
 * and ticks the agreement only when asked. It then submits and returns the login screen for
 * further checks. Tests cover a success that stores one row and hands a result back to the
 * one-click screen, refusals that leave no user, and the two agreement links.
 */
package com.fenlavex.bossding.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.base.BaseWebActivity;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.ui.homepage.HomepageActivity;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

    public static LoginActivity login(String phone, String password, boolean agree) {
        OneClickLoginActivity oneClick = start(OneClickLoginActivity.class);
        oneClick.findViewById(R.id.tv_other_login).performClick();
        LoginActivity activity = next(LoginActivity.class);
        activity.phone.setText(phone);
        activity.password.setText(password);
        // checkIv toggles the agreement, so one click sets it and a second click clears it again.
        if (agree) activity.checkIv.performClick();
        activity.login.performClick();
        return activity;
    }

    @Test
    public void rightPasswordStoresOneUserAndOpensHome() {
        OneClickLoginActivity oneClick = start(OneClickLoginActivity.class);
        oneClick.findViewById(R.id.tv_other_login).performClick();
        // The intent is captured so the login screen can be started from it and its result
        // delivered back for that same request.
        Intent request = nextIntent();
        LoginActivity activity = start(LoginActivity.class, request);
        activity.phone.setText("13800000001");
        activity.password.setText("123456");
        activity.checkIv.performClick();
        activity.login.performClick();
        await(activity::isFinishing);
        // A successful login leaves exactly one row in the logindata table of the LitePal
        // database.
        assertEquals(1, DatabaseUtils.queryNumEntries(activity.openOrCreateDatabase("litepal.db", 0, null), "logindata"));
        assertEquals(1001, UserManager.getUser().getUser_id());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The one-click screen opens the home only once it receives RESULT_OK for its request.
        shadowOf(oneClick).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        next(HomepageActivity.class);
    }

    @Test
    public void refusedLoginsStay() {
        LoginActivity activity = login("", "123456", true);
        assertEquals("账号和密码不能为空！", toast());
        // Each refusal keeps the screen open. First the phone is empty, then the second click on
        // checkIv clears the agreement. Finally the server rejects a wrong password.
        activity.phone.setText("13800000001");
        activity.checkIv.performClick();
        activity.login.performClick();
        assertEquals(activity.getString(R.string.user_agreement_ts_str), toast());
        activity.checkIv.performClick();
        activity.password.setText("654321");
        activity.login.performClick();
        await(() -> "密码错误".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(UserManager.getUser());
    }

    @Test
    public void agreementPagesShowTitleAndText() {
        LoginActivity activity = login("", "", false);
        activity.tvUserContract.performClick();
        BaseWebActivity web = next(BaseWebActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The agreement text reaches the WebView through loadDataWithBaseURL after a delay, so the
        // test waits for that load before checking its content.
        await(() -> shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("注册或登录即表示您同意"));
        activity.tvUserPrivate.performClick();
        Intent privacy = nextIntent();
        // The privacy link passes the page as int 1 in the url extra, together with its title.
        assertEquals(1, privacy.getIntExtra("url", -1));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
    }
}
