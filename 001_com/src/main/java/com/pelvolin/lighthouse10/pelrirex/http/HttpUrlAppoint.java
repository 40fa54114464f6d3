/*
 * Builds the fixed set of server addresses the app calls, as public static final strings assembled
 * once when the class initializes. BuildConfigyewu.SERVER_IS_RELEASE_URL picks the API base, and
 * the same flag picks the PDF base, so flipping it moves both together. Each endpoint constant
 * other than the four App_ page addresses is that API base followed by a path beginning with /api.
 * The App_ pages start from CmsConstants.ROOT_PATH instead. Nothing here is mutable, and other
 * code reads the constants directly.
 */
package com.pelvolin.lighthouse10.pelrirex.http;

import app.util.CmsConstants;

import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * Holds only static constants, with no methods or instances. Every field is final and built from
 * static values, so none can change at runtime once the class is loaded. Several pairs hold
 * identical strings, for example Add_Job_Plan and Save_Workplan, or Help_Pro_Detail_Pro and
 * ZDFP_PROGRESS_LIST. A path change therefore has to be made in each constant of the pair.
 */
public class HttpUrlAppoint {
    private static final String BASE_PELRIREX_URL_DEBUG = "http://10.254.119.18:7220";

    /**
     * PDF base used only when featureEnabled is false. It is a separate host and port from the API
     * base, so PDF links never follow BASE_PELRIREX_URL.
     */
    private static final String BASE_PELRIREX_URL_PDF_DEBUG = "http://10.254.119.18:7120";

    /**
     * Release PDF base: a host only, with no path and no trailing slash, so anything appended to
     * BASE_PELRIREX_PDF_URL has to start with a slash.
     */
    private static final String BASE_PELRIREX_URL_RELEASE = "https://pelrirex.portal.example";

    /**
     * Chosen once from the build flag: true gives the first base and false the second. Both values
     * already carry a path segment and end without a slash, and every path below starts with /api,
     * so each join has exactly one slash. For example, ORG_LIST becomes the chosen base followed
     * by /api/app/team/list. A base ending in a slash would give a double slash in every address.
     */
    public static final String BASE_PELRIREX_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://app-api.portal.example/pelrirex" : "http://api.vendor.example/__api";

    /**
     * Picks the PDF host with the same flag as BASE_PELRIREX_URL, so API and PDF hosts switch
     * together, but the two hosts always differ.
     */
    public static final String BASE_PELRIREX_PDF_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_PELRIREX_URL_RELEASE : BASE_PELRIREX_URL_PDF_DEBUG;


    /*************************************************************************************/

    //组织列表
    public static final String ORG_LIST = BASE_PELRIREX_URL + "/api/app/team/list";

    //组织列表
    public static final String ORG_LIST_Proivce = BASE_PELRIREX_URL + "/api/app/team/listProvince";

    //通知公告-组织选择列表
    public static final String NOTICE_ORG_LIST = BASE_PELRIREX_URL + "/api/app/notice/get-team-list";

    //通知公告-接收列表查询分页
    public static final String NOTICE_RECEVICE_LIST = BASE_PELRIREX_URL + "/api/notice/queryByPage";

    //通知公告-获取详情
    public static final String NOTICE_DETIAL = BASE_PELRIREX_URL + "/api/notice/get";

    //通知公告-设置已读
    public static final String NOTICE_READ = BASE_PELRIREX_URL + "/api/notice/settingReceive";

    //通知公告-上传文件
    public static final String UPLOAD_FILE = BASE_PELRIREX_URL + "/api/app/customAttachment/upload";

    //通知公告-发布
    public static final String NOTICE_SEND = BASE_PELRIREX_URL + "/api/notice/save";

    //通知公告-删除草稿
    public static final String DEL_NOTIC_DRAFT = BASE_PELRIREX_URL + "/api/notice/delete";

    //重点督办督办查询列表--接收和发布的列表
    public static final String SUPERVISE_RECEIVE_LIST = BASE_PELRIREX_URL + "/api/supervise/querySuperviseReceive";

    //重点督办督办查询列表--查询所有督办信息
    public static final String SUPERVISE_All_LIST = BASE_PELRIREX_URL + "/api/supervise/query";

    //重点督办督办查询列表--查询indexId重点督办接收的列表
    public static final String SUPERVISE_PROGRESS_LIST = BASE_PELRIREX_URL + "/api/supervise/querySuperviseProgress";

    //重点督办督办查询列表详情--接收和发布的列表
    public static final String SUPERVISE_DETAIL = BASE_PELRIREX_URL + "/api/supervise/getSuperviseReceive";

    //重点督办督办查询列表详情--根据提交的id获取该数据
    public static final String SUPERVISE_BASE_DETAIL = BASE_PELRIREX_URL + "/api/supervise/get";

    //重点督办发布--新增和修改
    public static final String SUPERVISE_ADD = BASE_PELRIREX_URL + "/api/supervise/save";

    //重点督办--删除草稿或者已保存的不符合的数据
    public static final String SUPERVISE_DELETE = BASE_PELRIREX_URL + "/api/supervise/delete";

    //重点督办接收点击切换--新增和修改
    public static final String SUPERVISE_PROGRESS_ADD = BASE_PELRIREX_URL + "/api/supervise/saveSuperviseProgress";

    //重点督办查询进展详情--重点督办接收列表
    public static final String SUPERVISE_PROGRESS_DETAIL = BASE_PELRIREX_URL + "/api/supervise/getSuperviseProgress";

    //重点督办进展--删除不符合规范的进展
    public static final String SUPERVISE_PROGRESS_DEL_TEMP = BASE_PELRIREX_URL + "/api/supervise/deleteSuperviseProgress";

    //重点督办进展审核
    public static final String SUPERVISE_PROGRESS_CHECK = BASE_PELRIREX_URL + "/api/supervise/updateSuperviseProgressPassStatus";

    //重点督办完成办结
    public static final String SUPERVISE_PROGRESS_FINISH = BASE_PELRIREX_URL + "/api/supervise/updateReceiveComplete";

    //重点督办撤销操作
    public static final String SUPERVISE_CANCEL = BASE_PELRIREX_URL + "/api/supervise/updateStatusCancel";

    //团队-登录检测规则
    public static final String LOGIN_TEAM_RULE_LIST = BASE_PELRIREX_URL + "/api/app/getUserInfo";

    //外部登录
    public static final String EXTERNALSIGNIN = BASE_PELRIREX_URL + "/api/app/external/signIn";

    //宣规登录选派需要检测传入身份证hash值
    public static final String XUANPAICHY = BASE_PELRIREX_URL + "/api/app/memeber/getByIdCardHash";

    //首页-通知公告的数据
    public static final String NOTICE_FIRST_PAGE = BASE_PELRIREX_URL + "/api/notice/queryIndexList";

    //重点扶贫-列表
    public static final String Importtanttissues_List = BASE_PELRIREX_URL + "/api/assistance/query";

    //村庄信息
    public static final String VILLAGE_List = BASE_PELRIREX_URL + "/api/village/getInfo";

    //帮扶工作落实列表
    public static final String QueryWorkList = BASE_PELRIREX_URL + "/api/member/queryWorkList";


    //保存
    public static final String Save = BASE_PELRIREX_URL + "/api/assistance/save";

    //重点扶贫进展保存
    public static final String progressSave = BASE_PELRIREX_URL + "/api/assistance/progress/save";

    //重点扶贫进展更新
    public static final String progressUpdate = BASE_PELRIREX_URL + "/api/assistance/update-assistance-progress";

    //重点扶贫进展删除
    public static final String progressdelete = BASE_PELRIREX_URL + "/api/assistance/progress/delete";

    //删除
    public static final String Delete = BASE_PELRIREX_URL + "/api/assistance/delete";

    //详情
    public static final String ZDFP_DETAIL = BASE_PELRIREX_URL + "/api/assistance/get";

    //重点扶贫进展-列表
    public static final String ZDFP_PROGRESS_LIST = BASE_PELRIREX_URL + "/api/assistance/queryProgressList";

    //重点扶贫进展-列表-村
    public static final String ZDFP_PROGRESS_VillageLIST = BASE_PELRIREX_URL + "/api/app/assistance/queryVillageProgressList";

    //重点扶贫进展-列表-省
    public static final String ZDFP_PROGRESS_ProvinceLIST = BASE_PELRIREX_URL + "/api/app/assistance/queryProvinceProgressList";

    //问题类型字典
    public static final String QUESTION_TYPE = BASE_PELRIREX_URL + "/api/dictionary/runtime/QuestionType";

    /**
     * The five scheduler addresses share the /api/scheduler prefix and differ only in the last
     * segment: save, get-city-list, query, delete and back.
     */
    public static final String SCHEDULER_SAVE = BASE_PELRIREX_URL + "/api/scheduler/save";//保存选派工作规划

    public static final String SCHEDULER_CITY = BASE_PELRIREX_URL + "/api/scheduler/get-city-list";//获取市级部门

    public static final String SCHEDULER_QUERY = BASE_PELRIREX_URL + "/api/scheduler/query";//查询工作规划列表

    public static final String SCHEDULER_DELETE = BASE_PELRIREX_URL + "/api/scheduler/delete";//删除

    /**
     * back is a separate endpoint from delete, so sending a plan back and removing it are distinct
     * server calls.
     */
    public static final String SCHEDULER_BACK = BASE_PELRIREX_URL + "/api/scheduler/back";//退回选派工作规划

    /**
     * The DATA1 to DATA4 numbers do not mark one resource. DATA1 reads the village list and DATA2
     * a runtime dictionary. DATA3 and DATA4 write the transitionRoom resource that
     * queryTransitionRoom queries.
     */
    public static final String TONGJIFENXI_DATA1 = BASE_PELRIREX_URL + "/api/village/getVillageList";//查询村

    /**
     * Follows the /api/dictionary/runtime/ plus name pattern shared by QUESTION_TYPE, LeaveState,
     * the Vacation lookups, TrendsState and others; only the final name changes.
     * WorkTeamType_Zhuanti is the one such address with a query string built into it.
     */
    public static final String TONGJIFENXI_DATA2 = BASE_PELRIREX_URL + "/api/dictionary/runtime/TransitionRoomType";//分类

    public static final String TONGJIFENXI_DATA3 = BASE_PELRIREX_URL + "/api/transitionRoom/save";//新增

    public static final String TONGJIFENXI_DATA4 = BASE_PELRIREX_URL + "/api/transitionRoom/delete";//删除

    /**
     * Note the missing /app segment: this is /api/team/list, a different address from the one in
     * ORG_LIST, which is /api/app/team/list, so the two cannot be swapped.
     */
    public static final String KeyAssistance_TeamList = BASE_PELRIREX_URL + "/api/team/list";//选择省，市，县，街道，督导组

    /**
     * City and province paged lists of assistance records. The app-prefixed
     * queryVillageProgressList and queryProvinceProgressList above are separate progress
     * endpoints, not these.
     */
    public static final String CityTeamList = BASE_PELRIREX_URL + "/api/assistance/queryCityPage";//市级-重点扶贫

    public static final String ProvinceTeamList = BASE_PELRIREX_URL + "/api/assistance/queryProvincePage";//省级-重点扶贫

    //年假申请
    public static final String HOILDAY_PROCESSCATEGORYS = BASE_PELRIREX_URL + "/api/tbApply/processCategorysSTAFFANDYEAR";//请假类型
    /**
     * In the tbApply group, create, submit and tempSave are three separate addresses, while
     * recall, delete and queryLogs act on an existing record.
     */
    public static final String HOILDAY_CREATE = BASE_PELRIREX_URL + "/api/tbApply/create";//提交请假
    public static final String HOILDAY_CREATE_TEMP = BASE_PELRIREX_URL + "/api/tbApply/tempSave";//暂存请假
    /**
     * One list address serves all three tabs, so the address itself carries no tab. The
     * vacationApply group below instead uses three addresses for its lists.
     */
    public static final String HOILDAY_LIST = BASE_PELRIREX_URL + "/api/tbApply/queryTabPage";//列表   我发起的，要审批的，已审批的
    public static final String HOILDAY_Recall = BASE_PELRIREX_URL + "/api/tbApply/recall";//撤回
    public static final String HOILDAY_DETAIL = BASE_PELRIREX_URL + "/api/tbApply/get";//获取请假记录信息
    public static final String HOILDAY_DEL = BASE_PELRIREX_URL + "/api/tbApply/delete";//删除请假记录
    /**
     * Points to submit, not create, under /api/tbApply, so it is a distinct call from
     * HOILDAY_CREATE.
     */
    public static final String HOILDAY_SUMBIT = BASE_PELRIREX_URL + "/api/tbApply/submit";//提交请假记录
    public static final String HOILDAY_APPROVED_PRO = BASE_PELRIREX_URL + "/api/tbApply/queryLogs";//获取审批进度列表
    /**
     * Unlike its neighbours this is a dictionary lookup, not a tbApply call.
     */
    public static final String HOILDAY_LeaveState = BASE_PELRIREX_URL + "/api/dictionary/runtime/LeaveState";//获取流程状态

    //政策解答
    public static final String PolicyAnswers_Firstpage = BASE_PELRIREX_URL + "/api/policy/query";// 首页

    //政策文件--列表
    public static final String Provincial_Faction = BASE_PELRIREX_URL + "/api/policyDocument/list";

    //政策文件--详情
    public static final String Provincial_Faction_Detail = BASE_PELRIREX_URL + "/api/policyDocument/get";

    //驻村登记管理->帮扶进展详情
    public static final String Help_Pro_Detail = BASE_PELRIREX_URL + "/api/assistance/progress/get";

    //驻村登记管理->帮扶进展
    public static final String Help_Pro_Detail_Pro = BASE_PELRIREX_URL + "/api/assistance/queryProgressList";

    //帮扶进度列表审核通过
    public static final String Help_Pro_Yes = BASE_PELRIREX_URL + "/api/assistance/handlePass";

    //帮扶进度列表审核驳回
    public static final String Help_Pro_No = BASE_PELRIREX_URL + "/api/assistance/handleReject";


    //非年假
    public static final String HOLIDAY_Type = BASE_PELRIREX_URL + "/api/tbApply/queryCategory";//获取请假类型
    /**
     * HOLIDAY_Type reads categories from tbApply, while this one reads the VacationOptionType
     * dictionary; they are different sources of leave types.
     */
    public static final String HOLIDAY_Type2 = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationOptionType";//请假类型
    /**
     * Personnel_Type2, Vacation_Status and Vacation_Agree are all dictionary lookups; only the
     * dictionary name differs.
     */
    public static final String Personnel_Type2 = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationMemberType";//人员类型
    public static final String Vacation_Status = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationStatus";//审核状态
    /**
     * Audit address for the vacationApply workflow, kept apart from the tbApply workflow above,
     * whose records use different paths.
     */
    public static final String HOLIDAY_Audit_Applys = BASE_PELRIREX_URL + "/api/vacationApply/auditApply";//审核接口

    /**
     * Three separate list addresses, one each for items started, waiting and done, so each tab
     * calls its own path.
     */
    public static final String LIST_MY = BASE_PELRIREX_URL + "/api/vacationApply/listMy";//我发起的
    public static final String list_Audit = BASE_PELRIREX_URL + "/api/vacationApply/listAudit";//待办
    public static final String list_Finish = BASE_PELRIREX_URL + "/api/vacationApply/listFinish";//已办
    public static final String Vacation_Agree = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationAgree";//审核结果
    /**
     * saveApply and submitApply are distinct paths, so saving and submitting are two different
     * server calls.
     */
    public static final String Save_Apply = BASE_PELRIREX_URL + "/api/vacationApply/saveApply";//保存
    public static final String Submit_Apply = BASE_PELRIREX_URL + "/api/vacationApply/submitApply";//提交
    /**
     * Despite the HOILDAY prefix, this deletes under /api/vacationApply, not /api/tbApply like
     * HOILDAY_DEL; pick between them by path, not by name.
     */
    public static final String HOILDAY_Delete = BASE_PELRIREX_URL + "/api/vacationApply/delete";//删除
    /**
     * Generic name, but it points at vacationApply/get only; other modules read details through
     * their own constants.
     */
    public static final String Detail = BASE_PELRIREX_URL + "/api/vacationApply/get";//详情
    /**
     * A fixed address with no query string: unlike WorkTeamType_Zhuanti, nothing about member type
     * or day count is built into it.
     */
    public static final String Show_Vacation_Agree = BASE_PELRIREX_URL + "/api/vacationApply/getAgreeTypesAndAttachmentAbleBymemberTypeAndDays";


    //页面配置原生首页的URL地址
    public static final String App_DYSJGZS = CmsConstants.ROOT_PATH + "/dtapp/dyshujiPage";//第一书记工作室首页
    /**
     * The App_* pages are built from CmsConstants.ROOT_PATH, not BASE_PELRIREX_URL, so featureEnabled
     * does not switch them.
     */
    public static final String App_ZJK = CmsConstants.ROOT_PATH + "/dtapp/zjiakupage";//政绩库首页
    /**
     * Page addresses rather than API calls: they have no /api segment and do not use
     * BASE_PELRIREX_URL, so their host follows CmsConstants.ROOT_PATH alone.
     */
    public static final String App_ALK = CmsConstants.ROOT_PATH + "/dtapp/alikupage";//案例库首页
    public static final String App_ZCK = CmsConstants.ROOT_PATH + "/dtapp/zchekupage";//政策库首页


    /**
     * Looks up by ID-card hash like XUANPAICHY, but under /api/vacationApply rather than
     * /api/app/memeber, so the two are separate calls.
     */
    public static final String Show_Personnel_Type2 = BASE_PELRIREX_URL + "/api/vacationApply/getMemberTypeByIdCardHash";//获取请假人员信息


    /******************************************文件档案-学习模块  **********************************************/
    public static final String DEL_FILE = BASE_PELRIREX_URL + "/api/customAttachment/delAttachments";//附件批量删除接口
    /**
     * Query and get under /api/documentation form the list and detail pair for file records.
     * DEL_FILE above uses /api/customAttachment, the same resource name as the upload path in
     * UPLOAD_FILE but without /app.
     */
    public static final String FILE_LIST = BASE_PELRIREX_URL + "/api/documentation/query"; //文件档案的列表
    public static final String FILE_DETAIL = BASE_PELRIREX_URL + "/api/documentation/get"; //文件档案的详情

    //第一书记-情况交流
    public static final String SITUATION_LIST = BASE_PELRIREX_URL + "/api/communication/queryCommunication"; //情况交流的列表 传入type类型
    /**
     * Pairs with SITUATION_LIST under /api/communication; the list and the detail use different
     * final segments, queryCommunication and get.
     */
    public static final String SITUATION_DETAIL = BASE_PELRIREX_URL + "/api/communication/get"; //情况交流的详情

    //第一书记-庄户学法的列表
    public static final String STUDY_LISET = BASE_PELRIREX_URL + "/api/training/query"; //庄户学法的列表

    /******************************************重点任务-舆情模块**********************************************/
    public static final String HELP_LIST = BASE_PELRIREX_URL + "/api/trends/list";//村民舆情动态
    /**
     * State values for the trends list above; like the other dictionary lookups, it is
     * /api/dictionary/runtime/ plus a name.
     */
    public static final String HELP_LIST_TYPE = BASE_PELRIREX_URL + "/api/dictionary/runtime/TrendsState";//舆情处理状态

    //第一书记-庄户学法
    public static final String STUDY_DETAIL = BASE_PELRIREX_URL + "/api/training/get"; //庄户学法的详情

    //专题学习
    public static final String SPECIAL_TYPE = BASE_PELRIREX_URL + "/api/subject/query";

    //我的意见--列表
    public static final String Solicitation_List = BASE_PELRIREX_URL + "/api/opinions/queryOpinions";

    //我的意见--组织
    public static final String WorkTeamType = BASE_PELRIREX_URL + "/api/opinions/work-team-dict";

    //我的意见--组织(专题管理员用，并去掉了 PROVINCE,COUNTYUNDERGROUPS,STREET,LOCALCITY,LOCALCOUNTY,LOCALVILLAGE)
    public static final String WorkTeamType_Zhuanti = BASE_PELRIREX_URL + "/api/dictionary/runtime/WorkTeamType?excludes=PROVINCE,COUNTYUNDERGROUPS,STREET,LOCALCITY,LOCALCOUNTY,LOCALVILLAGE";

    //我的意见--发起征求意见页
    public static final String Solicitation_Save = BASE_PELRIREX_URL + "/api/opinions/save";

    //我的意见--详情
    public static final String Solicitation_Detail = BASE_PELRIREX_URL + "/api/opinions/get";

    //我的意见--撤销
    public static final String Revoke_Sol = BASE_PELRIREX_URL + "/api/opinions/cancel";

    //我的意见--提交
    public static final String Rreport = BASE_PELRIREX_URL + "/api/opinions/publish";

    //征求意见中转地--省-市-县查询
    public static final String queryTransitionRoom = BASE_PELRIREX_URL + "/api/transitionRoom/queryTransitionRoom";

    //我的意见--删除
    public static final String Del_Sol = BASE_PELRIREX_URL + "/api/opinions/delete";

    //我的意见--中转地--列表
    public static final String Sol_long_List = BASE_PELRIREX_URL + "/api/app/v1/collect/list";

    //我的意见--中转地--新增
    public static final String Sol_long_ADD = BASE_PELRIREX_URL + "/api/app/v1/collect/save";

    //我的意见--中转地--详情
    public static final String Solicitation_Long_Detail = BASE_PELRIREX_URL + "/api/app/v1/collect/get";

    //我的意见--中转地--撤销
    public static final String Revoke_Sol_long = BASE_PELRIREX_URL + "/api/app/v1/collect/cancel";

    //我的意见--中转地--删除
    public static final String Del_Sol_long = BASE_PELRIREX_URL + "/api/app/v1/collect/delete";

    //大事记栏目分类
    public static final String DSXX_Classify = BASE_PELRIREX_URL + "/api/dictionary/runtime/Classify";

    //大事记--列表
    public static final String DSXX_List = BASE_PELRIREX_URL + "/api/party-history-learning/list";

    //大事记--详情
    public static final String PARTYHIS_DETAIL = BASE_PELRIREX_URL + "/api/party-history-learning/get";

    //我的意见类型
    public static final String OpinionsState = BASE_PELRIREX_URL + "/api/dictionary/runtime/OpinionsState";

    //贯彻落实
    public static final String LEARING = BASE_PELRIREX_URL + "/api/spirit-study/list";

    //贯彻落实详情
    public static final String LEARING_INFO = BASE_PELRIREX_URL + "/api/spirit-study/get";

    //本级调度简讯
    public static final String Briefing = BASE_PELRIREX_URL + "/api/briefing/province-list";

    //本级调度简讯详情
    public static final String Briefing_get = BASE_PELRIREX_URL + "/api/briefing/province-get";

    //下发的调度简讯
    public static final String Briefing_get_other = BASE_PELRIREX_URL + "/api/briefing/list";

    //下发的调度简讯详情
    public static final String Briefing_get_other_detail = BASE_PELRIREX_URL + "/api/briefing/get";

    //简讯设置已读
    public static final String Briefing_Read = BASE_PELRIREX_URL + "/api/briefing/settingReceive";


    /**********************************宣传规划模块************************************/
    //新增宣传规划的接口------周次筛选
    public static final String GET_WEEK_SCREEN = BASE_PELRIREX_URL + "/api/wk/week/byYearOrMonth";

    //新增宣传规划的接口------三个月数据
    public static final String Three_Months = BASE_PELRIREX_URL + "/api/wk/week/threeMonths";

    //新增宣传规划的接口------周计划列表
    public static final String GET_WEEK_LIST = BASE_PELRIREX_URL + "/api/app/wk/weekly/selectList";

    //新增周计划的接口------周计划
    public static final String Init_Weekly = BASE_PELRIREX_URL + "/api/app/wk/weekly/initWeekly";

    //新增周计划的接口------删除周计划
    public static final String Del_Weeklay = BASE_PELRIREX_URL + "/api/wk/weekly/delete";

    //新增周计划的接口------发布周计划
    public static final String Release_Weeklay = BASE_PELRIREX_URL + "/api/wk/weekly/release";

    //新增周计划的接口------工作计划列表
    public static final String GET_JOBPLAN_LIST = BASE_PELRIREX_URL + "/api/wk/weekly/get";

    //新增周计划的接口------工作计划新增列表
    public static final String GET_JOBPLAN_Add_LIST = BASE_PELRIREX_URL + "/api/wk/workPlan/list";

    //新增周计划的接口------工作计划详情
    public static final String workPlanDetail = BASE_PELRIREX_URL + "/api/wk/workPlan/get";

    //新增周计划的接口------添加工作计划
    public static final String Add_Job_Plan = BASE_PELRIREX_URL + "/api/wk/workPlan/save";

    //新增周计划的接口------删除工作计划
    public static final String Del_Job_Plan = BASE_PELRIREX_URL + "/api/wk/workPlan/delete";

    //新增周计划的接口------保存工作计划
    public static final String Save_Workplan = BASE_PELRIREX_URL + "/api/wk/workPlan/save";

    //新增周计划的接口------编辑工作计划详情
    public static final String edit_workPlanDetail = BASE_PELRIREX_URL + "/api/wk/workPlan/getTemporary";

    //新增周计划的接口------保存周计划
    public static final String Save_Weekly = BASE_PELRIREX_URL + "/api/wk/weekly/save";

    //新增周计划的接口------更新周计划
    public static final String Update_Weekly = BASE_PELRIREX_URL + "/api/wk/weekly/update";

    /********************************************舆情流程*****************************************************/
    //舆论-新增列表-市级-接收
    public static final String Event_Receiver = BASE_PELRIREX_URL + "/api/party-crowd-vi/audit_list";

    //舆论-新增列表-市级-新增和发起列表
    public static final String Event_Receiver_Add = BASE_PELRIREX_URL + "/api/party-crowd-vi/mylist";

    //舆论-新增列表-村级-新增和发起列表
    public static final String Event_Public = BASE_PELRIREX_URL + "/api/party-crowd-vi/list";

    //舆论-新增列表-审核
    public static final String To_Examine = BASE_PELRIREX_URL + "/api/party-crowd-vi-audit-record/audit";

    //舆论-新增列表-删除
    public static final String Event_Del = BASE_PELRIREX_URL + "/api/party-crowd-vi/delete";


    //舆论-新增事件-新增和编辑
    public static final String Event_ADD = BASE_PELRIREX_URL + "/api/party-crowd-vi/save";

    //舆论-新增事件-查询
    public static final String Event_Detail = BASE_PELRIREX_URL + "/api/party-crowd-vi/get";

    //舆论-新增事件-审批记录
    public static final String Event_Record = BASE_PELRIREX_URL + "/api/party-crowd-vi-audit-record/list";

    /**********************************困难群众关怀************************************/
    //对象关怀列表(公众版)
    public static final String Care_List_Public = BASE_PELRIREX_URL + "/api/teamCare/list";

    //对象关怀详情
    public static final String Care_Record = BASE_PELRIREX_URL + "/api/teamCare/get";


    /*******************************主题教育**********************************************/
    //主题教育列表
    public static final String Themedu_List = BASE_PELRIREX_URL + "/api/subjectEducation/list";

    //主题教育详情
    public static final String Themedu_Record = BASE_PELRIREX_URL + "/api/subjectEducation/get";


    /*******************************工作调研**********************************************/
    //工作调研列表
    public static final String Get_Questionnaire = BASE_PELRIREX_URL + "/api/user/configure";
}
