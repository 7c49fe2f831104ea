// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * STAND-IN endpoints of accounts: password login (an RSA-encrypted, signed exchange with the test
 * keys; each login records its device in "logonEquipments"), SMS code, registration, agreements,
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
            for (Object o : s.table("logonEquipments")) {
                JSONObject device = (JSONObject) ((JSONObject) o).clone();
                if (device.getString("userId").equals(call.user.getString("userId"))) {
                    device.put("currentFlg", device.getString("equipmentId").equals(call.body.getString("deviceId")) ? "1" : "0");
                    list.add(device);
                }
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
            JSONObject store = s.find("stores", "businessId", call.body.getString("businessId"));
            if (store == null || !store.getString("userId").equals(call.user.getString("userId"))) {
                throw new AppServer.Reply("500", "门店不存在");
            }
            store.put("voiceNotifyFlag", call.body.getString("voiceNotifyFlag"));
            return null;
        });
        s.route("app/feedback/addFeedback", false, call -> {
            if (call.body.getString("content") == null || call.body.getString("content").isEmpty()) {
                throw new AppServer.Reply("500", "反馈内容不能为空");
            }
            JSONObject feedback = (JSONObject) call.body.clone();
            feedback.put("userId", call.user.getString("userId"));
            feedback.put("createTime", now());
            s.table("feedbacks").add(feedback);
            return null;
        });
    }

    private static void checkCode(AppServer s, JSONObject body) {
        String code = body.getString("code");
        if (code == null || !code.equals(s.smsOutbox.remove(body.getString("mobile")))) {
            throw new AppServer.Reply("500", "验证码错误");
        }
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Object login(AppServer s, JSONObject wrapper) {
        String privateKey = s.keys.getString("privateKey");
        String publicKey = s.keys.getString("publicKey");
        String json = decrypt(wrapper.getString("data"), privateKey);
        if (json == null || !verify(json, wrapper.getString("sign"), publicKey)) {
            throw new AppServer.Reply("500", "请求签名错误");
        }
        JSONObject body = JSON.parseObject(json);
        JSONObject user = s.find("users", "mobile", body.getString("mobile"));
        if (user == null || !user.getString("password").equals(body.getString("password"))) {
            throw new AppServer.Reply("500", "手机号或密码错误");
        }
        String token = UUID.randomUUID().toString();
        s.sessions.put(token, user.getString("userId"));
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
        device.put("lastLoginTime", now());
        JSONObject logged = publicUser(user);
        logged.put("userToken", token);
        JSONObject reply = new JSONObject();
        reply.put("user", logged);
        reply.put("version", s.state.getJSONObject("version"));
        String plain = reply.toJSONString();
        JSONObject sealed = new JSONObject();
        sealed.put("data", encrypt(plain, publicKey));
        sealed.put("sign", sign(plain, privateKey));
        return sealed;
    }

    /** The user as the app sees it: without the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = (JSONObject) user.clone();
        copy.remove("password");
        return copy;
    }

    private static String encrypt(String data, String publicKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            return Base64.getEncoder().encodeToString(blocks(Cipher.ENCRYPT_MODE, key, data.getBytes(StandardCharsets.UTF_8), -11));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String data, String privateKey) {
        try {
            Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            return new String(blocks(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(data), 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] blocks(int mode, Key key, byte[] input, int delta) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int block = ((RSAKey) key).getModulus().bitLength() / 8 + delta;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += block) {
            out.write(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }

    private static String sign(String data, String privateKey) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean verify(String data, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.getDecoder().decode(sign));
        } catch (Exception e) {
            return false;
        }
    }
}
