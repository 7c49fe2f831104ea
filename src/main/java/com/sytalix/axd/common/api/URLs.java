/*
 * Holds the API base URL, choosing between test and release addresses by environment.
 */
package com.sytalix.axd.common.api;

import app.util.EnvConfig;

public class URLs {

    //测试服
    private static final String API_BASE_URL_TEST = "https://test.example/app/";

    //正式服
    private static final String API_BASE_URL_RELEALSE = "https://api.example/app/";

    /**
     * EnvConfig.isTest only picks the fallback passed to EnvConfig.setting. Both public fields
     * below start from this single value.
     */
    private static final String baseUrl = EnvConfig.setting("axd.base_url",
            EnvConfig.isTest ? API_BASE_URL_TEST : API_BASE_URL_RELEALSE);

    //用户接口
    public static String ServerUrl_user = baseUrl;

    //后台接口
    public static String ServerUrl_admin = baseUrl;

}
