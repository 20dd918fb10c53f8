/*
 * Defines integer message codes: negative values for HTTP errors and the no-network case, and
 * positive codes grouped per feature in nested interfaces. Most groups set a BASE that is a
 * multiple of 0x100000 plus one and add small offsets, so codes stay distinct across groups while
 * offsets stay below that spacing. A value alone does not tell which set it came from, because the
 * same numbers also appear as request codes in FusionCode, such as 0x100002.
 */
package com.solrifen.cslgdx.common;

public class FusionMessageType {
    // ------异常类错误---------
    // 无网络
    public static final int WHAT_CONTACT_NO_NETWORK = -0x10000a;

    /**
     * Error codes count down from the base, so SLASH_HTTP_ONERROR is -0x100002 and
     * MESSAGESETTING_HTTP_ONERROR is -0x100009. That is one above WHAT_CONTACT_NO_NETWORK at
     * -0x10000a, so a new error code at base minus 9 would equal that constant.
     */
    private static final int BASE_HTTP_ONERROR = -0x100001;
    public static final int SLASH_HTTP_ONERROR = BASE_HTTP_ONERROR - 1;
    public static final int APPMARKET_HTTP_ONERROR = BASE_HTTP_ONERROR - 2;
    public static final int HOME_HTTP_ONERROR = BASE_HTTP_ONERROR - 3;
    public static final int SETTING_HTTP_ONERROR = BASE_HTTP_ONERROR - 4;
    public static final int CHANGEBG_HTTP_ONERROR = BASE_HTTP_ONERROR - 5;
    public static final int PERSION_HTTP_ONERROR = BASE_HTTP_ONERROR - 6;
    public static final int LOGIN_HTTP_ONERROR = BASE_HTTP_ONERROR - 7;
    public static final int MESSAGESETTING_HTTP_ONERROR = BASE_HTTP_ONERROR - 8;

    public interface LoginMsgType {
        int BASE = 0x800001;
        int LOGIN = BASE + 1;
    }

    public interface ShuttleMsgType {
        /**
         * BASE:班车消息基准. <br/>
         */
        int BASE = 0x1000001;
        /**
         * GET_SHUTTLE_LIST:获取班车列表. <br/>
         */
        int GET_SHUTTLE_LIST = BASE + 1;
        /**
         * GET_SHUTTLE_ROUTE:获取班车线路. <br/>
         */
        int GET_SHUTTLE_ROUTE = BASE + 2;

        /**
         * SHUTTLE_ERR:获取班车信息失败. <br/>
         */
        int SHUTTLE_ERR = BASE + 3;

    }

    public interface ContactMsgType {
        int BASE = 0x1100001;
        /**
         * WHAT_CONTACT_NONETWORK here is 0x1100000, a different value from the top-level
         * WHAT_CONTACT_NO_NETWORK; two failure cases sit below BASE and the rest above it.
         */
        int WHAT_CONTACT_NONETWORK       = BASE - 1;
        int WHAT_CONTACT_SEARCH_FAIL     = BASE - 2;
        int WHAT_CONTACT_LIST            = BASE + 1;
        int WHAT_CONTACT__SEARCH         = BASE + 2;
        int WHAT_CONTACT__SEARCH_UNSUPPORT_URL = BASE + 3;
        int WHAT_CONTACT_FAIL            = BASE + 4;
        int WHAT_CONTACT_DPM_LIST        = BASE + 5;
        int WHAT_CONTACT_DPM_FAIL        = BASE + 6;
        int WHAT_CONTACT_DPM_2_LIST        = BASE + 7;
        int WHAT_CONTACT_DPM_2_FAIL        = BASE + 8;
        int WHAT_CONTACT_DETAIL           = BASE + 9;
        int WHAT_CONTACT_DETAIL_FAIL      = BASE + 10;

    }


    public interface AppmarketMsgType {
        int BASE = 0x100001;
        //请求小应用报纸成功
        int APPMARKET_SUC = BASE + 1;
    }

    public interface HomeMsgType {
        int BASE = 0x200001;
        //首页请求成功
        int HOME_SUC = BASE + 1;
        //版本检测
        int VERSION = BASE + 2;
    }

    public interface SettingMsgType {
        int BASE = 0x300001;
        //检测版本
        int VERSION = BASE + 1;
        //清除缓存
        int CLEARCACHE = BASE + 2;
        //注销
        int LOGOUT = BASE + 3;
    }

    public interface ChangebgMsgType {
        int BASE = 0x500001;
        //本地图片请求返回
        int LOCAL_IMAGE = BASE + 1;
        //网络图片请求
        int HTTP_IMAGE = BASE + 2;
    }


    public interface PersionMsgType {
        /**
         * Offsets are not in declaration order: upload success is BASE+7, upload failure BASE+8,
         * avatar change BASE+9 and home photo change BASE+0xa; offsets 3 to 6 are unused.
         */
        int BASE = 0x600001;
        //解析个人信息返回
        int PERSION = BASE + 1;
        //保存个人信息返回
        int PERSION_SAVE = BASE + 2;
        // 用户上传成功
        int NOTIFY_PHOTO_UPLOAD_SUCCESSFULLY = BASE + 7;
        // 用户修改头像成功
        int NOTIFY_PHOTO_MOTIFY_SUCCESSFULLY = BASE + 9;
        // 用户上传失败
        int NOTIFY_PHOTO_UPLOAD_FAILED = BASE + 8;
        // 首页头像改变
        int NOTIFY_HOME_PHOTO_CHAGED = BASE + 0xa;
    }

    public interface PhotolistMsgType {
        int BASE = 0x400001;
        //具体照片信息返回
        int PHOTOLIST = BASE + 1;
    }

    public interface MessageListMsgType {
        int BASE = 0x700001;
        //消息列表返回
        int MESSAGELIST = BASE + 1;
        //下拉刷新完成
        int REFRESHCOMPLETE = BASE + 2;


    }

    public interface MessageSettingMsgType {
        int BASE = 0x900001;
        //消息设置返回
        int MESSAGE_SETTING = BASE + 1;
        //消息设置保存提交
        int MESSAGE_SETTING_SAVE = BASE + 2;
        //提示音保存提交
        int MESSAGE_SETTING_SOUND_SAVE = BASE + 3;
    }


    public interface SlashMsgType {
        int BASE = 1;
        /**
         * UNRAR_FAIL is 0 and the rest run from 2 to 8, with TEST_MSG_ID at 2 below UNRAR_SUC at
         * 3; these small values stay below every other group's base.
         */
        int UNRAR_FAIL = 0; // 解压失败
        int UNRAR_SUC = BASE + 2; // 解压成功
        int TEST_MSG_ID = BASE + 1; // 测试信息
        int AUTOLOGIN_SUC = BASE + 3; // 自动登录成功
        int GETBG_SUC = BASE + 4; // 获取背景成功
        int COPY_JS_TO_SD_SUC = BASE + 5; // copy grunt success
        int COPY_JS_TO_SD_FAIL = BASE + 6; // copy grunt fail
        int STARTHOME = BASE + 7;
    }

    /**
     * ShareSendMsgType reuses the ShareSetting member names with BASE 0x1300001 instead of
     * 0x1200001, so GET_SHARE_SUC is 0x1300002 here and 0x1200002 there; always qualify with the
     * interface meant. It also adds SHARE_MESSAGE_SEND at 0x1300006.
     */
    public interface ShareSendMsgType {
        int BASE = 0x1300001;
        int GET_SHARE_SUC = BASE + 1; // 获得分享成功
        int GET_SHARE_FAIL = BASE + 2; // 获得分享失败
        int VALID_SHARE_SUC = BASE + 3; // 验证分享成功
        int VALID_SHARE_FAIL = BASE + 4; // 验证分享失败
        int SHARE_MESSAGE_SEND = BASE + 5; // 分享消息发送
    }

    public interface ShareSettingMsgType {
        int BASE = 0x1200001;
        int GET_SHARE_SUC = BASE + 1; // 获得分享成功
        int GET_SHARE_FAIL = BASE + 2; // 获得分享失败
        int VALID_SHARE_SUC = BASE + 3; // 验证分享成功
        int VALID_SHARE_FAIL = BASE + 4; // 验证分享失败
    }




}
