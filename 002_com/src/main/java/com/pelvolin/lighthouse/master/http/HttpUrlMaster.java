/*
 * Holds the app's endpoint addresses as static final strings, all computed once when the class is
 * first loaded, so a later change to the stored setting or the release flag takes effect only in a
 * new process. Most roots are picked in two steps: a value stored in SPUtils under
 * UrlManager.default_url1key wins if present, else BuildConfigyewu.SERVER_IS_RELEASE_URL chooses a
 * release or test host. Endpoint strings then append fixed paths to these roots, so roots sit
 * above the fields that use them. The two upload endpoints wrap their root choice in parentheses,
 * so the path suffix joins whichever root the conditional picks rather than only its last branch.
 */
package com.pelvolin.lighthouse.master.http;

import com.pelvolin.lighthouse.common.util.FsHttpUtlis;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

public class HttpUrlMaster {

    /**
     * Fixed literals from here through ZAOZHUANG_VIDEODETAIL follow neither the release flag nor
     * the stored override; this one ends in a slash, so appended text becomes a path under it.
     */
    public static final String APPDOWNLOAD = "https://www.party-portal.example/r/cms/qilu/qilu/jty/down/";

    public static final String BANG_YANG_BASE_URL = "https://app-api.party-portal.example";

    public static final String DYJY_ZAOZHUANG_MSG_LIST = "http://zz.party-portal.example/api/content/list.jspx";

    public static final String Share_Cover = "https://app.party-portal.example/r/cms/qilu/qilu/common/img/wx-icon.png";

    public static final String TEST_IMAGE_ROOT_URL = "http://s.party-portal.example";

    public static final String User_Agreement = "https://app.party-portal.example/r/cms/qilu/qilu/html/yszc.html?4";

    public static final String YOUSNGHE = "http://www.party-portal.example/";

    /**
     * Unlike the neighbouring zz hosts, this root is a bare private-network address and port, used
     * unchanged in every build.
     */
    public static final String ZAOZHUANG_BASE_MSG = "http://10.254.119.27:7103";

    public static final String ZAOZHUANG_BASE_URL = "http://zz.party-portal.example";

    /**
     * A full endpoint, not a root: nothing is appended to it here, and it uses https, while
     * ZAOZHUANG_GETNEWSBYID, ZAOZHUANG_LIST and ZAOZHUANG_VIDEODETAIL use http.
     */
    public static final String ZAOZHUANG_COURSELIST = "https://zz.party-portal.example/zaozhuang-xczx/course/courseList";

    public static final String ZAOZHUANG_GETNEWSBYID = "http://zz.party-portal.example/app/newsDetail.jspx";

    public static final String ZAOZHUANG_LIST = "http://zz.party-portal.example/app/ownchannel.jspx";

    public static final String ZAOZHUANG_LISTALL = "https://zz.party-portal.example/zaozhuang-xczx/columnType/listAll";

    public static final String ZAOZHUANG_VIDEODETAIL = "http://zz.party-portal.example/app/videodetailpage.jspx";

    /**
     * Resolved by the same expression as BASE_URL, so with one stored value both hold the same
     * string; several search and video endpoints below are built on this name rather than on
     * BASE_URL.
     */
    public static final String Temp = SPUtils.getInstance().getString(UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://www.cms-portal.example" : "http://api.vendor.example/cms");


    /**
     * CMS root. With a stored override it is that value verbatim; otherwise the release flag
     * chooses between the release CMS host and the test host's /cms path. Example: no override and
     * the flag false gives the test host plus /cms, so NEWHOMEPAGE becomes that plus
     * /app/homepage_new.jspx.
     */
    public static final String BASE_URL = SPUtils.getInstance().getString(UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://www.cms-portal.example" : "http://api.vendor.example/cms");

    /**
     * Image root, chosen by the release flag alone; the stored override never applies here, so an
     * override leaves image hosts on the build's default.
     */
    public static final String BASE_URL_IMG = BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://app.party-portal.example" : "http://10.254.119.32:7202";

    /**
     * Login root reads the same key as BASE_URL, only with different defaults: without an override
     * the CMS and member endpoints go to separate hosts, but once the key holds a value both roots
     * equal it, and LOGIN, REGISTER and the message endpoints follow it.
     */
    public static final String BASE_LOGIN_URL = SPUtils.getInstance().getString(UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://app-api.party-portal.example" : "http://api.vendor.example");

    /**
     * Verification-code root, again from the same key; GET_CODE and VERIFYCODE append /sso paths,
     * so an override value also has to serve those paths.
     */
    public static final String BASE_VERCODE_URL = SPUtils.getInstance().getString(UrlManager.default_url1key, BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://sso.party-portal.example" : "http://api.vendor.example");

    /** 正式环境 */
    private static final String BASE_VERCODE_URL_RELEASE = "https://sso.party-portal.example";


    /**
     * Detail root from the release flag only; in test builds it is the same host and port as the
     * test image root rather than a CMS host.
     */
    public static final String BASE_CMS_DETAIL = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "https://www.cms-portal.example"
            : "http://10.254.119.32:7202";

    /**
     * Release builds use the image root itself; test builds add /newapp, e.g. the test image host
     * plus /newapp. A qualified name compiles even as a forward reference, and a non-constant
     * BASE_URL_IMG would then read as null, so BASE_URL_IMG must stay declared above this.
     */
    public static final String BASE_IMG_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? HttpUrlMaster.BASE_URL_IMG
            : HttpUrlMaster.BASE_URL_IMG + "/newapp";

   /**
    * Same host as ZAOZHUANG_BASE_URL but over https; both are fixed literals.
    */
   public static final String ZAOZHUANG_BASE = "https://zz.party-portal.example";

    /**
     * Banner images follow the same rule as BASE_IMG_URL, but test builds add /home, so in release
     * builds one image root serves both kinds.
     */
    public static final String BASE_BANNER_IMG_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? HttpUrlMaster.BASE_URL_IMG : HttpUrlMaster.BASE_URL_IMG + "/home";

    /**
     * Inherits BASE_URL's resolution, so an override moves this to the override value plus
     * /dyjy/video.
     */
    public static final String VIDEO_URL = BASE_URL + "/dyjy/video";

    /**
     * Small-video root. The nested conditional checks the key with contains first: when present,
     * the stored value gets /wsapi/ appended; when absent, the release flag picks a default that
     * already ends in /wsapi/. Example: stored value V gives V/wsapi/, and VIDEO_LIST becomes
     * V/wsapi/coursemanage/app_query. The trailing slash is why endpoints built on it start
     * without one.
     */
    public static final String BASE_SMALL_VIDEO_BASE_URL = SPUtils.getInstance().contains(UrlManager.default_url1key) ? SPUtils.getInstance().getString(UrlManager.default_url1key) + "/wsapi/" : BuildConfigyewu.SERVER_IS_RELEASE_URL ?
            "https://app-api.party-portal.example/wsapi/" : "http://api.vendor.example/wsapi/";

    /**
     * App-management root: getString's default covers the missing key, then /apprest/ is added in
     * every case, so a stored value V yields V/apprest/ and APPS_SEQUENCE_LIST becomes
     * V/apprest/appmanage/select_app. Its release default is a plain-http host, unlike the https
     * release roots above.
     */
    public static final String BASE_DT_APP_PRODUCTION_BASE_URL = SPUtils.getInstance().getString(UrlManager.default_url1key,
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://s.party-portal.example" : "http://api.vendor.example") + "/apprest/";

    /** 注册 */
    public static final String REGISTER = BASE_LOGIN_URL + "/member/dtapp/registerDecrypt";

    /**
     * 获取首页默认应用顺序
     */
    public static final String APPS_SEQUENCE_LIST = BASE_DT_APP_PRODUCTION_BASE_URL + "appmanage/select_app";

    /**
     * 获取首页默认应用状态
     */
    public static final String APPS_STATE = BASE_DT_APP_PRODUCTION_BASE_URL + "appmanage/getAppOne";


    /**
     * 获取全部应用列表
     */
    public static final String ALL_OTHER_APPS_LIST = BASE_DT_APP_PRODUCTION_BASE_URL + "appmanage/select_other_app";


    /**
     * 保存自定义应用排序
     */
    public static final String SAVE_MY_APPS = BASE_DT_APP_PRODUCTION_BASE_URL + "appmanage/save_my_app";


    /**
     * 保存除首页默认应用外的其他自定义应用项目
     */
    public static final String SAVE_OTHER_APPS = BASE_DT_APP_PRODUCTION_BASE_URL + "appmanage/save_other_app";


    /** 首页 */
    public static final String NEWHOMEPAGE = BASE_URL + "/app/homepage_new.jspx";

    /** 搜索通知公告 */
    public static final String SEARCH_TZGG =  Temp + "/app/search_tzgg.jspx";

    /**
     * Topic-content search on the Temp root; it shares SEARCH_TZGG's base, so both move together
     * with the stored override.
     */
    public static final String SEARCH_TZGGS = Temp + "/app/contentsbytopicSearch.jspx";


    /** 笔记本列表查询 */
    public static final String NOTE_LIST_QUERY =   BASE_DT_APP_PRODUCTION_BASE_URL + "appnotebook/query";

    /** 笔记本详情查询 */
    public static final String NOTE_DETAIL_QUERY = BASE_DT_APP_PRODUCTION_BASE_URL + "appnotebook/get";

    /** 笔记本保存和修改 */
    public static final String NOTE_SAVE = BASE_DT_APP_PRODUCTION_BASE_URL + "appnotebook/save";

    /** 笔记本图片保存 */
    public static final String NOTE_IMAGE_MULTIUPLOAD = BASE_DT_APP_PRODUCTION_BASE_URL + "appnotebook/multiUpload";


    /** 笔记本删除 */
    public static final String NOTE_DETAIL_DELETE = BASE_DT_APP_PRODUCTION_BASE_URL + "appnotebook/delete";

    /** 服务入口列表 */
    public static final String SERVICE_LIST = BASE_DT_APP_PRODUCTION_BASE_URL + "serviceManage/selectServiceManageApp";

    /** 我们视频列表 */
    public static final String VIDEO_LIST = BASE_SMALL_VIDEO_BASE_URL + "coursemanage/app_query";

    /** 播放次数和记录 */
    public static final String PLAY_TIMES = BASE_SMALL_VIDEO_BASE_URL + "coursemanage/recordPlayNum";

    /** 我的视频列表 */
    public static final String VIDEO_COLLECT_LIST = BASE_SMALL_VIDEO_BASE_URL + "coursemanage/queryByUser";

    ////////////////////////////////////小视频///////////////////////////////////
    /** 点赞 */
    public static final String SMALL_VIDEO_DETAIL_THUMB_UP = BASE_SMALL_VIDEO_BASE_URL + "userlike/like";

    /** 收藏 */
    public static final String SMALL_VIDEO_DETAIL_COLLECTION = BASE_SMALL_VIDEO_BASE_URL + "usercollect/collect";

    /** 分享 */
    public static final String SMALL_VIDEO_DETAIL_SHARE = BASE_SMALL_VIDEO_BASE_URL + "usershare/share";

    /** 移出我的收藏视频 */
    public static final String SMALL_VIDEO_DEL_COLLECT = BASE_SMALL_VIDEO_BASE_URL + "usercollect/del_collect";

    /** 注销账号 */
    public static final String LOGOUT = BASE_LOGIN_URL + "/member/dtapp/deleteAppLogin";

    /**  验证码验证 VERIFYING_PHONE*/
    public static  final String VERIFYING_PHONE = BASE_LOGIN_URL  + "/member/dtapp/bindNewphoneDecrypt";


    /**  获取栏目页 */
    public static  final String CHANNELPAGE = BASE_URL + "/app/channelpage.jspx";

    /** 我的沟通 */
    public static final String MESSAGE_LIST_PERSONAL =  BASE_LOGIN_URL + "/member/dtapp/getMyAllIms";

    /** 广播消息 */
    public static final String MESSAGE_LIST_ANNOUNCEMENT = BASE_LOGIN_URL + "/member/dtapp/getQueueMsg";

    /** 沟通详情 */
    public static final String MESSAGE_DETAIL = BASE_LOGIN_URL + "/member/dtapp/getMyImsDetail";

    /** 未读消息总数 */
    public static final String  MESSAGE_COUNT = BASE_LOGIN_URL + "/member/dtapp/getImsCount";

    /** 当天发送消息次数 */
    public static final String  SEND_COUNT = BASE_LOGIN_URL + "/member/dtapp/queryTodaySendMessageCount";

    /** 其他专题-详情 */
    public static final String  OTHER_SPECIAL_SUBJECT_TEL = BASE_URL + "/app/contentdetail.jspx";

    /** 扶贫与社会救助 */
    public static final String  BANGYANG_NOTICE = BASE_SMALL_VIDEO_BASE_URL + "recommendednotice/notice";

    /** 扶贫与社会救助 扶贫线索选择树 */
    public static final String BANGYANG_TREELIST = BASE_SMALL_VIDEO_BASE_URL + "recommendedlocation/treelist";

    /** 扶贫与社会救助 扶贫线索文件上传 */
    public static final String BANGYANG_UPLOAD = (SPUtils.getInstance().contains(UrlManager.default_url1key) ? SPUtils.getInstance().getString(UrlManager.default_url1key) : BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "http://s.party-portal.example" : "http://api.vendor.example") + "/oss/clues/upload";

    /** 扶贫与社会救助 扶贫线索文件多文件上传 */
    public static final String BANGYANG_MULTIUPLOAD = (SPUtils.getInstance().contains(UrlManager.default_url1key) ? SPUtils.getInstance().getString(UrlManager.default_url1key) : BuildConfigyewu.SERVER_IS_RELEASE_URL
            ? "http://s.party-portal.example" : "http://api.vendor.example") + "/oss/clues/multiupload";

    /** 扶贫与社会救助 扶贫线索保存 */
    public static final String BANGYANG_SAVE = BASE_SMALL_VIDEO_BASE_URL + "foundclues/save";

    /** 扶贫与社会救助 扶贫线索历史数据请求 */
    public static final String BANGYANG_GET_DATA = BASE_SMALL_VIDEO_BASE_URL + "foundclues/get/";

    /** 校验状态 */
    public static final  String ConfigCode = BASE_DT_APP_PRODUCTION_BASE_URL+ "appmanage/getSwitchInfo";

    /*----------------------------------------------------------------*/

    /** 登录 */
    public static final String LOGIN = BASE_LOGIN_URL + "/member/dtapp/loginDecrypt";

    /** 绑定手机号码 */
    public static final String BINDPHONE = BASE_URL + "/member/dtapp/updateAnonymousUser";

    /** 获取验证码 */
    public static final String GET_CODE = BASE_VERCODE_URL + "/sso/getSsoValidateCodeForApp";

    /** 验证验证码是否正确 */
    public static final String VERIFYCODE = BASE_VERCODE_URL + "/sso/sendMessage";

    /** 忘记密码 */
    public static final String FORGETPWD = BASE_URL + "/app/forgetpwdDecrypt.jspx";

    /** 修改密码 */
    public static final String CHANGEPWD = BASE_URL + "/app/modifypwdDecrypt.jspx";

    /** 首页 */
    public static final String HOMEPAGE = BASE_URL + "/app/homepage.jspx";



    /** 频道列表 */
    public static final String CHANNELLIST = BASE_URL + "/app/channelList.jspx";

    /** 最新专题 */
    public static final String NEW_SPECIALSUBJECTLIST = BASE_URL + "/app/channelpage.jspx";
    /** 创优争先默认加锁 */
    public static final String OTHER_SPECIALSUBJECT_HOME = BASE_URL + "/app/topicIndex.jspx";




    /** 搜索 */
    public static final String SEARCH_NEWS = FsHttpUtlis.BASE_CMS_URL + "/app/search_new.jspx";

    /** 专题列表 */
    public static final String SPECIALSUBJECTLIST = BASE_URL + "/app/topiclist.jspx";

    /** 专题内栏目列表 */
    public static final String SPECIALSUBJECT_CHANNEL = BASE_URL + "/app/channelbytopic.jspx";

    /** 其它专题-专题内栏目列表 */
    public static final String OTHER_SPECIALSUBJECT_CHANNEL = BASE_URL + "/app/channelbytopicspecial.jspx";

    /** 专题内栏目下新闻列表 */
    public static final String SPECIALSUBJECT_NEWS = BASE_URL + "/app/contentsbytopic.jspx";

    /** 收藏内容 */
    public static final String COLLECT_NEWS = BASE_URL + "/app/listcollection.jspx";

    /** 视频列表 */
    public static final String VIDEOLIST = Temp + "/app/videoinchannel.jspx";

    /** 首页-视频列表*/
    public static final String HOMEVIDEOLIST = BASE_URL + "/app/homevideo.jspx";

    /** 视频详情 */
    public static final String VIDEODETAIL = Temp + "/app/videodetailpage.jspx";

    /** 政策法规库分类列表*/
    public static final String ZCFGK_CHANNELLIST = BASE_URL + "/app/zcfgkChannelList.jspx";

    /** 政策法规库新闻列表*/
    public static final String ZCFGK_NEWSLIST = BASE_URL + "/app/zcfgkNewsList.jspx";

    /** 政策法规库保存地址 */
    public static final String ZCFGK_SAVEADDR = BASE_URL + "/app/saveAddr.jspx";

    /** 个人信息*/
    public static final String DETAIL_USERINO = BASE_URL + "/app/getuser.jspx";

    /** 修改个人信息保存 */
    public static final String CHANGE_DETAIL_USERINFO = BASE_URL + "/app/setuser.jspx";

    /** 上传文件 */
    public static final String UPLOAD_FILES = BASE_URL + "/app/uploadfiles.jspx";

    /** app更新 */
    public static final String APP_UPDATE = BASE_URL + "/app/checkapp.jspx";

    /** 意见与反馈 */
    public static final String FEEDBACK = BASE_URL + "/app/addAppIdeas.jspx";

    /** 查询栏目新闻细节 */
    public static final String GETNEWSBYID = BASE_URL + "/app/newsDetail.jspx";

    /**此链接用于获取启动页图片 */
    public static final String GETSPLASHIMG = BASE_URL + "/app/getImg.jspx";

}
