/*
 * Covers one-click login. With a number in verify.phone, an unknown number is signed up and stored
 * with is_reg 1 and the backend's token, and the home opens. A later start with the stored user
 * opens the home directly. Without the property the screen stays open with an error toast and no
 * user.
 */
package com.fenlavex.bossding.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.ui.homepage.HomepageActivity;

import org.junit.Test;

public class OneClickLoginActivityTest extends AppTest {

    @Test
    public void oneClickSignsUpNewNumberAndOpensHome() {
        System.setProperty("verify.phone", "13900000123");
        OneClickLoginActivity activity = start(OneClickLoginActivity.class);
        activity.findViewById(R.id.tv_one_click_login).performClick();
        await(activity::isFinishing);
        assertEquals("13900000123", UserManager.getUser().getPhone());
        assertEquals(1, UserManager.getUser().getIs_reg());
        assertEquals(backend.user("13900000123").getString("token"), UserManager.getUser().getToken());
        next(HomepageActivity.class);

        // a stored user goes straight to the home
        start(OneClickLoginActivity.class);
        next(HomepageActivity.class);
    }

    @Test
    public void noNumberStaysWithMessage() {
        OneClickLoginActivity activity = start(OneClickLoginActivity.class);
        activity.findViewById(R.id.tv_one_click_login).performClick();
        // The error toast is read at once, without waiting, and the screen stays open with no user
        // stored.
        assertEquals("no sim card", toast());
        assertFalse(activity.isFinishing());
        assertNull(UserManager.getUser());
    }
}
