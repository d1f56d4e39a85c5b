// Part of the server replacement (see SupplierServer): the 我的 page — company info with its
// dictionaries and the province/city/district tree, uploads, real-name certification, staff and
// the operating manuals. Recognition of ID, vehicle-licence and driving-licence photos answers from
// the profile stored for the user ("cer_profiles"), for files that user uploaded as that kind.
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

final class MineApi {

    private static final String[] COMPANY_FIELDS = {"company_name", "tel", "address", "account_bank", "bank_card", "tax_num"};
    private static final String[] CER_FIELDS = {"id_front", "id_back", "id_no", "name", "car_front", "car_back", "car_num",
            "car_date", "plate_color", "total_weight", "owner_type", "driver_img", "driver_date", "driver_end_date", "driver_type"};

    static void register(SupplierServer s) {
        s.on("companyInfo", MineApi::companyInfo);
        s.on("companyEdit", MineApi::companyEdit);
        s.on("getArea", c -> Reply.ok(c.db.list("areas")));
        for (String kind : new String[]{"uploadfile", "uploadIdCard", "uploadTravelCard", "uploadDriverCard"}) {
            s.on(kind, c -> upload(c, kind));
        }
        s.on("getSingleCarInfo", MineApi::singleCarInfo);
        s.on("getCerConfig", c -> Reply.ok(c.db.root.get("cer_config")));
        s.on("getIdInfo", MineApi::idInfo);
        s.on("getTravelInfo", MineApi::travelInfo);
        s.on("getDriverInfo", MineApi::driverInfo);
        s.on("changeCarInfo", MineApi::changeCarInfo);
        s.on("commitCer", MineApi::commitCer);
        s.on("staffList", MineApi::staffList);
        s.on("staffAdd", MineApi::staffAdd);
        s.on("staffEdit", MineApi::staffEdit);
        s.on("staffDelete", MineApi::staffDelete);
        s.on("manual", MineApi::manual);
    }

    // ---- company

    private static JsonObject company(Call c) {
        return c.db.find("companies", "company_no", Db.str(c.user, "company_no"));
    }

    private static JsonObject companyInfo(Call c) {
        JsonObject company = company(c);
        if (company == null) {
            return Reply.fail("企业信息不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("company_no", Db.str(company, "company_no"));
        for (String field : COMPANY_FIELDS) {
            data.addProperty(field, Db.str(company, field));
        }
        String license = Db.str(company, "licenseimg");
        data.addProperty("licenseimg", license.isEmpty() ? "" : c.filesUrl() + license);
        String[][] choices = {{"scope", "scope_list", "scope_val"}, {"trans_style", "style_list", "style_val"},
                {"trans_type", "type_list", "type_val"}};
        for (String[] choice : choices) {
            JsonArray chosen = company.getAsJsonArray(choice[0]);
            JsonArray list = new JsonArray();
            StringBuilder val = new StringBuilder();
            for (JsonElement e : c.db.list(choice[1])) {
                JsonObject item = pick(e.getAsJsonObject(), "id", "name");
                item.addProperty("select", chosen.contains(e.getAsJsonObject().get("id")));
                list.add(item);
                if (chosen.contains(e.getAsJsonObject().get("id"))) {
                    val.append(val.length() == 0 ? "" : ",").append(Db.str(item, "id")).append('=').append(Db.str(item, "name"));
                }
            }
            data.add(choice[1], list);
            data.addProperty(choice[2], val.length() == 0 ? "--" : "{" + val + "}");
        }
        for (String side : new String[]{"start_radiation", "end_radiation"}) {
            JsonArray radiation = company.getAsJsonArray(side);
            data.add(side, radiation);
            data.addProperty(side + "_str", radiationNames(c, radiation));
        }
        return Reply.ok(data);
    }

    /** The districts picked, and the cities picked without any of their districts. */
    private static String radiationNames(Call c, JsonArray radiation) {
        StringBuilder names = new StringBuilder();
        for (JsonElement e : radiation) {
            JsonArray entry = e.getAsJsonArray();
            boolean cityWithDistricts = false;
            for (JsonElement other : radiation) {
                cityWithDistricts |= other.getAsJsonArray().size() == 3 && other.getAsJsonArray().get(1).equals(entry.get(1));
            }
            if (entry.size() == 3 || !cityWithDistricts) {
                JsonObject area = areaPath(c, entry.get(entry.size() - 1).getAsString()).get(entry.size() - 1);
                names.append(names.length() == 0 ? "" : ",").append(Db.str(area, "name"));
            }
        }
        return names.toString();
    }

    /** The province, city (and district) down to the area of the id, or an empty list. */
    private static List<JsonObject> areaPath(Call c, String id) {
        for (JsonElement p : c.db.list("areas")) {
            for (JsonElement city : p.getAsJsonObject().getAsJsonArray("children")) {
                if (Db.str(city.getAsJsonObject(), "id").equals(id)) {
                    return Arrays.asList(p.getAsJsonObject(), city.getAsJsonObject());
                }
                for (JsonElement d : city.getAsJsonObject().getAsJsonArray("children")) {
                    if (Db.str(d.getAsJsonObject(), "id").equals(id)) {
                        return Arrays.asList(p.getAsJsonObject(), city.getAsJsonObject(), d.getAsJsonObject());
                    }
                }
            }
        }
        return Arrays.asList();
    }

    private static JsonArray ids(Call c, String field) {
        JsonArray ids = new JsonArray();
        for (String id : c.get(field).split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static JsonObject companyEdit(Call c) {
        JsonObject company = company(c);
        if (company == null) {
            return Reply.fail("企业信息不存在");
        }
        for (String field : COMPANY_FIELDS) {
            company.addProperty(field, c.get(field));
        }
        if (!c.get("licenseimg").isEmpty()) {
            company.addProperty("licenseimg", c.get("licenseimg"));
        }
        company.add("scope", ids(c, "scope"));
        company.add("trans_style", ids(c, "trans_style"));
        company.add("trans_type", ids(c, "trans_type"));
        // The app sends each picked city followed by its picked districts: "11,111,112,12".
        for (String side : new String[]{"start_radiation", "end_radiation"}) {
            JsonArray radiation = new JsonArray();
            for (JsonElement id : ids(c, side)) {
                JsonArray entry = new JsonArray();
                for (JsonObject area : areaPath(c, id.getAsString())) {
                    entry.add(Db.str(area, "id"));
                }
                if (entry.size() > 0) {
                    radiation.add(entry);
                }
            }
            company.add(side, radiation);
        }
        return Reply.ok();
    }

    // ---- uploads and certification

    private static JsonObject upload(Call c, String kind) {
        if (c.files.isEmpty()) {
            return Reply.fail("请选择文件");
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("path", c.files.get(0));
        upload.addProperty("user_id", Db.str(c.user, "id"));
        upload.addProperty("kind", kind);
        c.db.list("uploads").add(upload);
        JsonObject data = new JsonObject();
        data.addProperty("path", c.files.get(0));
        data.addProperty("url", c.filesUrl());
        return Reply.ok(data);
    }

    /** The user's recognition profile when every path is a file the user uploaded as kind, else null. */
    private static JsonObject profile(Call c, String kind, String... paths) {
        for (String path : paths) {
            JsonObject upload = c.db.find("uploads", "path", path);
            if (upload == null || !Db.str(upload, "user_id").equals(Db.str(c.user, "id"))
                    || !Db.str(upload, "kind").equals(kind)) {
                return null;
            }
        }
        return c.db.find("cer_profiles", "user_id", Db.str(c.user, "id"));
    }

    private static JsonObject pick(JsonObject from, String... fields) {
        JsonObject data = new JsonObject();
        for (String field : fields) {
            data.addProperty(field, Db.str(from, field));
        }
        return data;
    }

    private static JsonObject idInfo(Call c) {
        JsonObject profile = profile(c, "uploadIdCard", c.get("path"));
        return profile == null ? Reply.fail("身份证识别失败") : Reply.ok(pick(profile, "name", "idNumber"));
    }

    private static JsonObject travelInfo(Call c) {
        JsonObject profile = profile(c, "uploadTravelCard", c.get("front"), c.get("back"));
        if (profile == null) {
            return Reply.fail("行驶证识别失败");
        }
        JsonObject data = new JsonObject();
        data.add("face", pick(profile, "licensePlateNumber", "registrationDate"));
        data.add("back", pick(profile, "totalWeight"));
        return Reply.ok(data);
    }

    private static JsonObject driverInfo(Call c) {
        JsonObject profile = profile(c, "uploadDriverCard", c.get("path"));
        return profile == null ? Reply.fail("驾驶证识别失败") : Reply.ok(pick(profile, "initialIssueDate", "validPeriod", "approvedType"));
    }

    private static JsonObject vehicle(Call c) {
        return c.db.find("vehicles", "user", Db.str(c.user, "id"));
    }

    private static JsonObject singleCarInfo(Call c) {
        JsonObject vehicle = vehicle(c);
        return Reply.ok(vehicle == null ? new JsonObject() : pick(vehicle, "plate_color", "plate_color_n", "num", "total_weight"));
    }

    private static JsonObject changeCarInfo(Call c) {
        JsonObject vehicle = vehicle(c);
        if (vehicle == null) {
            vehicle = new JsonObject();
            vehicle.addProperty("id", c.db.nextId("vehicles"));
            vehicle.addProperty("user", Db.str(c.user, "id"));
            c.db.list("vehicles").add(vehicle);
        }
        for (String field : new String[]{"num", "plate_color", "total_weight"}) {
            vehicle.addProperty(field, c.get(field));
        }
        for (JsonElement color : c.db.root.getAsJsonObject("cer_config").getAsJsonArray("plate_color")) {
            if (Db.str(color.getAsJsonObject(), "id").equals(c.get("plate_color"))) {
                vehicle.addProperty("plate_color_n", Db.str(color.getAsJsonObject(), "name"));
            }
        }
        return Reply.ok();
    }

    private static JsonObject commitCer(Call c) {
        JsonObject cer = new JsonObject();
        cer.addProperty("user_id", Db.str(c.user, "id"));
        for (String field : CER_FIELDS) {
            cer.addProperty(field, c.get(field));
        }
        c.db.list("certifications").add(cer);
        c.user.addProperty("certified", true);
        return Reply.ok();
    }

    // ---- staff and manuals

    private static JsonObject staffList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.db.list("staff")) {
            if (Db.str(e.getAsJsonObject(), "company_no").equals(Db.str(c.user, "company_no"))) {
                list.add(pick(e.getAsJsonObject(), "sw_id", "name", "phone", "isadmin"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok(data);
    }

    /** The user's company's staff member of sw_id, or null. */
    private static JsonObject staff(Call c, String swId) {
        JsonObject staff = c.db.find("staff", "sw_id", swId);
        return staff != null && Db.str(staff, "company_no").equals(Db.str(c.user, "company_no")) ? staff : null;
    }

    private static JsonObject staffAdd(Call c) {
        long max = 0;
        for (JsonElement e : c.db.list("staff")) {
            JsonObject o = e.getAsJsonObject();
            max = Math.max(max, Long.parseLong(Db.str(o, "sw_id")));
            if (staff(c, Db.str(o, "sw_id")) != null && Db.str(o, "phone").equals(c.get("phone"))) {
                return Reply.fail("该手机号已是本企业员工");
            }
        }
        JsonObject staff = new JsonObject();
        staff.addProperty("sw_id", String.valueOf(max + 1));
        staff.addProperty("company_no", Db.str(c.user, "company_no"));
        staff.addProperty("isadmin", "0");
        c.db.list("staff").add(staff);
        return staffEdit(c, staff);
    }

    private static JsonObject staffEdit(Call c) {
        JsonObject staff = staff(c, c.get("sw_id"));
        return staff == null ? Reply.fail("员工不存在") : staffEdit(c, staff);
    }

    private static JsonObject staffEdit(Call c, JsonObject staff) {
        staff.addProperty("name", c.get("name"));
        staff.addProperty("phone", c.get("phone"));
        return Reply.ok();
    }

    private static JsonObject staffDelete(Call c) {
        for (JsonElement id : ids(c, "sw_ids")) {
            JsonObject staff = staff(c, id.getAsString());
            if (staff == null) {
                return Reply.fail("员工不存在");
            }
            if (Db.str(staff, "isadmin").equals("1")) {
                return Reply.fail("管理员不可删除");
            }
        }
        for (JsonElement id : ids(c, "sw_ids")) {
            c.db.list("staff").remove(staff(c, id.getAsString()));
        }
        return Reply.ok();
    }

    private static JsonObject manual(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.db.list("manuals")) {
            JsonObject manual = pick(e.getAsJsonObject(), "title");
            manual.addProperty("file", c.filesUrl() + Db.str(e.getAsJsonObject(), "file"));
            list.add(manual);
        }
        return Reply.ok(list);
    }
}
