/*
 * Covers both ways out of the launch screen. On a first start it replaces its initial image with a
 * loaded bitmap and after three seconds moves to the guide. With not_first stored it moves to the
 * one-click login, and the verification SDK has finished initialising.
 */
package com.fenlavex.bossding.ui.launch;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.SPUtils;
import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.ui.login.OneClickLoginActivity;

import org.junit.Test;

import java.time.Duration;

public class LaunchActivityTest extends AppTest {

    @Test
    public void firstStartShowsBannerThenGuide() {
        LaunchActivity launch = start(LaunchActivity.class);
        // The initial drawable is kept so the wait below ends only when a different, bitmap
        // drawable is set.
        Drawable seed = launch.launchImage.getDrawable();
        await(() -> launch.launchImage.getDrawable() instanceof BitmapDrawable && launch.launchImage.getDrawable() != seed);
        // Nothing is started before the three-second delay passes.
        assertNull(nextIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(GuideActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void laterStartGoesToOneClickLogin() {
        SPUtils.getInstance().put("not_first", true, true);
        start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        next(OneClickLoginActivity.class);
        assertTrue(JVerificationInterface.isInitSuccess());
    }
}
