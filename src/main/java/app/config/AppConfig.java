package app.config;

/**
 * Constants for a release build: DEBUG is false.
 */
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.sytalix.basetools";
  public static final String BUILD_TYPE = "release";

  public static final boolean ENABLED = true;

  /** The keyLicence of the face verification SDK (a placeholder, like its app id). */
  public static final String ENCODED_CONFIG = "YOUR_WBCLOUD_KEY_LICENCE";
}
