// Part of the server replacement (see SupplierServer): login and the forgotten password. The code
// an SMS would carry is kept on the user as "sms_code" (an SMS service is a host these machines lack).
package com.evnoto.supplier.server;

import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

final class AuthApi {

    static void register(SupplierServer s) {
        s.onOpen("login", AuthApi::login);
        s.onOpen("sendCode", AuthApi::sendCode);
        s.onOpen("resetPassword", AuthApi::resetPassword);
    }

    private static JsonObject login(Call c) {
        JsonObject user = c.db.find("users", "account", c.get("account"));
        if (user == null || !Db.str(user, "password").equals(c.get("password"))) {
            return Reply.fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        user.addProperty("token", token);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("type", Db.str(user, "type"));
        data.addProperty("user_id", Db.str(user, "id"));
        return Reply.ok(data);
    }

    private static JsonObject user(Call c) {
        JsonObject user = c.db.find("users", "account", c.get("account"));
        return user != null && Db.str(user, "company_no").equals(c.get("company_num")) ? user : null;
    }

    private static JsonObject sendCode(Call c) {
        JsonObject user = user(c);
        if (user == null) {
            return Reply.fail("企业编号或账号不存在");
        }
        user.addProperty("sms_code", String.format("%06d", new Random().nextInt(1000000)));
        return Reply.ok();
    }

    private static JsonObject resetPassword(Call c) {
        JsonObject user = user(c);
        if (user == null) {
            return Reply.fail("企业编号或账号不存在");
        }
        if (Db.str(user, "sms_code").isEmpty() || !Db.str(user, "sms_code").equals(c.get("code"))) {
            return Reply.fail("验证码错误");
        }
        user.remove("sms_code");
        user.addProperty("password", c.get("password"));
        user.remove("token");
        return Reply.ok();
    }
}
