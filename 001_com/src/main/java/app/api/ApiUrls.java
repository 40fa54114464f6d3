package app.api;

import com.pelvolin.lighthouse.common.web.CommonWebUrl;
import com.pelvolin.qhdj.BuildConfigyewu;

public class ApiUrls {

    public static final String baseUrl =
            BuildConfigyewu.SERVER_IS_RELEASE_URL ? "http://quiz.example/quiz-api" : "http://quiz-demo.example/quiz-api"; // 服务端接口url地址

    public static final String personalRankListUrl = baseUrl + "/personal_rank/list";

    public static final String branchRankListUrl = baseUrl + "/branch_rank/list";

    public static final String cityRankListUrl = baseUrl + "/city_rank/list";

    public static final String gameRoundListAllUrl = baseUrl + "/game_round_info/listAll";

    public static final String articleListUrl = baseUrl + "/article/list";

    public static final String chapterInfoListUrl = baseUrl + "/chapter_info/list";

    public static final String articleGetUrl = baseUrl + "/article/get";

    public static final String gameCumulativeUrl = baseUrl + "/game_info/cumulative";

    public static final String gameLearnCumUrl = baseUrl + "/game_info/learn_cum";

    public static final String gameShareUrl = baseUrl + "/game_info/share";

    public static final String gameUserLeftChanceUrl = baseUrl + "/game_info/user_left_chance";

    public static final String articleGetByRoundUrl = baseUrl + "/article/getByRound";

    public static final String gameRecordSaveUrl = baseUrl + "/game_record/save";

    public static final String gameRecordRandomRedUrl = baseUrl + "/game_record/randomRed";

    public static final String medalHonourQueryUrl = baseUrl + "/medal_honour/queryHonour";

    public static final String subjectRandomListUrl = baseUrl + "/subject_info/randomList";

    public static final String gameGetSubjectUrl = baseUrl + "/game_info/getGameSubject";

    public static final String subjectInfoListUrl = baseUrl + "/subject_info/list";

    public static final String chapterCountScoreUrl = baseUrl + "/chapter_info/countScore";

    public static final String gameLookBackSubjectUrl = baseUrl + "/game_info/lookBackSubject";

    public static final String gameBeginUrl = baseUrl + "/game_info/beginGame";

    public static final String medalEzbHonourUrl = baseUrl + "/medal_honour/ezbHonour";

    public static final String dictionaryGetByCodeUrl = baseUrl + "/dictionary/getByCode";

    public static final String articleWarnUrl = baseUrl + "/article/warn?newsType=8";

    /** Base of the news images (a list item's img_url or appPict is appended): api.ApiUrls's image server. */
    public static final String imageBaseUrl = api.ApiUrls.imageBaseUrl;

    /**
     * What a remote photo loads with the no-picture setting on: the bare image base, which is no
     * picture, so the placeholder stays.
     */
    public static final String noPicUrl = api.ApiUrls.imageBaseUrl;

    /** Online exams of the branch (e-branch exam list, posted with the branch and user ids). */
    public static final String examList = com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl.BRISANIX_ONLINE_EXAM;

    // 灯塔有声 column pages (CommonWebUrl's voice-site lists; each carries a query string, so
    // callers append "&size=...")
    public static final String redStoryUrl = CommonWebUrl.HONG_SE_GU_SHI;

    public static final String redMusicUrl = CommonWebUrl.HONG_SE_YIN_YUE;

    public static final String theoryUrl = CommonWebUrl.XUE_LI_LUN;

    public static final String partyLessonUrl = CommonWebUrl.TING_DANG_KE;

    public static final String classicsUrl = CommonWebUrl.DU_JING_DIAN;

    // 城市基层党建 list and detail pages on the app's gateway host; the detail page takes the id
    public static final String csjcdjMoreUrl = BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/dtapp/csjcdjListPage";

    public static final String csjcdjItemUrl = BuildConfigyewu.SERVER_ISERVICE_NEW2 + "/dtapp/csjcdjDetailPage?id=";

}
