package plus.H52091752;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "plus.H52091752";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_APP_KEY";
  public static final int VERSION_CODE = 320;
  public static final String VERSION_NAME = "3.2.0";
  public static final String UTSVersion = "483532303931373532";
}
