// Part of the server replacement (see SupplierServer): the home page (banners of the platforms,
// recent acceptances, news), joining a platform (memberships: approved / pending / rejected /
// disabled; a single-vehicle carrier must first be certified, the user's "certified": true),
// dictionaries, photo uploads, positions, and the fleet's drivers ("fleet_drivers").
// Data: seed-home.json, and the task model of seed-tasks.json (see Tasks).
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class HomeApi {

    static void register(SupplierServer s) {
        s.on("home2", HomeApi::home2);
        s.on("getStatus", HomeApi::getStatus);
        s.on("applySingle", HomeApi::applySingle);
        s.on("applyAgainSingle", HomeApi::applyAgainSingle);
        s.on("applyJoin", c -> c.get("type").equals("2") ? applyAgainSingle(c) : applySingle(c));
        s.on("applyRecord", HomeApi::applyRecord);
        s.on("getHomeData", HomeApi::getHomeData);
        s.on("getHomeOrderInfo", c -> Reply.ok(Tasks.obj("data", ticker(new Tasks(c)))));
        s.on("newsList", HomeApi::newsList);
        s.on("newsDetail", HomeApi::newsDetail);
        s.on("carType", c -> Reply.ok(Tasks.obj("car_require", c.db.list("car_types"))));
        s.on("getAbnormalType", HomeApi::getAbnormalType);
        s.on("uploadAbnormalPic", c -> new Tasks(c).upload());
        s.on("loadUploadImg", c -> new Tasks(c).upload());
        s.on("uploadImage", c -> new Tasks(c).upload());
        s.on("sendLocation", HomeApi::location);
        s.on("upLocation", HomeApi::location);
        s.on("onLineWatcher", HomeApi::onLineWatcher);
        s.on("driverAddSearch", HomeApi::driverAddSearch);
        s.on("driverSave", HomeApi::driverSave);
    }

    /** The latest acceptances of every supplier: {supplier_name, pl_name, t_id, update_time, s_id}. */
    private static JsonArray ticker(Tasks m) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : m.db.list("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (Tasks.FLOW.indexOf(m.t(task, "status")) >= 1) {
                JsonObject owner = m.userOf(Db.str(task, "owner"));
                String time = task.has("accept_time") ? Db.str(task, "accept_time") : m.t(task, "create_time");
                rows.add(Tasks.obj("supplier_name", Db.str(owner, "name"), "pl_name", m.platformName(task),
                        "t_id", m.t(task, "t_id"), "update_time", time, "s_id", Db.str(owner, "s_id")));
            }
        }
        rows.sort((a, b) -> Db.str(b, "update_time").compareTo(Db.str(a, "update_time")));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows.subList(0, Math.min(10, rows.size()))) {
            out.add(row);
        }
        return out;
    }

    private static JsonArray banners(Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : c.db.list("platforms")) {
            JsonObject p = e.getAsJsonObject();
            out.add(Tasks.obj("img", c.filesUrl() + Db.str(p, "img"), "t_id", Db.str(p, "t_id"), "com_name", Db.str(p, "com_name")));
        }
        return out;
    }

    /** The news, newest first, with loadable image URLs. */
    private static List<JsonObject> news(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.db.list("news")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.addProperty("image", c.filesUrl() + Db.str(n, "image"));
            out.add(n);
        }
        Collections.reverse(out);
        return out;
    }

    private static JsonObject home2(Call c) {
        JsonArray notices = new JsonArray();
        for (JsonObject n : news(c).subList(0, Math.min(3, c.db.list("news").size()))) {
            notices.add(n);
        }
        return Reply.ok(Tasks.obj("task_list", ticker(new Tasks(c)), "img_list", banners(c), "notice_list", notices));
    }

    private static JsonObject membership(Call c) {
        for (JsonObject m : new Tasks(c).all("memberships", "user", Db.str(c.user, "id"))) {
            if (Db.str(m, "t_id").equals(c.get("t_id"))) {
                return m;
            }
        }
        return null;
    }

    private static boolean uncertified(Call c) {
        return Db.str(c.user, "type").equals("1") && !Db.str(c.user, "certified").equals("true");
    }

    /** Whether the caller may join platform t_id: the code says it (1 yes, 1001–1005 why not). */
    private static JsonObject getStatus(Call c) {
        if (c.db.find("platforms", "t_id", c.get("t_id")) == null) {
            return Reply.fail("平台不存在");
        }
        JsonObject member = membership(c);
        String state = member == null ? "" : Db.str(member, "state");
        JsonObject data = Tasks.obj("msg", member == null ? "" : Db.str(member, "reason"));
        switch (state) {
            case "approved":
                return Reply.reply(1002, "已是该平台的承运人", data);
            case "pending":
                return Reply.reply(1003, "审核中", data);
            case "rejected":
                return Reply.reply(1004, "审核未通过", data);
            case "disabled":
                return Reply.reply(1005, "已被停用", data);
            default:
                return uncertified(c) ? Reply.reply(1001, "未实名认证", data) : Reply.reply(1, "可申请加入", data);
        }
    }

    private static JsonObject applySingle(Call c) {
        if (c.db.find("platforms", "t_id", c.get("t_id")) == null) {
            return Reply.fail("平台不存在");
        }
        if (membership(c) != null) {
            return Reply.fail("您已申请过该平台");
        }
        if (uncertified(c)) {
            return Reply.fail("请先完成实名认证");
        }
        c.db.list("memberships").add(Tasks.obj("user", Db.str(c.user, "id"), "t_id", c.get("t_id"), "state", "pending",
                "create_time", Tasks.now()));
        return Reply.ok();
    }

    private static JsonObject applyAgainSingle(Call c) {
        JsonObject member = membership(c);
        if (member == null || !Db.str(member, "state").equals("rejected")) {
            return Reply.fail("当前状态不能重新申请");
        }
        JsonArray history = member.has("history") ? member.getAsJsonArray("history") : new JsonArray();
        history.add(Tasks.obj("create_time", Db.str(member, "create_time"), "state", "rejected", "reason", Db.str(member, "reason")));
        member.add("history", history);
        member.addProperty("state", "pending");
        member.addProperty("create_time", Tasks.now());
        member.remove("reason");
        return Reply.ok();
    }

    /**
     * The caller's applications to platform t_id, newest first: {t_com_name, createTime (epoch
     * seconds), is_s_type 1 pending / 2 rejected / 3 approved, reject_reason}.
     */
    private static JsonObject applyRecord(Call c) {
        JsonObject platform = c.db.find("platforms", "t_id", c.get("t_id"));
        JsonObject member = membership(c);
        List<JsonObject> applications = new ArrayList<>();
        if (member != null) {
            if (member.has("history")) {
                for (JsonElement e : member.getAsJsonArray("history")) {
                    applications.add(e.getAsJsonObject());
                }
            }
            applications.add(member);
        }
        Collections.reverse(applications);
        JsonArray list = new JsonArray();
        for (JsonObject a : applications) {
            String state = Db.str(a, "state");
            String type = state.equals("pending") ? "1" : state.equals("rejected") ? "2" : "3";
            list.add(Tasks.obj("t_com_name", Db.str(platform, "com_name"), "createTime", seconds(Db.str(a, "create_time")),
                    "is_s_type", type, "reject_reason", Db.str(a, "reason")));
        }
        return Reply.ok(Tasks.obj("list", list));
    }

    private static String seconds(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The legacy dashboard: counts of the caller's tasks, banners and the positions of his drivers. */
    private static JsonObject getHomeData(Call c) {
        Tasks m = new Tasks(c);
        int[] count = new int[10];
        int orders = 0;
        for (JsonObject task : m.tasks()) {
            int i = Tasks.FLOW.indexOf(m.t(task, "status"));
            count[i + 1]++;
            orders += m.orders(task).size();
        }
        int moving = count[3] + count[4] + count[5] + count[6];
        JsonArray pending = new JsonArray();
        Object[][] grid = {{"1", "待接任务", count[1]}, {"2", "已受理", count[2]}, {"3", "运输中", moving},
                {"4", "待签收", count[6]}, {"5", "邀请货主", ""}, {"6", "邀请司机", ""}};
        for (Object[] g : grid) {
            pending.add(Tasks.obj("type", g[0], "name", g[1], "val", String.valueOf(g[2])));
        }
        JsonArray imgs = new JsonArray();
        for (JsonElement b : banners(c)) {
            imgs.add(Tasks.obj("img", b.getAsJsonObject().get("img")));
        }
        JsonArray places = new JsonArray();
        for (JsonObject d : drivers(m)) {
            places.add(Tasks.obj("lat", Db.str(d, "lat"), "lng", Db.str(d, "lng")));
        }
        return Reply.ok(Tasks.obj("pending_num", String.valueOf(count[1]), "enter", String.valueOf(count[2]),
                "s_task_num", String.valueOf(m.tasks().size()), "waybill", String.valueOf(orders),
                "intransit_num", String.valueOf(moving), "pending", pending, "img_list", imgs, "location", places));
    }

    private static JsonObject newsList(Call c) {
        List<JsonObject> all = news(c);
        int page = Tasks.pageNo(c.get("page"));
        JsonArray list = new JsonArray();
        for (JsonObject n : Tasks.slice(all, page)) {
            n.remove("content");
            list.add(n);
        }
        return Reply.ok(Tasks.obj("has_more", all.size() > page * 10, "list", list));
    }

    private static JsonObject newsDetail(Call c) {
        for (JsonObject n : news(c)) {
            if (Db.str(n, "id").equals(c.get("id"))) {
                return Reply.ok(n);
            }
        }
        return Reply.fail("资讯不存在");
    }

    /** tag "1" task-level types, "2" order-level. */
    private static JsonObject getAbnormalType(Call c) {
        JsonArray data = new JsonArray();
        for (JsonObject t : new Tasks(c).all("abnormal_types", "tag", c.get("tag").isEmpty() ? "1" : c.get("tag"))) {
            data.add(Tasks.obj("id", Db.str(t, "id"), "name", Db.str(t, "name")));
        }
        return Reply.ok(data);
    }

    /** The caller's position (longitude, latitude), kept as his last one; it answers the location requests to him. */
    private static JsonObject location(Call c) {
        c.user.addProperty("lng", c.get("lng"));
        c.user.addProperty("lat", c.get("lat"));
        c.user.addProperty("location_time", Tasks.now());
        for (JsonObject r : new Tasks(c).all("location_requests", "driver", Db.str(c.user, "id"))) {
            r.addProperty("answered", Tasks.now());
        }
        return Reply.ok();
    }

    /** The drivers of the caller's fleet. */
    private static List<JsonObject> drivers(Tasks m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : m.all("fleet_drivers", "fleet", m.uid)) {
            out.add(m.userOf(Db.str(f, "driver")));
        }
        return out;
    }

    /** The drivers of the fleet that are online, i.e. have a current position. */
    private static JsonObject onLineWatcher(Call c) {
        Tasks m = new Tasks(c);
        JsonArray data = new JsonArray();
        for (JsonObject d : drivers(m)) {
            if (Db.str(d, "lat").isEmpty() || Db.str(d, "lng").isEmpty()) {
                continue;
            }
            JsonObject car = m.vehicle(Db.str(d, "id"));
            data.add(Tasks.obj("lat", Db.str(d, "lat"), "lng", Db.str(d, "lng"), "car_num", car == null ? "" : Db.str(car, "num"),
                    "username", Db.str(d, "name"), "phone", Db.str(d, "phone")));
        }
        return Reply.ok(data);
    }

    /** A single-vehicle carrier by phone; none found answers a data that is no driver (an empty list). */
    private static JsonObject driverAddSearch(Call c) {
        JsonObject d = c.db.find("users", "phone", c.get("phone"));
        if (d == null || !Db.str(d, "type").equals("1")) {
            return Reply.reply(0, "未找到该司机", new JsonArray());
        }
        JsonObject out = Tasks.obj("username", Db.str(d, "name"), "type", "单车司机");
        for (String key : new String[]{"s_id", "sw_id", "id_card", "license_num", "phone", "email", "tel_name", "tel_num"}) {
            out.addProperty(key, Db.str(d, key));
        }
        return Reply.ok(out);
    }

    /** The driver found (s_id, sw_id) joins the caller's fleet. */
    private static JsonObject driverSave(Call c) {
        JsonObject d = c.db.find("users", "sw_id", c.get("sw_id"));
        if (d == null || !Db.str(d, "s_id").equals(c.get("s_id"))) {
            return Reply.fail("暂无可保存的司机");
        }
        Tasks m = new Tasks(c);
        for (JsonObject f : m.all("fleet_drivers", "fleet", m.uid)) {
            if (Db.str(f, "driver").equals(Db.str(d, "id"))) {
                return Reply.fail("该司机已在车队中");
            }
        }
        c.db.list("fleet_drivers").add(Tasks.obj("fleet", m.uid, "driver", Db.str(d, "id")));
        return Reply.ok();
    }
}
