// Part of the server replacement (see SupplierServer): goods transfer and dispatch (the handover of
// orders to another vehicle is OrderApi's homeScan/scanHand/createHandTask).
// A goods transfer ("transfers") leaves the chosen orders at a transfer point with their photos:
// they leave the task, which turns "12" (已改派) when it has none left. A dispatch gives a driver of
// the caller's fleet a task of his own (p_sta_id = the task) holding the dispatched part of each goods
// line, and takes that part off the line's residue_*; the task shows is_all_num "2" once nothing is left.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HandApi {

    private static final List<String> AMOUNTS = Arrays.asList("num", "pnum", "weight", "volume");

    static void register(SupplierServer s) {
        s.on("goodsTransfer", Tasks.on("sta_id", HandApi::goodsTransfer));
        s.on("dispatchDriverList", HandApi::dispatchDriverList);
        s.on("dispatchTask", Tasks.on("sta_id", HandApi::dispatchTask));
    }

    private static JsonObject goodsTransfer(Call c, Tasks m, JsonObject task) {
        List<JsonObject> orders = new ArrayList<>();
        for (String id : c.get("dp_ids").split(",")) {
            JsonObject order = m.db.find("orders", "id", id);
            if (order == null || !Db.str(order, "sta_id").equals(Db.str(task, "id"))) {
                return Reply.fail("运单不存在");
            }
            orders.add(order);
        }
        if (c.get("img").isEmpty()) {
            return Reply.fail("请选择图片");
        }
        m.db.list("transfers").add(Tasks.obj("id", m.db.nextId("transfers"), "user", m.uid,
                "sta_id", Db.str(task, "id"), "dp_ids", c.get("dp_ids"), "img", c.get("img"), "time", Tasks.now()));
        m.handOff(task, orders, "", "货物中转");
        return Reply.ok();
    }

    /** The drivers of the fleet (its sw_id) who have a vehicle, with its load limits. */
    private static JsonObject dispatchDriverList(Call c) {
        Tasks m = new Tasks(c);
        JsonObject fleet = c.db.find("users", "sw_id", c.get("sw_id"));
        if (fleet == null || !Db.str(fleet, "id").equals(m.uid)) {
            return Reply.fail("车队不存在");
        }
        JsonArray data = new JsonArray();
        for (JsonObject member : m.all("fleet_drivers", "fleet", m.uid)) {
            JsonObject driver = m.userOf(Db.str(member, "driver"));
            JsonObject car = m.vehicle(Db.str(member, "driver"));
            if (car != null) {
                data.add(Tasks.obj("driver_id", Db.str(driver, "id"), "username", Db.str(driver, "name"),
                        "phone", Db.str(driver, "phone"), "vehicle_id", Db.str(car, "id"), "car_num", Db.str(car, "num"),
                        "max_weight", Tasks.money(Tasks.num(Db.str(car, "maxWeight")) * 1000),
                        "max_volume", Tasks.money(Tasks.num(Db.str(car, "vehicle_length"))
                                * Tasks.num(Db.str(car, "vehicle_width")) * Tasks.num(Db.str(car, "vehicle_height"))),
                        "vehicle_length", Db.str(car, "vehicle_length")));
            }
        }
        return Reply.ok(data);
    }

    private static String residue(JsonObject line, String key) {
        return line.has("residue_" + key) ? Db.str(line, "residue_" + key) : Db.str(line, key);
    }

    /** goods = [{dp_id, goods_list: [{g_id, num, pnum, weight, volume, batch_num}]}], each at most what is left. */
    private static JsonObject dispatchTask(Call c, Tasks m, JsonObject task) {
        boolean member = false;
        for (JsonObject f : m.all("fleet_drivers", "fleet", m.uid)) {
            member |= Db.str(f, "driver").equals(c.get("driver_id"));
        }
        if (!member) {
            return Reply.fail("司机不存在");
        }
        JsonObject car = m.vehicle(c.get("driver_id"));
        if (car == null || !Db.str(car, "id").equals(c.get("vehicle_id"))) {
            return Reply.fail("车辆不存在");
        }
        // Checked whole before anything changes: [line, dispatched part] pairs per order.
        List<JsonObject> orders = new ArrayList<>();
        List<List<JsonObject[]>> parts = new ArrayList<>();
        for (JsonElement e : new JsonParser().parse(c.get("goods")).getAsJsonArray()) {
            JsonObject order = m.db.find("orders", "id", Db.str(e.getAsJsonObject(), "dp_id"));
            if (order == null || !Db.str(order, "sta_id").equals(Db.str(task, "id"))) {
                return Reply.fail("运单不存在");
            }
            List<JsonObject[]> lines = new ArrayList<>();
            for (JsonElement g : e.getAsJsonObject().getAsJsonArray("goods_list")) {
                JsonObject part = g.getAsJsonObject();
                JsonObject line = m.db.find("goods", "id", Db.str(part, "g_id"));
                if (line == null || !Db.str(line, "dp_id").equals(Db.str(order, "id"))) {
                    return Reply.fail("货物不存在");
                }
                for (String key : AMOUNTS) {
                    if (Tasks.num(Db.str(part, key)) > Tasks.num(residue(line, key)) + 0.001) {
                        return Reply.fail("调度数量超过剩余数量");
                    }
                }
                lines.add(new JsonObject[]{line, part});
            }
            if (!lines.isEmpty()) {
                orders.add(order);
                parts.add(lines);
            }
        }
        if (orders.isEmpty()) {
            return Reply.fail("调度件数或数量必须大于0");
        }
        JsonObject sub = m.copyTask(task, Db.str(task, "sta_num") + "P" + m.db.nextId("tasks"), m.uid, c.get("driver_id"));
        sub.addProperty("p_sta_id", Db.str(task, "id"));
        sub.addProperty("is_all_num", "2");
        for (int i = 0; i < orders.size(); i++) {
            JsonObject order = orders.get(i).deepCopy();
            order.addProperty("id", m.db.nextId("orders"));
            order.addProperty("sta_id", Db.str(sub, "id"));
            order.remove("time_status");
            m.db.list("orders").add(order);
            for (JsonObject[] pair : parts.get(i)) {
                JsonObject line = pair[0].deepCopy();
                line.addProperty("id", m.db.nextId("goods"));
                line.addProperty("dp_id", Db.str(order, "id"));
                for (String key : AMOUNTS) {
                    line.remove("residue_" + key);
                    line.addProperty(key, Db.str(pair[1], key));
                    double left = Tasks.num(residue(pair[0], key)) - Tasks.num(Db.str(pair[1], key));
                    pair[0].addProperty("residue_" + key, key.endsWith("num") ? String.valueOf((int) Math.round(left)) : Tasks.money(left));
                }
                m.db.list("goods").add(line);
            }
        }
        double left = 0;
        for (JsonObject line : m.goods(m.orders(task))) {
            left += Tasks.num(residue(line, "pnum")) + Tasks.num(residue(line, "num"));
        }
        if (left == 0) {
            task.addProperty("is_all_num", "2");
        }
        return Reply.ok();
    }
}
