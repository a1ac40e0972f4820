package com.fenlavex.bossding.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.common.UserManager;
import com.fenlavex.bossding.event.HomepageEvent;
import com.fenlavex.bossding.ui.homepage.HomepageActivity;

import org.greenrobot.eventbus.EventBus;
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
        HomepageActivity home = next(HomepageActivity.class);

        // a stored user goes straight to the home; logging out closes it
        start(OneClickLoginActivity.class);
        next(HomepageActivity.class);
        EventBus.getDefault().post(new HomepageEvent(0));
        assertTrue(home.isFinishing());
    }

    @Test
    public void noNumberStaysWithMessage() {
        OneClickLoginActivity activity = start(OneClickLoginActivity.class);
        activity.findViewById(R.id.tv_one_click_login).performClick();
        assertEquals("no sim card", toast());
        assertFalse(activity.isFinishing());
        assertNull(UserManager.getUser());
    }
}
