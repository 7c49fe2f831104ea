/*
 * Sends account requests (logout and avatar update) through the inherited request client. Each
 * request is wrapped in a ProgressSubscriber bound to the context, and success is reported to a
 * callback the caller supplies.
 */
package app.account;

import android.content.Context;

import com.sytalix.axd.common.api.ProgressSubscriber;
import com.sytalix.axd.common.api.callback.IBaseCallback;
import com.sytalix.axd.common.api.callback.IBaseCallback2;
import com.sytalix.axd.tabmine.login.model.User;

import app.base.fragment.ApiContext;

public class AccountPresenter extends ApiContext {

    public AccountPresenter(Context context) {
        super(context);
    }

    /**
     * 登出
     */
    public void logout(IBaseCallback callback) {
        // Only the success path reaches the callback; onError is not overridden, so errors stay
        // with ProgressSubscriber and the callback gets no failure signal from here.
        requestClient.logout().subscribe(new ProgressSubscriber<Object>(context) {

            @Override
            public void onNext(Object object) {

                if (callback != null) {
                    callback.onSucceed();
                }
            }
        });
    }

    /**
     * 上传头像路径
     */
    public void uploadAvatar(String icon, IBaseCallback2 callback) {
        requestClient.updateAvatar(icon).subscribe(new ProgressSubscriber<User>(context) {
            public void onNext(User bean) {
                callback.onSucceed(bean);
            }
        });

    }

}
