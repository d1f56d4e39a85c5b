// Part of the server replacement (see SupplierServer): the invitations of the legacy home page —
// owners (type "2") and drivers (type "1") who asked to work with the caller; he confirms them.
// Data: seed-invite.json ("invites": {id, user = the invited supplier, type, name, username, phone,
// state "0" waiting / "1" confirmed}).
package com.evnoto.supplier.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class InviteApi {

    static void register(SupplierServer s) {
        s.on("inviteList", InviteApi::inviteList);
        s.on("inviteSure", InviteApi::inviteSure);
    }

    /** The caller's waiting invitations of the given type: {list: [{id, name, username, phone}]}. */
    private static JsonObject inviteList(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject i : new Tasks(c).all("invites", "user", Db.str(c.user, "id"))) {
            if (Db.str(i, "type").equals(c.get("type")) && Db.str(i, "state").equals("0")) {
                list.add(Tasks.obj("id", Db.str(i, "id"), "name", Db.str(i, "name"), "username", Db.str(i, "username"),
                        "phone", Db.str(i, "phone")));
            }
        }
        return Reply.ok(Tasks.obj("list", list));
    }

    private static JsonObject inviteSure(Call c) {
        JsonObject i = c.db.find("invites", "id", c.get("id"));
        if (i == null || !Db.str(i, "user").equals(Db.str(c.user, "id")) || !Db.str(i, "state").equals("0")) {
            return Reply.fail("该邀请不存在或已确认");
        }
        i.addProperty("state", "1");
        return Reply.ok();
    }
}
