/*
 * Formats quiz ranking, score and count figures into single-line styled text for a TextView. Every
 * method creates a fresh SpannableStringBuilderUtil, appends label and value segments with their
 * own style resources, and sets the built result on the given view. The methods share no state, so
 * calls are independent of each other. Labels use the divider or black styles, values take red,
 * blue or yellow, and several methods choose their label from an int code.
 */
package com.pelvolin.lighthouse.competition.util;

import android.widget.TextView;

import com.pelvolin.frame.util.SpannableStringBuilderUtil;
import com.pelvolin.lighthouse.R;

public class TextColorUtils {
    /**
     * 个人排行用时和题数
     */
    public static void DetailsPersonal(TextView text, String Time, String CorrectCount) {
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        util.appendStyle("平均用时: ", R.style.TextStyle_Ranking_divider);
        // A null value becomes an empty segment, so the label still appears with nothing after it
        // instead of the value being skipped.
        if (Time == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_blue);
        } else {
            util.appendStyle(Time, R.style.TextStyle_Ranking_blue);
        }
        util.appendStyle("   ", R.style.TextStyle_Black_micro);
        util.appendStyle("答题次数: ", R.style.TextStyle_Ranking_divider);
        if (CorrectCount == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_yellow);
        } else {
            util.appendStyle(CorrectCount, R.style.TextStyle_Ranking_yellow);
        }
        text.setText(util.build());
    }

    /**
     * 所在支部排名参与度、用时和平均分
     */
    public static void DetailsBranch(TextView text, String Partake, String Time, String AVG) {
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        util.appendStyle("参与度: ", R.style.TextStyle_Ranking_divider);
        // The same null-to-empty substitution is applied to all three values, with three-space
        // separators in the divider style between the pairs.
        if (Partake == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_Red);
        } else {

            util.appendStyle(Partake, R.style.TextStyle_Ranking_Red);
        }
        util.appendStyle("   ", R.style.TextStyle_Ranking_divider);
        util.appendStyle("平均用时: ", R.style.TextStyle_Ranking_divider);
        if (Time == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_blue);
        } else {
            util.appendStyle(Time, R.style.TextStyle_Ranking_blue);
        }
        util.appendStyle("   ", R.style.TextStyle_Ranking_divider);
        util.appendStyle("平均分: ", R.style.TextStyle_Ranking_divider);
        if (AVG == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_yellow);
        } else {
            util.appendStyle(AVG, R.style.TextStyle_Ranking_yellow);
        }

        text.setText(util.build());
    }

    /**
     * 县排名参赛人数和总得分
     */
    public static void DetailsCommittee(TextView text, String Partake, String AVG) {
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        util.appendStyle("参赛人数: ", R.style.TextStyle_Ranking_divider);
        // Two pairs only: participant count in red, then total score in blue, each replaced by an
        // empty segment when null.
        if (Partake == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_Red);
        } else {
            util.appendStyle(Partake, R.style.TextStyle_Ranking_Red);
        }
        util.appendStyle("   ", R.style.TextStyle_Ranking_divider);
        util.appendStyle("总得分: ", R.style.TextStyle_Ranking_divider);
        if (AVG == null) {
            util.appendStyle("", R.style.TextStyle_Ranking_blue);
        } else {
            util.appendStyle(AVG, R.style.TextStyle_Ranking_blue);
        }
        text.setText(util.build());
    }


    /**
     * 个人排名
     */
    public static void MyRanking(int level, TextView text, String MyRanking) {
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        // level picks the label for levels 1 to 5. Any other level appends nothing, and the view
        // receives whatever build() gives for an empty builder. MyRanking is appended as passed,
        // without the null substitution used in the Details methods.
        if (level == 1) {
            util.appendStyle("我的排名: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(MyRanking, R.style.TextStyle_Ranking_Red);
        } else if (level == 2) {
            util.appendStyle("所在党支部排名: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(MyRanking, R.style.TextStyle_Ranking_Red);
        } else if (level == 3) {
            util.appendStyle("所在省直属党委（工委）排名: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(MyRanking, R.style.TextStyle_Ranking_Red);
        } else if (level == 4) {
            util.appendStyle("所在县（市、区）党委 排名: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(MyRanking, R.style.TextStyle_Ranking_Red);
        } else if (level == 5) {
            util.appendStyle("所在乡镇（街道）党（工）委 排名: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(MyRanking, R.style.TextStyle_Ranking_Red);
        }
        text.setText(util.build());
    }

    /**
     * 我的账户
     */
    public static void MyAccount(TextView text, String Score, int Type) {
        //1显示总得分，其余显示平均分
        if (Type == 1) {
            // Any Type other than 1, including 0 or a negative value, falls through to the
            // average-score label in the else branch.
            SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
            util.appendStyle("总得分: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(Score, R.style.TextStyle_Ranking_Red);
            text.setText(util.build());
        } else {
            SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
            util.appendStyle("平均分: ", R.style.TextStyle_Ranking_divider);
            util.appendStyle(Score, R.style.TextStyle_Ranking_Red);
            text.setText(util.build());
        }

    }

    /**
     * 答题详情看考试成绩
     */
    public static void ScoreDetails(TextView text, String All, String yes, String no) {
        // Shows total, correct in blue and wrong in red on one line. For example, "10", "8" and
        // "2" give 总题数: 10   正确: 8   错误: 2.
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        util.appendStyle("总题数: ", R.style.TextStyle_Black_Normal);
        util.appendStyle(All, R.style.TextStyle_Black_Normal);
        util.appendStyle("   ", R.style.TextStyle_Black_Normal);
        util.appendStyle("正确: ", R.style.TextStyle_Black_Normal);
        util.appendStyle(yes, R.style.TextStyle_Ranking_blue);
        util.appendStyle("   ", R.style.TextStyle_Black_Normal);
        util.appendStyle("错误: ", R.style.TextStyle_Black_Normal);
        util.appendStyle(no, R.style.TextStyle_Ranking_Red);

        text.setText(util.build());
    }

    /**
     * 超越
     */
    public static void SurpassPercentage(TextView text, String pentage) {
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        util.appendStyle("恭喜您！超越了全省", R.style.TextStyle_Black_Big);
        // The caller's string is inserted as is and no percent sign is added here. Passing "85%"
        // yields 恭喜您！超越了全省85%的参赛者 with 85% in red.
        util.appendStyle(pentage, R.style.TextStyle_Ranking_Red);
        util.appendStyle("的参赛者", R.style.TextStyle_Black_Big);

        text.setText(util.build());
    }

    /**
     * 栏目参与人数
     */
    public static void PartakeNum(TextView text, String Num, int num) {
        //1为在线答题 2为在线学习
        if (num == 1) {
            // When num is neither 1 nor 2, neither branch runs and setText is never called, so the
            // view keeps its previous text.
            SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
            util.appendStyle("在线答题人次     ", R.style.TextStyle_Black_Normal);
            util.appendStyle(Num, R.style.TextStyle_Ranking_Red);
            text.setText(util.build());
        } else if (num == 2) {
            SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
            util.appendStyle("在线学习人次     ", R.style.TextStyle_Black_Normal);
            util.appendStyle(Num, R.style.TextStyle_Ranking_Red);
            text.setText(util.build());
        }


    }

    /**
     * 剩余答题机会
     */
    public static void ChanceCount(TextView text, String Num) {
        SpannableStringBuilderUtil util = new SpannableStringBuilderUtil();
        util.appendStyle("您有", R.style.TextStyle_Black_Small);
        // The count sits between two small black segments, so a Num of "3" produces 您有3次答题机会 with
        // only the 3 in red.
        util.appendStyle(Num, R.style.TextStyle_Ranking_Red);
        util.appendStyle("次答题机会", R.style.TextStyle_Black_Small);
        text.setText(util.build());
    }
}
