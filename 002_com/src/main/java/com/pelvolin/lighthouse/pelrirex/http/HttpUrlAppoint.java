/*
 * Holds the URLs the PELRIREX module requests. Each one is a public static String made by
 * appending a fixed path to one shared API base, plus a separate base for file downloads. The
 * class has no methods, so its only control flow is static initialisation, which Java runs in text
 * order. A base therefore has to be declared above every constant that concatenates it; moving it
 * lower fails to compile as an illegal forward reference. BASE_PELRIREX_URL comes from a runtime
 * read, so none of the derived strings is a compile-time constant. Callers therefore read them
 * from this class at run time instead of inlining them.
 */
package com.pelvolin.lighthouse.pelrirex.http;

import com.pelvolin.qhdj.UrlManager;
import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;

/**
 * Endpoint URLs for the PELRIREX module. Every constant is a base plus a path, evaluated once when
 * the class loads. The release flag in BuildConfigyewu therefore fixes the server for the whole
 * process, and changing it later does not move these values. Paths start with "/" and bases end
 * without one. Keep both conventions, or the joined URL gets a doubled or missing slash. Some
 * constants share a path and therefore one endpoint: ORG_LIST and KeyAssistance_TeamList both use
 * team/list. Add_Job_Plan and Save_Workplan both use workPlan/save. ZDFP_PROGRESS_LIST and
 * Help_Pro_Detail_Pro both use assistance/queryProgressList. Editing the path of one member of a
 * pair leaves the other on the old path. WorkTeamType_Zhuanti already carries a query string, so
 * any further parameter has to be joined with "&", not "?".
 */
public class HttpUrlAppoint {

    private static final String BASE_PELRIREX_URL_DEBUG = "http://10.254.119.18:7220";
    /**
     * Serves file downloads only. API calls in release builds go to the gateway chosen in
     * BASE_PELRIREX_URL.
     */
    private static final String BASE_PELRIREX_URL_RELEASE = "https://portal.example";

    /**
     * A base stored in shared preferences under UrlManager.default_url1key takes priority, and the
     * release flag only picks the fallback when nothing is stored. "/__api" is then appended, so a
     * stored base B gives B/__api, and ORG_LIST becomes B/__api/api/team/list. A stored base
     * therefore needs no trailing slash and no "/__api" of its own, or the path repeats. The
     * preference is read when the class is first used, so a base saved afterwards takes effect
     * only in a new process. The download base is not derived from this value.
     */
    public static final String BASE_PELRIREX_URL = SPUtils.getInstance().getString(UrlManager.default_url1key,
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "https://gateway.example" : "http://test-gateway.example") + "/__api";

    /**
     * 下载文件
     */
    private static final String BASE_PELRIREX_URL_PDF_DEBUG = "http://10.254.119.18:7120";
    /**
     * File downloads use a host separate from the API. Release builds use the portal base above,
     * and debug builds use the file server declared just before this line. A download link built
     * from BASE_PELRIREX_URL would point at the API gateway instead of the file server.
     */
    public static final String BASE_PELRIREX_PDF_URL = BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_PELRIREX_URL_RELEASE : BASE_PELRIREX_URL_PDF_DEBUG;


    /**
     * 选择组织机构列表
     */
    public static final String ORG_LIST = BASE_PELRIREX_URL + "/api/team/list";

    //组织列表
    public static final String ORG_LIST_Proivce = BASE_PELRIREX_URL + "/api/app/team/listProvince";

    /**
     * 选择接收单位/用户
     */
    public static final String NOTICE_ORG_LIST = BASE_PELRIREX_URL + "/api/app/notice/get-team-list";

    /**
     * 通知公告接收列表
     */
    public static final String NOTICE_RECEVICE_LIST = BASE_PELRIREX_URL + "/api/notice/queryByPage";

    /**
     * 通知公告 详情
     */
    public static final String NOTICE_DETIAL = BASE_PELRIREX_URL + "/api/notice/get";

    /**
     * 通知公告 阅读
     */
    public static final String NOTICE_READ = BASE_PELRIREX_URL + "/api/notice/settingReceive";

    /**
     * 上传附件
     */
    public static final String UPLOAD_FILE = BASE_PELRIREX_URL + "/api/customAttachment/upload";

    /**
     * 通知公告 发送
     */
    public static final String NOTICE_SEND = BASE_PELRIREX_URL + "/api/notice/save";

    /*
    删除通知草稿
     */
    public static final String DEL_NOTIC_DRAFT = BASE_PELRIREX_URL + "/api/notice/delete";


    /**
     * 督察督办接收列表
     */
    public static final String SUPERVISE_RECEIVE_LIST = BASE_PELRIREX_URL + "/api/supervise/querySuperviseReceive";

    /**
     * 督察督办列表
     */
    public static final String SUPERVISE_All_LIST = BASE_PELRIREX_URL + "/api/supervise/query";

    /**
     * 督察督办进展列表
     */
    public static final String SUPERVISE_PROGRESS_LIST = BASE_PELRIREX_URL + "/api/supervise/querySuperviseProgress";

    /**
     * 督察督办详情
     */
    public static final String SUPERVISE_DETAIL = BASE_PELRIREX_URL + "/api/supervise/getSuperviseReceive";
    /**
     * This uses the plain get path, while the constant just above calls getSuperviseReceive. They
     * are two distinct endpoints under the same supervise prefix, and one cannot stand in for the
     * other.
     */
    public static final String SUPERVISE_BASE_DETAIL = BASE_PELRIREX_URL + "/api/supervise/get";

    /**
     * 督察督办 新增
     */
    public static final String SUPERVISE_ADD = BASE_PELRIREX_URL + "/api/supervise/save";

    /**
     * 督察督办 删除
     */
    public static final String SUPERVISE_DELETE = BASE_PELRIREX_URL + "/api/supervise/delete";

    /**
     * 督察督办 新增 进展
     */
    public static final String SUPERVISE_PROGRESS_ADD = BASE_PELRIREX_URL + "/api/supervise/saveSuperviseProgress";

    /**
     * 督察督办 进展详情
     */
    public static final String SUPERVISE_PROGRESS_DETAIL = BASE_PELRIREX_URL + "/api/supervise/getSuperviseProgress";

    /**
     * 督察督办 删除进展  待审核状态下
     */
    public static final String SUPERVISE_PROGRESS_DEL_TEMP = BASE_PELRIREX_URL + "/api/supervise/deleteSuperviseProgress";


    /**
     * 督察督办 审核进展
     */
    public static final String SUPERVISE_PROGRESS_CHECK = BASE_PELRIREX_URL + "/api/supervise/updateSuperviseProgressPassStatus";

    /**
     * 督察督办 完成督办任务
     */
    public static final String SUPERVISE_PROGRESS_FINISH = BASE_PELRIREX_URL + "/api/supervise/updateReceiveComplete";

    /**
     * 督察督办 提前终止督办列表
     */
    public static final String SUPERVISE_CANCEL = BASE_PELRIREX_URL + "/api/supervise/updateStatusCancel";


    /**
     * 登陆后根据身份证获取其班子成员信息及权限
     */
    public static final String LOGIN_TEAM_RULE_LIST = BASE_PELRIREX_URL + "/api/getUserInfo";

    /**
     * 通知公告 首页
     */
    public static final String NOTICE_FIRST_PAGE = BASE_PELRIREX_URL + "/api/notice/queryIndexList";

    /**
     * 重点扶贫 包含我负责的
     */
    public static final String Importtanttissues_List = BASE_PELRIREX_URL + "/api/assistance/query";

    /**
     * 我负责的村
     */
    public static final String VILLAGE_List = BASE_PELRIREX_URL + "/api/village/getInfo";

    /*
    根据村ID获取驻点书记
     */
    public static final String  QueryWorkList = BASE_PELRIREX_URL+"/api/member/queryWorkList";

    /**
     * 新建重点扶贫
     */
    public static final String Save = BASE_PELRIREX_URL + "/api/assistance/save";

    /**
     * 重点扶贫进展保存
     */
    public static final String progressSave = BASE_PELRIREX_URL + "/api/assistance/progress/save";

    /**
     * 重点扶贫进展更新
     */
    public static final String progressUpdate = BASE_PELRIREX_URL + "/api/assistance/update-assistance-progress";


    /*
        删除驻点书记上报的进展
     */
    public static final String progressdelete = BASE_PELRIREX_URL + "/api/assistance/progress/delete";

    /**
     * 重点扶贫删除
     */
    public static final String Delete = BASE_PELRIREX_URL + "/api/assistance/delete";

    /**
     * 重点扶贫 ---> 重点扶贫详情
     */
    public static final String ZDFP_DETAIL = BASE_PELRIREX_URL + "/api/assistance/get";

    /**
     * 重点扶贫 ---> 重点扶贫进展列表
     */
    public static final String ZDFP_PROGRESS_LIST = BASE_PELRIREX_URL + "/api/assistance/queryProgressList";
    /**
     * 重点扶贫 ---> 村 进展
     */
    public static final String ZDFP_PROGRESS_VillageLIST = BASE_PELRIREX_URL + "/api/assistance/queryVillageProgressList";
    /**
     * 重点扶贫 ---> 市 进展
     */
    public static final String ZDFP_PROGRESS_ProvinceLIST = BASE_PELRIREX_URL + "/api/assistance/queryProvinceProgressList";

    /**
     * 字典 ---> 重点扶贫问题类别
     */
    public static final String QUESTION_TYPE = BASE_PELRIREX_URL + "/api/dictionary/runtime/QuestionType";

    /**
     * 驻点书记日程提醒保存
     */
    public static final String SCHEDULER_SAVE = BASE_PELRIREX_URL + "/api/scheduler/save";

    /**
     * 驻点书记获得城市信息
     */
    public static final String SCHEDULER_CITY = BASE_PELRIREX_URL + "/api/scheduler/get-city-list";

    /**
     * 日程提醒列表
     */
    public static final String SCHEDULER_QUERY = BASE_PELRIREX_URL + "/api/scheduler/query";

    /**
     * 日程提醒删除
     */
    public static final String SCHEDULER_DELETE = BASE_PELRIREX_URL + "/api/scheduler/delete";

    /**
     * 日程提醒 撤销
     */
    public static final String SCHEDULER_BACK = BASE_PELRIREX_URL + "/api/scheduler/back";
    /**
     * 统计分析 第一列表 接口
     */
    public static final String TONGJIFENXI_DATA1 = BASE_PELRIREX_URL + "/api/village/getVillageList";

    /**
     * 统计分析房间类型
     */
    public static final String TONGJIFENXI_DATA2 = BASE_PELRIREX_URL + "/api/dictionary/runtime/TransitionRoomType";

    /**
     * 统计保存房间信息
     */
    public static final String TONGJIFENXI_DATA3 = BASE_PELRIREX_URL + "/api/transitionRoom/save";

    /**
     * 统计删除房间信息
     */
    public static final String TONGJIFENXI_DATA4 = BASE_PELRIREX_URL + "/api/transitionRoom/delete";

//===================领导班子重点扶贫接口=======================

    /*
        我帮扶的接口
     */
    public static final String KeyAssistance_TeamList = BASE_PELRIREX_URL + "/api/team/list";

    /*
    市领导我帮扶的/我负责的部门/乡镇列表
     */
    public static final String CityTeamList = BASE_PELRIREX_URL + "/api/assistance/queryCityPage";

    /*
            厅领导我帮扶的/我负责的部门/乡镇列表
         */
    public static final String ProvinceTeamList = BASE_PELRIREX_URL + "/api/assistance/queryProvincePage";


    /*
        获取请假类型接口
     */
    public static final String HOILDAY_PROCESSCATEGORYS = BASE_PELRIREX_URL + "/api/tbApply/processCategorysSTAFFANDYEAR";

    /*
        保存请假申请
     */
    public static final String HOILDAY_CREATE = BASE_PELRIREX_URL + "/api/tbApply/create";


    /*
        保存草稿接口
     */
    public static final String HOILDAY_CREATE_TEMP = BASE_PELRIREX_URL + "/api/tbApply/tempSave";


    /*
        获取请假申请列表
        id   本部门
        id2  下属部门
        id3  我的申请
     */
    public static final String HOILDAY_LIST = BASE_PELRIREX_URL + "/api/tbApply/queryTabPage";


    /*
        撤回请假申请
     */
    public static final String HOILDAY_Recall = BASE_PELRIREX_URL + "/api/tbApply/recall";

    /*
        请假申请获取详情
     */
    public static final String HOILDAY_DETAIL = BASE_PELRIREX_URL + "/api/tbApply/get";

    /*
            删除请假申请
         */
    public static final String HOILDAY_DEL = BASE_PELRIREX_URL + "/api/tbApply/delete";


    /*
        请假申请跟提交
     */
    public static final String HOILDAY_SUMBIT = BASE_PELRIREX_URL + "/api/tbApply/submit";

    /*
        请假审批流程条目获取
     */
    public static final String HOILDAY_APPROVED_PRO = BASE_PELRIREX_URL + "/api/tbApply/queryLogs";

    /*
        销假状态
     */
    public static final String HOILDAY_LeaveState = BASE_PELRIREX_URL + "/api/dictionary/runtime/LeaveState";

//===========================政策答疑接口====================================

    /*
        政策答疑列表接口
     */
    public static final String PolicyAnswers_Firstpage = BASE_PELRIREX_URL + "/api/policy/query";
//===========================省直机关政策接口====================================

    /*
        省直机关政策
     */
    public static final String Provincial_Faction = BASE_PELRIREX_URL + "/api/policyDocument/list";
    /**
     * This is the detail counterpart of the list path just above, and both sit under the
     * policyDocument prefix.
     */
    public static final String Provincial_Faction_Detail = BASE_PELRIREX_URL + "/api/policyDocument/get";


//	 ==========================审核结果显示结果=================================

    public static final String Help_Pro_Detail = BASE_PELRIREX_URL + "/api/assistance/progress/get";
    /**
     * Assistance progress paths follow two layouts. Single-record actions nest under progress/
     * (save, delete, and get just above), while the list is the flat queryProgressList and the
     * update is the flat update-assistance-progress. A new progress endpoint should be checked
     * against the one it joins, since following the other layout changes the path.
     */
    public static final String Help_Pro_Detail_Pro = BASE_PELRIREX_URL + "/api/assistance/queryProgressList";

    /*
            审核通过
         */
    public static final String Help_Pro_Yes = BASE_PELRIREX_URL + "/api/assistance/handlePass";
    /*
        审核打回
     */
    public static final String Help_Pro_No = BASE_PELRIREX_URL + "/api/assistance/handleReject";

    /*
        请假类型接口
     */
    public static final String HOLIDAY_Type = BASE_PELRIREX_URL + "/api/tbApply/queryCategory";


//===========================公务员请假类型接口===============================

    /*
        	休假选项类型
         */
    public static final String HOLIDAY_Type2 = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationOptionType";
    /*
        人员类型
    */
    public static final String Personnel_Type2 = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationMemberType";
    /*
        申请下假状态
     */
    public static final String Vacation_Status = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationStatus";

    /*
        公务员人员流程人员保存接口
     */
    public static final String HOLIDAY_Audit_Applys = BASE_PELRIREX_URL + "/api/vacationApply/auditApply";

    /*
        获取我的列表
     */
    public static final String LIST_MY = BASE_PELRIREX_URL + "/api/vacationApply/listMy";
    /*
        我的审核
     */
    public static final String list_Audit = BASE_PELRIREX_URL + "/api/vacationApply/listAudit";

    /*
        显示我审核完了
     */
    public static final String list_Finish = BASE_PELRIREX_URL + "/api/vacationApply/listFinish";
    /*
        休假状态接口
     */
    public static final String Vacation_Agree = BASE_PELRIREX_URL + "/api/dictionary/runtime/VacationAgree";
    /*
        保存请假申请
     */
    public static final String Save_Apply = BASE_PELRIREX_URL + "/api/vacationApply/saveApply";


    /*
        提交请假申请
     */
    public static final String Submit_Apply = BASE_PELRIREX_URL + "/api/vacationApply/submitApply";

    /*
        删除请假申请
     */
    public static final String HOILDAY_Delete = BASE_PELRIREX_URL + "/api/vacationApply/delete";

    /*
        获的公务员详情详情
     */
    public static final String Detail = BASE_PELRIREX_URL + "/api/vacationApply/get";

    /*
        休假状态接口
     */
    public static final String Show_Vacation_Agree = BASE_PELRIREX_URL + "/api/vacationApply/getAgreeTypesAndAttachmentAbleBymemberTypeAndDays";

    /*
        修改人员类型
     */
    public static final String Show_Personnel_Type2 = BASE_PELRIREX_URL + "/api/vacationApply/getMemberTypeByIdCardHash";


//===========================删除某个图片接口===============================

    public static final String DEL_FILE = BASE_PELRIREX_URL + "/api/customAttachment/delAttachments";

//===========================材料接口===============================
    /*
            材料列表接口：
     */
    public static final String FILE_LIST = BASE_PELRIREX_URL + "/api/documentation/query";

    /*
        获取材料详情
     */
    public static final String FILE_DETAIL = BASE_PELRIREX_URL + "/api/documentation/get";

//===========================动态研判接口===============================

    /*
            列表
     */
    public static final String SITUATION_LIST = BASE_PELRIREX_URL + "/api/communication/queryCommunication";

    /*
        获取动态研判详情详情
     */
    public static final String SITUATION_DETAIL = BASE_PELRIREX_URL + "/api/communication/get";

//===========================政策宣传接口===============================

    /*
            列表
     */
    public static final String STUDY_LISET = BASE_PELRIREX_URL + "/api/training/query";

    /*
    列表
     */
    public static final String HELP_LIST = BASE_PELRIREX_URL + "/api/trends/list";

    /*state  状态  0  待审核  1  已审核  2  已打回   3. 已撤销
    */
    public static final String HELP_LIST_TYPE = BASE_PELRIREX_URL + "/api/dictionary/runtime/TrendsState";


    /*
        获取详情详情
     */
    public static final String STUDY_DETAIL = BASE_PELRIREX_URL + "/api/training/get";


    /*
        现场专题类别
     */
    public static final String SPECIAL_TYPE = BASE_PELRIREX_URL + "/api/subject/query";

//===========================征求意见接口===============================

    /*
    列表
 */
    public static final String Solicitation_List = BASE_PELRIREX_URL + "/api/opinions/queryOpinions";


    /*
        获取意见单位类别
     */
    public static final String WorkTeamType = BASE_PELRIREX_URL + "/api/opinions/work-team-dict";

     /*
        获取人民团体类别
     */
    public static final String WorkTeamType_Zhuanti = BASE_PELRIREX_URL + "/api/dictionary/runtime/WorkTeamType?excludes=PROVINCE,COUNTYUNDERGROUPS,STREET,LOCALCITY,LOCALCOUNTY,LOCALVILLAGE";


    /*
        保存征求意见
     */
    public static final String Solicitation_Save = BASE_PELRIREX_URL + "/api/opinions/save";

    /*
        获的征求意见详情
     */
    public static final String Solicitation_Detail = BASE_PELRIREX_URL + "/api/opinions/get";


    /*
        撤销征求意见
     */
    public static final String Revoke_Sol = BASE_PELRIREX_URL + "/api/opinions/cancel";


    /*
        征求意见上报
     */
    public static final String Rreport = BASE_PELRIREX_URL + "/api/opinions/publish";

    /*
        查询过渡房
     */
    public static final String queryTransitionRoom = BASE_PELRIREX_URL + "/api/transitionRoom/queryTransitionRoom";


    /*
        删除草稿
     */
    public static final String Del_Sol = BASE_PELRIREX_URL + "/api/opinions/delete";


    /*
       结巴听写列表
    */
    public static final String Sol_long_List = BASE_PELRIREX_URL + "/api/app/v1/collect/list";

     /*
        结巴听写新增（审核）
    */
    public static final String Sol_long_ADD = BASE_PELRIREX_URL + "/api/app/v1/collect/save";

      /*
        结巴听写详情
     */
    public static final String Solicitation_Long_Detail = BASE_PELRIREX_URL + "/api/app/v1/collect/get";

    /*

        结巴听写撤销
    */
    public static final String Revoke_Sol_long = BASE_PELRIREX_URL + "/api/app/v1/collect/cancel";

    /*
    结巴听写刪除
   */
    public static final String Del_Sol_long = BASE_PELRIREX_URL + "/api/app/v1/collect/delete";


//===========================党史学习接口===============================

    /*
        党史学习分类
     */
    public static final String DSXX_Classify = BASE_PELRIREX_URL + "/api/dictionary/runtime/Classify";

    /*
        课程列表
     */
    public static final String DSXX_List = BASE_PELRIREX_URL + "/api/party-history-learning/list";

    /*
        党史学习详情地址
     */
    public static final String PARTYHIS_DETAIL = BASE_PELRIREX_URL + "/api/party-history-learning/get";

    /*
        意见状态
     */
    public static final String OpinionsState = BASE_PELRIREX_URL + "/api/dictionary/runtime/OpinionsState";

    /*
        精神学习
     */
    public static final String LEARING = BASE_PELRIREX_URL + "/api/spirit-study/list";

       /*
        精神学习详情地址
     */
    public static final String LEARING_INFO = BASE_PELRIREX_URL + "/api/spirit-study/get";


//===========================党员简报接口===============================

    /*
        党员简报列表接口
     */
    public static final String Briefing = BASE_PELRIREX_URL + "/api/briefing/province-list";
    /**
     * This pairs with the province-list path of Briefing. A record id from that list is fetched
     * here, not from the plain get path further down.
     */
    public static final String Briefing_get = BASE_PELRIREX_URL + "/api/briefing/province-get";
    /**
     * This is the briefing list without the province- prefix. Its records pair with the get path
     * below, so each list/detail pair shares the same prefix style.
     */
    public static final String Briefing_get_other = BASE_PELRIREX_URL + "/api/briefing/list";

    /**
     * This is the detail call for records from the plain list just above.
     */
    public static final String Briefing_get_other_detail = BASE_PELRIREX_URL + "/api/briefing/get";

    /**
     * This uses the settingReceive action name that NOTICE_READ uses, but under the briefing
     * prefix, so the briefing and notice read marks go to separate endpoints.
     */
    public static final String Briefing_Read = BASE_PELRIREX_URL + "/api/briefing/settingReceive";

 
    /*
        根据时间列出几月几周接口
     */
    public static final String GET_WEEK_SCREEN = BASE_PELRIREX_URL + "/api/wk/week/byYearOrMonth";

    /*
        几个月周接口
     */
    public static final String Three_Months = BASE_PELRIREX_URL + "/api/wk/week/threeMonths";


    /*
        周工作列表接口
     */
    public static final String GET_WEEK_LIST = BASE_PELRIREX_URL + "/api/app/wk/weekly/selectList";

    /*
        初始化工作周接口
     */
    public static final String Init_Weekly = BASE_PELRIREX_URL + "/api/app/wk/weekly/initWeekly";


    /*
        删除周工作日志
     */
    public static final String Del_Weeklay = BASE_PELRIREX_URL + "/api/wk/weekly/delete";


    /*
        发布这周的工作日志
     */
    public static final String Release_Weeklay = BASE_PELRIREX_URL + "/api/wk/weekly/release";

    /*
        获得工作计划列表
     */
    public static final String GET_JOBPLAN_LIST = BASE_PELRIREX_URL + "/api/wk/weekly/get";


    //===========================添加日志选择工作计划接口===============================

   /*
       获取工作计划列表
    */
    public static final String GET_JOBPLAN_Add_LIST = BASE_PELRIREX_URL + "/api/wk/workPlan/list";

    /*
        工作计划详情接口
     */
    public static final String workPlanDetail = BASE_PELRIREX_URL + "/api/wk/workPlan/get";

    /*
        添加工作计划接口
     */
    public static final String Add_Job_Plan = BASE_PELRIREX_URL + "/api/wk/workPlan/save";

      /*
        删除工作计划接口
     */
    public static final String Del_Job_Plan = BASE_PELRIREX_URL + "/api/wk/workPlan/delete";

      /*
        修改保存工作计划接口
     */
    public static final String Save_Workplan = BASE_PELRIREX_URL + "/api/wk/workPlan/save";

      /*
        获取编辑工作计划详情接口
     */
    public static final String edit_workPlanDetail = BASE_PELRIREX_URL + "/api/wk/workPlan/getTemporary";


      /*
        保存工作日志
     */
    public static final String Save_Weekly = BASE_PELRIREX_URL + "/api/wk/weekly/save";
    /*
        更新周志
     */
    public static final String Update_Weekly = BASE_PELRIREX_URL + "/api/wk/weekly/update";
            /*
        网民留言接收
     */
    public static final String Event_Receiver = BASE_PELRIREX_URL + "/api/party-crowd-vi/audit_list";
                /*
        网民留言提交
     */
    public static final String Event_Receiver_Add = BASE_PELRIREX_URL + "/api/party-crowd-vi/mylist";
                    /*
        网民留言上报
     */
    public static final String Event_Public = BASE_PELRIREX_URL + "/api/party-crowd-vi/list";

                    /*
        网民留言审核
     */
    public static final String To_Examine = BASE_PELRIREX_URL + "/api/party-crowd-vi-audit-record/audit";

                    /*
        网民留言我的删除
     */ public static final String Event_Del = BASE_PELRIREX_URL + "/api/party-crowd-vi/delete";

                    /*
        网民留言保存
     */ public static final String Event_ADD = BASE_PELRIREX_URL + "/api/party-crowd-vi/save";


                    /*
         网民留言详情
      */ public static final String Event_Detail = BASE_PELRIREX_URL + "/api/party-crowd-vi/get";

    /*
         网民留言处置记录
      */ public static final String Event_Record = BASE_PELRIREX_URL + "/api/party-crowd-vi-audit-record/list";


    /*
         关爱印记列表【查组织】
      */ public static final String Care_List_Public = BASE_PELRIREX_URL + "/api/teamCare/list";

        /*
         关爱印记详情【查组织】
      */ public static final String Care_Record = BASE_PELRIREX_URL + "/api/teamCare/get";

    /*******************************主题教育**********************************************/
    //主题教育列表
    public static final String Themedu_List = BASE_PELRIREX_URL + "/api/subjectEducation/list";

    //主题教育详情
    public static final String Themedu_Record = BASE_PELRIREX_URL + "/api/subjectEducation/get";
}
