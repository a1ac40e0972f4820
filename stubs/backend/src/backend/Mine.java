/*
 * Part of the stand-in backend (see Backend): the account and people endpoints (profile, password, feedback, version,
 * check-in, follows, host pages and reviews). The user is the one whose session token the request carries.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

class Mine {
    private static final java.util.List<String> NAMES = java.util.Arrays.asList("check_app_version", "getFieldList", "update_pwd",
            "feedback", "user/delete_user", "get_user_info", "edit_user_info", "show_sign", "sign", "userFriend", "follow",
            "cancel_follow", "user_home_page", "getAllComment");

    /** The answer of one of these endpoints, or null for another endpoint. */
    static JSONObject answer(Backend b, String name, Map<String, String> p) {
        if (!NAMES.contains(name)) return null;
        JSONObject state = b.state();
        if (name.equals("check_app_version")) {
            JSONObject v = state.getJSONObject("version");
            int need = v.getIntValue("num") > Integer.parseInt(p.getOrDefault("version_num", "0")) ? 1 : 0;
            return Backend.ok("获取成功", new JSONObject().fluentPut("need_update", need).fluentPut("current_version", v.get("name"))
                    .fluentPut("update_description", v.get("description")).fluentPut("down_url", v.get("url")));
        }
        if (name.equals("getFieldList")) return Backend.ok("获取成功", state.getJSONObject("fields"));
        JSONObject me = b.byToken(p.get("token"));
        if (me == null) return Backend.fail("登录已失效，请重新登录");
        int myId = me.getIntValue("user_id");
        switch (name) {
            case "update_pwd":
                if (!me.getString("password").equals(p.get("old_pass"))) return Backend.fail("原密码错误");
                if (!p.getOrDefault("new_pass", "").equals(p.get("re_pass"))) return Backend.fail("两次输入的密码不一致");
                if (p.get("new_pass").length() < 6) return Backend.fail("密码长度不能少于6位");
                me.put("password", p.get("new_pass"));
                return Backend.ok("密码修改成功", null);
            case "feedback":
                if (p.getOrDefault("content", "").trim().isEmpty()) return Backend.fail("反馈内容不能为空");
                state.getJSONArray("feedback").add(new JSONObject().fluentPut("uid", myId).fluentPut("content", p.get("content")));
                return Backend.ok("感谢您的反馈", null);
            case "user/delete_user":
                // With the user go their reviews and others' follows of them; their own follows and keeps are in their row.
                state.getJSONArray("users").remove(me);
                state.getJSONArray("reviews").removeIf(r -> ((JSONObject) r).getIntValue("uid") == myId);
                for (Object o : state.getJSONArray("users")) {
                    if (((JSONObject) o).getJSONArray("follows") != null) ((JSONObject) o).getJSONArray("follows").remove((Object) myId);
                }
                return Backend.ok("账号已注销", null);
            case "get_user_info":
                return Backend.ok("获取成功", info(b, me));
            case "edit_user_info": {
                for (String key : new String[]{"nickname", "birthday", "context", "occupation", "working_time", "be_good", "field"}) {
                    if (!p.getOrDefault(key, "").isEmpty()) me.put(key, p.get(key));
                }
                if (!p.getOrDefault("sex", "0").equals("0")) me.put("sex", Integer.parseInt(p.get("sex")));
                if (p.getOrDefault("img", "").startsWith("data:")) me.put("headimgurl", b.upload(p.get("img")));
                JSONArray aptitude = new JSONArray();
                for (int i = 1; p.containsKey("aptitude_img" + i); i++) aptitude.add(b.upload(p.get("aptitude_img" + i)));
                if (!aptitude.isEmpty()) me.put("aptitude", aptitude);
                return Backend.ok("资料修改成功", null);
            }
            case "show_sign":
                return Backend.ok("获取成功", signs(b, me));
            case "sign": {
                String today = LocalDate.now().toString();
                if (today.equals(me.getString("last_sign"))) return Backend.fail("今日已签到");
                int streak = LocalDate.now().minusDays(1).toString().equals(me.getString("last_sign")) ? me.getIntValue("streak") % 7 + 1 : 1;
                JSONObject award = state.getJSONArray("sign_awards").getJSONObject(streak - 1);
                me.fluentPut("last_sign", today).fluentPut("streak", streak)
                        .fluentPut("mizuan", me.getIntValue("mizuan") + award.getIntValue("award"));
                b.storeLog(me, "签到奖励", award.getIntValue("award"));
                JSONArray list = new JSONArray();
                list.add(new JSONObject().fluentPut("title", award.get("name")));
                return Backend.ok("签到成功", new JSONObject().fluentPut("list", list));
            }
            case "userFriend": {
                boolean fans = "3".equals(p.get("type"));
                int page = Integer.parseInt(p.getOrDefault("page", "1"));
                JSONArray list = new JSONArray();
                int skip = (page - 1) * 10;
                for (Object o : state.getJSONArray("users")) {
                    JSONObject u = (JSONObject) o;
                    boolean match = fans ? follows(u, myId) : follows(me, u.getIntValue("user_id"));
                    if (!match || skip-- > 0 || list.size() == 10) continue;
                    list.add(new JSONObject().fluentPut("id", u.get("user_id")).fluentPut("headimgurl", b.file(u.getString("headimgurl")))
                            .fluentPut("nickname", u.get("nickname")).fluentPut("sex", u.get("sex")).fluentPut("age", u.get("age"))
                            .fluentPut("context", u.get("context")).fluentPut("is_sign", u.getIntValue("is_sign"))
                            .fluentPut("is_follow", follows(me, u.getIntValue("user_id")) ? 1 : 0)
                            .fluentPut("is_afk", u.getIntValue("live") == 1 ? "1" : "0"));
                }
                return Backend.ok("获取成功", new JSONObject().fluentPut("list", list));
            }
            case "follow":
            case "cancel_follow": {
                int other = Integer.parseInt(p.getOrDefault("followed_user_id", p.getOrDefault("uid", "0")));
                if (b.userById(other) == null || other == myId) return Backend.fail("用户不存在");
                JSONArray mine = me.getJSONArray("follows") == null ? new JSONArray() : me.getJSONArray("follows");
                me.put("follows", mine);
                if (name.equals("follow")) {
                    if (mine.contains(other)) return Backend.fail("已经关注过了");
                    mine.add(other);
                    return Backend.ok("关注成功", null);
                }
                if (!mine.remove((Object) other)) return Backend.fail("尚未关注");
                return Backend.ok("已取消关注", null);
            }
            case "user_home_page":
                return home(b, me, b.userById(Integer.parseInt(p.getOrDefault("from_uid", "0"))));
            case "getAllComment": {
                int host = Integer.parseInt(p.getOrDefault("from_uid", "0"));
                int page = Integer.parseInt(p.getOrDefault("page", "1"));
                JSONArray all = reviews(b, host);
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * 10; i < all.size() && list.size() < 10; i++) list.add(all.get(i));
                return Backend.ok("获取成功", list);
            }
            default:
                return null;
        }
    }

    static boolean follows(JSONObject user, int other) {
        return user.getJSONArray("follows") != null && user.getJSONArray("follows").contains(other);
    }

    private static int fans(Backend b, int id) {
        int n = 0;
        for (Object o : b.state().getJSONArray("users")) if (follows((JSONObject) o, id)) n++;
        return n;
    }

    private static JSONObject info(Backend b, JSONObject me) {
        int id = me.getIntValue("user_id");
        JSONObject data = new JSONObject();
        for (String key : new String[]{"nickname", "sex", "birthday", "age", "context", "occupation", "working_time", "field", "be_good",
                "is_idcard", "is_sign", "wealth", "charm"}) {
            data.put(key, me.get(key));
        }
        long now = System.currentTimeMillis() / 1000;
        for (Object o : b.state().getJSONArray("rooms")) {
            JSONObject link = ((JSONObject) o).getJSONObject("link");
            if (link != null && link.getIntValue("uid") == id && link.getLongValue("until") > now) {
                data.fluentPut("mic_uid", ((JSONObject) o).get("uid")).fluentPut("mic_timeout", link.getLongValue("until") - now);
            }
        }
        int active = 0, course = 0;
        for (Object o : b.state().getJSONArray("dynamics")) if (((JSONObject) o).getIntValue("uid") == id) active++;
        for (Object o : b.state().getJSONArray("courses")) if (((JSONObject) o).getIntValue("uid") == id) course++;
        return data.fluentPut("id", id).fluentPut("headimgurl", b.file(me.getString("headimgurl")))
                .fluentPut("fans_num", fans(b, id)).fluentPut("follows_num", me.getJSONArray("follows") == null ? 0 : me.getJSONArray("follows").size())
                .fluentPut("download_url", "https://www.bossding.example/download?invite=" + id)
                .fluentPut("activeNum", active).fluentPut("courseNum", course);
    }

    private static JSONObject signs(Backend b, JSONObject me) {
        String last = me.getString("last_sign");
        boolean today = LocalDate.now().toString().equals(last);
        boolean alive = today || LocalDate.now().minusDays(1).toString().equals(last);
        int streak = alive ? me.getIntValue("streak") : 0;
        JSONArray list = new JSONArray();
        JSONArray awards = b.state().getJSONArray("sign_awards");
        for (int i = 0; i < awards.size(); i++) {
            JSONObject a = awards.getJSONObject(i);
            list.add(new JSONObject().fluentPut("day", "第" + (i + 1) + "天").fluentPut("name", a.get("name"))
                    .fluentPut("img", b.file("files/avatar.png")).fluentPut("is_sign", i < streak ? 1 : 0));
        }
        return new JSONObject().fluentPut("title", "已连续签到" + streak + "天").fluentPut("is_sign", today ? 1 : 0).fluentPut("list", list);
    }

    static JSONArray reviews(Backend b, int host) {
        JSONArray list = new JSONArray();
        JSONArray all = b.state().getJSONArray("reviews");
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject r = all.getJSONObject(i);
            if (r.getIntValue("host") != host) continue;
            JSONObject u = b.userById(r.getIntValue("uid"));
            list.add(new JSONObject().fluentPut("headimgurl", b.file(u.getString("headimgurl"))).fluentPut("nickname", u.get("nickname"))
                    .fluentPut("create_at", r.get("time")).fluentPut("star", r.getString("star")).fluentPut("content", r.get("content")));
        }
        return list;
    }

    private static JSONObject home(Backend b, JSONObject me, JSONObject user) {
        if (user == null) return Backend.fail("用户不存在");
        int id = user.getIntValue("user_id");
        JSONArray reviews = reviews(b, id);
        float sum = 0;
        for (Object o : reviews) sum += Float.parseFloat(((JSONObject) o).getString("star"));
        JSONObject userInfo = new JSONObject();
        for (String key : new String[]{"nickname", "occupation", "working_time", "be_good", "field", "context"}) userInfo.put(key, user.get(key));
        userInfo.fluentPut("headimgurl", b.file(user.getString("headimgurl"))).fluentPut("is_follow", follows(me, id) ? "1" : "0");
        JSONArray aptitude = new JSONArray();
        if (user.getJSONArray("aptitude") != null) for (Object o : user.getJSONArray("aptitude")) aptitude.add(new JSONObject().fluentPut("img", b.file((String) o)));
        JSONArray followInfo = new JSONArray();
        if (user.getJSONArray("follows") != null) {
            for (Object o : user.getJSONArray("follows")) {
                JSONObject f = b.userById((Integer) o);
                if (f != null && f.getIntValue("is_sign") == 1) followInfo.add(new JSONObject().fluentPut("headimgurl", b.file(f.getString("headimgurl"))).fluentPut("nickname", f.get("nickname")));
            }
        }
        return Backend.ok("获取成功", new JSONObject().fluentPut("userInfo", userInfo).fluentPut("fans_num", fans(b, id))
                .fluentPut("star", reviews.isEmpty() ? "5.0" : String.format("%.1f", sum / reviews.size()))
                .fluentPut("comment_sum", reviews.size()).fluentPut("comment", new JSONArray(reviews.subList(0, Math.min(3, reviews.size()))))
                .fluentPut("aptitudelist", aptitude).fluentPut("followInfo", followInfo)
                .fluentPut("courses", tiles(b, b.state().getJSONArray("courses"), id, me.getIntValue("user_id"), true))
                .fluentPut("dynamics", tiles(b, b.state().getJSONArray("dynamics"), id, me.getIntValue("user_id"), false)));
    }

    /** The two newest posts of a user that have files, as a host page's tiles. */
    private static JSONArray tiles(Backend b, JSONArray posts, int author, int me, boolean courses) {
        JSONArray list = new JSONArray();
        for (int i = posts.size() - 1; i >= 0 && list.size() < 2; i--) {
            JSONObject post = posts.getJSONObject(i);
            if (post.getIntValue("uid") != author || post.getJSONArray("files").isEmpty()) continue;
            JSONObject f = post.getJSONArray("files").getJSONObject(0);
            boolean paid = !courses || post.getIntValue("price") == 0 || author == me || post.getJSONArray("buyers").contains(me);
            JSONArray files = new JSONArray();
            files.add(new JSONObject().fluentPut("t_file_type", f.get("type")).fluentPut("t_file_url", b.file(f.getString("url")))
                    .fluentPut("t_cover_img_url", b.file(f.getString("cover"))).fluentPut("t_video_time", f.get("video_time")));
            list.add(new JSONObject().fluentPut("is_pay", paid ? 1 : 0).fluentPut("dynamicFiles", files));
        }
        return list;
    }
}
