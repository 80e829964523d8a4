package com.galdador.stub;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/**
 * The stub server's account calls: login, logout, register and the passwords.
 */
final class AccountCalls {
    private AccountCalls() {
    }

    /** The user as the app sees it: without the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("USUS_PWD");
        return copy;
    }

    static void register(StubServer s) {
        s.on("login", c -> {
            JsonObject user = s.find("users", "USUS_ID", c.str("USUS_ID"));
            if (user == null || !StubServer.text(user, "USUS_PWD").equalsIgnoreCase(String.valueOf(c.str("USUS_PWD")))) {
                throw new StubServer.Refusal("用户名或密码错误");
            }
            String userKy = StubServer.text(user, "USUS_KY");
            JsonObject log = new JsonObject();
            log.addProperty("SYSV_KY", UUID.randomUUID().toString());
            log.addProperty("USUS_KY", userKy);
            log.addProperty("LOGIN_DT", StubServer.now());
            s.table("userLogs").add(log);
            s.sessions.put(StubServer.text(log, "SYSV_KY"), userKy);

            List<JsonObject> modules = s.where("functions", "COMP_ID", StubServer.text(user, "COMP_ID"));
            modules.sort((a, b) -> StubServer.text(a, "SORT").compareTo(StubServer.text(b, "SORT")));
            JsonObject config = new JsonObject();
            config.add("UserInfo", publicUser(user));
            config.add("HealthModules", StubServer.GSON.toJsonTree(modules));
            config.add("Members", StubServer.GSON.toJsonTree(s.where("members", "USUS_KY", userKy)));
            config.add("Log", log);
            return config;
        });
        s.on("logout", c -> {
            // A session that is no longer live (the server restarted) has nothing to close.
            JsonObject user = c.user;
            JsonObject log = s.find("userLogs", "SYSV_KY", c.str("SYSV_KY"));
            if (user != null && (log == null || !StubServer.text(user, "USUS_KY").equals(StubServer.text(log, "USUS_KY")))) {
                throw new StubServer.Refusal("登录记录不存在");
            }
            if (log != null) {
                log.addProperty("LOGOUT_DT", StubServer.now());
            }
            s.sessions.remove(c.str("SYSV_KY"));
            return new StubServer.Reply("已退出登录", user == null ? null : publicUser(user));
        });
        s.on("register", c -> {
            JsonObject user = c.obj("user");
            if (user == null || StubServer.isEmpty(StubServer.text(user, "USUS_ID")) || StubServer.isEmpty(StubServer.text(user, "USUS_PWD"))) {
                throw new StubServer.Refusal("请输入用户名和密码");
            }
            if (s.find("users", "USUS_ID", StubServer.text(user, "USUS_ID")) != null) {
                throw new StubServer.Refusal("该用户名已被注册");
            }
            JsonObject stored = user.deepCopy();
            stored.addProperty("USUS_KY", s.newKey("U"));
            stored.addProperty("COMP_ID", StubServer.text(s.table("settings").get(0), "REGISTER_COMP_ID"));
            s.table("users").add(stored);
            return publicUser(stored);
        });
        s.on("findPwdCheck", c -> {
            for (JsonObject user : s.where("users", "USUS_NAME", c.str("USUS_NAME"))) {
                if (c.str("USUS_CERT_NO") != null && c.str("USUS_CERT_NO").equalsIgnoreCase(StubServer.text(user, "USUS_CERT_NO"))) {
                    return publicUser(user);
                }
            }
            throw new StubServer.Refusal("姓名与证件号不匹配");
        });
        s.on("changePassword", c -> {
            JsonObject user = s.find("users", "USUS_KY", c.str("USUS_KY"));
            if (user == null) {
                throw new StubServer.Refusal("用户不存在");
            }
            if (StubServer.isEmpty(c.str("USUS_PWD"))) {
                throw new StubServer.Refusal("请输入新密码");
            }
            user.addProperty("USUS_PWD", c.str("USUS_PWD"));
            return new StubServer.Reply("密码已重置，请用新密码登录", null);
        });
        s.on("updatePwd", c -> {
            JsonObject user = c.user();
            if (!StubServer.text(user, "USUS_PWD").equalsIgnoreCase(String.valueOf(c.str("OLD_PWD")))) {
                throw new StubServer.Refusal("原密码错误");
            }
            user.addProperty("USUS_PWD", c.str("NEW_PWD"));
            return null;
        });
    }
}
