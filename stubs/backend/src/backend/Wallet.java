/*
 * Part of the stand-in backend (see Backend): money and hosting endpoints (packages, orders, bill, income, host
 * application, invitation, customer centre, room settings). The user is the one whose session token the request carries.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class Wallet {
    private static final List<String> NAMES = Arrays.asList("androidGoodsList", "rechargePay", "getStoreLog", "userProfit", "alipay_notify",
            "AnchorAuth", "getAnchorAuthInfo", "getInviteUrl", "official", "problems", "getRoomInfo", "edit_room");

    /** The answer of one of these endpoints, or null for another endpoint. */
    static JSONObject answer(Backend b, String name, Map<String, String> p) {
        if (!NAMES.contains(name)) return null;
        JSONObject state = b.state();
        if (name.equals("alipay_notify")) return paid(b, p.get("out_trade_no"));
        JSONObject me = b.byToken(p.get("token"));
        if (me == null) return Backend.fail("登录已失效，请重新登录");
        int myId = me.getIntValue("user_id");
        switch (name) {
            case "androidGoodsList":
                return Backend.ok("获取成功", new JSONObject().fluentPut("mizuan", String.valueOf(me.getIntValue("mizuan")))
                        .fluentPut("goods", state.getJSONArray("goods")));
            case "rechargePay": {
                JSONObject goods = null;
                for (Object o : state.getJSONArray("goods")) {
                    if (((JSONObject) o).getString("id").equals(p.get("goods_id"))) goods = (JSONObject) o;
                }
                if (goods == null) return Backend.fail("充值套餐不存在");
                String orderNo = "BD" + System.currentTimeMillis() + state.getJSONArray("orders").size();
                state.getJSONArray("orders").add(new JSONObject().fluentPut("no", orderNo).fluentPut("uid", myId)
                        .fluentPut("goods", goods.get("id")).fluentPut("mizuan", goods.get("mizuan")).fluentPut("type", p.get("type")).fluentPut("paid", false));
                if ("2".equals(p.get("type"))) {
                    // The sign here is a fixed string. A backend that really pays through WeChat
                    // Pay has to return a signature computed over these fields, or the WeChat SDK
                    // turns the payment request down.
                    return Backend.ok("下单成功", new JSONObject().fluentPut("appid", "wx5a1c7e0d2b8f4e61").fluentPut("partnerid", "1900000109")
                            .fluentPut("prepayid", orderNo).fluentPut("noncestr", Long.toHexString(System.nanoTime()))
                            .fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("sign", "stand-in"));
                }
                return Backend.ok("下单成功", "out_trade_no=" + orderNo + "&total_amount=" + goods.get("price") + "&subject=" + goods.get("mizuan") + "铜板"
                        + "&notify_url=" + java.net.URLEncoder.encode(b.url() + "alipay_notify", java.nio.charset.StandardCharsets.UTF_8));
            }
            case "getStoreLog": {
                JSONArray list = new JSONArray();
                JSONArray all = state.getJSONArray("store_log");
                int skip = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * 10;
                // Type 1: the coins the user got.
                boolean got = "1".equals(p.get("type"));
                for (int i = all.size() - 1; i >= 0 && list.size() < 10; i--) {
                    if (got && all.getJSONObject(i).getIntValue("get_nums") < 0) continue;
                    if (all.getJSONObject(i).getIntValue("uid") == myId && skip-- <= 0) list.add(all.get(i));
                }
                return Backend.ok("获取成功", new JSONObject().fluentPut("list", list));
            }
            case "userProfit": {
                JSONArray list = new JSONArray();
                JSONArray all = state.getJSONArray("gift_log");
                int sum = 0;
                int skip = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * 10;
                for (int i = all.size() - 1; i >= 0; i--) {
                    JSONObject gift = all.getJSONObject(i);
                    if (gift.getIntValue("host") != myId) continue;
                    sum += gift.getIntValue("giftPrice");
                    if (skip-- <= 0 && list.size() < 10) list.add(gift);
                }
                return Backend.ok("获取成功", new JSONObject().fluentPut("moneySum", String.valueOf(sum)).fluentPut("giftList", list));
            }
            case "AnchorAuth": {
                JSONObject old = me.getJSONObject("auth");
                for (String key : new String[]{"name", "phone", "idno", "idno_head_img", "idno_back_img", "hand_idno_head_img"}) {
                    // "0" is a photo already stored.
                    if (p.getOrDefault(key, "").isEmpty() || "0".equals(p.get(key)) && old == null) return Backend.fail("认证资料不完整");
                }
                if (!p.get("idno").matches("\\d{17}[\\dXx]")) return Backend.fail("身份证号格式不正确");
                JSONObject auth = new JSONObject().fluentPut("name", p.get("name")).fluentPut("phone", p.get("phone")).fluentPut("idno", p.get("idno"));
                for (String key : new String[]{"idno_head_img", "idno_back_img", "hand_idno_head_img"}) {
                    auth.put(key, "0".equals(p.get(key)) ? old.get(key) : b.upload(p.get(key)));
                }
                me.put("auth", auth);
                me.put("is_idcard", 1);
                return Backend.ok("提交成功，请等待审核", null);
            }
            case "getAnchorAuthInfo":
                return me.get("auth") == null ? Backend.fail("尚未提交认证") : Backend.ok("获取成功", me.get("auth"));
            case "getInviteUrl":
                return Backend.ok("获取成功", new JSONObject().fluentPut("code", "BD" + myId)
                        .fluentPut("url", "https://www.bossding.example/download?invite=" + myId));
            case "official":
                return Backend.ok("获取成功", state.getJSONArray("help_categories"));
            case "problems": {
                JSONArray problems = state.getJSONObject("help").getJSONArray(p.getOrDefault("id", ""));
                return problems == null ? Backend.fail("分类不存在") : Backend.ok("获取成功", problems);
            }
            case "getRoomInfo":
            case "edit_room": {
                JSONObject room = b.room(myId);
                if (room == null) return Backend.fail("您还没有房间");
                if (name.equals("edit_room")) {
                    if (p.getOrDefault("room_name", "").isEmpty()) return Backend.fail("房间名称不能为空");
                    room.put("room_name", p.get("room_name"));
                    room.put("room_intro", p.getOrDefault("room_intro", ""));
                    if (p.getOrDefault("cover", "").startsWith("data:")) room.put("room_cover", b.upload(p.get("cover")));
                    if (!"0".equals(p.getOrDefault("room_background", "0"))) room.put("background", Integer.parseInt(p.get("room_background")));
                    return Backend.ok("保存成功", null);
                }
                JSONArray backgrounds = new JSONArray();
                for (Object o : state.getJSONArray("backgrounds")) {
                    JSONObject bg = (JSONObject) o;
                    backgrounds.add(new JSONObject().fluentPut("id", bg.get("id")).fluentPut("img", b.file(bg.getString("img")))
                            .fluentPut("is_check", bg.getIntValue("id") == room.getIntValue("background") ? 1 : 0));
                }
                JSONArray data = new JSONArray();
                data.add(new JSONObject().fluentPut("uid", myId).fluentPut("room_name", room.get("room_name"))
                        .fluentPut("room_intro", room.get("room_intro")).fluentPut("room_cover", b.file(room.getString("room_cover")))
                        .fluentPut("backgrounds", backgrounds));
                return Backend.ok("获取成功", data);
            }
            default:
                return null;
        }
    }

    /** Alipay's notice that an order was paid: the order's coins go to its user, with a bill row. */
    private static JSONObject paid(Backend b, String orderNo) {
        for (Object o : b.state().getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            if (!order.getString("no").equals(orderNo) || order.getBooleanValue("paid")) continue;
            order.put("paid", true);
            JSONObject user = b.userById(order.getIntValue("uid"));
            user.put("mizuan", user.getIntValue("mizuan") + order.getIntValue("mizuan"));
            b.storeLog(user, "充值", order.getIntValue("mizuan"));
            return Backend.ok("success", null);
        }
        return Backend.fail("订单不存在");
    }
}
