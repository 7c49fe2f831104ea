/*
 * Receives a login's verified result, or the request body when login must be repeated.
 */
package app.login.callback;

import com.sytalix.axd.tabmine.login.model.body.BodyLogin;

public interface LoginCallback {

    /**
     * 登录成功
     */
    void onSucceed(Object object);

    /**
     * 帐号登录失败，需重新调登录界面
     */
    void onLoginRequired(BodyLogin bodyLogin);
}
