package com.drarivo.oilforyunnanandroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.axota.yiygx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yijianyouguangxi";
  public static final int VERSION_CODE = 104;
  public static final String VERSION_NAME = "1.0.4";
  public static final String URL_HostZS = "https://prod-app.example";
  public static final String URL_HostCS = "https://test-app.example";
  public static final String URL_HostCS2 = "";
  public static final String URL_Host_UpdataZS = "https://prod-app.example";
  public static final String URL_Host_UpdataCS = "https://test-app.example";
  public static final String URL_Host_UpdataCS2 = "";
  public static final String URL_Host_FLAG = "/app-vue/uni-mall/?channel=yjygxapp";
  public static final String URL_Updata_FLAG = "";
  public static final String URL_LIVE_FLAG = "/system/json/live_broadcast/dynamicDetail";
  public static final String URL_UPMAIN_PUSH_FLAG = "/system/json/live_broadcast/setMainPushPro";
  public static final String baiduID = "";
  public static final String BAIDU_API_KEY = "";
  public static final String BAIDU_API_KEY_TTS = "";
  public static final String BAIDU_SECRET_KEY = "";
  public static final String WX_APP_ID = "";
  public static final String WX_APP_SECRET = "";
  public static final String QQ_APP_ID = "";
  public static final String QQ_APP_KEY = "";
  public static final String UM_APP_KEY = "";
  public static final String LicenseKey = "";
  public static final String UM_APP_MESSAGE_SECRET = "";
  public static final String EWallet = "";
  public static final String PRINTTYPE = "";
  public static final String LicenceUrl = "";
  public static final String JUMPAPP = "jumpguangxiapp";
  public static final String APPTYPE = "1";
  public static final String NAME = "一键游广西";
  public static final String meiqiaKey = "";
}
