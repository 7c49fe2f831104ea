/*
 * Builds a login request from the phone number, password and device details, sends it through the
 * inherited request client, and checks the reply before reporting it. The reply is parsed as JSON.
 * Its data field is decrypted with the app key and checked against its sign field with the server
 * key, and only matching data reaches onSucceed. An ApiException of type 402 instead hands the
 * original request body to onLoginRequired.
 */
package app.login.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytalix.axd.common.api.ApiException;
import com.sytalix.axd.common.api.ProgressSubscriber;
import com.sytalix.axd.common.util.Preferences;
import com.sytalix.axd.tabmine.login.model.body.BodyLogin;

import app.base.crypto.SignUtils;
import app.base.fragment.ApiContext;
import app.base.util.DeviceInfo;
import app.core.AppData;
import app.login.callback.LoginCallback;
import app.util.EnvConfig;

/**
 * @Description 登录
 */
public class LoginPresenter extends ApiContext {

    private LoginCallback callback;

    public LoginPresenter(Context context, LoginCallback callback) {
        super(context);
        this.callback = callback;
    }


    public void login(String phone, String password) {

        // The device name is brand and model joined by a space, and the OS field is the OS version
        // prefixed with Android.
        BodyLogin bodyLogin = new BodyLogin(phone
                , DeviceInfo.getBrand() + " " + DeviceInfo.getModel()
                , DeviceInfo.getDeviceId(context)
                , "Android " + DeviceInfo.getOsVersion()
                , "01"
                , Preferences.getString("device_token")
                , password
                , AppData.version);

        requestClient.login(bodyLogin).subscribe(new ProgressSubscriber<Object>(context) {
            public void onError(Throwable e) {
                // The base subscriber handles the error first; after that the callback hears only
                // about type 402, and any other error ends here.
                super.onError(e);
                if (e instanceof ApiException) {
                    if (((ApiException) e).type.equals("402")) {
                        callback.onLoginRequired(bodyLogin);
                    }
                }
            }
            @Override
            public void onNext(Object bean) {
                if (callback != null && bean != null) {
                    //验证签名
                    JSONObject json = JSON.parseObject(bean.toString());
                    String data = json.getString("data");
                    String sign = json.getString("sign");
                    String plainData = SignUtils.decryptByPrivateKey(data,
                            EnvConfig.setting("axd.app_private_key", "RSA_PRIVATE_KEY_PLACEHOLDER"));
                    // A signature mismatch is only logged, so the callback receives no call at all
                    // for that reply.
                    if (SignUtils.verify(plainData, sign,
                            EnvConfig.setting("axd.server_public_key", "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC6VvDCRWmvwPaiubgTuu3flqZwRuNBjE8wq0zmy9c56TsRmjK0HBwVksnZn352L6LSvzsmnJTZ5k+n5UBYNs/0Jun+3YAgH1l4+E1CnYvK6rXqKyur2QQHZ1I1DdddrannZpzVlH0c7uliSuXrdW+239q/wG4mzF+YqDUB+8/D/QIDAQAB"))) {
                        callback.onSucceed(plainData);
                    } else {
                        Log.e("lll", "签名不一致");
                    }
                }
            }
        });
    }


}
