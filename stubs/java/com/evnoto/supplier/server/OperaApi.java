// Part of the server replacement (see SupplierServer): the suppliers a user chooses to work with,
// the operation bills (中转单) with their states, and the bills open for grabbing (抢单). Data in
// server/seed-opera.json: "suppliers" (chosen_by = ids of the users who chose them) and
// "opera_bills" (user_id "" = open for grabbing; status 1 待接受, 2 已接受, 3 已驳回, 4 已受理,
// 5 已分配; bo = the suppliers a bill was assigned to).
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

final class OperaApi {

    static void register(SupplierServer s) {
        s.on("mySupplierList", c -> suppliers(c, true));
        s.on("supplierList", c -> suppliers(c, false));
        s.on("choseSupplier", OperaApi::choseSupplier);
        s.on("grabOrderList", c -> bills(c, "", null));
        s.on("grabOrder", OperaApi::grabOrder);
        s.on("operaBillList", c -> bills(c, Db.str(c.user, "id"), c.get("type")));
        s.on("operaBillDetail", OperaApi::operaBillDetail);
        s.on("acceptOperaBill", c -> move(c, "1", "2"));
        s.on("rejectOperaBill", OperaApi::rejectOperaBill);
        s.on("processOperaBill", c -> move(c, "2", "4"));
        s.on("assignOperaBill", OperaApi::assignOperaBill);
    }

    /** All suppliers with is_chose "1"/"0" for the caller, or only those the caller chose. */
    private static JsonObject suppliers(Call c, boolean chosenOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.db.list("suppliers")) {
            JsonObject supplier = e.getAsJsonObject().deepCopy();
            boolean chosen = supplier.remove("chosen_by").getAsJsonArray().contains(c.user.get("id"));
            supplier.addProperty("is_chose", chosen ? "1" : "0");
            if (chosen || !chosenOnly) {
                list.add(supplier);
            }
        }
        return Reply.ok(list);
    }

    /** ids: the comma-separated ids of the suppliers the caller works with from now on. */
    private static JsonObject choseSupplier(Call c) {
        List<String> ids = Arrays.asList(c.get("ids").split(","));
        for (JsonElement e : c.db.list("suppliers")) {
            JsonArray chosenBy = e.getAsJsonObject().getAsJsonArray("chosen_by");
            chosenBy.remove(c.user.get("id"));
            if (ids.contains(Db.str(e.getAsJsonObject(), "id"))) {
                chosenBy.add(c.user.get("id"));
            }
        }
        return Reply.ok();
    }

    private static JsonObject bills(Call c, String userId, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.db.list("opera_bills")) {
            JsonObject bill = e.getAsJsonObject();
            if (Db.str(bill, "user_id").equals(userId) && (type == null || Db.str(bill, "type").equals(type))) {
                list.add(bill);
            }
        }
        return Reply.ok(list);
    }

    private static JsonObject grabOrder(Call c) {
        JsonObject bill = c.db.find("opera_bills", "id", c.get("id"));
        if (bill == null || !Db.str(bill, "user_id").isEmpty()) {
            return Reply.fail("该订单已被抢");
        }
        bill.addProperty("user_id", Db.str(c.user, "id"));
        bill.addProperty("status", "2");
        return Reply.ok();
    }

    /** The caller's bill of the "id" field, or null. */
    private static JsonObject bill(Call c) {
        JsonObject bill = c.db.find("opera_bills", "id", c.get("id"));
        return bill != null && Db.str(bill, "user_id").equals(Db.str(c.user, "id")) ? bill : null;
    }

    /** The bill with the totals of its goods: all_weight, all_volume, all_jnum, all_num. */
    private static JsonObject operaBillDetail(Call c) {
        JsonObject bill = bill(c);
        if (bill == null) {
            return Reply.fail("单据不存在");
        }
        double weight = 0, volume = 0;
        long jnum = 0, num = 0;
        for (JsonElement e : bill.getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            weight += Double.parseDouble(Db.str(goods, "weight"));
            volume += Double.parseDouble(Db.str(goods, "volume"));
            jnum += Long.parseLong(Db.str(goods, "jnum"));
            num += Long.parseLong(Db.str(goods, "num"));
        }
        JsonObject data = bill.deepCopy();
        data.addProperty("all_weight", String.format("%.2f", weight));
        data.addProperty("all_volume", String.format("%.2f", volume));
        data.addProperty("all_jnum", String.valueOf(jnum));
        data.addProperty("all_num", String.valueOf(num));
        return Reply.ok(data);
    }

    /** The caller's bill in state from goes to state to; null when it is not in state from. */
    private static JsonObject moved(Call c, String from, String to) {
        JsonObject bill = bill(c);
        if (bill == null || !Db.str(bill, "status").equals(from)) {
            return null;
        }
        bill.addProperty("status", to);
        return bill;
    }

    private static JsonObject move(Call c, String from, String to) {
        return moved(c, from, to) == null ? Reply.fail("单据状态已变更") : Reply.ok();
    }

    private static JsonObject rejectOperaBill(Call c) {
        JsonObject bill = moved(c, "1", "3");
        if (bill == null) {
            return Reply.fail("单据状态已变更");
        }
        bill.addProperty("reject_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        bill.addProperty("reject_content", c.get("content"));
        return Reply.ok();
    }

    private static JsonObject assignOperaBill(Call c) {
        JsonObject supplier = c.db.find("suppliers", "id", c.get("supplier_id"));
        if (supplier == null || !supplier.getAsJsonArray("chosen_by").contains(c.user.get("id"))) {
            return Reply.fail("供应商不存在");
        }
        JsonObject bill = moved(c, "2", "5");
        if (bill == null) {
            return Reply.fail("单据状态已变更");
        }
        JsonObject assigned = supplier.deepCopy();
        assigned.remove("chosen_by");
        bill.getAsJsonArray("bo").add(assigned);
        return Reply.ok();
    }
}
