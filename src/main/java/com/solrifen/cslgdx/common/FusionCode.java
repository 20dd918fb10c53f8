/*
 * Defines request codes as integer constants in two ranges, one for HTTP requests and one for
 * on-result requests. It also defines string keys for contact adapters and for shuttle line
 * periods. Each code is a private base plus a fixed offset, so codes within a range stay distinct.
 */
package com.solrifen.cslgdx.common;

public class FusionCode {
    public static final String CONTROL_MAP_CONTACT = "contactAdapter";
    public static final String CONTROL_MAP_CONTACT_DPM = "contact_dpm_Adapter";
    /**
     * Shuttle line periods are Strings, not ints, so they are compared with equals; "1", "2" and
     * "3" are the only values defined.
     */
    public static final String SHUTTLE_LINE_MORNING = "1";
    public static final String SHUTTLE_LINE_AFTERNOON = "2";
    public static final String SHUTTLE_LINE_NIGHT = "3";

    /**
     * HTTP codes run from base+1 to base+18, so REQUEST_SLASH_AUTOLOGIN is 0x100002 and
     * REQUEST_MESSAGESOUND_SAVE is 0x100013; a new code takes offset 19 to stay unique.
     */
    private static final int HTTP_REQUEST_BASE = 0x100001;
    /**
     * On-result codes use base 0x500001 with offsets 1 to 7, giving 0x500002 through 0x500008,
     * well clear of the HTTP range.
     */
    private static final int ONRESULT_REQUEST_BASE = 0x500001;

    public static final int REQUEST_SLASH_AUTOLOGIN = HTTP_REQUEST_BASE + 1;  //启动页自动登录
    public static final int REQUEST_APPMARKET = HTTP_REQUEST_BASE + 2; 	   //小应用
    public static final int REQUEST_HOME = HTTP_REQUEST_BASE + 3; 	           //首页
    public static final int REQUEST_LOGOUT = HTTP_REQUEST_BASE + 4;		   //设置手动注销消息反注册等
    public static final int REQUEST_WALLPAPER = HTTP_REQUEST_BASE + 5;	   //壁纸页
    public static final int REQUEST_PERSION = HTTP_REQUEST_BASE + 6;	   //个人信息页
    public static final int REQUEST_CHECK_VERSION = HTTP_REQUEST_BASE + 7; //版本检测
    public static final int REQUEST_PUSH_MESSAGE = HTTP_REQUEST_BASE + 8;  //百度推送注册
    public static final int REQUEST_LOGIN = HTTP_REQUEST_BASE + 9;         //登录后续逻辑处理
    public static final int REQUEST_UPLOAD_PHOTO = HTTP_REQUEST_BASE + 10;
    public static final int REQUEST_PHOTO_MOTIFY = HTTP_REQUEST_BASE + 11;
    public static final int REQUEST_PERSION_SAVE = HTTP_REQUEST_BASE + 12;
    public static final int REQUEST_MESSAGESETTING = HTTP_REQUEST_BASE + 13;
    public static final int REQUEST_MESSAGESETTING_SAVE = HTTP_REQUEST_BASE + 14;
    public static final int REQUEST_SLASH_GETBG = HTTP_REQUEST_BASE + 15;
    public static final int REQUEST_WEIBO = HTTP_REQUEST_BASE + 16;
    public static final int REQUEST_COMMIT_WEIBO = HTTP_REQUEST_BASE + 17;
    public static final int REQUEST_MESSAGESOUND_SAVE = HTTP_REQUEST_BASE + 18;


    public static final int ONRESULT_REQUEST_PERSION_SIGNNAME = ONRESULT_REQUEST_BASE + 1;
    public static final int ONRESULT_REQUEST_PERSION_MOBILE = ONRESULT_REQUEST_BASE + 2;
    public static final int ONRESULT_REQUEST_PERSION_EMAIL = ONRESULT_REQUEST_BASE + 3;
    public static final int ONRESULT_REQUEST_PERSION_QQ = ONRESULT_REQUEST_BASE + 4;
    public static final int ONRESULT_REQUEST_PHOTOLIST_LOCALPHOTO = ONRESULT_REQUEST_BASE + 5;
    public static final int ONRESULT_REQUEST_PHOTOLIST_CAMERA = ONRESULT_REQUEST_BASE + 6;
    public static final int ONRESULT_REQUEST_PHOTOLIST_PERVIEW = ONRESULT_REQUEST_BASE + 7;

}
