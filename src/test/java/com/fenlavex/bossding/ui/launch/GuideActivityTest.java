/*
 * Checks the guide pager. It has three pages and a circle indicator that follows the current page.
 * The open button records the not_first flag and goes to the one-click login, while skip goes
 * there without recording it.
 */
package com.fenlavex.bossding.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

import org.junit.Test;

public class GuideActivityTest extends AppTest {

    @Test
    public void openAppStoresFlagAndOpensLogin() {
        GuideActivity guide = start(GuideActivity.class);
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        // Moving the pager to the last page must move the indicator to index 2 as well.
        guide.viewPager.setCurrentItem(2);
        assertEquals(2, ((CircleNavigator) guide.indicator.getNavigator()).getCurrentIndex());
        guide.viewPager.findViewById(R.id.iv_open_app).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("not_first"));
        next(OneClickLoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skipOpensLoginWithoutFlag() {
        GuideActivity guide = start(GuideActivity.class);
        guide.btn_skip_video.performClick();
        next(OneClickLoginActivity.class);
        assertFalse(SPUtils.getInstance().getBoolean("not_first"));
    }
}
