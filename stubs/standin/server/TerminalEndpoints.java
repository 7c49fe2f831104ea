// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * STAND-IN endpoints of terminals: the products one may apply for ("products", paged) with the
 * region tree ("regions") and the applications ("terminalApplies"); the terminals ("terminals",
 * keyed by deviceNum, bound to a store by businessId, "" when free): look one up by its code, bind
 * it, change it for a free one, list, rename, and switch each one's broadcast (voiceState).
 */
class TerminalEndpoints {

    static void register(AppServer s) {
        s.route("app/product/pageList", false, call -> AppServer.page(s.table("products"), call.body));
        s.route("app/regionList", false, call -> s.table("regions"));
        s.route("app/product/apply", false, call -> {
            JSONObject b = call.body;
            for (String field : new String[]{"name", "phone", "region", "detailAddress"}) {
                if (AppServer.empty(b.getString(field))) {
                    throw new AppServer.Reply("500", "申请信息不完整");
                }
            }
            if (s.find("products", "id", b.getString("productId")) == null) {
                throw new AppServer.Reply("500", "产品不存在");
            }
            JSONObject apply = (JSONObject) b.clone();
            apply.put("id", s.newId());
            apply.put("userId", call.user.getString("userId"));
            s.table("terminalApplies").add(apply);
            return null;
        });
        s.route("app/select", false, call -> {
            JSONObject t = terminal(s, call.body.getString("code"));
            JSONObject bean = new JSONObject();
            bean.put("deviceNum", t.getString("deviceNum"));
            bean.put("deviceTypeName", t.getString("deviceTypeName"));
            bean.put("imgUrl", t.getString("imgUrl"));
            return bean;
        });
        s.route("app/term/bind", false, call -> {
            JSONObject b = call.body;
            s.store(call, "businessId", b.getString("businessId"));
            JSONObject t = free(s, b.getString("code"));
            if (AppServer.empty(b.getString("deviceAliasName"))) {
                throw new AppServer.Reply("500", "请输入设备名称");
            }
            bind(t, b.getString("businessId"), b.getString("deviceAliasName"));
            return null;
        });
        s.route("app/term/change", false, call -> {
            JSONObject b = call.body;
            s.store(call, "businessId", b.getString("businessId"));
            JSONObject old = terminal(s, b.getString("oldSn"));
            if (!b.getString("businessId").equals(old.getString("businessId"))) {
                throw new AppServer.Reply("500", "原终端未绑定本门店");
            }
            bind(free(s, b.getString("code")), old.getString("businessId"), old.getString("deviceAliasName"));
            old.put("businessId", "");
            old.put("deviceAliasName", "");
            return null;
        });
        s.route("app/deviceList", false, call -> {
            JSONObject store = s.store(call, "businessId", call.body.getString("businessId"));
            JSONArray list = new JSONArray();
            for (JSONObject t : s.rows("terminals", "businessId", store.getString("businessId"))) {
                JSONObject d = new JSONObject();
                for (String f : new String[]{"deviceNum", "deviceAliasName", "deviceTypeName", "createTime"}) {
                    d.put(f, t.getString(f));
                }
                d.put("deviceImg", t.getString("imgUrl"));
                d.put("businessName", store.getString("businessName"));
                list.add(d);
            }
            return list;
        });
        s.route("app/term/updateBindDeviceName", false, call -> {
            JSONObject t = terminal(s, call.body.getString("deviceNum"));
            s.store(call, "businessId", t.getString("businessId"));
            String name = call.body.getString("deviceAliasName");
            if (name == null || name.trim().isEmpty()) {
                throw new AppServer.Reply("500", "请输入设备名称");
            }
            t.put("deviceAliasName", name);
            return null;
        });
        s.route("app/voiceBindCodeList", false, call -> {
            String businessId = s.store(call, "businessId", call.body.getString("businessId")).getString("businessId");
            JSONArray list = new JSONArray();
            for (JSONObject t : s.rows("terminals", "businessId", businessId)) {
                JSONObject d = new JSONObject();
                d.put("typeName", t.getString("deviceTypeName"));
                d.put("targetNo", t.getString("deviceNum"));
                d.put("state", t.getString("voiceState"));
                list.add(d);
            }
            return list;
        });
        s.route("app/voiceBindCode", false, call -> {
            JSONObject b = call.body;
            s.store(call, "businessId", b.getString("businessId"));
            JSONObject t = terminal(s, b.getString("targetNo"));
            if (!b.getString("businessId").equals(t.getString("businessId"))) {
                throw new AppServer.Reply("500", "终端未绑定本门店");
            }
            t.put("voiceState", "1".equals(b.getString("state")) ? "1" : "0");
            return null;
        });
    }

    private static JSONObject terminal(AppServer s, String deviceNum) {
        JSONObject t = s.find("terminals", "deviceNum", deviceNum);
        if (t == null) {
            throw new AppServer.Reply("500", "终端不存在");
        }
        return t;
    }

    private static JSONObject free(AppServer s, String deviceNum) {
        JSONObject t = terminal(s, deviceNum);
        if (!t.getString("businessId").isEmpty()) {
            throw new AppServer.Reply("500", "该终端已被绑定");
        }
        return t;
    }

    private static void bind(JSONObject t, String businessId, String alias) {
        t.put("businessId", businessId);
        t.put("deviceAliasName", alias);
        t.put("createTime", AppServer.now());
        t.put("voiceState", "0");
    }
}
