// Part of the server replacement (see SupplierServer): the task lists, the task detail and the
// task's way from acceptance to the returned receipt (see Tasks for the model):
// 1 ─accept→ 2 ─sendGo→ 4 ─arrive at every pickup→ 5 ─load every order→ (is_loading "2") ─sendGo→ 6
// ─arrive at every destination→ 7 ─signTask→ 8 ─receiptBack→ 9 (─taskRecall→ 8); 1 ─reject→ 3;
// a receive-type task 2 ─receiveGoods→ 8; a task whose goods are on board (source "2") 2 ─sendGo→ 6.
// signTask (the consignee signs) and approveLoad (a mismatching load is approved) have no caller in
// the app: they stand for what the shipper's side does.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class TaskApi {

    static void register(SupplierServer s) {
        s.on("taskList", TaskApi::taskList);
        s.on("taskOrderDetail", Tasks.on("sta_id", TaskApi::taskOrderDetail));
        s.on("taskRejectOrderDetail", Tasks.on("sta_id", TaskApi::taskOrderDetail));
        s.on("taskGoodsList", Tasks.on("sta_id", TaskApi::taskGoodsList));
        s.on("taskOrderOptions", Tasks.on("id", TaskApi::taskOrderOptions));
        s.on("taskRecall", Tasks.on("id", TaskApi::taskRecall));
        s.on("sendGo", Tasks.on("id", TaskApi::sendGo));
        s.on("okArrive", Tasks.on("sta_id", TaskApi::okArrive));
        s.on("sendArrive", TaskApi::sendArrive);
        s.on("tallyLoaded", TaskApi::tallyLoaded);
        s.on("tallyLoadedCommit", TaskApi::tallyLoadedCommit);
        s.on("approveLoad", TaskApi::approveLoad);
        s.on("receiveGoods", Tasks.on("sta_id", TaskApi::receiveGoods));
        s.on("signTask", Tasks.on("sta_id", TaskApi::signTask));
        s.on("receiptBack", Tasks.on("id", TaskApi::receiptBack));
    }

    private static final JsonObject WRONG_STATE = Reply.fail("任务状态已变更，请刷新后重试");

    /** Which task statuses a list filter takes: "" all unfinished, "0" in progress, else the status. */
    private static boolean inList(Tasks m, JsonObject task, String filter, String jh) {
        String status = m.t(task, "status");
        switch (filter) {
            case "":
                return Tasks.FLOW.indexOf(status) >= 0 && !status.equals("9");
            case "0":
                return Tasks.FLOW.indexOf(status) >= 1 && !status.equals("9");
            case "11":
                return m.t(task, "is_plan").equals("1")
                        && (jh.isEmpty() ? status.equals("1") || status.equals("2") : status.equals(jh));
            default:
                return status.equals(filter);
        }
    }

    private static boolean within(double value, String min, String max) {
        try {
            return (min.isEmpty() || value >= Double.parseDouble(min)) && (max.isEmpty() || value <= Double.parseDouble(max));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static boolean matches(Tasks m, JsonObject task, Call c) {
        List<JsonObject> orders = m.orders(task);
        List<JsonObject> goods = m.goods(orders);
        String number = Db.str(task, "sta_num");
        String from = "";
        String to = "";
        for (JsonObject order : orders) {
            number += " " + Db.str(order, "serial_num");
            from += " " + Tasks.address(m.place(order, "from"));
            to += " " + Tasks.address(m.place(order, "to"));
        }
        String arrival = m.arrival(task);
        return number.contains(c.get("dp_num")) && from.contains(c.get("origin")) && to.contains(c.get("destination"))
                && m.platformName(task).contains(c.get("receive_name"))
                && (c.get("log_name").isEmpty() || m.t(task, "car_require").equals(c.get("log_name")))
                && within(Tasks.sum(goods, "pnum"), c.get("goods_piece_min"), c.get("goods_piece_max"))
                && within(Tasks.sum(goods, "weight"), c.get("weight_min"), c.get("weight_max"))
                && within(Tasks.sum(goods, "volume"), c.get("volume_min"), c.get("volume_max"))
                && (c.get("arrive_time_start").isEmpty() || arrival.compareTo(c.get("arrive_time_start")) >= 0)
                && (c.get("arrive_time_end").isEmpty() || arrival.compareTo(c.get("arrive_time_end")) <= 0);
    }

    /** The caller's tasks, newest first, 10 a page; total counts every match. */
    private static JsonObject taskList(Call c) {
        Tasks m = new Tasks(c);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject task : m.tasks()) {
            if (inList(m, task, c.get("status"), c.get("jh_status")) && matches(m, task, c)) {
                hits.add(0, task);
            }
        }
        int page = Tasks.pageNo(c.get("page"));
        JsonArray list = new JsonArray();
        for (JsonObject task : Tasks.slice(hits, page)) {
            list.add(m.row(task));
        }
        return Reply.ok(Tasks.obj("total", hits.size(), "has_more", hits.size() > page * 10, "list", list));
    }

    /** The task header and one page of its orders (also for a rejected task, which carries the reason). */
    private static JsonObject taskOrderDetail(Call c, Tasks m, JsonObject task) {
        List<JsonObject> orders = m.orders(task);
        JsonObject out = Tasks.obj("id", Db.str(task, "id"), "sta_num", Db.str(task, "sta_num"),
                "t_id", m.t(task, "t_id"), "t_name", m.platformName(task), "status", m.t(task, "status"),
                "is_sta_type", m.staType(task), "create_time", m.t(task, "create_time"));
        for (String key : new String[]{"is_fa", "price", "source", "type", "is_stick", "is_dp_wa", "reject_remarks"}) {
            out.addProperty(key, m.t(task, key));
        }
        List<String> from = new ArrayList<>();
        for (JsonObject order : orders) {
            if (!from.contains(Db.str(order, "from"))) {
                from.add(Db.str(order, "from"));
            }
        }
        out.addProperty("is_onekey", from.size() == 1 ? 1 : 0);
        m.totals(out, m.goods(orders));
        out.add("vehicle_info", m.vehicleInfo(task));
        int page = Tasks.pageNo(c.get("page"));
        JsonArray list = new JsonArray();
        for (JsonObject order : Tasks.slice(orders, page)) {
            list.add(m.item(task, order));
        }
        out.add("list", Tasks.obj("current_page", page, "per_page", 10, "has_more", orders.size() > page * 10,
                "pageall", (orders.size() + 9) / 10, "total", orders.size(), "list", list));
        return Reply.ok(out);
    }

    /** The task's goods summed per name: {name, num (boxes), measurement_name}. */
    private static JsonObject taskGoodsList(Call c, Tasks m, JsonObject task) {
        Map<String, Integer> count = new TreeMap<>();
        Map<String, String> unit = new TreeMap<>();
        for (JsonObject g : m.goods(m.orders(task))) {
            JsonObject item = m.item(g);
            count.merge(Db.str(item, "name"), Integer.parseInt(Db.str(g, "num")), Integer::sum);
            unit.put(Db.str(item, "name"), Db.str(item, "measurement_name"));
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            data.add(Tasks.obj("name", e.getKey(), "num", String.valueOf(e.getValue()), "measurement_name", unit.get(e.getKey())));
        }
        return Reply.ok(data);
    }

    /** type "1" accepts a new task (sup_id = the receiving address chosen), any other type rejects it (remarks = reason). */
    private static JsonObject taskOrderOptions(Call c, Tasks m, JsonObject task) {
        if (!m.t(task, "status").equals("1")) {
            return WRONG_STATE;
        }
        if (c.get("type").equals("1")) {
            task.addProperty("status", "2");
            task.addProperty("sup_id", c.get("sup_id"));
            task.addProperty("accept_time", Tasks.now().substring(0, 16));
            m.setOrders(task, "", "已受理");
            return Reply.ok();
        }
        task.addProperty("status", "3");
        task.addProperty("reject_remarks", c.get("remarks"));
        task.addProperty("reject_time", Tasks.now().substring(0, 16));
        // 我方 "1": the supplier the task was given to; 司机 "2": its driver.
        task.addProperty("type", Db.str(task, "owner").equals(m.uid) ? "1" : "2");
        return Reply.ok();
    }

    /** A completed task back to signed, once. */
    private static JsonObject taskRecall(Call c, Tasks m, JsonObject task) {
        if (!m.t(task, "status").equals("9") || m.t(task, "is_withdraw").equals("1")) {
            return WRONG_STATE;
        }
        task.addProperty("status", "8");
        task.addProperty("is_withdraw", "1");
        return Reply.ok();
    }

    /** Departure: for pickup (2 → 4), or for delivery once the goods are on board (5 loaded, or 2 with source "2" → 6). */
    private static JsonObject sendGo(Call c, Tasks m, JsonObject task) {
        String status = m.t(task, "status");
        boolean onBoard = status.equals("2") && m.t(task, "source").equals("2")
                || status.equals("5") && m.t(task, "is_loading").equals("2");
        if (status.equals("2") && m.t(task, "source").equals("1")) {
            task.addProperty("status", "4");
            m.setOrders(task, "2", "提货出发");
        } else if (onBoard) {
            task.addProperty("status", "6");
            m.setOrders(task, "7", "送货出发");
        } else {
            return WRONG_STATE;
        }
        task.addProperty("go_lng", c.get("lng"));
        task.addProperty("go_lat", c.get("lat"));
        return Reply.ok();
    }

    /** Arrival at every pickup at once (task 4, one pickup place). */
    private static JsonObject okArrive(Call c, Tasks m, JsonObject task) {
        if (!m.t(task, "status").equals("4")) {
            return WRONG_STATE;
        }
        for (JsonObject order : m.orders(task)) {
            if (Db.str(order, "d_status").equals("2")) {
                order.addProperty("d_status", "3");
                Tasks.event(order, "到达提货点");
            }
        }
        arrived(m, task);
        return Reply.ok();
    }

    /** Once no order still waits to reach its pickup the task is 5 (提货到达) and needs loading. */
    private static void arrived(Tasks m, JsonObject task) {
        for (JsonObject order : m.orders(task)) {
            if (Db.str(order, "d_status").equals("2")) {
                return;
            }
        }
        task.addProperty("status", "5");
        task.addProperty("is_loading", "1");
    }

    /** Arrival of one order: action "1" at its pickup (d_status 2 → 3), "2" at its destination (7 → 6). */
    private static JsonObject sendArrive(Call c) {
        Tasks m = new Tasks(c);
        JsonObject[] found = m.order(c.get("dp_id"));
        if (found == null || !Db.str(found[0], "id").equals(c.get("sta_id"))) {
            return Reply.fail("运单不存在");
        }
        JsonObject task = found[0];
        JsonObject order = found[1];
        String dStatus = Db.str(order, "d_status");
        if (c.get("action").equals("1") && dStatus.equals("2")) {
            order.addProperty("d_status", "3");
            Tasks.event(order, "到达提货点");
            arrived(m, task);
        } else if (c.get("action").equals("2") && dStatus.equals("7")) {
            order.addProperty("d_status", "6");
            Tasks.event(order, "已送达");
            for (JsonObject o : m.orders(task)) {
                if (!Db.str(o, "d_status").equals("6")) {
                    return Reply.ok();
                }
            }
            task.addProperty("status", "7");
        } else {
            return WRONG_STATE;
        }
        return Reply.ok();
    }

    /** What an order is to load: its goods lines and turnover boxes. */
    private static JsonObject tallyLoaded(Call c) {
        Tasks m = new Tasks(c);
        JsonObject[] found = m.order(c.get("dp_id"));
        if (found == null) {
            return Reply.fail("运单不存在");
        }
        JsonObject car = m.vehicle(Db.str(found[0], "driver"));
        JsonArray goods = new JsonArray();
        for (JsonObject g : m.goods(found[1])) {
            JsonObject item = m.item(g);
            goods.add(Tasks.obj("g_id", Db.str(g, "id"), "pro_num", Db.str(item, "pro_num"), "name", Db.str(item, "name"),
                    "pk_name", Db.str(item, "pk_name"), "accept_num", Db.str(g, "pnum") + ".00", "num", Db.str(g, "num"),
                    "pnum", Db.str(g, "pnum"), "weight", Db.str(g, "weight"), "volume", Db.str(g, "volume"),
                    "goods_weight", Db.str(g, "weight"), "goods_volume", Db.str(g, "volume"),
                    "batch_num", Db.str(g, "batch_num")));
        }
        JsonElement boxes = found[1].has("boxes") ? found[1].get("boxes") : new JsonArray();
        return Reply.ok(Tasks.obj("dp_num", Db.str(found[1], "serial_num"), "car_num", car == null ? "" : Db.str(car, "num"),
                "pk_name", boxes, "goods_list", goods));
    }

    /**
     * The loaded counts of an order (goods = [{g_id, num, pnum, …}]) with its photos: status "2"
     * (as assigned) loads it (d_status 1), "1" (a mismatch) waits for approval (d_status 4).
     */
    private static JsonObject tallyLoadedCommit(Call c) {
        Tasks m = new Tasks(c);
        JsonObject[] found = m.order(c.get("dp_id"));
        if (found == null) {
            return Reply.fail("运单不存在");
        }
        JsonObject order = found[1];
        if (!Arrays.asList("3", "5").contains(Db.str(order, "d_status"))) {
            return WRONG_STATE;
        }
        for (JsonElement e : new JsonParser().parse(c.get("goods")).getAsJsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject g = m.db.find("goods", "id", Db.str(line, "g_id"));
            if (g != null && Db.str(g, "dp_id").equals(Db.str(order, "id"))) {
                g.addProperty("loaded_num", Db.str(line, "num"));
                g.addProperty("loaded_pnum", Db.str(line, "pnum"));
            }
        }
        order.addProperty("load_img", c.get("img"));
        boolean approved = c.get("status").equals("2");
        order.addProperty("d_status", approved ? "1" : "4");
        Tasks.event(order, approved ? "装车完成" : "装车待审核");
        loaded(m, found[0]);
        return Reply.ok();
    }

    /** Once every order is loaded the task can depart for delivery (is_loading "2"). */
    private static void loaded(Tasks m, JsonObject task) {
        for (JsonObject order : m.orders(task)) {
            if (!Db.str(order, "d_status").equals("1")) {
                return;
            }
        }
        task.addProperty("is_loading", "2");
    }

    /** A load waiting for approval (d_status 4) is approved. */
    private static JsonObject approveLoad(Call c) {
        Tasks m = new Tasks(c);
        JsonObject[] found = m.order(c.get("dp_id"));
        if (found == null || !Db.str(found[1], "d_status").equals("4")) {
            return WRONG_STATE;
        }
        found[1].addProperty("d_status", "1");
        Tasks.event(found[1], "装车完成");
        loaded(m, found[0]);
        return Reply.ok();
    }

    /** A receive-type task (is_stick not "1", is_receie "1") that is accepted takes its goods in, with photos: → 8. */
    private static JsonObject receiveGoods(Call c, Tasks m, JsonObject task) {
        if (!m.t(task, "status").equals("2") || m.t(task, "is_stick").equals("1") || !m.t(task, "is_receie").equals("1")) {
            return WRONG_STATE;
        }
        task.addProperty("status", "8");
        task.addProperty("receive_img", c.get("img"));
        m.setOrders(task, "6", "已收货");
        return Reply.ok();
    }

    /** The consignee signs for a delivered task: 7 → 8. */
    private static JsonObject signTask(Call c, Tasks m, JsonObject task) {
        if (!m.t(task, "status").equals("7")) {
            return WRONG_STATE;
        }
        task.addProperty("status", "8");
        for (JsonObject order : m.orders(task)) {
            Tasks.event(order, "已签收");
        }
        return Reply.ok();
    }

    /** The receipt of a signed top-level task goes back (method 1 express, 2 photos, 3 other): → 9. */
    private static JsonObject receiptBack(Call c, Tasks m, JsonObject task) {
        if (!m.t(task, "status").equals("8") || !m.t(task, "p_sta_id").equals("0")) {
            return WRONG_STATE;
        }
        m.db.list("receipts").add(Tasks.obj("sta_id", Db.str(task, "id"), "user", m.uid, "method", c.get("method"),
                "express", c.get("express"), "number", c.get("number"), "images", c.get("images"),
                "content", c.get("content"), "create_time", Tasks.now()));
        task.addProperty("status", "9");
        m.setOrders(task, "8", "回单返回");
        return Reply.ok();
    }
}
