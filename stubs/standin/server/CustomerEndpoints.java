// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * STAND-IN endpoints of a store's customers ("customers", keyed by buyerUserId, with their trade
 * figures) and of the customer classes ("customerClasses", members in customerIds): counters,
 * the lists of today's, all, class and candidate customers, filter and sort options, remarks, and
 * creating, renaming, filling, emptying and deleting classes.
 */
class CustomerEndpoints {

    static void register(AppServer s) {
        s.route("app/myCustomer", false, call -> {
            int all = 0, repeat = 0, today = 0, todayOld = 0;
            for (JSONObject c : s.rows("customers", "businessId", call.body.getString("businessId"))) {
                int count = c.getIntValue("tradeCount"), todayCount = c.getIntValue("todayTradeCount");
                all++;
                repeat += count > 1 ? 1 : 0;
                today += todayCount > 0 ? 1 : 0;
                todayOld += todayCount > 0 && count > todayCount ? 1 : 0;
            }
            JSONObject data = new JSONObject();
            data.put("accumulatedCustomers", String.valueOf(all));
            data.put("accumulatedRepeatCustomers", String.valueOf(repeat));
            data.put("todayCustomers", String.valueOf(today));
            data.put("todayOldCustomers", String.valueOf(todayOld));
            return data;
        });
        // type 1: customers who paid today; 2: all, or the members of customerClassId; 3: those
        // not yet in customerClassId. remark narrows to remarks containing it; sortType orders.
        s.route("app/getItem", false, call -> {
            JSONObject q = call.body;
            String type = q.getString("type"), classId = q.getString("customerClassId"), remark = q.getString("remark");
            JSONObject cls = s.find("customerClasses", "id", classId);
            boolean byClass = !AppServer.empty(classId);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : s.rows("customers", "businessId", q.getString("businessId"))) {
                boolean member = cls != null && ids(cls.getString("customerIds")).contains(c.getString("buyerUserId"));
                if ("1".equals(type) ? c.getIntValue("todayTradeCount") == 0
                        : "3".equals(type) ? member : byClass && !member) {
                    continue;
                }
                if (remark != null && !c.getString("remark").contains(remark)) {
                    continue;
                }
                JSONObject row = (JSONObject) c.clone();
                List<String> classIds = new ArrayList<>();
                for (Object o : s.table("customerClasses")) {
                    if (ids(((JSONObject) o).getString("customerIds")).contains(c.getString("buyerUserId"))) {
                        classIds.add(((JSONObject) o).getString("id"));
                    }
                }
                row.put("customerClassId", String.join(",", classIds));
                rows.add(row);
            }
            JSONObject sort = s.find("customerSorts", "value", q.getString("sortType"));
            if (sort != null) {
                String field = sort.getString("field");
                rows.sort(Comparator.comparing((JSONObject r) -> r.getString(field),
                        Comparator.comparing((String v) -> v.matches("[\\d.]+") ? Double.parseDouble(v) : 0)
                                .thenComparing(Comparator.naturalOrder())).reversed());
            }
            return AppServer.page(rows, q);
        });
        s.route("app/getFilterOrSort", false, call -> {
            JSONArray sorts = new JSONArray();
            for (Object o : s.table("customerSorts")) {
                JSONObject sort = new JSONObject();
                sort.put("name", ((JSONObject) o).getString("name"));
                sort.put("value", ((JSONObject) o).getString("value"));
                sorts.add(sort);
            }
            JSONObject data = new JSONObject();
            data.put("customerSortList", sorts);
            data.put("customerClassList", classes(s, call.body.getString("merchantNo")));
            return data;
        });
        s.route("app/updateCustomerRemark", false, call -> {
            JSONObject c = s.find("customers", "buyerUserId", call.body.getString("buyerUserId"));
            if (c == null) {
                throw new AppServer.Reply("500", "顾客不存在");
            }
            c.put("remark", call.body.getString("remark"));
            return null;
        });
        s.route("app/getCustomerClassList", false, call -> AppServer.page(classes(s, call.body.getString("merchantNo")), call.body));
        // No id: a new class named customerType. An id: that class, renamed when customerType is
        // given, with customerIds added to its members.
        s.route("app/addOrUpDateCustomerClass", false, call -> {
            JSONObject b = call.body;
            String id = b.getString("id"), name = b.getString("customerType");
            JSONObject cls = s.find("customerClasses", "id", id);
            if (AppServer.empty(id)) {
                if (name == null || name.trim().isEmpty()) {
                    throw new AppServer.Reply("500", "分类名称不能为空");
                }
                cls = new JSONObject();
                cls.put("id", s.newId());
                cls.put("merchantNo", b.getString("merchantNo"));
                cls.put("customerIds", "");
                s.table("customerClasses").add(cls);
            } else if (cls == null) {
                throw new AppServer.Reply("500", "分类不存在");
            }
            if (name != null && !name.trim().isEmpty()) {
                cls.put("customerType", name);
            }
            Set<String> members = ids(cls.getString("customerIds"));
            members.addAll(ids(b.getString("customerIds")));
            cls.put("customerIds", String.join(",", members));
            return null;
        });
        s.route("app/deleteClass", false, call -> {
            Set<String> gone = ids(call.body.getString("customerClassIds"));
            s.table("customerClasses").removeIf(o -> gone.contains(((JSONObject) o).getString("id")));
            return null;
        });
        s.route("app/deleteCustomerClass", false, call -> {
            JSONObject cls = s.find("customerClasses", "id", call.body.getString("customerClassId"));
            if (cls == null) {
                throw new AppServer.Reply("500", "分类不存在");
            }
            Set<String> members = ids(cls.getString("customerIds"));
            members.removeAll(ids(call.body.getString("customerId")));
            cls.put("customerIds", String.join(",", members));
            return null;
        });
    }

    /** The store's classes, each with itemCount, the number of its members. */
    private static List<JSONObject> classes(AppServer s, String merchantNo) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : s.rows("customerClasses", "merchantNo", merchantNo)) {
            JSONObject cls = (JSONObject) o.clone();
            cls.put("itemCount", String.valueOf(ids(cls.getString("customerIds")).size()));
            rows.add(cls);
        }
        return rows;
    }

    /** Ids as the app sends them: joined with "," or ", ". */
    private static Set<String> ids(String joined) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : Arrays.asList((joined == null ? "" : joined).split(","))) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
