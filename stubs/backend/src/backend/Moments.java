/*
 * Part of the stand-in backend (see Backend): the moments endpoints. Dynamics and courses, their files, likes,
 * comments and purchases live in the backend's state; each answer is computed from it for the asking user.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Map;

class Moments {
    private static final int PAGE = 10;

    static JSONObject answer(Backend b, String name, Map<String, String> p) {
        JSONObject state = b.state();
        int me = p.containsKey("userId") ? Integer.parseInt(p.get("userId")) : 0;
        JSONArray dynamics = state.getJSONArray("dynamics");
        JSONArray courses = state.getJSONArray("courses");
        switch (name) {
            case "check_banner_status":
                return Backend.ok("获取成功", new JSONObject().fluentPut("status", state.getIntValue("banner_status")));
            case "getUserDynamicList":
                return page(b, dynamics, 0, me, p);
            case "getOwnDynamicList":
            case "get_my_courseList":
                return page(b, name.equals("getOwnDynamicList") ? dynamics : courses, me, me, p);
            case "getAnchorDynamic":
            case "get_other_course_list":
                return page(b, name.equals("getAnchorDynamic") ? dynamics : courses, Integer.parseInt(p.get("AnchorId")), me, p);
            case "releaseDynamic":
            case "add_course":
                return release(b, name.equals("releaseDynamic") ? dynamics : courses, me, p);
            case "delDynamic":
            case "del_course": {
                JSONArray list = name.equals("delDynamic") ? dynamics : courses;
                JSONObject post = find(list, p.get("id"));
                if (post == null) return Backend.fail("内容不存在");
                if (post.getIntValue("uid") != me) return Backend.fail("只能删除自己发布的内容");
                list.remove(post);
                return Backend.ok("删除成功", null);
            }
            case "zan":
            case "course_zan": {
                JSONObject post = name.equals("zan") ? find(dynamics, p.get("dynamicId")) : find(courses, p.get("course_id"));
                if (post == null) return Backend.fail("内容不存在");
                JSONArray likes = post.getJSONArray("likes");
                if (likes.contains(me)) return Backend.fail("已经点过赞了");
                likes.add(me);
                return Backend.ok("点赞成功", new JSONObject().fluentPut("num", String.valueOf(likes.size())));
            }
            case "course_pay": {
                JSONObject course = find(courses, p.get("course_id"));
                if (course == null) return Backend.fail("课程不存在");
                if (paid(course, me)) return Backend.fail("已购买该课程");
                return pay(b, me, course.getIntValue("price"), course.getIntValue("uid"), course.getJSONArray("buyers"), "支付成功");
            }
            case "file_pay": {
                for (Object d : dynamics) {
                    for (Object f : ((JSONObject) d).getJSONArray("files")) {
                        JSONObject file = (JSONObject) f;
                        if (file.getString("id").equals(p.get("fileId"))) {
                            if (file.getJSONArray("buyers").contains(me)) return Backend.fail("已购买");
                            return pay(b, me, file.getIntValue("gold"), ((JSONObject) d).getIntValue("uid"), file.getJSONArray("buyers"), "解锁成功");
                        }
                    }
                }
                return Backend.fail("文件不存在");
            }
            case "get_comment_list":
            case "get_course_comment_list": {
                JSONObject post = find(name.equals("get_comment_list") ? dynamics : courses, p.get("dynamicId"));
                if (post == null) return Backend.fail("内容不存在");
                JSONArray all = post.getJSONArray("comments");
                JSONArray list = new JSONArray();
                int page = Integer.parseInt(p.getOrDefault("page", "1"));
                for (int i = all.size() - 1 - (page - 1) * PAGE; i >= 0 && list.size() < PAGE; i--) {
                    JSONObject c = all.getJSONObject(i);
                    JSONObject user = b.userById(c.getIntValue("uid"));
                    list.add(new JSONObject().fluentPut("id", c.getString("id")).fluentPut("userId", c.get("uid"))
                            .fluentPut("nickName", user.get("nickname")).fluentPut("handImg", b.file(user.getString("headimgurl")))
                            .fluentPut("comment", c.get("text")).fluentPut("createTime", c.get("time")));
                }
                return Backend.ok("获取成功", new JSONObject().fluentPut("list", list).fluentPut("total", all.size()));
            }
            case "add_comment":
            case "add_course_comment": {
                JSONObject post = find(name.equals("add_comment") ? dynamics : courses, p.get("dynamicId"));
                String text = p.getOrDefault("comment", "").trim();
                if (post == null) return Backend.fail("内容不存在");
                if (text.isEmpty()) return Backend.fail("评论内容不能为空");
                JSONArray comments = post.getJSONArray("comments");
                comments.add(new JSONObject().fluentPut("id", nextId(state)).fluentPut("uid", me).fluentPut("text", text)
                        .fluentPut("time", System.currentTimeMillis() / 1000));
                return Backend.ok("评论成功", new JSONObject().fluentPut("count", comments.size()));
            }
            case "del_comment":
            case "del_course_comment": {
                for (Object o : name.equals("del_comment") ? dynamics : courses) {
                    JSONArray comments = ((JSONObject) o).getJSONArray("comments");
                    JSONObject c = find(comments, p.get("id"));
                    if (c == null) continue;
                    if (c.getIntValue("uid") != me) return Backend.fail("只能删除自己的评论");
                    comments.remove(c);
                    return Backend.ok("删除成功", new JSONObject().fluentPut("count", comments.size()));
                }
                return Backend.fail("评论不存在");
            }
            default:
                return Backend.fail("接口不存在：" + name);
        }
    }

    /** Moves price from the user's balance to the author's and records the purchase. */
    private static JSONObject pay(Backend b, int me, int price, int author, JSONArray buyers, String message) {
        JSONObject user = b.userById(me);
        if (user.getIntValue("mizuan") < price) return Backend.fail("余额不足，请先充值");
        user.put("mizuan", user.getIntValue("mizuan") - price);
        JSONObject host = b.userById(author);
        host.put("income", host.getIntValue("income") + price);
        buyers.add(me);
        return Backend.ok(message, null);
    }

    private static boolean paid(JSONObject course, int me) {
        return course.getIntValue("price") == 0 || course.getIntValue("uid") == me || course.getJSONArray("buyers").contains(me);
    }

    private static JSONObject release(Backend b, JSONArray list, int me, Map<String, String> p) {
        String content = p.containsKey("content") ? new String(Base64.getMimeDecoder().decode(p.get("content"))) : "";
        JSONArray files = new JSONArray();
        int price = Integer.parseInt(p.getOrDefault("price", "0"));
        if (p.containsKey("files")) {
            for (String uri : JSON.parseArray(p.get("files"), String.class)) {
                boolean video = uri.startsWith("data:video");
                String url = b.upload(uri);
                files.add(new JSONObject().fluentPut("id", nextId(b.state())).fluentPut("type", video ? 1 : 0).fluentPut("url", url)
                        .fluentPut("cover", video ? b.file("files/banner.png") : url).fluentPut("video_time", video ? "00:15" : "")
                        .fluentPut("gold", video && list == b.state().getJSONArray("dynamics") ? price : 0)
                        .fluentPut("buyers", new JSONArray()));
            }
        }
        if (content.trim().isEmpty() && files.isEmpty()) return Backend.fail("发布内容不能为空");
        list.add(new JSONObject().fluentPut("id", nextId(b.state())).fluentPut("uid", me).fluentPut("content", content)
                .fluentPut("time", System.currentTimeMillis() / 1000).fluentPut("address", p.getOrDefault("address", ""))
                .fluentPut("price", price).fluentPut("files", files).fluentPut("likes", new JSONArray())
                .fluentPut("comments", new JSONArray()).fluentPut("buyers", new JSONArray()));
        return Backend.ok("发布成功", null);
    }

    /** One page (10, newest first) of the posts of an author (0: everybody's), as the asking user sees them. */
    private static JSONObject page(Backend b, JSONArray list, int author, int me, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        boolean courses = list == b.state().getJSONArray("courses");
        JSONArray rows = new JSONArray();
        int skip = (page - 1) * PAGE;
        for (int i = list.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
            JSONObject post = list.getJSONObject(i);
            if (author != 0 && post.getIntValue("uid") != author || skip-- > 0) continue;
            JSONObject user = b.userById(post.getIntValue("uid"));
            JSONArray files = new JSONArray();
            for (Object o : post.getJSONArray("files")) {
                JSONObject f = (JSONObject) o;
                files.add(new JSONObject().fluentPut("fileId", f.get("id")).fluentPut("t_file_type", f.get("type"))
                        .fluentPut("t_file_url", b.file(f.getString("url"))).fluentPut("t_cover_img_url", b.file(f.getString("cover")))
                        .fluentPut("t_video_time", f.get("video_time")).fluentPut("t_gold", f.get("gold"))
                        .fluentPut("isConsume", f.getJSONArray("buyers").contains(me) || post.getIntValue("uid") == me ? 1 : 0));
            }
            rows.add(new JSONObject().fluentPut("t_id", user.get("user_id")).fluentPut("t_handImg", b.file(user.getString("headimgurl")))
                    .fluentPut("t_nickName", user.get("nickname")).fluentPut("t_sex", user.get("sex"))
                    .fluentPut("live_status", user.getIntValue("live")).fluentPut("t_create_time", post.get("time"))
                    .fluentPut("t_address", post.get("address"))
                    .fluentPut("t_content", Base64.getEncoder().encodeToString(post.getString("content").getBytes()))
                    .fluentPut("praiseCount", post.getJSONArray("likes").size())
                    .fluentPut("isPraise", post.getJSONArray("likes").contains(me) ? 1 : 0)
                    .fluentPut("commentCount", post.getJSONArray("comments").size())
                    .fluentPut(courses ? "course_id" : "dynamicId", post.get("id"))
                    .fluentPut("is_pay", !courses || paid(post, me) ? 1 : 0).fluentPut("price", post.get("price"))
                    .fluentPut("dynamicFiles", files));
        }
        return Backend.ok("获取成功", rows);
    }

    private static JSONObject find(JSONArray list, String id) {
        for (Object o : list) {
            if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        }
        return null;
    }

    /** A new id, unique across the state. */
    private static String nextId(JSONObject state) {
        int id = state.getIntValue("next_id") + 1;
        state.put("next_id", id);
        return String.valueOf(id);
    }
}
