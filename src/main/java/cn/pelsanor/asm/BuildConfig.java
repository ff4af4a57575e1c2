package cn.pelsanor.asm;

public final class BuildConfig {
   public static final String APPLICATION_ID = "";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = Boolean.parseBoolean("true");
   public static final String FLAVOR = "";
   public static final int VERSION_CODE = 3292;
   public static final String VERSION_NAME = "4.1.2";
}
