// Part of the stand-in for the app's server: home counters, business lists, search, task assignment, scan-to-store, details.
package com.cyvenix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class BusinessApi {
    private static final String A = "/api/cloud/app/";
    // 业务代码 (首页 id / 搜索 type / channelType) -> {表, 主键}; 5 洗车、14 通知没有数据
    private static final String[][] KINDS = {null,
            {"testDrives", "testDriveId"}, {"afterSales", "afterSaleId"}, {"rescues", "roadRescueId"},
            {"insurances", "insuranceId"}, null, {"checkCars", "checkId"}, {"plates", "plateNumberId"},
            {"buyCars", "userBuyId"}, {"saleCars", "userSaleId"}, {"deposits", "orderId"},
            {"leases", "financeLeaseId"}, {"askPrices", "ackPriceId"}, {"activities", "activityId"},
            null, {"scanStores", "serviceId"}};
    private static final String[] SALE_STATUS = {"车未到店", "进行中", "已完成", "已暂停", "已跳过"};

    private BusinessApi() {
    }

    static void register(StubServer s) {
        s.route(A + "carbase/orderAfterSale/selectHomePage", r -> home(s, r));

        // 分页列表
        s.route(A + "carbase/userBuyCar/selectStoreUserBuyCarListPage", r -> StubServer.page(list(s, r, 8, r.param("status")), r));
        s.route(A + "carbase/userSaleCar/selectStoreUserSaleCarListPage", r -> StubServer.page(list(s, r, 9, r.param("status")), r));
        s.route(A + "carbase/orderEarnestMoney/selectStoreOrderEarnestMoneyList", r -> StubServer.page(
                text(where(list(s, r, 10, r.param("payStatus")), "orderType", r.param("orderType")), r.param("nameOrPhone")), r));
        s.route(A + "carbase/financeLease/selectFinanceLeaseList", r -> StubServer.page(list(s, r, 11, r.param("status")), r));
        s.route(A + "carbase/qcAskPrice/selectStoreAskPriceListPage", r -> StubServer.page(
                where(list(s, r, 12, r.param("status")), "carType", r.param("carType")), r));
        s.route(A + "baseSetup/activity/getActivityList", r -> StubServer.page(
                text(list(s, r, 13, r.param("status")), r.param("activityTitle")), r));
        // 1019 售后列表; 1049 同一路径按 afterSaleId 取一条
        s.route(A + "carbase/orderAfterSale/selectStoreOrderAfterSaleListPage", r -> StubServer.page(
                where(list(s, r, 2, r.param("serviceStatus")), "afterSaleId", r.param("afterSaleId")), r));
        s.route(A + "system/customerService/selectCustomerServiceListPage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list(s, r, 15, r.param("status"))) if (seen(o, r.param("userId", ""))) out.add(o);
            return StubServer.page(out, r);
        });

        // 不分页列表
        s.route(A + "service/plateNumber/selectPlateNumberList", r -> arr(list(s, r, 7, r.param("status"))));
        s.route(A + "service/roadRescue/getRoadRescueList", r -> arr(plate(list(s, r, 3, r.param("status")), r.param("plateNumber"))));
        s.route(A + "service/insurance/getInsuranceList", r -> arr(plate(list(s, r, 4, r.param("status")), r.param("plateNumber"))));
        s.route(A + "service/checkCar/getCheckCarList", r -> arr(list(s, r, 6, r.param("status"))));
        s.route(A + "service/testDrive/selectStoreModelCar", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject car : mine(s, r, "testDriveCars")) {
                List<JsonObject> b = where(mine(s, r, "testDrives"), "modelId", str(car, "modelId"));
                int done = where(b, "status", "2").size();
                JsonObject c = car.deepCopy();
                c.addProperty("dealNum", String.valueOf(done));
                c.addProperty("orderNum", String.valueOf(b.size() - done));
                out.add(c);
            }
            return out;
        });
        s.route(A + "service/testDrive/getStoreTestDriveDetailList", r -> arr(
                plate(where(mine(s, r, "testDrives"), "modelId", r.param("modelId")), r.param("plateNumber"))));
        s.route(A + "service/uniform/search/selectList", r -> {
            int code = code(r.param("type"));
            List<JsonObject> rows = KINDS[code] == null ? new ArrayList<>() : list(s, r, code, r.param("status"));
            if (code == 15) rows.removeIf(o -> !seen(o, str(r.user, "userId"))); // 扫码入店: 同列表, 只给本人看得到的
            return StubServer.page(text(rows, r.param("nameAndPhone")), r);
        });

        // 任务分配与转派
        s.route(A + "system/adviser/selectAdviserList", r -> {
            JsonArray out = new JsonArray();
            String role = r.param("roleId");
            for (JsonObject u : where(mine(s, r, "staff"), "storeId", r.param("storeId"))) {
                JsonArray roles = u.getAsJsonArray("roleIdList");
                if (has(role) && (roles == null || !roles.contains(new JsonPrimitive(role)))) continue;
                JsonObject p = new JsonObject();
                for (String k : new String[]{"userId", "userName", "roleName", "avatar"}) p.add(k, u.get(k));
                out.add(p);
            }
            return out;
        });
        s.route(A + "carbase/qcAskPrice/addTaskAllocation", r -> {
            int code = code(r.param("channelType"));
            JsonObject row = find(s, r, code, r.param("foreignId"));
            JsonObject u = staff(s, r, r.param("userId"));
            row.addProperty("userId", str(u, "userId"));
            row.addProperty("userName", str(u, "userName"));
            if (code == 15) { // 扫码入店: 待分配 -> 待受理, 分配人记为接待专员
                row.addProperty("status", "1");
                row.addProperty("reception", str(r.user, "userId"));
                row.addProperty("receptionName", str(r.user, "userName"));
            }
            return 1;
        });
        s.route(A + "baseSetup/qcServiceFlowsInstanceNode/updateFlowsInstanceNodeTransferCommon", r -> {
            if (!has(r.param("instanceNodeId"))) throw new Fail("记录不存在");
            JsonObject node = one(where(s.table("flowNodes").asList(), "instanceNodeId", r.param("instanceNodeId")));
            JsonObject u = staff(s, r, r.param("userId"));
            node.addProperty("userId", str(u, "userId"));
            node.addProperty("userName", str(u, "userName"));
            return 1;
        });

        // 扫码入店
        s.route(A + "system/customerService/selectCustomerServiceById", r -> find(s, r, 15, r.param("serviceId")));
        s.route(A + "system/customerService/updateCustomerService", r -> {
            JsonObject row = find(s, r, 15, r.param("serviceId"));
            if (!str(r.user, "userId").equals(str(row, "userId"))) throw new Fail("受理人非本人");
            if (!"1".equals(str(row, "status"))) throw new Fail("当前状态不能受理");
            row.addProperty("status", r.param("status", "2"));
            return 1;
        });

        // 详情 (只读一条)
        s.route(A + "carbase/userBuyCar/selectStoreUserBuyCarDetail", r -> detail(s, r, 8, r.param("userBuyId")));
        s.route(A + "carbase/userSaleCar/selectStoreUserSaleCarDetail", r -> detail(s, r, 9, r.param("userSaleId")));
        s.route(A + "service/plateNumber/selectPlateNumberOne", r -> detail(s, r, 7, r.param("plateNumberId")));
        s.route(A + "carbase/financeLease/selectFinanceLeaseById", r -> detail(s, r, 11, r.param("financeLeaseId")));
        s.route(A + "carbase/orderEarnestMoney/selectOrderEarnestMoneyListDetail", r -> detail(s, r, 10, r.param("orderId")));
        s.route(A + "carbase/qcAskPrice/selectAskPriceById", r -> detail(s, r, 12, r.param("ackPriceId")));
        s.route(A + "service/orderCommunicateRecord/getCommunicateRecordList", r -> arr(
                where(where(s.table("communicateRecords").asList(), "foreignId", r.param("foreignId")), "recordType", r.param("recordType"))));
    }

    /*----- 首页: 待处理/进行中/已完成 三组, 每组按业务统计条数 -----*/
    private static JsonArray home(StubServer s, Req r) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < 3; i++) {
            JsonArray services = new JsonArray();
            int total = 0;
            for (int code = 1; code < KINDS.length; code++) {
                if (code == 14) continue;
                int n = 0;
                if (KINDS[code] != null) {
                    for (JsonObject o : mine(s, r, KINDS[code][0])) {
                        if (bucket(o, code) == i && (code != 15 || seen(o, str(r.user, "userId")))) n++;
                    }
                }
                JsonObject m = new JsonObject();
                m.addProperty("id", String.valueOf(code));
                m.addProperty("num", n);
                services.add(m);
                total += n;
            }
            JsonObject h = new JsonObject();
            h.addProperty("totalNum", total);
            h.add("serviceList", services);
            out.add(h);
        }
        return out;
    }

    // 首页分组: 售后 serviceStatus 0 未到店 / 1,3,4 进行中 / 2 完成; 活动 status 1 未开始 / 2 进行中 / 3 已结束; 其余按 status
    private static int bucket(JsonObject o, int code) {
        if (code == 2) {
            int ss = o.get("serviceStatus").getAsInt();
            return ss == 0 || ss == 2 ? ss : 1;
        }
        int st = Integer.parseInt(str(o, "status"));
        return code == 13 ? st - 1 : st;
    }

    // 扫码入店: 待分配的所有人可见, 其余只给处理人和接待专员
    private static boolean seen(JsonObject o, String uid) {
        return "0".equals(str(o, "status")) || uid.equals(str(o, "userId")) || uid.equals(str(o, "reception"));
    }

    /*----- 工具 -----*/
    // 本店该业务的行, 按状态过滤 (售后按分组比较, 并按 serviceStatus 给出 statusName)
    private static List<JsonObject> list(StubServer s, Req r, int code, String status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : mine(s, r, KINDS[code][0])) {
            String st = code == 2 ? String.valueOf(bucket(o, 2)) : str(o, "status");
            if (has(status) && !status.equals(st)) continue;
            if (code == 2) {
                o = o.deepCopy();
                o.addProperty("statusName", SALE_STATUS[o.get("serviceStatus").getAsInt()]);
            }
            out.add(o);
        }
        return out;
    }

    private static List<JsonObject> mine(StubServer s, Req r, String table) {
        return where(s.table(table).asList(), "storeId", str(r.user, "storeId"));
    }

    private static List<JsonObject> where(List<? extends JsonElement> rows, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            if (!has(value) || value.equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    // 搜索文字: 姓名、手机号、车牌、活动标题
    private static List<JsonObject> text(List<JsonObject> rows, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (!has(q) || contains(o, q, "name", "mobile", "plateNumber", "activityTitle")) out.add(o);
        }
        return out;
    }

    private static List<JsonObject> plate(List<JsonObject> rows, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (!has(q) || contains(o, q, "plateNumber")) out.add(o);
        return out;
    }

    private static boolean contains(JsonObject o, String q, String... fields) {
        for (String f : fields) if (str(o, f).toUpperCase().contains(q.trim().toUpperCase())) return true;
        return false;
    }

    private static JsonObject find(StubServer s, Req r, int code, String id) throws Fail {
        if (KINDS[code] == null || !has(id)) throw new Fail("参数错误");
        return one(where(mine(s, r, KINDS[code][0]), KINDS[code][1], id));
    }

    // 详情: 加上经销商、销售顾问 (= 处理人)、canHandle (0 = 本人负责, 可加沟通记录) 和 leaderFlag
    private static JsonObject detail(StubServer s, Req r, int code, String id) throws Fail {
        JsonObject o = find(s, r, code, id).deepCopy();
        o.addProperty("storeName", str(r.user, "storeName"));
        o.addProperty("salesConsultant", str(o, "userName"));
        o.addProperty("canHandle", str(r.user, "userId").equals(str(o, "userId")) ? 0 : 1);
        o.addProperty("leaderFlag", r.user.has("leaderFlag") && r.user.get("leaderFlag").getAsBoolean());
        return o;
    }

    private static JsonObject one(List<JsonObject> rows) throws Fail {
        if (rows.isEmpty()) throw new Fail("记录不存在");
        return rows.get(0);
    }

    private static JsonObject staff(StubServer s, Req r, String userId) throws Fail {
        if (!has(userId)) throw new Fail("请选择人员");
        List<JsonObject> u = where(mine(s, r, "staff"), "userId", userId);
        if (u.isEmpty()) throw new Fail("人员不存在");
        return u.get(0);
    }

    private static int code(String type) throws Fail {
        try {
            int c = Integer.parseInt(type);
            if (c > 0 && c < KINDS.length && (KINDS[c] != null || c == 5)) return c;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail("业务类型错误");
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static boolean has(String v) {
        return v != null && !v.isEmpty() && !"-1".equals(v);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
