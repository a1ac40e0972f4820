package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;

import com.fenlavex.bossding.AppTest;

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
        again.check.performClick();
        await(() -> "今日已签到".equals(toast()));
        assertEquals(105, backend.user("13800000001").getIntValue("mizuan"));
    }
}
