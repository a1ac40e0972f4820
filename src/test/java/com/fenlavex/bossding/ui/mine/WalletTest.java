/*
 * Walks the wallet flows: loading charge packages, choosing one and paying through the Alipay and
 * WeChat buttons, the balance log after a daily check-in, and the income list summed from gifts.
 * The static PayTask.setPaid flag decides the payment outcome, so the after-method resets it.
 * Paging tests grow backend logs past one page. They then use hold, pull and changes to check that
 * a refresh clears the list at once and that later pages still arrive.
 */
package com.fenlavex.bossding.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alipay.sdk.app.PayTask;
import com.fenlavex.bossding.AppTest;
import com.fenlavex.bossding.R;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class WalletTest extends AppTest {

    /**
     * PayTask's paid flag is static and outlives the test, so it is put back to unpaid after each
     * one.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    @Test
    public void chargeNeedsAgreementThenPaysUnpaidOrPaid() {
        signIn("13800000001");
        // Offline, the package list never loads, so charging with the agreement ticked starts
        // nothing.
        online(false);
        MyWalletActivity unloaded = start(MyWalletActivity.class);
        unloaded.agree.setChecked(true);
        unloaded.charge.performClick();
        assertNull("nothing to charge before the packages load", nextIntent());
        online(true);
        MyWalletActivity wallet = start(MyWalletActivity.class);
        await(() -> wallet.recyclerView.getAdapter().getItemCount() == 3);
        assertEquals("100", wallet.balance.getText().toString());
        // Row 1 is chosen; the pay screen receives its goods id 2 and shows 300 coins.
        row(wallet.recyclerView, 1).performClick();
        wallet.charge.performClick();
        // Without the agreement ticked the charge is refused with a toast.
        assertEquals("请先同意用户充值协议！", toast());
        wallet.agree.setChecked(true);
        wallet.charge.performClick();
        PayActivity pay = next(PayActivity.class);
        assertEquals(2, pay.getIntent().getIntExtra("goods_id", 0));
        assertEquals("300铜板", ((TextView) pay.findViewById(R.id.tv_pay_mizuan)).getText().toString());

        pay.findViewById(R.id.tv_ali_pay).performClick();
        await(() -> "支付未完成".equals(((TextView) pay.findViewById(R.id.tv_pay_result)).getText().toString()));
        ((TextView) pay.findViewById(R.id.tv_pay_result)).setText("");
        // The result text was cleared so this wait cannot pass on the earlier unfinished text.
        pay.findViewById(R.id.tv_wechat_pay).performClick();
        await(() -> "支付未完成".equals(((TextView) pay.findViewById(R.id.tv_pay_result)).getText().toString()));
        // Each attempt creates an order even when unpaid, so two exist; the second, from the
        // WeChat button, has type 2.
        assertEquals(2, backend.state().getJSONArray("orders").size());
        assertEquals("2", backend.state().getJSONArray("orders").getJSONObject(1).getString("type"));
        PayTask.setPaid(true);
        pay.findViewById(R.id.tv_ali_pay).performClick();
        await(() -> "支付成功".equals(((TextView) pay.findViewById(R.id.tv_pay_result)).getText().toString()));
        MyWalletActivity again = start(MyWalletActivity.class);
        // A newly started wallet shows the earlier 100 plus the 300 just paid.
        await(() -> "400".equals(again.balance.getText().toString()));
    }

    @Test
    public void billIsEmptyThenShowsTheCheckInAward() {
        signIn("13800000001");
        MyWalletActivity wallet = start(MyWalletActivity.class);
        wallet.bill.performClick();
        MyBalanceActivity bill = next(MyBalanceActivity.class);
        // Before any check-in the bill has no entries and shows its empty view.
        await(() -> bill.empty.getVisibility() == View.VISIBLE);
        DailyCheckActivity check = start(DailyCheckActivity.class);
        check.check.performClick();
        await(() -> "今日已签到".equals(check.check.getText().toString()));
        MyBalanceActivity again = start(MyBalanceActivity.class);
        await(() -> again.recyclerView.getAdapter().getItemCount() == 1);
        // The check-in award of 5 is the bill's single row.
        assertEquals("+5", ((TextView) row(again.recyclerView, 0).findViewById(R.id.tv_gift_value)).getText().toString());

        // A pull clears the list at once; a second page asked before the first answers still comes.
        JSONArray log = backend.state().getJSONArray("store_log");
        // Copies the last entry 11 times, giving 12 entries, more than one page.
        for (int i = 0; i < 11; i++) log.add(log.get(log.size() - 1));
        AtomicInteger told = changes(again.recyclerView);
        List<Runnable> held = hold();
        pull(again.refreshLayout, false);
        // The refresh cleared the list at once while its reply is still held.
        assertEquals(1, told.get());
        pull(again.refreshLayout, true);
        release(held);
        // 12 rows means the next page, asked for before the refreshed first page answered, was
        // still delivered and appended.
        await(() -> again.recyclerView.getAdapter().getItemCount() == 12);
    }

    @Test
    public void incomeSumsTheGiftsReceived() {
        signIn("13800000002");
        MyIncomeActivity income = start(MyIncomeActivity.class);
        // The two received gifts add up to a shown income of 12.
        await(() -> "12".equals(income.balance.getText().toString()));
        assertEquals(2, income.recyclerView.getAdapter().getItemCount());
        assertEquals("掌声", ((TextView) row(income.recyclerView, 0).findViewById(R.id.tv_gift_name)).getText().toString());

        JSONArray gifts = backend.state().getJSONArray("gift_log");
        // Adds 10 copies of the first gift, giving 12; the refresh then shows 10, so the first
        // page stops at ten rows.
        for (int i = 0; i < 10; i++) gifts.add(gifts.get(0));
        AtomicInteger told = changes(income.recyclerView);
        List<Runnable> held = hold();
        pull(income.refreshLayout, false);
        assertEquals("a pull clears the list at once", 1, told.get());
        release(held);
        await(() -> income.recyclerView.getAdapter().getItemCount() == 10);
        // A page that failed to load is asked for again.
        online(false);
        pullUp(income.refreshLayout);
        await(() -> toast() != null);
        online(true);
        pull(income.refreshLayout, true);
        // After the failed next-page load, asking again fetches the missing 2 rows for 12 in
        // total.
        await(() -> income.recyclerView.getAdapter().getItemCount() == 12);
    }
}
