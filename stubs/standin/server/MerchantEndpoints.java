// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * STAND-IN endpoints of the merchant and its settlement card: a store's details ("stores", with
 * its card bankName/bankCard), its signing status (lklRowStatus, with the mini-program of
 * "contractSign"), limits ("merchantLimits"), contract ("merchantContracts": fees, settle type and
 * whether it may change), the bank regions and branches ("bankRegions", "bankBranches") and the
 * card changes ("settleCardChanges", the last one per store counts; a new one is under review and
 * its card shows at once).
 */
class MerchantEndpoints {

    static void register(AppServer s) {
        s.route("app/scanIn/selectBusinessAssistDetail", false, call -> s.store(call, "id", call.body.getString("id")).clone());
        s.route("app/merchant/queryLklRowStatus", false, call -> {
            JSONObject store = s.store(call, "businessId", call.body.getString("businessId"));
            JSONObject sign = (JSONObject) s.state.getJSONObject("contractSign").clone();
            boolean signed = "1".equals(store.getString("lklRowStatus"));
            sign.put("lklRowStatus", store.getString("lklRowStatus"));
            sign.put("alertMsg", signed ? "" : "该商户尚未签约，请尽快完成签约");
            sign.put("path", sign.getString("path") + store.getString("businessId"));
            return sign;
        });
        s.route("app/merchant/limitList", false, call -> {
            String businessId = s.store(call, "businessId", call.body.getString("businessId")).getString("businessId");
            return s.rows("merchantLimits", "businessId", businessId);
        });
        s.route("app/merchant/queryContract", false, call -> contract(s, call).clone());
        s.route("app/merchant/updateSettleType", false, call -> {
            JSONObject contract = contract(s, call);
            if (!contract.getBooleanValue("modifySettleTypeFlag")) {
                throw new AppServer.Reply("500", "当前结算方式不可修改");
            }
            if (!contract.getJSONArray("settleTypeOptions").contains(call.body.getString("settleType"))) {
                throw new AppServer.Reply("500", "请选择结算方式");
            }
            contract.put("settleType", call.body.getString("settleType"));
            return null;
        });
        s.route("app/scanIn/queryModifyInfo", false, call -> {
            JSONObject change = change(s, s.store(call, "businessId", call.body.getString("businessId")));
            return change != null && call.body.getString("type").equals(change.getString("type"))
                    ? change.clone() : new JSONObject().fluentPut("reviewPass", "").fluentPut("reviewResult", "");
        });
        s.route("app/scanIn/updateSettleCard", false, call -> {
            JSONObject b = call.body;
            JSONObject store = s.store(call, "businessId", b.getString("businessId"));
            JSONObject last = change(s, store);
            if (last != null && "PASSING".equals(last.getString("reviewPass"))) {
                throw new AppServer.Reply("500", "结算卡信息正在审核中！");
            }
            for (String field : new String[]{"name", "settleCardNo", "bankPicturezm", "settleProvinceCode", "settleCityCode"}) {
                if (AppServer.empty(b.getString(field))) {
                    throw new AppServer.Reply("500", "结算卡信息不完整");
                }
            }
            JSONObject branch = s.find("bankBranches", "alliedBankNo", b.getString("openingBankCode"));
            if (branch == null || !branch.getString("bankName").equals(b.getString("openingBankName"))) {
                throw new AppServer.Reply("500", "开户支行不存在");
            }
            JSONObject change = new JSONObject();
            change.put("businessId", store.getString("businessId"));
            change.put("type", "2");
            change.put("reviewPass", "PASSING");
            change.put("reviewResult", "");
            change.put("bankCard", b.getString("settleCardNo"));
            change.put("bankName", b.getString("openingBankName"));
            change.put("bankPicturezm", b.getString("bankPicturezm"));
            change.put("bankPicturezmPath", s.host + "/files/" + b.getString("bankPicturezm"));
            for (String field : new String[]{"settleProvinceCode", "settleProvinceName", "settleCityCode", "settleCityName", "clearingBankCode"}) {
                change.put(field, b.getString(field));
            }
            change.put("openningBankCode", b.getString("openingBankCode"));
            change.put("provinceId", branch.getString("provinceId"));
            change.put("cityId", branch.getString("cityId"));
            s.table("settleCardChanges").add(change);
            store.put("bankName", b.getString("openingBankName"));
            store.put("bankCard", b.getString("settleCardNo"));
            return null;
        });
        s.route("app/bank/provinceList", false, call -> s.table("bankRegions"));
        s.route("app/bank/list", false, call -> {
            JSONObject b = call.body;
            JSONArray rows = new JSONArray();
            for (Object o : s.table("bankBranches")) {
                JSONObject branch = (JSONObject) o;
                if (branch.getString("provinceId").equals(b.getString("provinceId")) && branch.getString("cityId").equals(b.getString("cityId"))
                        && branch.getString("bankName").contains(b.getString("bankName"))) {
                    rows.add(branch);
                }
            }
            return rows;
        });
    }

    private static JSONObject contract(AppServer s, AppServer.Call call) {
        String businessId = s.store(call, "businessId", call.body.getString("businessId")).getString("businessId");
        JSONObject contract = s.find("merchantContracts", "businessId", businessId);
        if (contract == null) {
            throw new AppServer.Reply("500", "暂无签约信息");
        }
        return contract;
    }

    /** The store's last card change, or null. */
    private static JSONObject change(AppServer s, JSONObject store) {
        List<JSONObject> changes = s.rows("settleCardChanges", "businessId", store.getString("businessId"));
        return changes.isEmpty() ? null : changes.get(changes.size() - 1);
    }
}
