// Part of the stand-in for the app's server: log-in, account, notices, card vouchers, chat list and uploads.
package com.cyvenix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class AccountApi {
    private static final String API = "/api/cloud";
    private static final Random random = new Random();

    static void register(StubServer s) {
        // 1001 短信网关替身：生成验证码并打印
        s.route(API + "/system/sms/sendValidCode", req -> {
            String mobile = need(req, "mobile"), type = need(req, "type");
            JsonObject staff = find(s, "staff", "phone", mobile);
            if (type.equals("4") ? staff != null : staff == null) {
                throw new Fail(type.equals("4") ? "该手机号已被使用" : "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            s.smsCodes.put(mobile + "_" + type, code);
            System.out.println("[SMS] mobile=" + mobile + " type=" + type + " code=" + code);
            return null;
        });
        // 1002 验证码登录
        s.route(API + "/login/smsTokenLogin", req -> {
            String mobile = need(req, "mobile");
            checkCode(s, mobile, "2", req.param("code"));
            JsonObject staff = find(s, "staff", "phone", mobile);
            if (staff == null) {
                throw new Fail("该手机号未注册");
            }
            return login(s, staff);
        });
        // 10021 密码登录
        s.route(API + "/login/commTokenLogin", req -> {
            String username = need(req, "username");
            JsonObject staff = find(s, "staff", "phone", username);
            if (staff == null) {
                staff = find(s, "staff", "account", username);
            }
            String pwd = decrypt(req.param("password"));
            if (staff == null || pwd == null || !pwd.equals(str(staff, "password"))) {
                throw new Fail("账号或密码错误");
            }
            return login(s, staff);
        });
        // 1069 token 是否仍有效
        s.route(API + "/login/refreshToken", req -> req.token != null && s.tokens.containsKey(req.token));
        // 1003 个人信息
        s.route(API + "/app/system/user/selectUserInfo", req -> {
            JsonObject info = req.user.deepCopy();
            info.remove("password");
            return info;
        });
        // 1004 退出登录
        s.route(API + "/login/logout", req -> {
            s.tokens.remove(req.token);
            return null;
        });
        // 1045 校验本人手机验证码，返回凭证
        s.route(API + "/system/sms/verification", req -> {
            String phone = str(req.user, "phone");
            if (!phone.equals(need(req, "mobile"))) {
                throw new Fail("手机号与当前账号不符");
            }
            checkCode(s, phone, "3", req.param("code"));
            String ticket = UUID.randomUUID().toString().replace("-", "");
            s.tickets.put(ticket, str(req.user, "userId"));
            return ticket;
        });
        // 1044 修改密码
        s.route(API + "/app/system/user/updatePwdByPhone", req -> {
            checkTicket(s, req);
            if (!str(req.user, "phone").equals(req.param("phone"))) {
                throw new Fail("手机号与当前账号不符");
            }
            String pwd = decrypt(req.param("password"));
            if (pwd == null || pwd.isEmpty()) {
                throw new Fail("密码格式错误");
            }
            req.user.addProperty("password", pwd);
            s.tickets.remove(req.param("text"));
            return null;
        });
        // 1044 修改手机号
        s.route(API + "/app/system/user/updatePhone", req -> {
            checkTicket(s, req);
            String mobile = need(req, "mobile");
            if (!mobile.matches("\\d{11}")) {
                throw new Fail("请正确输入手机号码");
            }
            checkCode(s, mobile, "4", req.param("code"));
            if (find(s, "staff", "phone", mobile) != null) {
                throw new Fail("该手机号已被使用");
            }
            req.user.addProperty("phone", mobile);
            s.tickets.remove(req.param("text"));
            return null;
        });
        // 1057 修改头像
        s.route(API + "/app/system/adviser/updateUserAvatar", req -> {
            req.user.addProperty("avatar", need(req, "avatar"));
            return null;
        });
        // 1068 版本检查：app 以 isUpdate==0 表示有新版本
        s.route(API + "/app/system/versionConfig/checkVersionUpdate", req -> {
            JsonObject v = s.db().getAsJsonObject("version").deepCopy();
            boolean newer = Integer.parseInt(str(v, "versionCode")) > Integer.parseInt(req.param("versionCode", "0"));
            v.addProperty("isUpdate", newer ? 0 : 1);
            return v;
        });
        // 1064 是否有未读通知
        s.route(API + "/app/carbase/qcNoticeUser/getIsNotice", req ->
                myNotices(s, req).stream().anyMatch(n -> n.get("noticeStatus").getAsInt() == 0));
        // 1059 通知分页
        s.route(API + "/app/carbase/qcNoticeUser/noticeUserPageList", req -> StubServer.page(myNotices(s, req), req));
        // 1063 标记已读，返回更新条数
        s.route(API + "/app/carbase/qcNoticeUser/updateNoticeUserStatus", req -> {
            int n = 0;
            for (JsonObject notice : myNotices(s, req)) {
                if (str(notice, "noticeId").equals(req.param("noticeId")) && notice.get("noticeStatus").getAsInt() == 0) {
                    notice.addProperty("noticeStatus", 1);
                    n++;
                }
            }
            return n;
        });
        // 1056 卡券校验
        s.route(API + "/app/baseSetup/qcCardVoucherCustomer/checkCardVoucher", req -> usableCard(s, req));
        // 1060 卡券核销
        s.route(API + "/app/baseSetup/qcCardVoucherCustomer/updateCardVoucherStatus", req -> {
            JsonObject card = usableCard(s, req);
            card.addProperty("status", "1");
            card.addProperty("useTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            card.addProperty("useUserId", str(req.user, "userId"));
            return null;
        });
        // 1058 会话列表（JSON 请求体，普通列表）
        s.route("/im/im/listAllChatRecord", req -> {
            JsonObject body = req.json();
            String me = body != null && body.has("queryId") ? body.get("queryId").getAsString() : str(req.user, "userId");
            int pageNum = body != null && body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            int pageSize = body != null && body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("chats")) {
                JsonObject chat = e.getAsJsonObject();
                if (me.equals(str(chat, "sendId")) || me.equals(str(chat, "receiveId"))) {
                    rows.add(chat);
                }
            }
            rows.sort(Comparator.comparing((JsonObject c) -> str(c, "lastContentTime")).reversed());
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
                JsonObject chat = rows.get(i).deepCopy();
                // 对方是员工时用员工的名字和头像
                JsonObject peer = find(s, "staff", "userId", me.equals(str(chat, "sendId")) ? str(chat, "receiveId") : str(chat, "sendId"));
                if (peer != null) {
                    chat.addProperty("chatUserName", str(peer, "userName"));
                    chat.addProperty("sendUserImgUrl", str(peer, "avatar"));
                }
                list.add(chat);
            }
            return list;
        });
        // 1005 单文件上传
        s.route(API + "/biz/file/uploadFile", req -> {
            if (req.files("file").isEmpty()) {
                throw new Fail("请选择文件");
            }
            Req.Upload f = req.files("file").get(0);
            return fileInfo(s.saveFile(f.fileName, f.bytes));
        });
        // 1042 多文件上传
        s.route(API + "/biz/file/batchUpload", req -> {
            if (req.files("multiFiles").isEmpty()) {
                throw new Fail("请选择文件");
            }
            JsonArray list = new JsonArray();
            for (Req.Upload f : req.files("multiFiles")) {
                list.add(fileInfo(s.saveFile(f.fileName, f.bytes)));
            }
            return list;
        });
        s.open(API + "/system/sms/sendValidCode");
        s.open(API + "/login/smsTokenLogin");
        s.open(API + "/login/commTokenLogin");
        s.open(API + "/login/refreshToken");
        s.open(API + "/app/system/versionConfig/checkVersionUpdate");
    }

    private static JsonObject login(StubServer s, JsonObject staff) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, str(staff, "userId"));
        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        return info;
    }

    // 校验并用掉验证码
    private static void checkCode(StubServer s, String mobile, String type, String code) throws Fail {
        String key = mobile + "_" + type;
        if (code == null || !code.equals(s.smsCodes.get(key))) {
            throw new Fail("验证码错误");
        }
        s.smsCodes.remove(key);
    }

    private static void checkTicket(StubServer s, Req req) throws Fail {
        if (!str(req.user, "userId").equals(s.tickets.get(req.param("text", "")))) {
            throw new Fail("请先验证手机号");
        }
    }

    private static JsonObject usableCard(StubServer s, Req req) throws Fail {
        JsonObject card = find(s, "cardVouchers", "cardCode", req.param("cardCode"));
        if (card == null) {
            throw new Fail("卡券不存在");
        }
        if (!"0".equals(str(card, "status"))) {
            throw new Fail("该卡券已使用");
        }
        return card;
    }

    private static List<JsonObject> myNotices(StubServer s, Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("notices")) {
            if (str(req.user, "userId").equals(str(e.getAsJsonObject(), "userId"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparing((JsonObject n) -> str(n, "updateTime")).reversed());
        return rows;
    }

    private static JsonObject fileInfo(String url) {
        JsonObject file = new JsonObject();
        file.addProperty("fileUrl", url);
        JsonObject info = new JsonObject();
        info.add("normalFile", file);
        return info;
    }

    // 与 MyAESUtils 相同：AES/ECB/PKCS5Padding，Base64
    private static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static JsonObject find(StubServer s, String table, String key, String value) {
        for (JsonElement e : s.table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String need(Req req, String name) throws Fail {
        String v = req.param(name);
        if (v == null || v.isEmpty()) {
            throw new Fail("缺少参数 " + name);
        }
        return v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
