package standin.server;

import com.alibaba.fastjson.JSON;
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
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * STAND-IN endpoints of accounts: password login (an RSA-encrypted, signed exchange with the test
 * keys), SMS code, registration, agreements, app config, the user's own info and logout.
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
