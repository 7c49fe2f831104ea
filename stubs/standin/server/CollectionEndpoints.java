// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

/**
 * STAND-IN endpoints of collection: a payment code for the store ("orders", with the pay modes of
 * "payModes"; stores listed in microPay.stores may also scan payers' codes), a payment by the
 * payer's code (a bill in "transactions": paid, failed for a code no wallet issues, or waiting for
 * the payer's password above microPay.noPasswordLimit), and the money of paid bills arrived on the
 * store's settlement card (tradeD0Mgr list, paged, and detail).
 */
class CollectionEndpoints {

    static void register(AppServer s) {
        s.route("app/counter/orderCreate", false, call -> {
            JSONObject order = (JSONObject) call.body.clone();
            s.store(call, "businessId", order.getString("businessId"));
            if (!order.getString("amount").isEmpty()) {
                amount(order.getString("amount"));
            }
            order.put("orderNo", "Q" + s.newId());
            s.table("orders").add(order);
            JSONObject answer = new JSONObject();
            answer.put("counter_url", s.host + "/counter?orderNo=" + order.getString("orderNo"));
            answer.put("is_scan", microPay(s).getJSONArray("stores").contains(order.getString("businessId")) ? "1" : "0");
            answer.put("payModeList", s.table("payModes"));
            return answer;
        });
        s.route("app/microPay/transPay", false, call -> {
            JSONObject b = call.body;
            s.store(call, "businessId", b.getString("businessId"));
            BigDecimal amount = amount(b.getString("amount"));
            String code = b.getString("authCode");
            String cardType = code.matches("1[0-5]\\d{16}") ? "WECHAT" : code.matches("(2[5-9]|30)\\d{14,22}") ? "ALIPAY" : code.matches("62\\d{17}") ? "UQRCODEPAY" : "";
            String id = s.newId();
            JSONObject bill = new JSONObject();
            bill.put("id", id);
            bill.put("businessId", b.getString("businessId"));
            bill.put("deviceNum", "");
            bill.put("cardType", cardType);
            bill.put("totalAmount", amount.setScale(2).toPlainString());
            bill.put("feeRate", microPay(s).getString("feeRate"));
            bill.put("tradeState", cardType.isEmpty() ? "2" : amount.compareTo(microPay(s).getBigDecimal("noPasswordLimit")) > 0 ? "0" : "1");
            bill.put("isRefund", "0");
            bill.put("tradeTime", AppServer.now());
            bill.put("outTradeNo", "T" + id);
            bill.put("logNo", "L" + id);
            bill.put("salesSlipState", "1");
            s.table("transactions").add(bill);
            JSONObject answer = new JSONObject();
            answer.put("outTradeNo", bill.getString("outTradeNo"));
            answer.put("tradeState", bill.getString("tradeState"));
            return answer;
        });
        s.route("app/tradeD0Mgr/selectTradeD0list", false, call -> {
            List<JSONObject> paid = BillEndpoints.rows(s, call, "transactions", call.body.getString("businessId"));
            paid.removeIf(b -> !"1".equals(b.getString("tradeState")));
            paid.sort(Comparator.comparing((JSONObject b) -> b.getString("tradeTime")).reversed());
            paid.replaceAll(b -> receipt(s, b));
            return AppServer.page(paid, call.body);
        });
        s.route("app/tradeD0Mgr/detail", false, call -> {
            JSONObject bill = BillEndpoints.bill(s, call, "id", call.body.getString("id"));
            if (!"1".equals(bill.getString("tradeState"))) {
                throw new AppServer.Reply("500", "到账记录不存在");
            }
            JSONObject receipt = receipt(s, bill);
            JSONObject store = s.find("stores", "businessId", bill.getString("businessId"));
            receipt.put("bankName", store.getString("bankName"));
            receipt.put("bankCard", store.getString("bankCard"));
            return receipt;
        });
    }

    /** A paid bill as money arrived: its settled amount (after the fee) at its trade time. */
    private static JSONObject receipt(AppServer s, JSONObject bill) {
        JSONObject r = new JSONObject();
        r.put("id", bill.getString("id"));
        r.put("amount", BillEndpoints.detail(s, bill).getString("settleAmount"));
        r.put("createTime", bill.getString("tradeTime"));
        return r;
    }

    private static JSONObject microPay(AppServer s) {
        return s.state.getJSONObject("microPay");
    }

    /** A positive amount of yuan with at most two decimals. */
    private static BigDecimal amount(String text) {
        if (text == null || !text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
            throw new AppServer.Reply("500", "请输入有效金额");
        }
        return new BigDecimal(text);
    }
}
