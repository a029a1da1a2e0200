// Part of the stand-in for the app's server: order flow screen (1070-1076, 1050, 1055), customers (1033-1041), service-flow nodes (1010-1052).
package com.cyvenix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProcessApi {
    private static final String N = "/api/cloud/app/baseSetup/qcServiceFlowsInstanceNode/";
    private static final String C = "/api/cloud/app/carbase/storeCustomer/";
    // ProcessActivity 的 serviceType (0..11) -> business.json 的表和主键; 12 = 扫码入店 (只用于客户历史)
    private static final String[] TABLES = {"testDrives", "rescues", "insurances", "checkCars", null, "askPrices", "plates",
            "leases", "buyCars", "saleCars", "afterSales", "deposits", "scanStores"};
    private static final String[] IDS = {"testDriveId", "roadRescueId", "insuranceId", "checkId", null, "ackPriceId", "plateNumberId",
            "financeLeaseId", "userBuyId", "userSaleId", "afterSaleId", "orderId", "serviceId"};
    private static final String[] NAMES = {"试驾", "救援", "车险", "验车", "洗车", "底价", "车牌", "融资", "买车", "卖车", "售后", "意向金"};
    // 客户历史 channelType -> 上面的下标 (13 是客户详情扫码页签发的, 15 是别处的扫码代码)
    private static final int[] CHANNEL = {-1, 0, 10, 1, 2, -1, 3, 6, 8, 9, 11, 7, 5, 12, -1, 12};
    private static final String[] NODE_STATUS = {"未开工", "进行中", "已完成", "暂停", "跳过"};

    private ProcessApi() {
    }

    static void register(StubServer s) {
        /*----- 订单流程页 -----*/
        s.route("/api/cloud/app/carbase/orderTotal/getServiceInfo", r -> orderInfo(s, r, r.param("serviceType"), r.param("foreignId")));
        s.route(N + "selectInstanceNodeList", r -> arr(nodes(s, r.param("serviceType"), r.param("foreignKeyId"))));
        s.route("/api/cloud/app/carbase/orderTotal/getServiceEvalStatus", r -> eval(s, r.param("serviceType"), r.param("foreignId")) == null ? 0 : 1);
        s.route("/api/cloud/app/baseSetup/qcOrderFlowsEvaluate/getOrderEvaluateInfo", r -> eval(s, r.param("serviceType"), r.param("foreignKeyId")));
        s.route(N + "closeOrder", r -> {
            String t = r.param("serviceType"), id = r.param("foreignId");
            JsonObject row = order(s, t, id);
            if (status(t, row, nodes(s, t, id)) == 2) throw new Fail("订单已结束，无法关闭");
            row.addProperty("closeRemark", r.param("remark"));
            end(s, t, id, "关闭订单", r.param("remark"), r.user);
            return null;
        });
        s.route(N + "updateFlowsInstanceNodeIsShow", r -> {
            node(s, r.param("instanceNodeId")).addProperty("isShow", "1".equals(r.param("isShow")) ? 1 : 0);
            return null;
        });
        s.route("/api/cloud/app/carbase/orderEarnestMoney/updateStoreOrderEarnestMoneyRefund", r -> {
            String id = r.param("orderId");
            JsonObject row = order(s, "11", id);
            String st = str(row, "status");
            if ("3".equals(st)) throw new Fail("该订单已退款，不能重复退款");
            if (!"1".equals(st) && !"4".equals(st)) throw new Fail("订单未支付，无法退款");
            row.addProperty("status", "3");
            row.addProperty("refundRemark", r.param("refundRemark"));
            row.addProperty("refundDate", now());
            end(s, "11", id, "退款登记", r.param("refundRemark"), r.user);
            return null;
        });
        s.route("/api/cloud/app/service/insurance/getInsuranceRecord", r -> arr(where(s.table("insuranceRecords"), "insuranceId", r.param("insuranceId"))));
        s.route("/api/cloud/app/service/insurance/delInsuranceRecord", r -> remove(s.table("insuranceRecords"), "recordId", r.param("recordId"), "记录不存在"));

        /*----- 客户 -----*/
        s.route(C + "getStoreCustomerList", r -> {
            String q = r.param("customerName", "").trim();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : where(s.table("customers"), "storeId", str(r.user, "storeId"))) {
                if (str(c, "customerName").contains(q) || str(c, "mobile").contains(q)) out.add(customer(s, c));
            }
            return StubServer.page(out, r);
        });
        s.route(C + "selectStoreCustomerInfo", r -> customer(s, cust(s, r.param("customerId"))));
        s.route(C + "getStoreCustomerRecord", r -> {
            String ch = r.param("channelType", "");
            int t = ch.matches("\\d{1,2}") && Integer.parseInt(ch) < CHANNEL.length ? CHANNEL[Integer.parseInt(ch)] : -1;
            if (t < 0) throw new Fail("业务类型错误");
            return arr(where(s.table(TABLES[t]), "customerId", str(cust(s, r.param("customerId")), "customerId")));
        });
        s.route(C + "getStoreCustomerTag", r -> arr(where(s.table("customerTags"), "customerId", str(cust(s, r.param("customerId")), "customerId"))));
        s.route(C + "addCustomerTag", r -> {
            JsonObject j = r.json();
            if (j != null) { // tagType 0: 客户状态, 整体替换
                JsonObject c = cust(s, str(j, "customerId"));
                JsonArray ids = new JsonArray();
                for (JsonElement e : j.has("tagIds") ? j.getAsJsonArray("tagIds") : new JsonArray()) {
                    if (where(s.table("customerStates"), "dictValue", e.getAsString()).isEmpty()) throw new Fail("客户状态不存在");
                    ids.add(e.getAsString());
                }
                c.add("stateIds", ids);
                return null;
            }
            JsonObject c = cust(s, r.param("customerId"));
            String v = r.param("tagValue", "").trim();
            if (v.isEmpty()) throw new Fail("标签内容不能为空");
            JsonObject tag = new JsonObject();
            tag.addProperty("customerTagId", newId(s.table("customerTags"), "customerTagId", "t"));
            tag.addProperty("customerId", str(c, "customerId"));
            tag.addProperty("tagValue", v);
            s.table("customerTags").add(tag);
            return null;
        });
        s.route(C + "delCustomerTag", r -> remove(s.table("customerTags"), "customerTagId", r.param("customerTagId"), "标签不存在"));
        s.route(C + "getStoreCustomerCar", r -> arr(where(s.table("customerCars"), "customerId", str(cust(s, r.param("customerId")), "customerId"))));
        s.route("/api/cloud/app/system/data/type/customer_status", r -> s.table("customerStates"));

        /*----- 服务流程节点 (售后, serviceType 10) -----*/
        s.route(N + "selectStoreBoard", r -> board(s));
        s.route(N + "selectStoreBoardIngNode", r -> steps(s, r, n -> status(n) == 1));
        s.route("/api/cloud/app/carbase/orderAfterSale/selectStoreBoardEndNode", r -> steps(s, r, n -> status(n) == 2 && nodeId(n) != 100));
        s.route(N + "selectStoreBoardNodeDetail", r -> steps(s, r, n -> String.valueOf(nodeId(n)).equals(r.param("nodeId"))
                && String.valueOf(status(n)).equals(r.param("status"))
                && str(order(s, "10", str(n, "foreignId")), "afterSaleType").equals(r.param("afterSaleType"))));
        s.route("/api/cloud/app/baseSetup/qcServiceFlowsInstanceNodeRecord/selectStoreFlowsInstanceNodeRecord", r -> {
            String id = str(order(s, "10", r.param("afterSaleId")), "afterSaleId");
            return steps(s, r, n -> "10".equals(str(n, "serviceType")) && id.equals(str(n, "foreignId")));
        });
        s.route(N + "selectFlowsInstanceNode", r -> step(s, r, node(s, r.param("instanceNodeId"))));
        s.route(N + "updateFlowsInstanceNodeStart", r -> { // 车已到店: 预约/到店节点完成, 开始第一个作业节点
            String id = r.param("afterSaleId");
            order(s, "10", id);
            for (JsonObject n : nodes(s, "10", id)) {
                if (done(n)) continue;
                if (nodeId(n) == 101 || nodeId(n) == 102) {
                    if (status(n) == 0) start(n, r.user);
                    set(n, 2, null).addProperty("endTime", now());
                    continue;
                }
                if (status(n) != 0) throw new Fail("车辆已到店");
                start(n, r.user);
                break;
            }
            sync(s, "10", id);
            return null;
        });
        s.route(N + "updateFlowsInstanceNodeSuspend", r -> {
            JsonObject n = running(s, r.param("afterSaleId"), r.param("nodeId"), 1);
            set(n, 3, null).addProperty("reason", r.param("reason"));
            sync(s, "10", r.param("afterSaleId"));
            return null;
        });
        s.route(N + "updateFlowsInstanceNodeReStart", r -> {
            set(running(s, r.param("afterSaleId"), r.param("nodeId"), 3), 1, null);
            sync(s, "10", r.param("afterSaleId"));
            return null;
        });
        s.route(N + "updateFlowsInstanceNode", r -> { // 完成节点 (可带图片), 下一节点开始
            JsonObject j = r.json() == null ? new JsonObject() : r.json();
            JsonObject n = running(s, str(j, "afterSaleId"), str(j, "nodeId"), 1);
            n.add("serviceFlowsInstanceImageList", j.has("serviceFlowsInstanceImageList") ? j.get("serviceFlowsInstanceImageList") : new JsonArray());
            finish(s, n, 2, r.user);
            return null;
        });
        s.route(N + "updateFlowsInstanceNodeReturn", r -> { // 返回上一环节
            JsonObject n = node(s, r.param("instanceNodeId"));
            if (status(n) != 1) throw new Fail("当前节点未在进行中");
            JsonObject prev = null;
            for (JsonObject o : nodes(s, str(n, "serviceType"), str(n, "foreignId"))) {
                if (o == n) break;
                if (done(o) && nodeId(o) != 100) prev = o;
            }
            if (prev == null) throw new Fail("已是第一个环节");
            set(n, 0, null).remove("startTime");
            set(prev, 1, null).remove("endTime");
            sync(s, str(n, "serviceType"), str(n, "foreignId"));
            return null;
        });
        s.route(N + "updateFlowsInstanceNodeSkip", r -> {
            JsonObject n = node(s, r.param("instanceNodeId"));
            if (status(n) != 1) throw new Fail("当前节点未在进行中");
            finish(s, n, 4, r.user);
            return null;
        });
    }

    /*----- 订单 -----*/
    // 1070 顶部信息: 状态取自流程节点; 关闭或退款后 status=2 且不再显示关闭按钮; 已支付的意向金显示退款登记
    private static JsonObject orderInfo(StubServer s, Req r, String t, String id) throws Fail {
        JsonObject row = order(s, t, id);
        List<JsonObject> ns = nodes(s, t, id);
        int st = status(t, row, ns);
        boolean handler = flag(r.user, "leaderFlag") || flag(r.user, "admin") || str(r.user, "userId").equals(str(row, "userId"));
        for (JsonObject n : ns) handler |= str(r.user, "userId").equals(str(n, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("workOrder", str(row, "workOrder").isEmpty() ? id : str(row, "workOrder"));
        o.addProperty("storeName", str(r.user, "storeName"));
        o.addProperty("salesConsultant", str(row, "userName"));
        o.addProperty("name", str(row, "name"));
        o.addProperty("mobile", str(row, "mobile"));
        o.addProperty("serviceName", NAMES[Integer.parseInt(t)]);
        o.addProperty("status", st);
        o.addProperty("nodeHandler", handler);
        o.addProperty("isNodeHandler", handler);
        o.addProperty("btnInsuranceStatus", "2".equals(t) ? 1 : 0);
        o.addProperty("btnRefundStatus", "11".equals(t) && ("1".equals(str(row, "status")) || "4".equals(str(row, "status"))) ? 1 : 0);
        o.addProperty("btnCloseOrder", st == 2 ? 0 : 1);
        return o;
    }

    private static JsonObject order(StubServer s, String t, String id) throws Fail {
        int i = t != null && t.matches("\\d{1,2}") ? Integer.parseInt(t) : -1;
        List<JsonObject> rows = i >= 0 && i < 12 && TABLES[i] != null && id != null ? where(s.table(TABLES[i]), IDS[i], id) : new ArrayList<>();
        if (rows.isEmpty()) throw new Fail("订单不存在");
        return rows.get(0);
    }

    // 关闭/退款: 未结束的节点记为已关闭, 追加一条记录节点, 订单结束
    private static void end(StubServer s, String t, String id, String title, String remark, JsonObject user) throws Fail {
        for (JsonObject n : nodes(s, t, id)) {
            if (!done(n)) set(n, 4, "已关闭").addProperty("endTime", now());
        }
        addNode(s, t, id, title, remark, user);
        order(s, t, id).addProperty("closeTime", now());
        sync(s, t, id);
    }

    // 订单状态 0 未进行 1 进行中 2 完成 3 暂停: 关闭即完成; 否则看节点 (创建节点 100 不算); 没有节点时看业务行
    private static int status(String t, JsonObject row, List<JsonObject> ns) {
        if (!str(row, "closeTime").isEmpty()) return 2;
        int all = 0, fin = 0, run = 0, pause = 0;
        for (JsonObject n : ns) {
            if (nodeId(n) == 100) continue;
            all++;
            if (done(n)) fin++;
            if (status(n) == 1) run++;
            if (status(n) == 3) pause++;
        }
        if (all == 0) {
            String st = "10".equals(t) ? str(row, "serviceStatus") : "11".equals(t) ? "0" : str(row, "status");
            return st.matches("[0-3]") ? Integer.parseInt(st) : 0;
        }
        return fin == all ? 2 : pause > 0 ? 3 : run > 0 || fin > 0 ? 1 : 0;
    }

    // 节点变化后同步业务行的列表状态 (售后 serviceStatus/statusName; 意向金的 status 是支付状态, 不动)
    private static void sync(StubServer s, String t, String id) throws Fail {
        JsonObject row = order(s, t, id);
        int st = status(t, row, nodes(s, t, id));
        if ("10".equals(t)) {
            row.addProperty("serviceStatus", st);
            row.addProperty("statusName", new String[]{"车未到店", "进行中", "已完成", "已暂停"}[st]);
        } else if (!"11".equals(t)) {
            row.addProperty("status", String.valueOf(st == 3 ? 1 : st));
        }
    }

    private static JsonObject eval(StubServer s, String t, String id) {
        for (JsonObject e : where(s.table("evaluations"), "serviceType", t)) {
            if (str(e, "foreignId").equals(id)) return e;
        }
        return null;
    }

    /*----- 节点 -----*/
    private static List<JsonObject> nodes(StubServer s, String t, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : where(s.table("flowNodes"), "serviceType", t)) {
            if (str(n, "foreignId").equals(id)) out.add(n);
        }
        return out;
    }

    private static JsonObject node(StubServer s, String instanceNodeId) throws Fail {
        List<JsonObject> l = where(s.table("flowNodes"), "instanceNodeId", instanceNodeId);
        if (l.isEmpty()) throw new Fail("节点不存在");
        return l.get(0);
    }

    // 售后单的某个节点, 且必须处于 status
    private static JsonObject running(StubServer s, String afterSaleId, String nodeId, int status) throws Fail {
        order(s, "10", afterSaleId);
        for (JsonObject n : nodes(s, "10", afterSaleId)) {
            if (String.valueOf(nodeId(n)).equals(nodeId)) {
                if (status(n) != status) throw new Fail(status == 1 ? "当前节点未在进行中" : "当前节点未暂停");
                return n;
            }
        }
        throw new Fail("节点不存在");
    }

    // 结束节点 (2 完成 / 4 跳过), 开始其后第一个未开工节点
    private static void finish(StubServer s, JsonObject n, int st, JsonObject user) throws Fail {
        set(n, st, null).addProperty("endTime", now());
        boolean after = false;
        for (JsonObject o : nodes(s, str(n, "serviceType"), str(n, "foreignId"))) {
            if (after && status(o) == 0) {
                start(o, user);
                break;
            }
            after |= o == n;
        }
        sync(s, str(n, "serviceType"), str(n, "foreignId"));
    }

    private static void start(JsonObject n, JsonObject user) {
        set(n, 1, null).addProperty("startTime", now());
        if (str(n, "userId").isEmpty()) {
            n.addProperty("userId", str(user, "userId"));
            n.addProperty("userName", str(user, "userName"));
        }
    }

    private static JsonObject set(JsonObject n, int st, String name) {
        n.addProperty("status", st);
        n.addProperty("statusName", name != null ? name : NODE_STATUS[st]);
        return n;
    }

    // 追加一条已完成的记录节点
    private static void addNode(StubServer s, String t, String id, String name, String remark, JsonObject user) {
        JsonObject n = new JsonObject();
        n.addProperty("instanceNodeId", newId(s.table("flowNodes"), "instanceNodeId", "fn"));
        n.addProperty("serviceType", t);
        n.addProperty("foreignId", id);
        n.addProperty("nodeId", 0);
        n.addProperty("nodeName", name);
        n.addProperty("userId", str(user, "userId"));
        n.addProperty("userName", str(user, "userName"));
        n.addProperty("remark", remark);
        n.addProperty("startTime", now());
        n.addProperty("endTime", now());
        n.addProperty("isDefault", 0);
        n.addProperty("isShow", 0);
        s.table("flowNodes").add(set(n, 2, null));
    }

    // ProcessStepBean: 节点 + afterSaleId、车牌、canHandle (本人负责且未结束)
    private static JsonObject step(StubServer s, Req r, JsonObject n) {
        JsonObject o = n.deepCopy();
        List<JsonObject> rows = where(s.table("afterSales"), "afterSaleId", str(n, "foreignId"));
        o.addProperty("afterSaleId", str(n, "foreignId"));
        o.addProperty("plateNumber", rows.isEmpty() ? "" : str(rows.get(0), "plateNumber"));
        boolean can = !done(n) && str(r.user, "userId").equals(str(n, "userId"));
        o.addProperty("canHandle", can);
        o.addProperty("isCanHandle", can);
        return o;
    }

    interface NodeTest {
        boolean ok(JsonObject n) throws Fail;
    }

    private static JsonArray steps(StubServer s, Req r, NodeTest test) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonObject n : where(s.table("flowNodes"), "serviceType", "10")) {
            if (test.ok(n)) out.add(step(s, r, n));
        }
        return out;
    }

    // 1010 看板: 按售后类型分组, 每个节点的进行中/暂停数
    private static JsonObject board(StubServer s) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        int going = 0, today = 0;
        for (JsonObject a : where(s.table("afterSales"), "afterSaleId", null)) {
            JsonObject ty = types.computeIfAbsent(str(a, "afterSaleType"), k -> {
                JsonObject x = new JsonObject();
                x.addProperty("type", k);
                x.addProperty("typeName", str(a, "afterSaleTypeName"));
                x.add("process", new JsonArray());
                return x;
            });
            for (JsonObject n : nodes(s, "10", str(a, "afterSaleId"))) {
                if (nodeId(n) <= 100) continue; // 创建节点和关闭/退款记录不上看板
                going += status(n) == 1 ? 1 : 0;
                today += status(n) == 2 && str(n, "endTime").startsWith(now().substring(0, 10)) ? 1 : 0;
                List<JsonObject> ps = where(ty.getAsJsonArray("process"), "id", String.valueOf(nodeId(n)));
                JsonObject p = ps.isEmpty() ? null : ps.get(0);
                if (p == null) {
                    p = new JsonObject();
                    p.addProperty("id", String.valueOf(nodeId(n)));
                    p.addProperty("name", str(n, "nodeName"));
                    p.addProperty("goingNum", 0);
                    p.addProperty("pauseNum", 0);
                    ty.getAsJsonArray("process").add(p);
                }
                if (status(n) == 1 || status(n) == 3) {
                    String k = status(n) == 1 ? "goingNum" : "pauseNum";
                    p.addProperty(k, p.get(k).getAsInt() + 1);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("allGoingNum", going);
        o.addProperty("todayFinishNum", today);
        JsonArray list = new JsonArray();
        types.values().forEach(list::add);
        o.add("serviceList", list);
        return o;
    }

    /*----- 客户 -----*/
    private static JsonObject cust(StubServer s, String customerId) throws Fail {
        List<JsonObject> l = where(s.table("customers"), "customerId", customerId == null ? "" : customerId);
        if (l.isEmpty()) throw new Fail("客户不存在");
        return l.get(0);
    }

    // CustomerBean: 行 + 标签 (customerTag, 列表里的 tag 文字) + 状态 (customerStatus: tagId = 字典值)
    private static JsonObject customer(StubServer s, JsonObject c) {
        JsonObject o = c.deepCopy();
        o.remove("stateIds");
        JsonArray tags = arr(where(s.table("customerTags"), "customerId", str(c, "customerId")));
        JsonArray states = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonElement e : tags) names.add(str(e.getAsJsonObject(), "tagValue"));
        for (JsonElement e : c.has("stateIds") ? c.getAsJsonArray("stateIds") : new JsonArray()) {
            for (JsonObject d : where(s.table("customerStates"), "dictValue", e.getAsString())) {
                JsonObject x = new JsonObject();
                x.addProperty("tagId", str(d, "dictValue"));
                x.addProperty("tagValue", str(d, "dictLabel"));
                states.add(x);
            }
        }
        o.add("customerTag", tags);
        o.add("customerStatus", states);
        o.addProperty("tag", String.join(" ", names));
        o.addProperty("headPortrait", str(c, "headPortait"));
        return o;
    }

    /*----- 工具 -----*/
    // value 为 null 时不过滤
    private static List<JsonObject> where(JsonArray rows, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : rows) {
            if (value == null || value.equals(str(e.getAsJsonObject(), field))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static Object remove(JsonArray rows, String field, String value, String missing) throws Fail {
        for (int i = 0; i < rows.size(); i++) {
            if (str(rows.get(i).getAsJsonObject(), field).equals(value)) {
                rows.remove(i);
                return null;
            }
        }
        throw new Fail(missing);
    }

    private static String newId(JsonArray rows, String field, String prefix) {
        int max = 0;
        for (JsonElement e : rows) {
            String v = str(e.getAsJsonObject(), field);
            if (v.matches(prefix + "\\d+")) max = Math.max(max, Integer.parseInt(v.substring(prefix.length())));
        }
        return prefix + (max + 1);
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    private static boolean done(JsonObject n) {
        return status(n) == 2 || status(n) == 4;
    }

    private static int status(JsonObject n) {
        return n.get("status").getAsInt();
    }

    private static int nodeId(JsonObject n) {
        return n.get("nodeId").getAsInt();
    }

    private static boolean flag(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).getAsBoolean();
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
