// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * STAND-IN endpoints of the message centre over "messages" (each with its userId; status 0 unread,
 * 1 read): the user's list, newest first, paged; the detail, which marks the message read; delete;
 * and the unread count, as a string.
 */
class MessageEndpoints {

    static void register(AppServer s) {
        s.route("app/message/list", false, call -> {
            JSONArray mine = mine(s, call);
            mine.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
            int size = call.body.getIntValue("pageSize"), from = (call.body.getIntValue("pageNum") - 1) * size;
            JSONObject page = new JSONObject();
            page.put("rows", mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size())));
            page.put("total", mine.size());
            return page;
        });
        s.route("app/message/getDetail", false, call -> {
            JSONObject m = message(s, call);
            m.put("status", 1);
            return m;
        });
        s.route("app/message/deleteById", false, call -> {
            s.table("messages").remove(message(s, call));
            return null;
        });
        s.route("app/message/getUnreadCount", false, call -> {
            int count = 0;
            for (Object m : mine(s, call)) {
                count += ((JSONObject) m).getIntValue("status") == 0 ? 1 : 0;
            }
            JSONObject answer = new JSONObject();
            answer.put("count", String.valueOf(count));
            return answer;
        });
    }

    private static JSONArray mine(AppServer s, AppServer.Call call) {
        JSONArray mine = new JSONArray();
        for (Object m : s.table("messages")) {
            if (call.user.getString("userId").equals(((JSONObject) m).getString("userId"))) {
                mine.add(m);
            }
        }
        return mine;
    }

    private static JSONObject message(AppServer s, AppServer.Call call) {
        for (Object m : mine(s, call)) {
            if (((JSONObject) m).getString("id").equals(call.body.getString("id"))) {
                return (JSONObject) m;
            }
        }
        throw new AppServer.Reply("500", "消息不存在");
    }
}
