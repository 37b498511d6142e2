/*
 * Holds fixed configuration as static constants: the web and push hosts, relative endpoint paths
 * for the HTTP and push APIs, local folder paths, folder segments for uploaded media, and two
 * runtime permission sets. Nothing is computed beyond string concatenation of constants, so each
 * value is a compile-time constant. Endpoint paths carry no leading slash while the hosts end in
 * one, so joining a host and a path gives a single separator.
 */
package com.dradefen.mature.cougar.data;

import android.Manifest;

public class AppConfig {
    public static final String BASE_HOST = "https://www.sample-site.example/";
    public static final String APP_NAME = "Cougar+";
    public static final String SUPPORT_EMAIL = "support@sample-site.example";
    public static final String PUSH_BASE_HOST = "https://push-host.example/";
    /**
     * Local folder path with both a leading and a trailing slash, so a file name can be appended
     * directly. NSA_PATH_CACHE repeats the literal rather than deriving from it, so renaming the
     * folder means editing both.
     */
    public static final String NSA_PATH = "/Flirt/";
    public static final String NSA_PATH_CACHE = "/Flirt/cache/";
    /**
     * Derived by concatenation: "/Flirt/" + "voice/" gives "/Flirt/voice/". It follows any change
     * to NSA_PATH automatically.
     */
    public static final String NSA_PATH_VOICE = NSA_PATH + "voice/";
    /**
     * The socket endpoint uses the wss scheme on port 8282 of the same host as PUSH_BASE_HOST, so
     * moving the push server means changing both.
     */
    public static final String SOKET_IP = "wss://push-host.example:8282";
    public static final String SUPPORT_HEAD = "aHR0cDovL2QyYm91enA5bW9vM2NkLmNsb3VkZnJvbnQubmV0LzE1OTk1NTEyOTAvaGVhZC9zdXBwb3J0MTIucG5n";
    /**
     * BASE_HOST ends in a slash and the page name starts without one, so the result is the host
     * followed by privacy.html with exactly one separator.
     */
    public static final String PRIVACY_PROTOCOL_URL = BASE_HOST + "privacy.html";
    /**
     * Despite its name, this resolves to the terms.html page on the same host.
     */
    public static final String OPERATION_MANUAL_URL = BASE_HOST + "terms.html";
    /**
     * Folder segments for uploaded media. Each has a trailing slash and no leading slash, so they
     * can be chained after a base and before a file name.
     */
    public static final String PATH_PHOTOS = "zone/";
    public static final String PATH_HEAD = "userIcon/";
    public static final String PATH_ALBUM = "album/";
    public static final String PATH_AUTH = "verify/";
    public static final String PATH_CHAT_IMG = "chat_img/";
    public static final String PATH_CHAT_VOICE = "chat_voice/";


    /**
     * Endpoint paths under api/communal/ cover account creation, login, password reset and
     * verification steps. All are relative and must be appended to a host.
     */
    public static final String reg = "api/communal/register";//注册
    public static final String login = "api/communal/login";//登录
    public static final String resetPassword = "api/communal/resetPassword";//重置密码
    public static final String asynchUser = "api/communal/verifyUser"; //异步校验昵称
    public static final String asynchEmail = "api/communal/verifyEmail";//异步校验邮箱
    public static final String getkeys = "api/communal/getKey";//获取密钥
    public static final String forgetPassword = "api/communal/getEmailCode"; //获取验证码发送邮件
    public static final String contrastCode = "api/communal/contrastCode";//验证验证码是否存在
    public static final String automaticLogin = "api/user/automaticLogin";//自动登录
    public static final String UPDATE_TOKEN = "api/user/updateToken";//提交推送ID
    public static final String userInfo = "api/user/getUserInfo";



    public static final String like = "api/event/like";//like
    public static final String match = "api/event/match";//match
    public static final String authPsd = "api/communal/authPsd";//验证密码
    public static final String read ="api/user/read";
    /**
     * Holds the same path as update further down. The two constants are independent, so changing
     * the path in one leaves the other at the old value.
     */
    public static final String noticeStatus = "api/user/updateUser";//更新个人信息
    public static final String delUser = "api/user/delete";//删除个人
    public static final String version = "api/user/version";//上传版本号
    public static final String createBlocked = "api/user/createBlocked";
    public static final String listBlocked = "api/user/listBlocked";
    public static final String delBlocked = "api/user/delBlocked";
    public static final String report = "api/user/report";//举报
    public static final String view = "api/event/view";//view me
    public static final String likeList = "api/event/likeList"; //喜欢我的人或者我喜欢的人
    public static final String viewList = "api/event/viewList";//看过我的人或者我看过的人
    public static final String privatePhotos = "api/user/privatePhotos";//私密照片的状态
    public static final String uploadPhotos = "api/photos/uploadPhotos";//上传相册
    public static final String zonePhotos = "api/photos/zonePhotos";//自己的相册
    public static final String delPhotos = "api/photos/delPhotos"; //删除照片
    public static final String newHead = "api/user/head";
    public static final String getAuth = "api/photos/getAuth"; //获取验证头像
    public static final String setAuth = "api/photos/setAuth"; //验证头像
    public static final String newAdd = "api/secret/create"; //创建秘密
    public static final String userSecret = "api/secret/getUserSecret"; //个人所有的秘密
    public static final String secretInfo = "api/secret/secretInfo"; //Secret的评论
    public static final String secret_reply = "api/secret/createReply"; //创建评论
    public static final String delReply = "api/secret/delReply"; //删除评论
    public static final String publicSecret = "api/secret/getPublicSecret"; //公开秘密
    public static final String delSecret = "api/secret/delSecret"; //删除秘密
    public static final String getReply = "api/secret/firstReply";//获取评论
    public static final String cupid = "api/user/cupid";
    /**
     * Chat and connection paths begin with push/ rather than api/, so they form a separate route
     * tree from the rest of this list.
     */
    public static final String createChat = "push/cougar/createChat";//创建
    public static final String delChat = "push/cougar/delChat";//删除
    public static final String chatList = "push/cougar/chatList";//我的聊天列表
    public static final String sendMsg = "push/cougar/sendMsg"; //发送消息
    public static final String push_read = "push/cougar/read";//已读未读
    public static final String bind = "push/cougar/bind";//绑定连接
    public static final String notRead = "push/cougar/notRead"; //是否有未读信息
    public static final String updateOffline = "push/cougar/updateOffline";
    public static final String notice = "api/user/notice";
    public static final String forYou = "api/user/forYou";
    public static final String recommend = "api/user/recommend";//推荐好友
    public static final String unreadCount = "api/user/unreadCount"; //提醒
    public static final String pricInfo ="api/order/price"; //价格
    public static final String update ="api/user/updateUser"; //更新
    public static final String getPhotos ="api/photos/getPhotos";
    public static final String updateDesc ="api/user/setDesc";
    //Google内购
    public static final String POST_GOOGLE_PAY = "api/order/google_pay";


    /**
     * Permission set for shared storage read and write plus microphone access. Declaring it final
     * fixes only the array reference; its elements can still be reassigned, so code must treat
     * them as read-only.
     */
    public static final String[] AudioPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO exist only from API level 33, where they take over
     * media access from the storage permissions. That makes this set the one for devices at that
     * level and above. Microphone access appears in both sets.
     */
    public static final String[] AudioPermissions33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.RECORD_AUDIO
    };


}
