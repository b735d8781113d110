/*
 * Declares string keys as public static final constants, with no methods or state of its own. Each
 * value is a compile-time constant, so Java inlines it into any class that reads it, and a changed
 * value takes effect there only after that class is recompiled. The values are all distinct but
 * mix case styles, such as faceID, getPageHeight and checkPermission beside lowercase keys like
 * getpermissions. Some values are also prefixes of others (getitem and getitems, openpermissions
 * and openpermissionsmore, share and share_mini), so matching must compare whole strings with case
 * respected, since a prefix test would let the shorter key match the longer one.
 */
package vue.application;

/**
 * 首页静态常量
 */
public class WebJs {

    /**
     * 导航
     */
    public static final String JS_NAV = "nav";

    /**
     * 音视频播放
     */
    public static final String JS_VIDEOPLAY = "videoplay";

    /**
     * 跳转广告页
     */
    public static final String JS_ADVERTISEPAGE = "advertisepage";

    /**
     * 跳转直播页
     */
    public static final String JS_LIVE = "live";

    /**
     * 更新进度
     */
    public static final String JS_SETLEVEL = "setlevel";

    /**
     * 公共参数
     */
    public static final String JS_COMMONARGS = "commonargs";

    /**
     * app返回index.html
     */
    public static final String JS_BACKINDEX = "backindex";

    /**
     * 销毁预控制页
     */
    public static final String JS_DESTROYACT = "destroyprecontrol";

    /**
     * 亮度
     */
    public static final String JS_BRIGHTNESS = "brightness";

    /**
     * 屏幕status高度
     */
    public static final String JS_BARHEIGHT = "barheight";

    /**
     * 刷新页面
     */
    public static final String JS_RESETPAGE = "resetpage";

    /***
     * 登录完成
     */
    public static final String JS_LOGINFINISH = "loginfinish";

    /**
     * 微信支付
     */
    public static final String JS_WECHATPAY = "wechatpay";
    /**
     * Separate key from wechatpay; the two values differ by the inserted h5, so neither is a
     * prefix of the other and whole-string equality keeps them apart.
     */
    public static final String JS_WECHATH5PAY = "wechath5pay";
    /**
     * 微信免密支付
     */
    public static final String JS_WXFREEPAY = "wxfreepay";

    /**
     * 微信授权
     */
    public static final String JS_WECHATAUTH = "wechatauth";

    /**
     * 微信分享
     */
    public static final String JS_WECHATSHARE = "wechatshare";

    /**
     * 银联支付
     */
    public static final String JS_CUPPAY = "cuppay";

    /**
     * 建行支付
     */
    public static final String JS_CCBNETPAY = "ccbnetpay";

    /**
     * 工行支付
     */
    public static final String JS_ICBCPAY = "icbcpay";

    /**
     * 支付宝支付
     */
    public static final String JS_ALIPAY = "alipay";

    /**
     * 中石化钱包
     */
    public static final String JS_SINOPECWALLET = "sinopecwallet";

    /**
     * QQ授权
     */
    public static final String JS_QQAUTH = "qqauth";

    /**
     * 获取位置信息
     */
    public static final String JS_LOCATIONINFO = "locationinfo";

    /**
     * 二维码
     */
    public static final String JS_QRSCAN = "qrscan";

    /**
     * 扫描商品条码
     */
    public static final String JS_QRSCAN_BAR = "scangoods";

    /**
     * 删除别名
     */
    public static final String JS_DELETEALIAS = "deletealias";

    /**
     * 返回按钮
     */
    public static final String JS_ADDBACK = "andriodaddback";
    /**
     * Counterpart of JS_ADDBACK; its value reorders the words instead of adding a prefix, so it
     * cannot be built from that key by concatenation.
     */
    public static final String JS_DELBACK = "delandriodback";

    /**
     * Stands alone with no heading comment; the value shares only the back ending with the two
     * keys above and is matched as a separate key.
     */
    public static final String JS_TURNBACK = "turnback";

    /**
     * 人脸识别
     */
    public static final String JS_FACEID = "faceID";

    /**
     * 人脸注册
     */
    public static final String JS_FACEREGISTER = "faceregister";

    /**
     * 获取web页面高度
     */
    public static final String JS_GETPAGEHEIGHT = "getPageHeight";

    /**
     * 打印状态
     */
    public static final String JS_PRINTSTATUS = "getprintstatus";

    /**
     * 扫描状态
     */
    public static final String JS_SCANSTATUS = "getscanstatus";

    /**
     * 清除缓存
     */
    public static final String JS_CLEANCACHE = "cleancache";

    /**
     * 判断vue是否加载完成
     */
    public static final String JS_ISVUELOADED = "isVueLoaded";

    /**
     * 获取缓存大小
     */
    public static final String JS_GETCACHSIZE = "getCacheSize";


    /**
     * C、B扫页面跳转
     */
    public static final String JS_SUNBOXSIGN = "sunboxsign";


    /**
     * C、B扫页面跳转
     */
    public static final String JS_SUNBOXENCODE = "sunboxencode";

    /**
     * 开放所有权限
     */
    public static final String JS_OPEN_PERMISSIONS = "openpermissions";

    /**
     * 获取所有权限
     */
    public static final String JS_GET_PERMISSIONS = "getpermissions";

    /**
     * web提交
     */
    public static final String JS_SUBMITFROMWEB = "submitFromWeb";

    /**
     * 判断手机浏览器
     */
    public static final String JS_MOBILEBROWSERS = "mobileBrowsers";

    /**
     * 开放权限map
     */
    public static final String JS_OPEN_PERMISSIONS_MORE = "openpermissionsmore";

    /**
     * 重置标题
     */
    public static final String JS_RESETTITLE = "resettitle";

    /**
     * 新页面
     */
    public static final String JS_NEWPAGE = "newpage";
    /**
     * 刷新web页面并回到index.html
     */
    public static final String JS_RELOADWEB = "reloadweb";

    /**
     * 扫描
     */
    public static final String JS_STARTSCAN = "startscan";

    /**
     * 关闭扫码
     */
    public static final String JS_CLOSESCAN = "closescan";


    /**
     * 检查app版本
     */
    public static final String JS_CHECKAPPVERSION = "checkAppVersion";

    /**
     * 获取app协议版本
     */
    public static final String JS_GETAPPPROTOCOLVERSION = "getappprotocolversion";

    /***
     * miniProgram跳转
     */
    public static final String JS_MINIPROGRAM = "miniprogram";

    /**
     * 查看文件
     */
    public static final String JS_LOOKFILE = "lookfile";

    /**
     * 打印小票
     */
    public static final String JS_PRINTTICKET = "printticket";

    /**
     * 获取当前权限申请状态
     */
    public static final String JS_CHECKPERMISSION = "checkPermission";

    /**
     * 申请权限
     */
    public static final String JS_REQUESTPERMISSIONS = "requestPermissions";

    /**
     * 扩展cookies
     */
    public static final String JS_EXPANDCOOKIES = "expandcookies";

    /**
     * app支持类型
     */
    public static final String JS_SUPPORTTYPE = "supporttype";
    /**
     * 下载文件
     */
    public static final String JS_DOWNLOADFILE = "downloadFile";

    /**
     * 压缩下载文件
     */
    public static final String JS_DOWNLOADZIP = "downloadZip";

    /**
     * 精伦人脸
     */
    public static final String JS_JLFACE = "JLFace";

    /***
     * 汇付指纹
     */
    public static final String JS_FINGERPRINT = "fingerprint";

    /**
     * 分享
     */
    public static final String JS_SHARE = "share";

    /**
     * 小程序分享
     */
    public static final String JS_SHARE_MINI = "share_mini";

    /**
     * 客服
     */
    public static final String JS_CHATSERVICE = "chatservice";

    /**
     * 公共取值
     */
    public static final String JS_GETITEM = "getitem";

    /**
     * 公共批量取值
     */
    public static final String JS_GETITEMS = "getitems";

   /**
    * 公共存值
    */
    public static final String JS_STOREITEM = "storeitem";


    /**
     * 公共移除值
     */
    public static final String JS_REMOVEITEM = "removeitem";

    /**
     * 日志
     */
    public static final String JS_WRITELOG = "writeLog";
    /**
     * Read counterpart under the same log heading; like writeLog its value is camelCase, so an
     * all-lowercase string would not match it under String.equals.
     */
    public static final String JS_READLOG = "readLog";

    /**
     * 判断是否root
     */
    public static final String JS_ISROOT = "isroot";

    /**
     * 关于推广
     */
    public static final String JS_YUNCARD = "yunCard";

    /**
     * 获取照片
     */
    public static final String JS_GETPHOTO = "getphoto";

    /**
     * 保存照片
     */
    public static final String JS_SAVEPTHOTO = "savephoto";

    /**
     * 显示广告
     */
    public static final String JS_SHOWAD = "showad";

    /**
     * 一键登录初始化
     */
    public static final String JS_SYINIT = "shanyaninit";
    /**
     * Second initialisation key under the one-key-login heading, kept apart from shanyaninit; each
     * init key has a matching login key below.
     */
    public static final String JS_YDINIT = "yiduninit";

    /**
     * 一键登录
     */
    public static final String JS_SYLOGIN = "shanyanlogin";
    /**
     * Login key paired with JS_YDINIT, as JS_SYLOGIN pairs with JS_SYINIT.
     */
    public static final String JS_YDLOGIN = "yidunlogin";

    /**
     * 支付宝协议签署
     */
    public static final String JS_ALIAGREEMENTSIGN = "aliAgreementSign";

    /**
     * 支付宝授权
     */
    public static final String JS_ALIAUTH = "aliauth";

    /**
     * 跳转app
     */
    public static final String JS_JUMPAPP = "jumpApp";

    /**
     * OCR识别
     */
    public static final String JS_OCRSCAN = "ocrscan";
}
