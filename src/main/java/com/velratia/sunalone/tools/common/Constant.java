/*
 * Groups shared constant values into nested static holder classes by area: HTTP response codes,
 * stored-key names, verification-code types, AI chat commands, message types and roles, device
 * types, file directory names, and app-wide flags and request codes. Nothing here is computed at
 * run time except AVATAR_FILE_NAME, which is built from JPG_FORMAT when the class initializes.
 */
package com.velratia.sunalone.tools.common;

public class Constant {
    public static final int SEX_MAN = 1;
    public static final int SEX_WOMAN = 2;

    /**
     * These two strings are not final, so any code can reassign them and every reader sees the
     * change; they are also not compile-time constants and are read at run time.
     */
    public static String IS_OTHER_LOGIN = "isOtherLogin";
    public static String IS_AI_LOGIN = "isAiLogin";
    /**
     * Success uses the plain 200, while the three token failures are distinct six-digit codes in
     * the 201xxx range, so each must be matched by its exact value.
     */
    public static class HttpCodeRule{
        public static final int RESPONSE_CODE_SUCCESS = 200;//成功
        public static final int RESPONSE_SINGLE_TOKEN = 201000;//账号在其他设备登录
        public static final int RESPONSE_INVALID_TOKEN = 201010;//无效的token
        public static final int RESPONSE_EXPIRED_TOKEN = 201012;//过期的token
    }

    /**
     * Entries are looked up by these exact key strings, so changing a value loses access to
     * anything already saved under the old string.
     */
    public static class SpConstant {
        public static final String SP_KEY_LOGIN_STATE = "KEY_LOGIN_STATE";//登录状态
        public static final String SP_KEY_LOGIN_MOBILE = "KEY_LOGIN_MOBILE";//登录手机号码
        public static final String SP_KEY_CACHE_MOBILE = "KEY_CACHE_MOBILE";//缓存手机号码
        public static final String SP_KEY_FIRST = "KEY_FIRST";//是否第一次登录
        public static final String SP_KEY_TOKEN = "KEY_TOKEN";//token
        public static final String SP_KEY_POLICY_AND_USER_AGREEMENT = "KEY_POLICY_AND_USER_AGREEMENT";//隐私政策和用户协议
    }


    /**
     * Each field holds an upper-case tag naming a code purpose; consumers only ever see the string
     * value, not the field name.
     */
    public static class CodeType {
        public static final String REG = "REG";
        public static final String VERIFY = "VERIFY";
        public static final String LOGIN = "LOGIN";
        public static final String DESTROY = "DESTORY";
        public static final String FORGOT = "FORGOT";
    }

    /**
     * The model ids, command names, message types and roles are plain strings, so they must match
     * the other side of the chat connection exactly, including case.
     */
    public static class AiChatWebSocketConstants{
        public static final String AI_MODEL_OPENAI = "openai";
        public static final String AI_MODEL_QWEN = "Qwen";
        public static final String AI_MODEL_DOUBAO_DEEPSEEK = "doubao-deepseek";
        /**
         * It holds the label "Default" rather than a model identifier like the three values above
         * it.
         */
        public static final String AI_MODEL_OPENAI_NAME = "Default";
        //命令
        public static final String CMD_CHAT = "chat";
        public static final String CMD_CONFIG = "config";
        public static final String CMD_START_SPEECH = "startSpeech";
        public static final String CMD_STOP_SPEECH = "stopSpeech";
        //消息类型
        public static final String MSG_TYPE_TRANSCRIBE = "transcribe";
        public static final String MSG_TYPE_CHAT = "chatMessage";
        public static final String MSG_TYPE_SPEECH_STARTED = "speechStarted";
        //角色
        public static final String ROLE_USER = "user";
        public static final String ROLE_ASSIST = "assistant";
    }

    public static class DeviceType {
        public static final int DEVICE_TYPE_HEADSET = 1;//耳机设备的宏定义
        public static final int DEVICE_TYPE_TWS = 2;//TWS耳机设备宏定义，整机合上
        public static final int DEVICE_TYPE_TWS_CHANGING_BIN = 3;//TWS，整机打开
    }

    // 定义文件目录常量
    public static class AiChatFileConstants {

        // 语音文件相关
        public static final String AI_CHAT_VOICE_DIR = "aivoice";
        public static final String AI_CHAT_VOICE_FILE_PREFIX = "ai_chat_";
    }

    /**
     * 全局运行静态变量
     */
    public static class AppConstant {
        public static final String WATCH_TAG = "zzc_watch";//Log事件筛选头部
        /**
         * The two request codes differ, so a result callback can tell a permission check from a
         * GPS check by comparing against these values.
         */
        public final static int REQUEST_CODE_PERMISSIONS = 2333;//检测权限返回码
        public final static int REQUEST_CODE_CHECK_GPS = 2334;//检测GPS返回码
        public static final String DIR_RECORD = "record";//录音目录
        public static final String DIR_NFC = "nfc";//nfc目录
        public static final String PACKAGE_NAME_DING_DING = "com.alibaba.android.rimet";//弹窗消息包名，钉钉
        public static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";//弹窗消息包名，QQ
        public static final String PACKAGE_NAME_SYS_MESSAGE = "com.android.mms";//弹窗消息包名，短信息
        public static final String PACKAGE_NAME_WECHAT = "com.tencent.mm";//弹窗消息包名，微信
        public static final String DIR_USER = "user";//用户目录
        public static final String DIR_WATCH = "watch";//手表目录
        public static final String DIR_UPDATE = "upgrade";//升级包目录
        public static final String FIRMWARE_UPGRADE_FILE = "updata.bfu";//硬件升级文件
        public static final String FIRMWARE_UPGRADE_FILE_AC693 = "update.ufw";//AC693硬件升级文件
        public final static int WATCH_MAX_COUNT = 10;//手表允许最大绑定数
        public final static int DEFAULT_CONNECT_WAY = 0;//默认的设备连接方式
        /**
         * These booleans are final compile-time constants, so switching one needs a rebuild, and
         * javac may leave out code guarded by an if on a false value.
         */
        public final static boolean TEST_DEVICE_FUNCTION = false;//开启测试设备功能
        public final static boolean TEST_NFC_FUNCTION = false;//NFC提供编辑功能
        public final static boolean SYNC_DEV_POWER = true;//同步设备电量
        public final static boolean ONLY_CONNECT_BLE = false;//只做蓝牙连接
        public static final boolean USE_TEST_SERVER = false;//使用测试服务器
        public static final String JPG_FORMAT = ".jpg";
        /**
         * Both parts are constants, so "avatar" + ".jpg" folds to the compile-time constant
         * "avatar.jpg".
         */
        public static final String AVATAR_FILE_NAME = "avatar" + JPG_FORMAT;
    }
}
