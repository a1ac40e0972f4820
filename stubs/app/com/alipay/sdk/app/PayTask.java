/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk, a billing service): every payment answers unpaid
 * (resultStatus 6001, cancelled). Only a test's own call to setPaid may make it answer paid (9000); a paid order is
 * then notified to the merchant's notify_url, as Alipay's server does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("memo", paid ? "支付成功" : "用户取消");
        if (paid) notifyMerchant(orderInfo);
        return result;
    }

    /** Posts out_trade_no to the order's notify_url. */
    private static void notifyMerchant(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            if (order.get("notify_url") == null) return;
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                // Only out_trade_no is posted, unlike Alipay's notification, which also carries
                // trade_status and a signature.
                out.write(("out_trade_no=" + order.get("out_trade_no")).getBytes(StandardCharsets.UTF_8));
            }
            connection.getInputStream().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
