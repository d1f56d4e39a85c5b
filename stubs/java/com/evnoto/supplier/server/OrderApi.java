// Part of the server replacement (see SupplierServer): search and QR scan, the two kinds of order
// detail (waybill "T…" / booking "Y…"), tracking, status reports, the goods a dispatch takes, and
// the handover of orders to another vehicle (see Tasks for the model).
// A handover code is the app's QR payload {sta_id, dp_id = the order ids comma-joined, is_type "4"}:
// scanning it opens a handover ("handovers": id = the wa_id the app carries on) and answers 101,
// or "该中转任务已失效" once none of its orders is left on the giver's task;
// createHandTask moves its orders to a new task of the taker and leaves the giver's task "12"
// (已改派) when it has none left.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OrderApi {

    static void register(SupplierServer s) {
        s.on("homeSearch", OrderApi::homeSearch);
        s.on("homeScan", OrderApi::homeScan);
        s.on("scanHand", OrderApi::scanHand);
        s.on("createHandTask", OrderApi::createHandTask);
        s.on("billOrderDetail", c -> orderDetail(c, "1"));
        s.on("transOrderDetail", c -> orderDetail(c, "2"));
        s.on("trackList", Tasks.on("sta_id", OrderApi::trackList));
        s.on("askLocation", Tasks.on("sta_id", OrderApi::askLocation));
        s.on("getDeviceLocation", OrderApi::getDeviceLocation);
        s.on("commitAbnormal", OrderApi::commitAbnormal);
        s.on("getDispatchGoodsData", Tasks.on("sta_id", OrderApi::getDispatchGoodsData));
    }

    private static JsonObject hit(Tasks m, JsonObject task, String number, String id) {
        return Tasks.obj("sta_num_info", number, "id", id, "status", m.t(task, "status"),
                "is_stick", m.t(task, "is_stick"), "is_receie", m.t(task, "is_receie"));
    }

    /** The caller's tasks (R…) and orders (T… waybill, Y… booking) whose number contains the keyword. */
    private static JsonObject homeSearch(Call c) {
        Tasks m = new Tasks(c);
        String keyword = c.get("keyword").trim().toUpperCase();
        JsonArray data = new JsonArray();
        for (JsonObject task : m.tasks()) {
            if (Db.str(task, "sta_num").contains(keyword)) {
                data.add(hit(m, task, Db.str(task, "sta_num"), Db.str(task, "id")));
            }
            for (JsonObject order : m.orders(task)) {
                if (Db.str(order, "serial_num").contains(keyword)) {
                    data.add(hit(m, task, Db.str(order, "serial_num"), Db.str(order, "id")));
                }
            }
        }
        return Reply.ok(data);
    }

    /**
     * A scanned code: is_type "1" a task (sta_id), "2" a waybill (dp_id), "3" a booking (wa_id)
     * → code 1 with the task; "4" a handover code → code 101 with {sta_id, wa_id}.
     */
    private static JsonObject homeScan(Call c) {
        Tasks m = new Tasks(c);
        m.db.list("scans").add(Tasks.obj("user", m.uid, "sta_id", c.get("sta_id"), "wa_id", c.get("wa_id"),
                "dp_id", c.get("dp_id"), "is_type", c.get("is_type"), "lng", c.get("lng"), "lat", c.get("lat"),
                "time", Tasks.now()));
        String type = c.get("is_type");
        if (type.equals("4")) {
            return handover(m, c);
        }
        JsonObject task = null;
        if (type.equals("1")) {
            task = m.task(c.get("sta_id"));
        } else if (type.equals("2") || type.equals("3")) {
            JsonObject[] found = m.order(c.get(type.equals("2") ? "dp_id" : "wa_id"));
            task = found == null ? null : found[0];
        }
        if (task == null) {
            return Reply.fail("未找到该任务");
        }
        return Reply.ok(Tasks.obj("sta_id", Db.str(task, "id"), "status", m.t(task, "status"),
                "is_stick", m.t(task, "is_stick"), "is_receie", m.t(task, "is_receie")));
    }

    private static JsonObject handover(Tasks m, Call c) {
        JsonObject task = m.db.find("tasks", "id", c.get("sta_id"));
        if (task == null) {
            return Reply.fail("未找到该任务");
        }
        if (Db.str(task, "driver").equals(m.uid)) {
            return Reply.fail("不能承接自己的任务");
        }
        if (handedOrders(m, Tasks.obj("sta_id", c.get("sta_id"), "dp_ids", c.get("dp_id"))).isEmpty()) {
            return Reply.fail("该中转任务已失效");
        }
        JsonObject hand = null;
        for (JsonObject h : m.all("handovers", "sta_id", c.get("sta_id"))) {
            if (Db.str(h, "dp_ids").equals(c.get("dp_id")) && Db.str(h, "taken_by").isEmpty()) {
                hand = h;
            }
        }
        if (hand == null) {
            hand = Tasks.obj("id", m.db.nextId("handovers"), "sta_id", c.get("sta_id"), "dp_ids", c.get("dp_id"),
                    "from", Db.str(task, "driver"), "taken_by", "");
            m.db.list("handovers").add(hand);
        }
        return Reply.reply(101, "车辆中转", Tasks.obj("sta_id", c.get("sta_id"), "wa_id", Db.str(hand, "id")));
    }

    /** The open handover of that task and id, or null. */
    private static JsonObject openHandover(Tasks m, Call c) {
        JsonObject hand = m.db.find("handovers", "id", c.get("wa_id"));
        return hand != null && Db.str(hand, "sta_id").equals(c.get("sta_id")) && Db.str(hand, "taken_by").isEmpty()
                ? hand : null;
    }

    private static List<JsonObject> handedOrders(Tasks m, JsonObject hand) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : Db.str(hand, "dp_ids").split(",")) {
            JsonObject order = m.db.find("orders", "id", id);
            if (order != null && Db.str(order, "sta_id").equals(Db.str(hand, "sta_id"))) {
                out.add(order);
            }
        }
        return out;
    }

    /** The orders a handover offers. */
    private static JsonObject scanHand(Call c) {
        Tasks m = new Tasks(c);
        JsonObject hand = openHandover(m, c);
        if (hand == null) {
            return Reply.fail("该中转任务已失效");
        }
        JsonArray data = new JsonArray();
        for (JsonObject order : handedOrders(m, hand)) {
            List<JsonObject> goods = m.goods(order);
            JsonObject from = m.place(order, "from");
            JsonObject to = m.place(order, "to");
            data.add(Tasks.obj("wa_num", Db.str(order, "serial_num"), "s_city", Db.str(from, "city"),
                    "r_city", Db.str(to, "city"), "send_name", Db.str(from, "name"), "receive_name", Db.str(to, "name"),
                    "g_name", m.names(goods), "jnum", String.valueOf((int) Tasks.sum(goods, "num")),
                    "num", String.valueOf((int) Tasks.sum(goods, "pnum")), "weight", Tasks.money(Tasks.sum(goods, "weight")),
                    "volume", Tasks.money(Tasks.sum(goods, "volume"))));
        }
        return Reply.ok(data);
    }

    /** The taker takes the handover's orders on board: a new task of his (2, goods on board). */
    private static JsonObject createHandTask(Call c) {
        Tasks m = new Tasks(c);
        JsonObject hand = openHandover(m, c);
        if (hand == null || handedOrders(m, hand).isEmpty()) {
            return Reply.fail("该中转任务已失效");
        }
        JsonObject giver = m.db.find("tasks", "id", c.get("sta_id"));
        if (Db.str(giver, "driver").equals(m.uid)) {
            return Reply.fail("不能承接自己的任务");
        }
        JsonObject task = m.copyTask(giver, Db.str(giver, "sta_num") + "Z" + Db.str(hand, "id"), m.uid, m.uid);
        task.addProperty("source", "2");
        m.handOff(giver, handedOrders(m, hand), Db.str(task, "id"), "车辆中转");
        hand.addProperty("taken_by", m.uid);
        return Reply.ok();
    }

    /** A waybill (kind "1", weights with units) or a booking (kind "2") of the caller's tasks. */
    private static JsonObject orderDetail(Call c, String kind) {
        Tasks m = new Tasks(c);
        JsonObject[] found = m.order(c.get("id"));
        if (found == null || !m.o(found[1], "is_dp_wa").equals(kind)) {
            return Reply.fail("订单不存在");
        }
        JsonObject order = found[1];
        boolean bill = kind.equals("1");
        List<JsonObject> goods = m.goods(order);
        JsonObject out = new JsonObject();
        for (String key : new String[]{"goods_trans_type", "trans_scope", "trans_style", "trans_type", "price",
                "delivery", "transport", "needCar", "settleSty", "remarks", "fileInfo", "note"}) {
            out.addProperty(key, m.o(order, key));
        }
        double weight = Tasks.sum(goods, "weight");
        double volume = Tasks.sum(goods, "volume");
        out.addProperty("goodsJnum", String.valueOf((int) Tasks.sum(goods, "num")));
        out.addProperty("goodsNum", String.valueOf((int) Tasks.sum(goods, "pnum")));
        out.addProperty("allWeight", Tasks.money(weight) + (bill ? "KG" : ""));
        out.addProperty("allVolume", Tasks.money(volume) + (bill ? "m³" : ""));
        JsonArray lines = new JsonArray();
        for (JsonObject g : goods) {
            JsonObject item = m.item(g);
            lines.add(Tasks.obj("name", Db.str(item, "name"), "good_type", Db.str(item, "good_type"),
                    bill ? "pk_name" : "pack_type", Db.str(item, "pk_name"), "accept_num", Db.str(g, "pnum") + ".00",
                    bill ? "jnum" : "pnum", Db.str(g, "num"), "num", Db.str(g, "pnum"),
                    "weight", Db.str(g, "weight") + (bill ? "KG" : ""), "volume", Db.str(g, "volume") + (bill ? "m³" : ""),
                    "trans_type", m.o(order, "trans_type")));
        }
        JsonObject from = m.place(order, "from");
        JsonObject to = m.place(order, "to");
        if (bill) {
            for (String key : new String[]{"tlogistics_name", "contract", "start_time", "end_time"}) {
                out.addProperty(key, m.o(order, key));
            }
            out.addProperty("arrival_time", m.o(order, "arrivalTime"));
            m.ends(out, order);
            out.addProperty("s_address", Db.str(from, "info"));
            out.addProperty("r_address", Db.str(to, "info"));
            out.add("goods_list", lines);
        } else {
            for (String key : new String[]{"co_id", "co_name", "offer_price"}) {
                out.addProperty(key, m.o(order, key));
            }
            out.addProperty("tl_name", m.o(order, "tlogistics_name"));
            out.addProperty("startTime", m.o(order, "start_time"));
            out.addProperty("endTime", m.o(order, "end_time"));
            out.addProperty("arrivalTime", m.o(order, "arrivalTime"));
            out.add("address", Tasks.obj("send", end(from), "receive", end(to)));
            out.add("goods", lines);
        }
        return Reply.ok(out);
    }

    private static JsonObject end(JsonObject place) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"province", "city", "town", "info", "tel_name", "phone"}) {
            out.addProperty(key, Db.str(place, key));
        }
        return out;
    }

    /** The task's status reports and, per order, its route ends, the driver's last position and the status history. */
    private static JsonObject trackList(Call c, Tasks m, JsonObject task) {
        JsonArray abnormal = new JsonArray();
        for (JsonObject r : m.all("reports", "sta_id", Db.str(task, "id"))) {
            abnormal.add(Tasks.obj("create_time", Db.str(r, "create_time"), "remarks", Db.str(r, "remarks"),
                    "file", m.urls(Db.str(r, "img"))));
        }
        JsonObject driver = m.userOf(Db.str(task, "driver"));
        JsonArray list = new JsonArray();
        for (JsonObject order : m.orders(task)) {
            JsonObject item = m.item(task, order);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"dp_id", "s_lat", "s_lng", "r_lat", "r_lng", "s_province", "s_city", "s_town",
                    "r_province", "r_city", "r_town", "goodsJnum", "allWeight", "allVolume"}) {
                row.add(key, item.get(key));
            }
            row.addProperty("driver_lat", Db.str(driver == null ? new JsonObject() : driver, "lat"));
            row.addProperty("driver_lng", Db.str(driver == null ? new JsonObject() : driver, "lng"));
            row.addProperty("equipment_id", m.o(order, "equipment_id"));
            row.addProperty("equipment_starttime", m.o(order, "equipment_starttime"));
            row.add("time_status", order.has("time_status") ? order.get("time_status").deepCopy() : new JsonArray());
            list.add(row);
        }
        return Reply.ok(Tasks.obj("abnormal", abnormal, "list", list));
    }

    /**
     * Asks the task's driver for his position (a push in the original; here his last upLocation
     * serves). A request still open (the driver has not sent a position since) refuses a repeat.
     */
    private static JsonObject askLocation(Call c, Tasks m, JsonObject task) {
        if (Db.str(task, "driver").isEmpty()) {
            return Reply.fail("该任务尚未指派司机");
        }
        for (JsonObject r : m.all("location_requests", "sta_id", Db.str(task, "id"))) {
            if (!r.has("answered")) {
                return Reply.fail("已请求定位，请等待司机上报位置");
            }
        }
        m.db.list("location_requests").add(Tasks.obj("sta_id", Db.str(task, "id"), "driver", Db.str(task, "driver"),
                "user", m.uid, "time", Tasks.now()));
        return Reply.ok();
    }

    /**
     * A device's positions from start_time up to (not including) end_time, newest first, 20 at a
     * time; the app asks again with end_time = the oldest it got while has_next. The first point
     * of the whole track is type "1" (start), the last type "2" (current).
     */
    private static JsonObject getDeviceLocation(Call c) {
        JsonObject track = c.db.find("device_tracks", "equipment_id", c.get("equipment_id"));
        if (track == null) {
            return Reply.fail("暂无该设备的定位信息");
        }
        JsonArray points = track.getAsJsonArray("points");
        List<JsonObject> hits = new ArrayList<>();
        for (int i = points.size() - 1; i >= 0; i--) {
            JsonArray p = points.get(i).getAsJsonArray();
            String time = p.get(0).getAsString();
            if (time.compareTo(c.get("start_time")) >= 0 && (c.get("end_time").isEmpty() || time.compareTo(c.get("end_time")) < 0)) {
                hits.add(Tasks.obj("createtime", time, "lng", p.get(1).getAsString(), "lat", p.get(2).getAsString(),
                        "type", i == 0 ? "1" : i == points.size() - 1 ? "2" : "0"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : hits.subList(0, Math.min(20, hits.size()))) {
            list.add(p);
        }
        return Reply.ok(Tasks.obj("has_next", hits.size() > 20, "list", list));
    }

    /** A status report (for a task, an order, or none) with its photos, type names and place. */
    private static JsonObject commitAbnormal(Call c) {
        Tasks m = new Tasks(c);
        String staId = c.get("sta_id");
        if (staId.isEmpty() && !c.get("dp_id").isEmpty()) {
            JsonObject[] found = m.order(c.get("dp_id"));
            staId = found == null ? "" : Db.str(found[0], "id");
        }
        m.db.list("reports").add(Tasks.obj("id", m.db.nextId("reports"), "user", m.uid, "sta_id", staId,
                "dp_id", c.get("dp_id"), "img", c.get("img"), "types", c.get("types"), "remarks", c.get("remarks"),
                "lng", c.get("lng"), "lat", c.get("lat"), "create_time", Tasks.now()));
        return Reply.ok();
    }

    /** Per order its ends and goods, with what is not yet dispatched (residue_*; all of it until a dispatch sets them). */
    private static JsonObject getDispatchGoodsData(Call c, Tasks m, JsonObject task) {
        JsonArray data = new JsonArray();
        for (JsonObject order : m.orders(task)) {
            JsonObject row = Tasks.obj("dp_id", Db.str(order, "id"));
            m.ends(row, order);
            JsonArray lines = new JsonArray();
            for (JsonObject g : m.goods(order)) {
                JsonObject item = m.item(g);
                JsonObject line = Tasks.obj("g_id", Db.str(g, "id"), "goods_name", Db.str(item, "name"),
                        "good_type", Db.str(item, "good_type"), "pk_name", Db.str(item, "pk_name"),
                        "batch_num", Db.str(g, "batch_num"));
                for (String key : Arrays.asList("num", "pnum", "weight", "volume")) {
                    line.addProperty(key, Db.str(g, key));
                    line.addProperty("residue_" + key, g.has("residue_" + key) ? Db.str(g, "residue_" + key) : Db.str(g, key));
                }
                lines.add(line);
            }
            row.add("goods_list", lines);
            data.add(row);
        }
        return Reply.ok(data);
    }
}
