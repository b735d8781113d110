package vue.application;

import android.os.Environment;

import com.gzsll.jsbridge.WVJBWebView;

import java.util.ArrayList;
import java.util.List;

import vue.picture.ImageItem;

public class Contants {
    public static final String ImageCache_DownFile = "File_download";
    public static final String QQ_APP_ID = "";//qq
    public static final String QQ_APP_KEY = "";
    public static final String WX_APP_ID = "";//wx
    public static final String WX_APP_SECRET = "";
    public static final String UM_APP_KEY = "";//友盟
    public static final String UM_APP_MESSAGE_SECRET = "";
    /**
     * Paths relative to a host, not full URLs.
     */
    public static final String URL_LIVE_FLAG = "/system/json/live_broadcast/dynamicDetail";//内部推流地址 用户对应推流（前一个）
    public static final String URL_UPMAIN_PUSH_FLAG = "/system/json/live_broadcast/setMainPushPro";//部分用户更新住推流（后一个）
    public static final String URL_AD_FLAG = "/app/json/home/getOpenAd";
    /**
     * MyApplication.initCrashHandler reads this preference and installs the crash handler only
     * when it holds "true".
     */
    public static final String AgreementTip = "agreement_tip_user_select";//true:同意协议
    public static int app_index;
    public static String URL_Host_UpdataCS2 = "";
    public static String URL_Host_UpdataCS = "https://apptest.example";
    public static String URL_HostCS2 = "/app-vue/uni-mall/?channel=demoapp";
    public static String URL_HostCS = "https://apptest.example/app-vue/uni-mall/?channel=demoapp";
    public static String URL_Host_UpdataZS = "https://app.example";//正式地址
    public static String URL_HostZS = "https://app.example/app-vue/uni-mall/?channel=demoapp";
    /**
     * These two are not final, so the active hosts can be switched at run time. They start on the
     * ZS values, and the CS values are the alternative.
     */
    public static String URL_Host_Updata = URL_Host_UpdataZS;//正式地址
    public static String URL_Host = URL_HostZS;
    /**
     * Hosts the API requests of HttpRequestHelper and HttpRequestUtils go to, and their referer, for
     * the production and the test host.
     */
    public static String URL_ApiHostZS = "https://prod-app.example";
    public static String URL_ApiHostCS = "https://test-app.example";
    public static String ProtocolVersion = "2.6";
    public static final String userId = "userId";
    public static final String baiduKEY = ""; //百度key
    public static final String baiduKEY_TTS = "";//百度tts离线
    public static final String baiduSECRET = "";
    public static final String baiduID = "";
    public static boolean ISDEBUG = false;
    /**
     * Filled in at run time; until then the coordinates are 0 and the address parts empty strings.
     */
    public static Double location_Longitude = 0D, location_Latitude = 0D;       //定位经纬度
    public static String location_Country = "", location_Province = "", location_City = "", location_District = "", location_Street = "", location_Address = "";
    /**
     * Built once, when the class is first loaded, from the external storage root.
     * MyApplication.appInit deletes this whole folder, download/ and using/ included, when the
     * stored app version changes.
     */
    public static final String SD_APP_PATH = Environment.getExternalStorageDirectory().getPath() + "/jxsy/";  //SD路径
    public static final String SD_DOWNLOAD_PATH = SD_APP_PATH + "download/";
    public static final String SD_USING_PATH = SD_APP_PATH + "using/";
    public static final String meiqiaKey = "";
    /**
     * A single static slot, so a newer callback overwrites any older one.
     */
    public static WVJBWebView.i wxCallback = null; //wx回调获取
    /**
     * A static list shared by every screen that reads or fills it, and never cleared here.
     */
    public static List<ImageItem> mDataList = new ArrayList<>(); //经营拍照动态获取
    public static String upimgurl = "";//经营图片url地址（用以区分是否为经营图片回调）

    /**
     * Keys for values kept in preferences.
     */
    public static class SpKey {
        public static final String USERINFO = "userinfoJson";
        public static final String isLogin = "isLogin";
        public static final String AD = "advertising";//广告
        public static final String ADINFO = "adInfo";//广告
    }

    /**
     * The RSA entry is a preference key name; the other two are the signing keys for requests and
     * for responses.
     */
    public static class SoftHttp {
        public static final String RSA_SERVERPUBLICKEY = "rsa_serverpublickey";
        public static final String SIGN_KEY_REQUEST = "YOUR_SIGN_KEY";
        public static final String SIGN_KEY_RESPONSE = "YOUR_SIGN_KEY";
    }

    public static class Web {
        public static final String NEWPATGE = "app://type=newpage";
        public static final String CARDLIST = "app://type=cardlist";
        public static final String TURNBACK = "app://type=turnback";
        public static final String PERSONALCENTER = "app://type=personalcenter";
        public static final String SHARE = "app://type=share";
        public static final String STATIONLIST = "app://type=stationlist";
        public static final String PAYVIAALIPAY = "app://type=payViaAlipay";
        public static final String PAYVIAWECHAT = "app://type=payViaWeChat";
        public static final String WEBCOOKIE_AESKEY = "YOUR_AES_KEY";//加密key
        public static final String WEBCOOKIE_SIGNVALUE = "YOUR_SIGN_VALUE";//验签key
    }
}
