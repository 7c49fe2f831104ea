// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import app.base.crypto.SignUtils;

/**
 * STAND-IN endpoints of accounts: password login (an RSA-encrypted, signed exchange with the test
 * keys, by the app's SignUtils; each login records its device in "logonEquipments" and ends the
 * user's sessions made on other devices: they answer 201), SMS code, registration, agreements,
 * app config, the user's own info and logout; the settings: password reset and change, phone change,
 * avatar, cancellation, invitation code ("serviceProviders"), login devices, voice broadcast
 * ("userConfigs", the stores' voiceNotifyFlag) and feedback ("feedbacks").
 */
class AccountEndpoints {

    static void register(AppServer s) {
        s.route("app/loginByPassWord", true, call -> login(s, call.body));
        s.route("app/sendCode", true, call -> {
            String mobile = call.body.getString("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new AppServer.Reply("500", "手机号格式不正确");
            }
            // No SMS is sent here: the six-digit code (100000 to 999999) is only kept in smsOutbox
            // under the mobile, a newer one replacing the last, and a test or run reads it from
            // there.
            String code = String.valueOf(100000 + (int) (Math.random() * 900000));
            s.smsOutbox.put(mobile, code);
            return null;
        });
        s.route("app/registerUser", true, call -> {
            JSONObject body = call.body;
            String mobile = body.getString("mobile");
            if (body.getString("code") == null || !body.getString("code").equals(s.smsOutbox.get(mobile))) {
                throw new AppServer.Reply("500", "验证码错误");
            }
            if (s.find("users", "mobile", mobile) != null) {
                throw new AppServer.Reply("500", "该手机号已注册");
            }
            s.smsOutbox.remove(mobile);
            JSONObject user = new JSONObject();
            user.put("userId", s.newId());
            user.put("mobile", mobile);
            user.put("password", body.getString("password"));
            user.put("userName", "");
            user.put("status", 0);
            user.put("registerCode", body.getString("registerCode"));
            user.put("faceAuthFlg", "");
            // The encryptKey is not random: it is k followed by the new userId, so the first user
            // registered after a reset gets k10001.
            user.put("encryptKey", "k" + user.getString("userId"));
            s.table("users").add(user);
            return null;
        });
        s.route("app/agreement/getAgreementList", true, call -> s.state.getJSONObject("agreements"));
        s.route("app/config/info", true, call -> s.state.getJSONObject("config"));
        s.route("app/auth/getRealName", false, call -> publicUser(call.user));
        s.route("app/logout", false, call -> {
            s.sessions.remove(call.token);
            return null;
        });
        s.route("app/getPassword", true, call -> {
            JSONObject user = s.find("users", "mobile", call.body.getString("mobile"));
            if (user == null) {
                throw new AppServer.Reply("500", "该手机号未注册");
            }
            checkCode(s, call.body);
            user.put("password", call.body.getString("password"));
            return null;
        });
        s.route("app/updatePassword", false, call -> {
            if (!call.user.getString("password").equals(call.body.getString("oldPassword"))) {
                throw new AppServer.Reply("500", "旧密码错误");
            }
            call.user.put("password", call.body.getString("newPassword"));
            return null;
        });
        s.route("app/modifyMobile", false, call -> {
            if (!call.user.getString("idCardFull").equals(call.body.getString("idCard"))) {
                throw new AppServer.Reply("500", "身份证号与实名信息不符");
            }
            if (s.find("users", "mobile", call.body.getString("mobile")) != null) {
                throw new AppServer.Reply("500", "该手机号已注册");
            }
            checkCode(s, call.body);
            call.user.put("mobile", call.body.getString("mobile"));
            return null;
        });
        s.route("app/modifyPictureUpload", false, call -> {
            if (s.find("files", "name", call.body.getString("avatar")) == null) {
                throw new AppServer.Reply("500", "头像文件不存在");
            }
            call.user.put("avatar", s.host + "/files/" + call.body.getString("avatar"));
            return publicUser(call.user);
        });
        s.route("app/userLogOff", false, call -> {
            s.table("users").remove(call.user);
            s.sessions.values().removeIf(call.user.getString("userId")::equals);
            return null;
        });
        s.route("app/updateRegisterCode", false, call -> {
            if (s.find("serviceProviders", "registerCode", call.body.getString("registerCode")) == null) {
                throw new AppServer.Reply("500", "邀请码不存在");
            }
            call.user.put("registerCode", call.body.getString("registerCode"));
            return null;
        });
        s.route("app/getLogonEquipmentList", false, call -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : s.rows("logonEquipments", "userId", call.user.getString("userId"))) {
                JSONObject device = (JSONObject) o.clone();
                device.put("currentFlg", device.getString("equipmentId").equals(call.body.getString("deviceId")) ? "1" : "0");
                list.add(device);
            }
            return list;
        });
        s.route("app/userConfig/userConfigInfo", false, call -> userConfig(s, call.user));
        s.route("app/userConfig/updateConfig", false, call -> {
            JSONObject config = userConfig(s, call.user);
            config.put("voiceNotifyFlag", call.body.getString("voiceNotifyFlag"));
            config.put("voiceTradeType", call.body.getString("voiceTradeType"));
            return null;
        });
        s.route("app/userConfig/updateMerchConfig", false, call -> {
            JSONObject store = s.store(call, "businessId", call.body.getString("businessId"));
            store.put("voiceNotifyFlag", call.body.getString("voiceNotifyFlag"));
            return null;
        });
        s.route("app/feedback/addFeedback", false, call -> {
            if (AppServer.empty(call.body.getString("content"))) {
                throw new AppServer.Reply("500", "反馈内容不能为空");
            }
            JSONObject feedback = (JSONObject) call.body.clone();
            feedback.put("userId", call.user.getString("userId"));
            feedback.put("createTime", AppServer.now());
            s.table("feedbacks").add(feedback);
            return null;
        });
    }

    private static void checkCode(AppServer s, JSONObject body) {
        String code = body.getString("code");
        if (code == null || !code.equals(s.smsOutbox.get(body.getString("mobile")))) {
            throw new AppServer.Reply("500", "验证码错误");
        }
        s.smsOutbox.remove(body.getString("mobile"));
    }

    /** The user's voice broadcast settings (on, trade type "1" until changed). */
    private static JSONObject userConfig(AppServer s, JSONObject user) {
        JSONObject config = s.find("userConfigs", "userId", user.getString("userId"));
        if (config == null) {
            config = new JSONObject();
            config.put("userId", user.getString("userId"));
            config.put("voiceNotifyFlag", "1");
            config.put("voiceTradeType", "1");
            s.table("userConfigs").add(config);
        }
        return config;
    }

    /**
     * One key pair from test-keys.json serves both ways. The request is decrypted with the private
     * key and checked with the public key. The reply is encrypted with the public key and signed
     * with the private key.
     */
    private static Object login(AppServer s, JSONObject wrapper) {
        String privateKey = s.keys.getString("privateKey");
        String publicKey = s.keys.getString("publicKey");
        String json = SignUtils.decryptByPrivateKey(wrapper.getString("data"), privateKey);
        if (json == null || !SignUtils.verify(json, wrapper.getString("sign"), publicKey)) {
            throw new AppServer.Reply("500", "请求签名错误");
        }
        JSONObject body = JSON.parseObject(json);
        JSONObject user = s.find("users", "mobile", body.getString("mobile"));
        if (user == null || !user.getString("password").equals(body.getString("password"))) {
            throw new AppServer.Reply("500", "手机号或密码错误");
        }
        // Sessions and their devices live only in this process's memory, and reset() clears them
        // with every other change.
        String token = UUID.randomUUID().toString();
        s.sessions.put(token, user.getString("userId"));
        s.devices.put(token, body.getString("deviceId"));
        user.put("loginDevice", body.getString("deviceId"));
        String key = user.getString("userId") + "/" + body.getString("deviceId");
        JSONObject device = s.find("logonEquipments", "key", key);
        if (device == null) {
            device = new JSONObject();
            device.put("key", key);
            device.put("userId", user.getString("userId"));
            device.put("equipmentId", body.getString("deviceId"));
            s.table("logonEquipments").add(device);
        }
        device.put("equipmentName", body.getString("deviceName"));
        device.put("equipmentType", body.getString("osVersion"));
        device.put("lastLoginTime", AppServer.now());
        JSONObject logged = publicUser(user);
        logged.put("userToken", token);
        JSONObject reply = new JSONObject();
        reply.put("user", logged);
        reply.put("version", s.state.getJSONObject("version"));
        String plain = reply.toJSONString();
        JSONObject sealed = new JSONObject();
        sealed.put("data", SignUtils.encryptByPublicKey(plain, publicKey));
        sealed.put("sign", SignUtils.sign(plain, privateKey));
        return sealed;
    }

    /** The user as the app sees it: without the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        return copy;
    }
}
