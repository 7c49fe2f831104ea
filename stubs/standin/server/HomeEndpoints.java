// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN endpoints of the home screen: the signed-in user's stores ("stores"), the banners
 * ("homePics") and a store's trade figures over a period (dateType "1" today, "2" yesterday, "3"
 * this week from Monday), computed from "transactions": collected (paid, refunded included),
 * refunded, net, count, return rate, change against the period before, the 7-day trend up to the
 * period's last day and the period's latest trades; new customers are the store's "customers"
 * whose only trade falls in the period.
 */
class HomeEndpoints {

    static void register(AppServer s) {
        s.route("app/scanIn/selectBusinessAssistList", false, call -> {
            List<JSONObject> rows = s.rows("stores", "userId", call.user.getString("userId"));
            JSONObject page = new JSONObject();
            page.put("rows", rows);
            page.put("total", rows.size());
            return page;
        });
        s.route("app/home/advertsNoOneList", false, call -> s.table("homePics"));
        s.route("app/tradeInfo/getTradeDataNew", false, call -> {
            // no store chosen yet (just after login): the figures of no store
            String businessId = call.body.getString("businessId");
            List<JSONObject> bills = AppServer.empty(businessId) ? new ArrayList<>() : BillEndpoints.rows(s, call, "transactions", businessId);
            LocalDate today = LocalDate.now(), end = today, start = today;
            switch (call.body.getString("dateType")) {
                case "2": start = end = today.minusDays(1); break;
                case "3": start = today.with(DayOfWeek.MONDAY); break;
            }
            long days = end.toEpochDay() - start.toEpochDay() + 1;
            BigDecimal[] now = sum(bills, start, end), before = sum(bills, start.minusDays(days), end.minusDays(days));
            JSONObject answer = new JSONObject();
            answer.put("tradeAmount", now[0].toPlainString());
            answer.put("refundAmount", now[1].toPlainString());
            answer.put("netAmount", now[0].subtract(now[1]).toPlainString());
            answer.put("tradeCount", now[2].toPlainString());
            answer.put("returnRate", now[2].signum() == 0 ? "0.00%" : now[3].multiply(new BigDecimal(100)).divide(now[2], 2, RoundingMode.HALF_UP) + "%");
            answer.put("tradeAmountVs", now[0].subtract(before[0]).toPlainString());
            int newCustomers = 0;
            for (Object c : s.table("customers")) {
                JSONObject customer = (JSONObject) c;
                if (customer.getString("businessId").equals(businessId) && "1".equals(customer.getString("tradeCount"))
                        && in(customer.getString("lastTradeTime"), start, end)) {
                    newCustomers++;
                }
            }
            answer.put("customerCount", String.valueOf(newCustomers));
            JSONArray trends = new JSONArray();
            for (LocalDate day = end.minusDays(6); !day.isAfter(end); day = day.plusDays(1)) {
                JSONObject trend = new JSONObject();
                trend.put("tradeDate", day.toString().substring(5));
                trend.put("tradeAmount", sum(bills, day, day)[0].toPlainString());
                trends.add(trend);
            }
            answer.put("incomeTrends", trends);
            JSONArray lately = new JSONArray();
            bills.sort((a, b) -> b.getString("tradeTime").compareTo(a.getString("tradeTime")));
            for (JSONObject bill : bills) {
                if (lately.size() < 5 && paid(bill) && in(bill.getString("tradeTime"), start, end)) {
                    JSONObject trade = new JSONObject();
                    trade.put("tradeAmount", bill.getString("totalAmount"));
                    trade.put("tradeDate", bill.getString("tradeTime"));
                    trade.put("iconUrl", "");
                    lately.add(trade);
                }
            }
            answer.put("latelyTrades", lately);
            return answer;
        });
    }

    /** Collected amount, refunded amount, paid count and refunded count of the days start..end. */
    private static BigDecimal[] sum(List<JSONObject> bills, LocalDate start, LocalDate end) {
        BigDecimal[] sums = {new BigDecimal("0.00"), new BigDecimal("0.00"), BigDecimal.ZERO, BigDecimal.ZERO};
        for (JSONObject bill : bills) {
            if (paid(bill) && in(bill.getString("tradeTime"), start, end)) {
                boolean refunded = "11".equals(bill.getString("tradeState"));
                BigDecimal amount = new BigDecimal(bill.getString("totalAmount"));
                sums[0] = sums[0].add(amount);
                sums[1] = refunded ? sums[1].add(amount) : sums[1];
                sums[2] = sums[2].add(BigDecimal.ONE);
                sums[3] = refunded ? sums[3].add(BigDecimal.ONE) : sums[3];
            }
        }
        return sums;
    }

    private static boolean paid(JSONObject bill) {
        return "1".equals(bill.getString("tradeState")) || "11".equals(bill.getString("tradeState"));
    }

    private static boolean in(String time, LocalDate start, LocalDate end) {
        LocalDate day = LocalDate.parse(time.substring(0, 10));
        return !day.isBefore(start) && !day.isAfter(end);
    }
}
