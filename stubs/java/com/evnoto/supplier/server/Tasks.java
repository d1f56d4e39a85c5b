// Part of the server replacement (see SupplierServer): the task model that TaskApi, OrderApi and
// HomeApi answer from (seed-tasks.json). A task ("tasks": owner = the supplier it was given to,
// driver = the user who drives it, "" while not dispatched) holds orders ("orders", the stations:
// sta_id, from/to = "places" ids, d_status), each order holds goods lines ("goods") and turnover
// boxes. A field a task or an order leaves out takes its value from task_defaults/order_defaults.
// Totals, cities, coordinates, the step grid and the countdown are derived here, per caller.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Tasks {

    /** The task statuses in their order: 受理 2, 提货出发 4, 提货到达 5, 送货出发 6, 送货到达 7, 签收 8, 完成 9. */
    static final List<String> FLOW = Arrays.asList("1", "2", "4", "5", "6", "7", "8", "9");
    private static final String[] STEPS = {"受理", "提货出发", "提货到达", "送货出发", "送货到达", "签收"};

    final Call c;
    final Db db;
    final JsonObject user;
    final String uid;

    Tasks(Call c) {
        this.c = c;
        this.db = c.db;
        this.user = c.user;
        this.uid = c.user == null ? "" : Db.str(c.user, "id");
    }

    /** An endpoint on one of the caller's tasks. */
    interface TaskEndpoint {
        JsonObject handle(Call c, Tasks m, JsonObject task);
    }

    /** The endpoint for the caller's task whose id is in the field idField; "任务不存在" when there is none. */
    static SupplierServer.Endpoint on(String idField, TaskEndpoint endpoint) {
        return c -> {
            Tasks m = new Tasks(c);
            JsonObject task = m.task(c.get(idField));
            return task == null ? Reply.fail("任务不存在") : endpoint.handle(c, m, task);
        };
    }

    /** A JSON object from key, value pairs; values are strings, numbers, booleans or JSON. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static double num(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    /** Rows of list key whose field equals value. */
    List<JsonObject> all(String key, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list(key)) {
            if (Db.str(e.getAsJsonObject(), field).equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A task field, or its default. */
    String t(JsonObject task, String key) {
        return task.has(key) ? Db.str(task, key) : Db.str(db.root.getAsJsonObject("task_defaults"), key);
    }

    /** An order field, or its default. */
    String o(JsonObject order, String key) {
        return order.has(key) ? Db.str(order, key) : Db.str(db.root.getAsJsonObject("order_defaults"), key);
    }

    boolean visible(JsonObject task) {
        return Db.str(task, "owner").equals(uid) || Db.str(task, "driver").equals(uid);
    }

    /** The caller's task of that id, or null. */
    JsonObject task(String id) {
        JsonObject task = db.find("tasks", "id", id);
        return task != null && visible(task) ? task : null;
    }

    List<JsonObject> tasks() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.list("tasks")) {
            if (visible(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The task's orders; a task handed over whole ("12") still lists the orders it gave away. */
    List<JsonObject> orders(JsonObject task) {
        List<JsonObject> out = all("orders", "sta_id", Db.str(task, "id"));
        if (t(task, "status").equals("12")) {
            out.addAll(all("orders", "hand_from", Db.str(task, "id")));
        }
        return out;
    }

    /** A new task from a copy of the given one: accepted ("2"), without its progress. */
    JsonObject copyTask(JsonObject from, String staNum, String owner, String driver) {
        JsonObject task = from.deepCopy();
        for (String key : new String[]{"go_lng", "go_lat", "accept_time", "sup_id", "is_plan", "is_loading"}) {
            task.remove(key);
        }
        task.addProperty("id", db.nextId("tasks"));
        task.addProperty("sta_num", staNum);
        task.addProperty("owner", owner);
        task.addProperty("driver", driver);
        task.addProperty("status", "2");
        task.addProperty("create_time", now().substring(0, 16));
        db.list("tasks").add(task);
        return task;
    }

    /** The orders leave the giver's task for task toTask ("" none); the giver turns "12" when it has none left. */
    void handOff(JsonObject giver, List<JsonObject> orders, String toTask, String event) {
        for (JsonObject order : orders) {
            order.addProperty("sta_id", toTask);
            order.addProperty("hand_from", Db.str(giver, "id"));
            order.addProperty("d_status", "");
            event(order, event);
        }
        if (orders(giver).isEmpty()) {
            giver.addProperty("status", "12");
        }
    }

    /** The caller's order of that id and the task holding it, or null. */
    JsonObject[] order(String id) {
        JsonObject order = db.find("orders", "id", id);
        JsonObject task = order == null ? null : task(Db.str(order, "sta_id"));
        return task == null ? null : new JsonObject[]{task, order};
    }

    List<JsonObject> goods(JsonObject order) {
        return all("goods", "dp_id", Db.str(order, "id"));
    }

    List<JsonObject> goods(List<JsonObject> orders) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : orders) {
            out.addAll(goods(order));
        }
        return out;
    }

    static double sum(List<JsonObject> rows, String field) {
        double sum = 0;
        for (JsonObject row : rows) {
            sum += num(Db.str(row, field));
        }
        return sum;
    }

    JsonObject place(JsonObject order, String end) {
        return db.find("places", "id", Db.str(order, end));
    }

    JsonObject item(JsonObject goods) {
        return db.find("items", "id", Db.str(goods, "item"));
    }

    JsonObject vehicle(String userId) {
        return db.find("vehicles", "user", userId);
    }

    JsonObject userOf(String id) {
        return db.find("users", "id", id);
    }

    String platformName(JsonObject task) {
        JsonObject p = db.find("platforms", "t_id", t(task, "t_id"));
        return p == null ? "" : Db.str(p, "com_name");
    }

    /** The caller drives it: single-car ("2") to the driver, multi-car ("1") to the supplier above him. */
    String staType(JsonObject task) {
        return Db.str(task, "driver").equals(uid) ? "2" : "1";
    }

    /** Seconds until the order's arrival time, "0" once past, "" when it has none. */
    static String countdown(String arrivalTime) {
        if (arrivalTime.isEmpty()) {
            return "";
        }
        try {
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(arrivalTime).getTime()
                    - System.currentTimeMillis();
            return String.valueOf(Math.max(0, left / 1000));
        } catch (ParseException e) {
            return "";
        }
    }

    /** Appends an entry to the order's status history (trackList time_status). */
    static void event(JsonObject order, String name) {
        if (!order.has("time_status")) {
            order.add("time_status", new JsonArray());
        }
        order.getAsJsonArray("time_status").add(obj("name", name, "time", now().substring(0, 16)));
    }

    void setOrders(JsonObject task, String dStatus, String event) {
        for (JsonObject order : orders(task)) {
            order.addProperty("d_status", dStatus);
            event(order, event);
        }
    }

    JsonElement vehicleInfo(JsonObject task) {
        JsonObject v = vehicle(Db.str(task, "driver"));
        if (v == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"num", "axle_num", "vehicle_height", "vehicle_length", "vehicle_width",
                "vehicle_type", "total_weight", "maxWeight"}) {
            info.addProperty(key, Db.str(v, key));
        }
        return info;
    }

    /** The task's totals as the app names them: all_num (boxes), all_pnum (pieces), all_weight, all_volume. */
    void totals(JsonObject out, List<JsonObject> goods) {
        out.addProperty("all_num", String.valueOf((int) sum(goods, "num")));
        out.addProperty("all_pnum", String.valueOf((int) sum(goods, "pnum")));
        out.addProperty("all_weight", money(sum(goods, "weight")));
        out.addProperty("all_volume", money(sum(goods, "volume")));
    }

    /** The latest arrival time of the task's orders ("yyyy-MM-dd HH:mm"). */
    String arrival(JsonObject task) {
        String last = "";
        for (JsonObject order : orders(task)) {
            if (o(order, "arrivalTime").compareTo(last) > 0) {
                last = o(order, "arrivalTime");
            }
        }
        return last;
    }

    static String address(JsonObject place) {
        return Db.str(place, "province") + Db.str(place, "city") + Db.str(place, "town") + Db.str(place, "info");
    }

    /** The distinct sender ("from") or receiver ("to") points of the orders: {lat, lng, name}. */
    JsonArray points(List<JsonObject> orders, String end) {
        JsonArray out = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject p = place(order, end);
            if (!seen.contains(Db.str(p, "id"))) {
                seen.add(Db.str(p, "id"));
                out.add(obj("lat", Db.str(p, "lat"), "lng", Db.str(p, "lng"), "name", Db.str(p, "name")));
            }
        }
        return out;
    }

    /** One row of taskList (TaskItemInfo.ListBean). */
    JsonObject row(JsonObject task) {
        String status = t(task, "status");
        List<JsonObject> orders = orders(task);
        JsonObject first = orders.get(0);
        JsonObject from = place(first, "from");
        JsonObject to = place(first, "to");
        JsonObject owner = userOf(Db.str(task, "owner"));
        JsonObject driver = userOf(Db.str(task, "driver"));
        JsonObject platform = db.find("platforms", "t_id", t(task, "t_id"));
        JsonObject carType = db.find("car_types", "id", t(task, "car_require"));
        boolean other = driver != null && !Db.str(task, "driver").equals(uid);
        JsonObject car = other ? vehicle(Db.str(task, "driver")) : null;
        JsonObject row = obj("id", Db.str(task, "id"), "sta_num", Db.str(task, "sta_num"), "status", status,
                "is_sta_type", staType(task), "is_plan", t(task, "is_plan"), "t_name", platformName(task),
                "car_require", carType == null ? "" : Db.str(carType, "name"), "create_time", t(task, "create_time"),
                "dp_time_str", t(task, "dp_time_str"), "platform", t(task, "platform"), "is_fa", t(task, "is_fa"),
                "price", t(task, "price"), "s_city", Db.str(from, "city"), "r_city", Db.str(to, "city"),
                "r_province", Db.str(to, "province"), "pickup_address", address(from),
                "lats_relation", "平台调度", "lats_t_name", Db.str(platform, "contact"),
                "lats_t_phone", Db.str(platform, "contact_phone"),
                "multi_car_num", car == null ? "" : Db.str(car, "num"), "multi_name", other ? Db.str(driver, "name") : "",
                "multi_phone", other ? Db.str(driver, "phone") : "");
        for (String key : new String[]{"is_stick", "is_receie", "is_all_num", "is_loading", "p_sta_id", "source",
                "is_withdraw", "reject_remarks", "type", "is_dp_wa"}) {
            row.addProperty(key, t(task, key));
        }
        row.addProperty("hands_button", !other && Arrays.asList("4", "5", "6").contains(status) ? "2" : "1");
        row.addProperty("sw_id", Db.str(owner, "sw_id"));
        totals(row, goods(orders));
        JsonArray steps = new JsonArray();
        for (int i = 0; i < STEPS.length; i++) {
            steps.add(obj("name", STEPS[i], "status", FLOW.indexOf(status) > i ? "1" : "0"));
        }
        row.add("status_arr", steps);
        JsonArray addresses = new JsonArray();
        for (JsonObject a : all("sup_addresses", "user", Db.str(task, "owner"))) {
            addresses.add(obj("id", Db.str(a, "id"), "province", Db.str(a, "province"), "city", Db.str(a, "city"),
                    "town", Db.str(a, "town"), "info", Db.str(a, "info")));
        }
        row.add("sup_address", addresses);
        row.add("s_city_lng_lat", points(orders, "from"));
        row.add("r_city_lng_lat", points(orders, "to"));
        row.add("vehicle_info", vehicleInfo(task));
        return row;
    }

    /**
     * The status an order shows in the task detail: the task's, where a finished order reads "9"
     * (a waybill, is_dp_wa "1") or "15" (a booking).
     */
    String orderStatus(JsonObject task, JsonObject order) {
        String status = t(task, "status");
        return status.equals("9") && !o(order, "is_dp_wa").equals("1") ? "15" : status;
    }

    /** The sender ("s_") and receiver ("r_") fields of an order, as taskOrderDetail and getDispatchGoodsData give them. */
    void ends(JsonObject out, JsonObject order) {
        for (String end : new String[]{"from", "to"}) {
            JsonObject p = place(order, end);
            String s = end.equals("from") ? "s_" : "r_";
            for (String key : new String[]{"province", "city", "town", "info", "tel_name", "phone"}) {
                out.addProperty(s + key, Db.str(p, key));
            }
        }
    }

    String names(List<JsonObject> goods) {
        List<String> names = new ArrayList<>();
        for (JsonObject g : goods) {
            String name = Db.str(item(g), "name");
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return String.join(",", names);
    }

    /** One order of taskOrderDetail (TaskOrderDetail.TaskList.ListBean). */
    JsonObject item(JsonObject task, JsonObject order) {
        List<JsonObject> goods = goods(order);
        JsonObject from = place(order, "from");
        JsonObject to = place(order, "to");
        boolean rejected = t(task, "status").equals("3");
        JsonObject item = obj("dp_id", Db.str(order, "id"), "serial_num", Db.str(order, "serial_num"),
                "is_dp_wa", o(order, "is_dp_wa"), "status", orderStatus(task, order), "d_status", o(order, "d_status"),
                "countdown", countdown(o(order, "arrivalTime")));
        ends(item, order);
        for (Object[] kv : new Object[][]{{"send_name", Db.str(from, "name")}, {"receive_name", Db.str(to, "name")},
                {"g_name", names(goods)}, {"goodsJnum", String.valueOf((int) sum(goods, "num"))},
                {"goodsNum", String.valueOf((int) sum(goods, "pnum"))}, {"allWeight", money(sum(goods, "weight"))},
                {"allVolume", money(sum(goods, "volume"))}, {"arrivalTime", o(order, "arrivalTime")},
                {"s_lat", Db.str(from, "lat")}, {"s_lng", Db.str(from, "lng")},
                {"r_lat", Db.str(to, "lat")}, {"r_lng", Db.str(to, "lng")},
                {"reject_time", rejected ? t(task, "reject_time") : o(order, "reject_time")},
                {"reject_remarks", rejected ? t(task, "reject_remarks") : o(order, "reject_remarks")},
                {"trans_type", o(order, "trans_type")}, {"is_fa", t(task, "is_fa")}}) {
            item.addProperty((String) kv[0], (String) kv[1]);
        }
        return item;
    }

    /** The reply to an upload: the stored name (path) and the prefix (url) that url + path loads from. */
    JsonObject upload() {
        if (c.files.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        return Reply.ok(obj("path", c.files.get(0), "url", c.filesUrl()));
    }

    /** The comma-joined stored names as loadable URLs. */
    JsonArray urls(String paths) {
        JsonArray out = new JsonArray();
        for (String path : paths.split(",")) {
            if (!path.isEmpty()) {
                out.add(c.filesUrl() + path);
            }
        }
        return out;
    }

    /** The page number sent (from 1). */
    static int pageNo(String page) {
        return page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
    }

    /** Page p of the rows, 10 a page. */
    static <T> List<T> slice(List<T> rows, int p) {
        return rows.subList(Math.min(rows.size(), (p - 1) * 10), Math.min(rows.size(), p * 10));
    }
}
