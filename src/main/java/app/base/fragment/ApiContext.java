package app.base.fragment;

import android.content.Context;

import com.sytalix.axd.common.api.RequestClient;

/**
 * Base of the presenters: the context their subscribers show dialogs in, and the request client.
 */
public class ApiContext {

    protected Context context;
    protected RequestClient requestClient;

    public ApiContext(Context context) {
        this.context = context;
        this.requestClient = RequestClient.getInstance();
    }
}
