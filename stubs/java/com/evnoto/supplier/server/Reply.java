// Part of the server replacement (see SupplierServer): the {code, msg, data} envelope.
package com.evnoto.supplier.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Reply {

    public static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    public static JsonObject ok(JsonElement data) {
        return reply(1, "操作成功", data);
    }

    public static JsonObject ok() {
        return reply(1, "操作成功", null);
    }

    public static JsonObject fail(String msg) {
        return reply(0, msg, null);
    }
}
