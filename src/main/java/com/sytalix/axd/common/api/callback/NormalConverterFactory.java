package com.sytalix.axd.common.api.callback;

/**
 * The converter of the services whose answer callers read as JSON text themselves.
 */
public class NormalConverterFactory extends FastJsonConverterFactory {

    public static NormalConverterFactory create() {
        return new NormalConverterFactory();
    }
}
