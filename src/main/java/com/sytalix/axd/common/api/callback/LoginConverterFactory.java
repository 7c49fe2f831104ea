package com.sytalix.axd.common.api.callback;

/**
 * The login services' converter: the JSON of FastJsonConverterFactory; the encrypted, signed login
 * answer is opened by LoginPresenter.
 */
public class LoginConverterFactory extends FastJsonConverterFactory {

    public static LoginConverterFactory create() {
        return new LoginConverterFactory();
    }
}
