// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * STAND-IN endpoints of the message centre over "messages" (each with its userId; status 0 unread,
 * 1 read): the user's list, newest first, paged; the detail, which marks the message read; delete;
 * and the unread count, as a string.
 */
class MessageEndpoints {

    static void register(AppServer s) {
        s.route("app/message/list", false, call -> {
            List<JSONObject> mine = mine(s, call);
            mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
            return AppServer.page(mine, call.body);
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
            for (JSONObject m : mine(s, call)) {
                count += m.getIntValue("status") == 0 ? 1 : 0;
            }
            JSONObject answer = new JSONObject();
            answer.put("count", String.valueOf(count));
            return answer;
        });
    }

    private static List<JSONObject> mine(AppServer s, AppServer.Call call) {
        return s.rows("messages", "userId", call.user.getString("userId"));
    }

    private static JSONObject message(AppServer s, AppServer.Call call) {
        for (JSONObject m : mine(s, call)) {
            if (m.getString("id").equals(call.body.getString("id"))) {
                return m;
            }
        }
        throw new AppServer.Reply("500", "消息不存在");
    }
}
