/*
 * Part of the stand-in backend (see Backend): the voice rooms. It keeps each room's seats (the host seat and the paid
 * link seat with its end time), the users' kept rooms, the gifts given (balances, income, rankings), reviews, searches
 * and reports. The user is the one whose session token the request carries.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Rooms {
    private static final List<String> NAMES = Arrays.asList("enter_room", "microphone_status", "room_ranking", "getUserInfoCard",
            "up_microphone", "go_microphone", "setComment", "gift_list", "gift_queue_six", "quit_room", "room_mykeep",
            "remove_mykeep", "ranking", "report", "send_report", "getRoomList", "search_all", "searhList");

    /** The answer of one of these endpoints, or null for another endpoint. */
    static JSONObject answer(Backend b, String name, Map<String, String> p) {
        if (!NAMES.contains(name)) return null;
        JSONObject state = b.state();
        JSONObject me = b.byToken(p.get("token"));
        if (me == null) return Backend.fail("登录已失效，请重新登录");
        int myId = me.getIntValue("user_id");
        JSONObject room = b.room(Integer.parseInt(p.getOrDefault("uid", p.getOrDefault("from_uid", "0"))));
        long now = System.currentTimeMillis() / 1000;
        switch (name) {
            case "getRoomList": {
                JSONArray list = new JSONArray();
                for (Object o : state.getJSONArray("rooms")) {
                    JSONObject r = (JSONObject) o;
                    boolean kept = me.getJSONArray("keeps") != null && me.getJSONArray("keeps").contains(r.getIntValue("uid"));
                    if ("1".equals(p.get("type")) ? kept : r.getBooleanValue("host_on")) list.add(row(b, r));
                }
                return page(list, p);
            }
            case "search_all": {
                String words = p.getOrDefault("keywords", "").trim();
                if (words.isEmpty()) return Backend.fail("请输入搜索内容");
                JSONArray history = me.getJSONArray("searches") == null ? new JSONArray() : me.getJSONArray("searches");
                history.remove(words);
                history.add(0, words);
                me.put("searches", history);
                JSONArray list = new JSONArray();
                for (Object o : state.getJSONArray("rooms")) {
                    JSONObject r = (JSONObject) o;
                    String owner = b.userById(r.getIntValue("uid")).getString("nickname");
                    if (r.getString("room_name").contains(words) || owner.contains(words)) list.add(row(b, r).fluentPut("uid", r.getString("uid")));
                }
                return Backend.ok(list.isEmpty() ? "没有找到相关房间" : "搜索成功", list);
            }
            case "searhList": {
                JSONArray list = new JSONArray();
                if (me.getJSONArray("searches") != null) for (Object o : me.getJSONArray("searches")) list.add(new JSONObject().fluentPut("search", o));
                return Backend.ok("获取成功", new JSONObject().fluentPut("histor", list));
            }
            case "getUserInfoCard": {
                JSONObject u = b.userById(Integer.parseInt(p.getOrDefault("from_uid", "0")));
                if (u == null) return Backend.fail("用户不存在");
                int fans = 0;
                for (Object o : state.getJSONArray("users")) if (Mine.follows((JSONObject) o, u.getIntValue("user_id"))) fans++;
                return Backend.ok("获取成功", new JSONObject().fluentPut("userInfo", new JSONObject().fluentPut("id", u.get("user_id"))
                        .fluentPut("nickname", u.get("nickname")).fluentPut("headimgurl", b.file(u.getString("headimgurl")))
                        .fluentPut("sex", u.get("sex")).fluentPut("age", u.get("age")).fluentPut("fans_num", fans)
                        .fluentPut("follows_num", u.getJSONArray("follows") == null ? 0 : u.getJSONArray("follows").size())
                        .fluentPut("gold_level", u.getIntValue("wealth") / 100 + 1).fluentPut("star_level", u.getIntValue("charm") / 100 + 1)
                        .fluentPut("is_follow", Mine.follows(me, u.getIntValue("user_id")) ? 1 : 0).fluentPut("is_sign", u.getIntValue("is_sign"))));
            }
            case "gift_list":
                return Backend.ok("获取成功", new JSONObject().fluentPut("mizuan", String.valueOf(me.getIntValue("mizuan")))
                        .fluentPut("gifts", gifts(b)));
            case "ranking":
                return ranking(b, p);
            case "report":
                return Backend.ok("获取成功", state.getJSONArray("report_types"));
            case "send_report": {
                int type = Integer.parseInt(p.getOrDefault("report_type", "0"));
                if (type <= 0) return Backend.fail("请选择举报类型");
                for (Object o : state.getJSONArray("reports")) {
                    JSONObject r = (JSONObject) o;
                    if (r.getIntValue("uid") == myId && r.getString("target").equals(p.get("target"))) return Backend.fail("您已举报过，请等待处理");
                }
                state.getJSONArray("reports").add(new JSONObject().fluentPut("uid", myId).fluentPut("target", p.get("target"))
                        .fluentPut("type", type).fluentPut("content", p.get("content")));
                return Backend.ok("举报成功，我们会尽快处理", null);
            }
            default:
                break;
        }
        if (room == null) return Backend.fail("房间不存在");
        int owner = room.getIntValue("uid");
        JSONObject link = room.getJSONObject("link");
        if (link != null && link.getLongValue("until") <= now) {
            room.remove("link");
            link = null;
        }
        switch (name) {
            case "enter_room": {
                JSONObject host = b.userById(owner);
                String bg = "";
                for (Object o : state.getJSONArray("backgrounds")) {
                    if (((JSONObject) o).getIntValue("id") == room.getIntValue("background")) bg = b.file(((JSONObject) o).getString("img"));
                }
                JSONArray data = new JSONArray();
                data.add(new JSONObject().fluentPut("uid", owner).fluentPut("room_name", room.get("room_name"))
                        .fluentPut("room_intro", room.get("room_intro")).fluentPut("room_welcome", room.get("room_welcome"))
                        .fluentPut("back_img", bg).fluentPut("headimgurl", b.file(host.getString("headimgurl")))
                        .fluentPut("nickname", host.get("nickname"))
                        .fluentPut("is_mykeep", me.getJSONArray("keeps") != null && me.getJSONArray("keeps").contains(owner) ? 1 : 0));
                return Backend.ok("进入房间成功", data);
            }
            case "quit_room":
                if (myId == owner) {
                    room.put("host_on", false);
                    b.userById(owner).put("live", 0);
                }
                if (link != null && link.getIntValue("uid") == myId) room.remove("link");
                return Backend.ok("已退出房间", null);
            case "microphone_status": {
                JSONArray seats = new JSONArray();
                seats.add(seat(b, room.getBooleanValue("host_on") ? owner : 0, 0));
                seats.add(seat(b, link == null ? 0 : link.getIntValue("uid"), link == null ? 0 : (int) (link.getLongValue("until") - now)));
                return Backend.ok("获取成功", new JSONObject().fluentPut("microphone", seats));
            }
            case "room_ranking": {
                JSONArray top = new JSONArray();
                for (JSONObject r : rank(b, owner, true, 0)) {
                    if (top.size() < 3) top.add(new JSONObject().fluentPut("img", r.get("headimgurl")));
                }
                return Backend.ok("获取成功", new JSONObject().fluentPut("top", top));
            }
            case "up_microphone": {
                JSONObject user = new JSONObject().fluentPut("id", myId).fluentPut("nickname", me.get("nickname"));
                if ("0".equals(p.get("position"))) {
                    if (myId != owner) return Backend.fail("只有房主可以上主播麦");
                    room.put("host_on", true);
                    me.put("live", 1);
                    return Backend.ok("上麦成功", new JSONObject().fluentPut("user", user).fluentPut("endtime", 0));
                }
                if (!room.getBooleanValue("host_on")) return Backend.fail("主播没有开播");
                if (link != null && link.getIntValue("uid") != myId) return Backend.fail("麦上已有用户，请稍后再试");
                int credit = me.getIntValue("link_credit");
                if (credit <= 0) return new JSONObject().fluentPut("code", 2).fluentPut("message", "连麦需要先赠送连麦礼物，是否去赠送？");
                me.put("link_credit", 0);
                room.put("link", new JSONObject().fluentPut("uid", myId).fluentPut("until", now + credit));
                return Backend.ok("上麦成功", new JSONObject().fluentPut("user", user).fluentPut("endtime", credit));
            }
            case "go_microphone": {
                JSONObject user = new JSONObject().fluentPut("id", myId).fluentPut("nickname", me.get("nickname"));
                if (myId == owner && room.getBooleanValue("host_on")) {
                    if (link != null) return Backend.fail("当前处于连麦状态，不能下麦");
                    room.put("host_on", false);
                    me.put("live", 0);
                } else if (link != null && link.getIntValue("uid") == myId) {
                    room.remove("link");
                } else {
                    return Backend.fail("您不在麦上");
                }
                return Backend.ok("下麦成功", new JSONObject().fluentPut("user", user));
            }
            case "setComment":
                if (p.getOrDefault("content", "").trim().isEmpty()) return Backend.fail("评价内容不能为空");
                state.getJSONArray("reviews").add(new JSONObject().fluentPut("host", owner).fluentPut("uid", myId)
                        .fluentPut("star", String.valueOf(Math.round(Float.parseFloat(p.getOrDefault("star", "5")))))
                        .fluentPut("content", p.get("content")).fluentPut("time", LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
                return Backend.ok("评价成功", null);
            case "room_mykeep":
            case "remove_mykeep": {
                JSONArray keeps = me.getJSONArray("keeps") == null ? new JSONArray() : me.getJSONArray("keeps");
                me.put("keeps", keeps);
                if (name.equals("room_mykeep")) {
                    if (keeps.contains(owner)) return Backend.fail("已经收藏过了");
                    keeps.add(owner);
                    return Backend.ok("收藏成功", null);
                }
                return keeps.remove((Object) owner) ? Backend.ok("已取消收藏", null) : Backend.fail("尚未收藏");
            }
            case "gift_queue_six":
                return give(b, me, room, p, now);
            default:
                return Backend.fail("接口不存在：" + name);
        }
    }

    private static JSONObject give(Backend b, JSONObject me, JSONObject room, Map<String, String> p, long now) {
        JSONObject gift = null;
        for (Object o : b.state().getJSONArray("gifts")) {
            if (((JSONObject) o).getString("id").equals(p.get("id"))) gift = (JSONObject) o;
        }
        if (gift == null) return Backend.fail("礼物不存在");
        int num = Integer.parseInt(p.getOrDefault("num", "1"));
        int cost = gift.getIntValue("price") * num;
        if (me.getIntValue("mizuan") < cost) return Backend.fail("余额不足，请先充值");
        int owner = room.getIntValue("uid");
        JSONObject host = b.userById(owner);
        me.put("mizuan", me.getIntValue("mizuan") - cost);
        me.put("wealth", me.getIntValue("wealth") + cost);
        host.put("charm", host.getIntValue("charm") + cost);
        b.storeLog(me, "赠送" + gift.getString("name"), -cost);
        b.state().getJSONArray("gift_log").add(new JSONObject().fluentPut("host", owner).fluentPut("uid", me.get("user_id"))
                .fluentPut("giftName", gift.get("name")).fluentPut("giftPrice", cost)
                .fluentPut("created_at", LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                .fluentPut("room", owner).fluentPut("time", now));
        int seconds = b.state().getIntValue("link_seconds");
        if (gift.getIntValue("type") == 2) {
            JSONObject link = room.getJSONObject("link");
            if ("1".equals(p.get("type")) && link != null && link.getIntValue("uid") == me.getIntValue("user_id")) {
                link.put("until", link.getLongValue("until") + seconds);
            } else {
                me.put("link_credit", seconds);
            }
        }
        return Backend.ok("赠送成功", new JSONObject().fluentPut("users", new JSONObject().fluentPut("mic_timeout", seconds))
                .fluentPut("gifts", new JSONObject().fluentPut("id", gift.get("id")).fluentPut("name", gift.get("name"))
                        .fluentPut("img", b.file(gift.getString("img")))));
    }

    private static JSONArray gifts(Backend b) {
        JSONArray list = new JSONArray();
        for (Object o : b.state().getJSONArray("gifts")) {
            JSONObject g = (JSONObject) o;
            list.add(new JSONObject().fluentPut("id", g.get("id")).fluentPut("name", g.get("name")).fluentPut("img", b.file(g.getString("img")))
                    .fluentPut("price", g.getString("price")).fluentPut("type", g.get("type")));
        }
        return list;
    }

    private static JSONObject seat(Backend b, int uid, int remain) {
        JSONObject u = b.userById(uid);
        if (u == null) return new JSONObject().fluentPut("status", 1).fluentPut("user_id", "0").fluentPut("remainTime", 0);
        return new JSONObject().fluentPut("status", 2).fluentPut("user_id", String.valueOf(uid)).fluentPut("nickname", u.get("nickname"))
                .fluentPut("headimgurl", b.file(u.getString("headimgurl"))).fluentPut("remainTime", remain);
    }

    private static JSONObject row(Backend b, JSONObject r) {
        JSONObject owner = b.userById(r.getIntValue("uid"));
        return new JSONObject().fluentPut("uid", r.get("uid")).fluentPut("room_cover", b.file(r.getString("room_cover")))
                .fluentPut("headimgurl", b.file(owner.getString("headimgurl"))).fluentPut("room_name", r.get("room_name"))
                .fluentPut("nickname", owner.get("nickname")).fluentPut("is_popular", r.getIntValue("popular"));
    }

    private static JSONObject page(JSONArray all, Map<String, String> p) {
        int page = Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * 10; i < all.size() && list.size() < 10; i++) list.add(all.get(i));
        return Backend.ok("获取成功", list);
    }

    /** The users of a room ranked by what they gave (wealth) or the room's host by what it received (charm), since a time. */
    private static List<JSONObject> rank(Backend b, int room, boolean wealth, long since) {
        Map<Integer, Integer> sums = new HashMap<>();
        for (Object o : b.state().getJSONArray("gift_log")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("room") != room || g.getLongValue("time") < since) continue;
            sums.merge(wealth ? g.getIntValue("uid") : g.getIntValue("host"), g.getIntValue("giftPrice"), Integer::sum);
        }
        List<JSONObject> list = new ArrayList<>();
        sums.forEach((uid, exp) -> list.add(new JSONObject().fluentPut("user_id", uid).fluentPut("exp", exp)
                .fluentPut("nickname", b.userById(uid).get("nickname")).fluentPut("headimgurl", b.file(b.userById(uid).getString("headimgurl")))));
        list.sort((x, y) -> y.getIntValue("exp") - x.getIntValue("exp"));
        return list;
    }

    private static JSONObject ranking(Backend b, Map<String, String> p) {
        long day = 86400, now = System.currentTimeMillis() / 1000;
        long since = now - ("3".equals(p.get("type")) ? 30 * day : "2".equals(p.get("type")) ? 7 * day : day);
        List<JSONObject> list = rank(b, Integer.parseInt(p.getOrDefault("uid", "0")), "2".equals(p.get("class")), since);
        JSONArray top = new JSONArray(), other = new JSONArray();
        for (JSONObject r : list) (top.size() < 3 ? top : other).add(r);
        return Backend.ok("获取成功", new JSONObject().fluentPut("top", top).fluentPut("other", other));
    }
}
