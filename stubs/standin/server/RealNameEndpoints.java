// STAND-IN for the app's server (not the real one): see AppServer.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN endpoints of real-name verification: file upload (kept in "files"), OCR of the seeded
 * card photos ("cardPhotos", found by the uploaded file's name), the Tencent Cloud sign and faceId,
 * the face result, the real-name record (save and edit set status 2, a passed face check status 1)
 * and the bank card check against the bank's holders ("bankCardHolders").
 */
class RealNameEndpoints {

    private static final Pattern FILE_PART = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"");

    static void register(AppServer s) {
        s.route("file/upload", false, call -> {
            String boundary = "--" + call.contentType.replaceFirst(".*boundary=", "");
            for (String part : new String(call.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                Matcher m = FILE_PART.matcher(part);
                int head = part.indexOf("\r\n\r\n");
                if (head < 0 || !m.find()) {
                    continue;
                }
                byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                JSONObject file = new JSONObject();
                file.put("name", s.newId() + "_" + m.group(1));
                file.put("original", m.group(1));
                file.put("bucketCode", call.query.get("bucketCode"));
                file.put("userId", call.user.getString("userId"));
                file.put("content", Base64.getEncoder().encodeToString(content));
                s.table("files").add(file);
                JSONObject answer = new JSONObject();
                answer.put("result", file.getString("name"));
                return answer;
            }
            throw new AppServer.Reply("500", "请选择上传的文件");
        });
        s.route("common/ocr", false, call -> ocr(s, call.body));
        s.route("app/tencent/getSign", false, call -> {
            String type = call.body.getString("type");
            if (!"SIGN".equals(type) && !"NONCE".equals(type)) {
                throw new AppServer.Reply("500", "签名类型错误");
            }
            JSONObject sign = new JSONObject();
            sign.put("userId", call.body.getString("userId"));
            sign.put("type", type);
            sign.put("nonce", UUID.randomUUID().toString().replace("-", ""));
            sign.put("sign", sha1(type + sign.getString("userId") + sign.getString("nonce") + call.user.getString("userId")));
            s.table("tencentSigns").add(sign);
            return sign;
        });
        s.route("app/tencent/getFaceId", false, call -> {
            JSONObject b = call.body;
            JSONObject sign = s.find("tencentSigns", "sign", b.getString("sign"));
            if (sign == null || !"SIGN".equals(sign.getString("type")) || !sign.getString("userId").equals(b.getString("userId"))
                    || !sign.getString("nonce").equals(b.getString("nonce"))) {
                throw new AppServer.Reply("500", "签名无效");
            }
            if (AppServer.empty(b.getString("userName")) || AppServer.empty(b.getString("idCard"))) {
                throw new AppServer.Reply("500", "姓名或身份证号不能为空");
            }
            JSONObject face = new JSONObject();
            // The faceId and orderNo are made locally from newId and are never sent to Tencent
            // Cloud. A real faceId comes from Tencent Cloud's face verification service after it
            // checks the name and ID number, but this stub only requires that both are non-empty.
            face.put("faceId", "face" + s.newId());
            face.put("orderNo", "order" + s.newId());
            face.put("userId", call.user.getString("userId"));
            s.table("faceIds").add(face);
            return face;
        });
        s.route("app/auth/realName/saveFaceAuth", false, call -> {
            JSONObject record = (JSONObject) call.body.clone();
            record.put("userId", call.user.getString("userId"));
            s.table("faceAuths").add(record);
            if (!call.body.getBooleanValue("success")) {
                throw new AppServer.Reply("500", "人脸核验未通过");
            }
            keep(s, call.user, call.body, 1);
            return null;
        });
        s.route("app/auth/realName/save", false, call -> {
            int status = call.user.getIntValue("status");
            if (status == 1 || status == 2) {
                throw new AppServer.Reply("500", "实名信息已提交，请勿重复提交");
            }
            keep(s, call.user, call.body, 2);
            return null;
        });
        s.route("app/auth/realName/edit", false, call -> {
            if (call.user.getIntValue("status") != 3) {
                throw new AppServer.Reply("500", "当前实名状态不可修改");
            }
            keep(s, call.user, call.body, 2);
            return null;
        });
        s.route("merchant/userAuth/creditCardAuth", false, call -> {
            JSONObject card = s.find("bankCardHolders", "cardNo", call.body.getString("bankCard"));
            if (card == null) {
                throw new AppServer.Reply("500", "银行卡号有误");
            }
            JSONObject user = call.user;
            if (!card.getString("name").equals(user.getString("userName")) || !card.getString("idCard").equals(user.getString("idCardFull"))
                    || !card.getString("mobile").equals(call.body.getString("mobile"))) {
                throw new AppServer.Reply("500", "银行卡信息与实名信息不一致");
            }
            JSONObject auth = (JSONObject) call.body.clone();
            auth.put("userId", user.getString("userId"));
            s.table("creditCardAuths").add(auth);
            return null;
        });
    }

    /** The reply read by the app: "Data" holds the JSON text of {"data": ...}, each level as text. */
    private static Object ocr(AppServer s, JSONObject body) {
        JSONObject file = s.find("files", "name", body.getString("fileName"));
        if (file == null) {
            throw new AppServer.Reply("500", "文件不存在");
        }
        // The uploaded bytes in "content" are never read here: the result is copied from the
        // seeded cardPhotos row whose photo equals the file's original name and whose type
        // matches, and the last such row wins. A real OCR service instead reads the text from the
        // image itself, so any picture uploaded under a seeded name is "recognised" as that card.
        JSONObject photo = null;
        for (Object row : s.table("cardPhotos")) {
            JSONObject p = (JSONObject) row;
            if (p.getString("photo").equals(file.getString("original")) && p.getString("type").equals(body.getString("type"))) {
                photo = p;
            }
        }
        if (photo == null) {
            throw new AppServer.Reply("500", "识别失败，请上传清晰的证件照片");
        }
        JSONObject fields = (JSONObject) photo.clone();
        fields.remove("photo");
        fields.remove("type");
        String data = fields.toJSONString();
        if ("01".equals(body.getString("type"))) {
            String side = (String) fields.remove("side");
            data = new JSONObject().fluentPut(side, new JSONObject().fluentPut("data", fields.toJSONString()).toJSONString()).toJSONString();
        }
        JSONObject dataText = new JSONObject().fluentPut("data", data);
        return new JSONObject().fluentPut("Data", dataText.toJSONString());
    }

    /** Keeps the submitted real name on the user with the given status. */
    private static void keep(AppServer s, JSONObject user, JSONObject b, int status) {
        String idCard = b.getString("idCard");
        user.put("userName", b.getString("userName"));
        user.put("idCardFull", idCard);
        user.put("idCard", idCard.length() > 8 ? idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4) : idCard);
        user.put("idCardStartDate", b.getString("idCardStartDate"));
        user.put("idCardEndDate", b.getString("idCardEndDate"));
        user.put("idCardFrontUrl", b.getString("idCardFrontUrl"));
        user.put("idCardOppositeUrl", b.getString("idCardOppositeUrl"));
        user.put("idCardFrontUrlPath", s.host + "/files/" + b.getString("idCardFrontUrl"));
        user.put("idCardOppositeUrlPath", s.host + "/files/" + b.getString("idCardOppositeUrl"));
        user.put("status", status);
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
