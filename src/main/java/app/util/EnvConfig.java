package app.util;

/**
 * Settings of this run, read from JVM system properties: axd.test picks the test server;
 * axd.base_url, axd.server_public_key and axd.app_private_key point the app at another server and
 * its login keys.
 */
public class EnvConfig {

    public static boolean isTest = Boolean.parseBoolean(setting("axd.test", "false"));

    public static String setting(String name, String defValue) {
        return System.getProperty(name, defValue);
    }
}
