/*
 * Checks the daily check-in. A fresh user sees zero days and seven day rows, and checking in
 * credits 5, taking mizuan on the backend from 100 to 105. A second screen shows one day, and a
 * repeat click adds nothing.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;

import org.junit.Test;

public class DailyCheckActivityTest extends AppTest {

    @Test
    public void checkInOnceADayCreditsTheAward() {
        signIn("13800000001");
        DailyCheckActivity first = start(DailyCheckActivity.class);
        await(() -> "已连续签到0天".equals(first.checkDays.getText().toString()));
        assertEquals(7, first.recyclerView.getAdapter().getItemCount());
        first.check.performClick();
        await(() -> "签到成功，获得5铜板".equals(toast()));
        assertEquals("今日已签到", first.check.getText().toString());
        assertEquals(105, backend.user("13800000001").getIntValue("mizuan"));

        DailyCheckActivity again = start(DailyCheckActivity.class);
        await(() -> "已连续签到1天".equals(again.checkDays.getText().toString()));
        assertEquals("今日已签到", again.check.getText().toString());
        // The row for an unsigned day, bound into a reused view, must carry no background left
        // from another day.
        assertNull("a reused row of an unsigned day is not marked", reused(again.recyclerView, 0, 1).findViewById(R.id.tv_item_days).getBackground());
        again.check.performClick();
        // The server refuses the repeat with a toast, and the balance stays at 105.
        await(() -> "今日已签到".equals(toast()));
        assertEquals(105, backend.user("13800000001").getIntValue("mizuan"));
    }
}
