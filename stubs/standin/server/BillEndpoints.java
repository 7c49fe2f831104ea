// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN endpoints of bills: the paged list of the signed-in user's store ("transactions",
 * filtered by dates, device and trade type; grouped by day, or one group over a date range), trade
 * types ("tradeCodes"), the store's terminals ("terminals"), a bill's detail, its e-receipt link
 * and page (served by AppServer as HTML) and its refund. A row holds id, businessId, deviceNum,
 * cardType, totalAmount, feeRate, tradeState, isRefund, tradeTime, outTradeNo, logNo,
 * salesSlipState; the names, fee and settled amount are computed here.
 */
class BillEndpoints {

    static void register(AppServer s) {
        s.route("app/transaction/listNew", false, call -> list(s, call));
        s.route("app/tradeInfo/getTradeCodeInfo", false, call -> s.table("tradeCodes"));
        s.route("app/term/bindDeviceNameList", false, call -> {
            JSONArray devices = new JSONArray();
            for (JSONObject t : rows(s, call, "terminals", call.body.getString("businessId"))) {
                JSONObject d = new JSONObject();
                d.put("deviceNum", t.getString("deviceNum"));
                d.put("deviceAliasName", t.getString("deviceAliasName"));
                devices.add(d);
            }
            return devices;
        });
        s.route("app/transaction/info", false, call -> {
            String id = call.body.getString("id");
            boolean byId = !AppServer.empty(id);
            return detail(s, bill(s, call, byId ? "id" : "outTradeNo", byId ? id : call.body.getString("outTradeNo")));
        });
        s.route("app/transaction/getPurchaseOrder", false, call -> {
            JSONObject bill = bill(s, call, "logNo", call.body.getString("logNo"));
            if ("0".equals(bill.getString("salesSlipState")) || !bill.getString("businessId").equals(call.body.getString("businessId"))) {
                throw new AppServer.Reply("500", "该交易没有签购单");
            }
            // The link names this process's own receipt page, which receipt() below builds from
            // the bill on each request rather than storing it.
            return s.host + "/app/receipt?logNo=" + bill.getString("logNo");
        });
        s.route("app/transaction/transactionRefund", false, call -> {
            JSONObject bill = bill(s, call, "outTradeNo", call.body.getString("outTradeNo"));
            if ("11".equals(bill.getString("tradeState"))) {
                throw new AppServer.Reply("500", "该订单已退款，不可重复退款");
            }
            if (!"1".equals(bill.getString("tradeState")) || !"0".equals(bill.getString("isRefund"))) {
                throw new AppServer.Reply("500", "该订单不可退款");
            }
            if (new BigDecimal(bill.getString("totalAmount")).compareTo(new BigDecimal(call.body.getString("totalAmount"))) != 0) {
                throw new AppServer.Reply("500", "退款金额与订单金额不符");
            }
            // Refunding only marks the row, setting tradeState to 11 and isRefund to 1. No other
            // row or amount changes, and a second request for the same order then fails at the
            // first check.
            bill.put("tradeState", "11");
            bill.put("isRefund", "1");
            return null;
        });
    }

    /** A page of day groups; with both dates, one group over the range holding a page of bills. */
    private static Object list(AppServer s, AppServer.Call call) {
        JSONObject q = call.body;
        String start = q.getString("startDate"), end = q.getString("endDate");
        String device = q.getString("deviceNum"), code = q.getString("tradeCode");
        List<JSONObject> bills = new ArrayList<>();
        for (JSONObject b : rows(s, call, "transactions", q.getString("businessId"))) {
            String day = b.getString("tradeTime").substring(0, 10);
            if ((AppServer.empty(start) || day.compareTo(start) >= 0) && (AppServer.empty(end) || day.compareTo(end) <= 0)
                    && (AppServer.empty(device) || device.equals(b.getString("deviceNum")))
                    && (AppServer.empty(code) || code.equals(b.getString("cardType")))) {
                bills.add(b);
            }
        }
        bills.sort(Comparator.comparing((JSONObject b) -> b.getString("tradeTime")).reversed());
        Map<String, List<JSONObject>> groups = new LinkedHashMap<>();
        if (!AppServer.empty(start) && !AppServer.empty(end)) {
            List<JSONObject> page = AppServer.pageOf(bills, q);
            if (!page.isEmpty()) {
                groups.put(start, page);
            }
            return page(groups, bills, bills.size());
        }
        for (JSONObject b : bills) {
            groups.computeIfAbsent(b.getString("tradeTime").substring(0, 10), k -> new ArrayList<>()).add(b);
        }
        List<String> days = new ArrayList<>(groups.keySet());
        Map<String, List<JSONObject>> page = new LinkedHashMap<>();
        for (String day : AppServer.pageOf(days, q)) {
            page.put(day, groups.get(day));
        }
        return page(page, null, days.size());
    }

    /** The answer: each group with the count and amount of its paid bills (over all of them when given). */
    private static JSONObject page(Map<String, List<JSONObject>> groups, List<JSONObject> all, int total) {
        JSONArray rows = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : groups.entrySet()) {
            JSONArray items = new JSONArray();
            for (JSONObject b : e.getValue()) {
                JSONObject item = new JSONObject();
                item.put("id", b.getString("id"));
                item.put("tradeAmount", b.getString("totalAmount"));
                item.put("payStatus", b.getString("tradeState"));
                item.put("payStatusName", stateName(b.getString("tradeState")));
                item.put("payTime", b.getString("tradeTime"));
                item.put("cardType", b.getString("cardType"));
                item.put("tradeState", b.getString("tradeState"));
                items.add(item);
            }
            BigDecimal amount = BigDecimal.ZERO;
            int count = 0;
            for (JSONObject b : all != null ? all : e.getValue()) {
                if ("1".equals(b.getString("tradeState"))) {
                    amount = amount.add(new BigDecimal(b.getString("totalAmount")));
                    count++;
                }
            }
            JSONObject group = new JSONObject();
            group.put("date", e.getKey());
            group.put("tradeCount", String.valueOf(count));
            group.put("tradeAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            group.put("transactions", items);
            rows.add(group);
        }
        JSONObject answer = new JSONObject();
        answer.put("rows", rows);
        answer.put("total", total);
        return answer;
    }

    /** The bill whose field has that value, in one of the signed-in user's stores. */
    static JSONObject bill(AppServer s, AppServer.Call call, String field, String value) {
        JSONObject bill = s.find("transactions", field, value);
        if (bill == null) {
            throw new AppServer.Reply("500", "交易记录不存在");
        }
        s.store(call, "businessId", bill.getString("businessId"));
        return bill;
    }

    /** The e-receipt page of the bill with that logNo (empty for none): a plain sales slip. */
    static String receipt(AppServer s, String logNo) {
        JSONObject bill = s.find("transactions", "logNo", logNo);
        if (bill == null) {
            return "";
        }
        JSONObject d = detail(s, bill);
        // The page holds just six fields from detail() as plain paragraphs, with no styling or
        // script.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>电子签购单</title></head><body><h3>电子签购单</h3>"
                + "<p>商户名称：" + d.getString("merchantName") + "</p><p>商户编号：" + d.getString("merchantNo") + "</p>"
                + "<p>交易金额：¥ " + d.getString("totalAmount") + "</p><p>交易时间：" + d.getString("tradeTime") + "</p>"
                + "<p>参考号：" + d.getString("logNo") + "</p><p>交易状态：" + d.getString("tradeStateName") + "</p></body></html>";
    }

    static JSONObject detail(AppServer s, JSONObject bill) {
        // The row is copied, so the names, fee and settled amount added below are worked out on
        // each call and never written back to the table.
        JSONObject d = new JSONObject(new LinkedHashMap<>(bill));
        JSONObject store = s.find("stores", "businessId", bill.getString("businessId"));
        JSONObject code = s.find("tradeCodes", "code", bill.getString("cardType"));
        BigDecimal total = new BigDecimal(bill.getString("totalAmount"));
        BigDecimal fee = total.multiply(new BigDecimal(bill.getString("feeRate"))).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        d.put("merchantNo", bill.getString("businessId"));
        d.put("merchantName", store.getString("businessName"));
        d.put("tradeStateName", stateName(bill.getString("tradeState")));
        d.put("tradeTypeName", code == null ? "" : code.getString("name"));
        d.put("feeAmount", fee.toPlainString());
        d.put("settleAmount", total.subtract(fee).toPlainString());
        return d;
    }

    /** The rows of a store of the signed-in user. */
    static List<JSONObject> rows(AppServer s, AppServer.Call call, String table, String businessId) {
        s.store(call, "businessId", businessId);
        return s.rows(table, "businessId", businessId);
    }

    private static String stateName(String state) {
        switch (state) {
            case "0": return "待支付";
            case "1": return "交易成功";
            case "2": return "交易失败";
            case "11": return "已退款";
            default: return "已关闭";
        }
    }
}
