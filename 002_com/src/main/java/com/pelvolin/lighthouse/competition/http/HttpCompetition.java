/*
 * Holds the quiz backend's endpoint URLs as string constants, each built by appending a fixed path
 * to one base URL. The base is chosen once, when the class is first loaded. An address saved in
 * the default SPUtils preferences under UrlManager.default_url1key wins, with "/quiz-api"
 * appended. Otherwise BuildConfigyewu.SERVER_IS_RELEASE_URL picks the release or debug base. Every
 * constant is static final and concatenated during class initialization, so changing the saved
 * address later does not change these values within the same process.
 */
package com.pelvolin.lighthouse.competition.http;

import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.qhdj.UrlManager;

/**
 * 描述：在线答题接口常量
 */

public class HttpCompetition {

    private static final String BASE_URL_RELEASE = "http://quiz.example/quiz-api";
    private static final String BASE_URL_DEBUG = "http://quiz-test.example/quiz-api";
    /**
     * For a saved value S the base is S + "/quiz-api", so a saved value ending in a slash would
     * produce a doubled slash. The contains check runs first, so only a key that is actually
     * present overrides the build-time choice.
     */
    public static final String BASE_URL = SPUtils.getInstance().contains(UrlManager.default_url1key) ? SPUtils.getInstance().getString(UrlManager.default_url1key) + "/quiz-api"
            : BuildConfigyewu.SERVER_IS_RELEASE_URL ? BASE_URL_RELEASE : BASE_URL_DEBUG;

    /**
     * Each endpoint below is BASE_URL followed by its own path, e.g. the release base plus
     * /personal_rank/list, and is fixed once BASE_URL is.
     */
    public static final String COMPETITION_PERSONAL_RANKING = BASE_URL + "/personal_rank/list";//个人排行
    public static final String COMPETITION_BRANCH_RANKING = BASE_URL + "/branch_rank/list";//所在支部排名
    public static final String COMPETITION_CITY_RANKING = BASE_URL + "/city_rank/list";//县(市、区)排名
    public static final String COMPETITION_PAST = BASE_URL + "/game_round_info/listAll";//往期回顾

    public static final String COMPETITION_ARTICLE = BASE_URL + "/article/list";//文章，展示新闻列表
    public static final String COMPETITION_CHAPTER = BASE_URL + "/chapter_info/list";//关卡列表
    public static final String COMPETITION_CHAPTER_DETAIL = BASE_URL + "/article/get";//得到闯关文章
    public static final String COMPETITION_GAMEINFO = BASE_URL + "/game_info/cumulative";//个人答题信息
    public static final String COMPETITION_STUDY = BASE_URL + "/game_info/learn_cum";//在线学习
    public static final String COMPETITION_SHARE = BASE_URL + "/game_info/share";//分享
    public static final String COMPETITION_CHANCE = BASE_URL + "/game_info/user_left_chance";//剩余答题机会
    public static final String COMPETITION_WIN_NAME = BASE_URL + "/article/getByRound";//获奖名单
    public static final String COMPETITION_WIN_PRIZE = BASE_URL + "/game_record/save";//获奖奖品
    public static final String COMPETITION_LUCK = BASE_URL + "/game_record/randomRed";//随机红包


    public static final String MEDAL_HONOUR = BASE_URL + "/medal_honour/queryHonour";//勋章光环
    public static final String IMITATE = BASE_URL + "/subject_info/randomList";//模拟答题
    public static final String EXAM = BASE_URL + "/game_info/getGameSubject";//我要参赛
    public static final String ONLINE = BASE_URL + "/subject_info/list";//在线答题关卡调用接口
    public static final String EXAM_COUNT = BASE_URL + "/chapter_info/countScore";//线上线下提交成绩
    public static final String EXAM_ANSWER = BASE_URL + "/game_info/lookBackSubject";//答案解析
    public static final String CHECK_USER_INFO = BASE_URL + "/game_info/beginGame";
    public static final String MEDAL_HONOR = BASE_URL + "/medal_honour/ezbHonour"; //奖章
    public static final String BYCODE = BASE_URL + "/dictionary/getByCode"; //根据编码查询 字段表


    /**
     * Unlike the other constants, this one already carries a query string, so any extra parameters
     * must be joined with & rather than ?.
     */
    public static final String COMPETITION_DIALOG = BASE_URL + "/article/warn?newsType=8";//答题提醒
}
