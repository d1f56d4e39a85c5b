// Part of the server replacement (see SupplierServer): the transport-management tab. The fleet's
// drivers ("fleet_drivers", each link with its sys_status "1" enabled / "2" disabled) and the
// invitations of unregistered drivers; the vehicles of the caller, his fleet's drivers and those
// the fleet added (stored in tonnes and metres as the seed's, sent to the app in kg and cm) with
// the option lists of the vehicle form; the contracts with the platforms ("1" to be confirmed,
// "2" in force, "3" rejected). Data: seed-fleet.json, the users and vehicles of seed-tasks.json.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

final class FleetApi {

    static void register(SupplierServer s) {
        s.on("driverList", FleetApi::driverList);
        s.on("driverEnable", c -> driverStatus(c, "1"));
        s.on("driverDisable", c -> driverStatus(c, "2"));
        s.on("driverInvite", FleetApi::driverInvite);
        s.on("vehicleList", FleetApi::vehicleList);
        s.on("vehicleDetail", FleetApi::vehicleDetail);
        s.on("vehicleSave", FleetApi::vehicleSave);
        s.on("vehicleStatus", FleetApi::vehicleStatus);
        s.on("carInfo", c -> Reply.ok(c.db.root.get("car_info")));
        s.on("contractList", FleetApi::contractList);
        s.on("contractDetail", FleetApi::contractDetail);
        s.on("contractPass", c -> contractAnswer(c, "2"));
        s.on("contractReject", c -> contractAnswer(c, "3"));
    }

    private static String status(JsonObject o) {
        return o.has("sys_status") ? Db.str(o, "sys_status") : "1";
    }

    private static JsonObject driverList(Call c) {
        Tasks m = new Tasks(c);
        JsonArray list = new JsonArray();
        for (JsonObject link : m.all("fleet_drivers", "fleet", m.uid)) {
            JsonObject d = m.userOf(Db.str(link, "driver"));
            JsonObject car = m.vehicle(Db.str(d, "id"));
            list.add(Tasks.obj("sw_id", Db.str(d, "sw_id"), "username", Db.str(d, "name"), "phone", Db.str(d, "phone"),
                    "car_num", car == null ? "" : Db.str(car, "num"), "sys_status", status(link)));
        }
        return Reply.ok(list);
    }

    /** The drivers of sw_ids (comma-joined) get the status; none is changed when one is not in the fleet. */
    private static JsonObject driverStatus(Call c, String status) {
        Tasks m = new Tasks(c);
        List<JsonObject> links = new ArrayList<>();
        for (String swId : c.get("sw_ids").split(",")) {
            JsonObject d = c.db.find("users", "sw_id", swId);
            JsonObject link = null;
            for (JsonObject l : m.all("fleet_drivers", "fleet", m.uid)) {
                if (d != null && Db.str(l, "driver").equals(Db.str(d, "id"))) {
                    link = l;
                }
            }
            if (link == null) {
                return Reply.fail("司机不在车队中");
            }
            links.add(link);
        }
        for (JsonObject link : links) {
            link.addProperty("sys_status", status);
        }
        return Reply.ok();
    }

    private static JsonObject driverInvite(Call c) {
        if (c.db.find("users", "phone", c.get("phone")) != null) {
            return Reply.fail("该手机号已注册，请直接添加司机");
        }
        c.db.list("driver_invites").add(Tasks.obj("fleet", Db.str(c.user, "id"), "phone", c.get("phone"), "time", Tasks.now()));
        return Reply.ok();
    }

    /** The vehicles the caller, or a driver of his fleet, drives, and those his fleet added. */
    private static List<JsonObject> vehicles(Tasks m) {
        List<String> owners = new ArrayList<>();
        owners.add(m.uid);
        for (JsonObject link : m.all("fleet_drivers", "fleet", m.uid)) {
            owners.add(Db.str(link, "driver"));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : m.db.list("vehicles")) {
            JsonObject v = e.getAsJsonObject();
            if (owners.contains(Db.str(v, "user")) || Db.str(v, "fleet").equals(m.uid)) {
                out.add(v);
            }
        }
        return out;
    }

    private static JsonObject vehicle(Call c) {
        for (JsonObject v : vehicles(new Tasks(c))) {
            if (Db.str(v, "id").equals(c.get("vehicle_id"))) {
                return v;
            }
        }
        return null;
    }

    private static JsonObject vehicleList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject v : vehicles(new Tasks(c))) {
            list.add(Tasks.obj("vehicle_id", Db.str(v, "id"), "num", Db.str(v, "num"),
                    "vehicle_type", Db.str(v, "vehicle_type").equals("0") ? "小车" : "大车", "sys_status", status(v)));
        }
        return Reply.ok(Tasks.obj("list", list));
    }

    /** value × factor, without trailing zeros: the stored tonnes and metres to kg and cm and back. */
    private static String scale(String value, int power) {
        return value.isEmpty() ? "" : new BigDecimal(value).scaleByPowerOfTen(power).stripTrailingZeros().toPlainString();
    }

    private static final String[] SIZES = {"total_weight", "maxWeight", "vehicle_length", "vehicle_width", "vehicle_height"};
    private static final int[] POWERS = {3, 3, 2, 2, 2};
    private static final String[] CODES = {"vehicle_type", "dynamic_type", "axle_num", "emission", "plate_color", "isetc", "van_use"};

    private static JsonObject vehicleDetail(Call c) {
        JsonObject v = vehicle(c);
        if (v == null) {
            return Reply.fail("车辆不存在");
        }
        JsonObject car = Tasks.obj("vehicle_id", Db.str(v, "id"), "num", Db.str(v, "num"));
        for (String code : CODES) {
            if (v.has(code)) {
                car.add(code, v.get(code));
            }
        }
        for (int i = 0; i < SIZES.length; i++) {
            car.addProperty(SIZES[i], scale(Db.str(v, SIZES[i]), POWERS[i]));
        }
        return Reply.ok(car);
    }

    /** Adds (no vehicle_id) or changes a vehicle from the form's Car ("car", JSON). */
    private static JsonObject vehicleSave(Call c) {
        Tasks m = new Tasks(c);
        JsonObject car = new JsonParser().parse(c.get("car")).getAsJsonObject();
        String num = Db.str(car, "num");
        JsonObject same = c.db.find("vehicles", "num", num);
        if (same != null && !Db.str(same, "id").equals(Db.str(car, "vehicle_id"))) {
            return Reply.fail("该车牌号已存在");
        }
        JsonObject v;
        if (Db.str(car, "vehicle_id").isEmpty()) {
            v = Tasks.obj("id", c.db.nextId("vehicles"), "sys_status", "1");
            v.addProperty(Db.str(c.user, "type").equals("1") ? "user" : "fleet", m.uid);
            c.db.list("vehicles").add(v);
        } else {
            c.fields.put("vehicle_id", Db.str(car, "vehicle_id"));
            v = vehicle(c);
            if (v == null) {
                return Reply.fail("车辆不存在");
            }
        }
        v.addProperty("num", num);
        for (String code : CODES) {
            v.addProperty(code, Db.str(car, code));
        }
        for (int i = 0; i < SIZES.length; i++) {
            v.addProperty(SIZES[i], scale(Db.str(car, SIZES[i]), -POWERS[i]));
        }
        for (JsonElement e : c.db.root.getAsJsonObject("car_info").getAsJsonArray("plate_color")) {
            if (Db.str(e.getAsJsonObject(), "id").equals(Db.str(car, "plate_color"))) {
                v.addProperty("plate_color_n", Db.str(e.getAsJsonObject(), "name"));
            }
        }
        return Reply.ok();
    }

    private static JsonObject vehicleStatus(Call c) {
        JsonObject v = vehicle(c);
        if (v == null) {
            return Reply.fail("车辆不存在");
        }
        v.addProperty("sys_status", c.get("sys_status"));
        return Reply.ok();
    }

    private static JsonObject contract(Call c, JsonObject k) {
        JsonObject out = k.deepCopy();
        JsonObject platform = c.db.find("platforms", "t_id", Db.str(k, "t_id"));
        out.addProperty("company_name", Db.str(platform, "com_name"));
        out.addProperty("file", c.filesUrl() + Db.str(k, "file"));
        return out;
    }

    /** The caller's contracts in the state "status" ("" all). */
    private static JsonObject contractList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject k : new Tasks(c).all("contracts", "user", Db.str(c.user, "id"))) {
            if (c.get("status").isEmpty() || Db.str(k, "status").equals(c.get("status"))) {
                JsonObject row = contract(c, k);
                row.remove("rules");
                row.remove("bills");
                list.add(row);
            }
        }
        return Reply.ok(list);
    }

    private static JsonObject mine(Call c) {
        JsonObject k = c.db.find("contracts", "id", c.get("id"));
        return k != null && Db.str(k, "user").equals(Db.str(c.user, "id")) ? k : null;
    }

    private static JsonObject contractDetail(Call c) {
        JsonObject k = mine(c);
        return k == null ? Reply.fail("合同不存在") : Reply.ok(contract(c, k));
    }

    /** A contract to be confirmed is passed ("2") or rejected ("3", with its reason "remarks"). */
    private static JsonObject contractAnswer(Call c, String status) {
        JsonObject k = mine(c);
        if (k == null || !Db.str(k, "status").equals("1")) {
            return Reply.fail("该合同不在待确认状态");
        }
        if (status.equals("3")) {
            if (c.get("remarks").isEmpty()) {
                return Reply.fail("请输入驳回原因");
            }
            k.addProperty("reject_time", Tasks.now());
            k.addProperty("reject_remarks", c.get("remarks"));
        }
        k.addProperty("status", status);
        return Reply.ok();
    }
}
