/*
 * Static helpers that fill a TextView with text in mixed styles. Each one builds a SpanBuilder
 * from label and value segments, each tagged with a style resource, and sets the built result on
 * the view. The labels are fixed strings and the values come from the caller. Some methods choose
 * the label from an integer type code.
 */
package app.ranking;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;

import com.pelvolin.frame.util.SpannableStringBuilderUtil;

public class RankingTextStyler {

	public static void showChanceCount(TextView v, String count) {
		SpanBuilder spanBuilder = new SpanBuilder();
		// Segments appear in the order they are appended, and the count is the only red segment,
		// between two small black ones.
		spanBuilder.append("您有", R.style.TextStyle_Black_Small)
				.append(count, R.style.TextStyle_Ranking_Red)
				.append("次答题机会", R.style.TextStyle_Black_Small);
		v.setText(spanBuilder.build());
	}

	public static void showParticipantStats(TextView v, String participant, String score) {
		SpanBuilder spanBuilder = new SpanBuilder();
		// A null participant or score becomes an empty string, so the labels still appear but with
		// no value.
		spanBuilder.append("参赛人数: ", R.style.TextStyle_Ranking_divider)
				.append((participant == null? "" : participant), R.style.TextStyle_Ranking_Red)
				.append("   ", R.style.TextStyle_Ranking_divider)
				.append("总得分: ", R.style.TextStyle_Ranking_divider)
				.append((score == null? "" : score), R.style.TextStyle_Ranking_blue);
		v.setText(spanBuilder.build());
	}

	public static void showAverageTime(TextView v, String time, String quiz) {
		SpanBuilder spanBuilder = new SpanBuilder();
		spanBuilder.append("平均用时: ", R.style.TextStyle_Ranking_divider)
				.append((time == null? "" : time), R.style.TextStyle_Ranking_blue)
				.append("   ", R.style.TextStyle_Black_micro)
				.append("答题次数: ", R.style.TextStyle_Ranking_divider)
				.append((quiz == null? "" : quiz), R.style.TextStyle_Ranking_yellow);
		v.setText(spanBuilder.build());
	}

	public static void showScore(TextView v, String score, int quizType) {
		// quizType 1 selects the total-score label, and every other value, including 0 or a
		// negative one, selects the average-score label.
		if (quizType == 1) {
			SpanBuilder spanBuilder = new SpanBuilder();
			spanBuilder.append("总得分: ", R.style.TextStyle_Ranking_divider)
					.append(score, R.style.TextStyle_Ranking_Red);
			v.setText(spanBuilder.build());
		} else {
			SpanBuilder spanBuilder = new SpanBuilder();
			spanBuilder.append("平均分: ", R.style.TextStyle_Ranking_divider)
					.append(score, R.style.TextStyle_Ranking_Red);
			v.setText(spanBuilder.build());
		}
	}

	public static void showRank(int rankType, TextView v, String rank) {
		SpanBuilder spanBuilder = new SpanBuilder();
		// Codes 1 to 5 each pick a different label. Any other code appends nothing, but build and
		// setText still run.
		if (rankType == 1) {
			spanBuilder.append("我的排名: ", R.style.TextStyle_Ranking_divider)
					.append(rank, R.style.TextStyle_Ranking_Red);
		} else if (rankType == 2) {
			spanBuilder.append("所在党支部排名: ", R.style.TextStyle_Ranking_divider)
					.append(rank, R.style.TextStyle_Ranking_Red);
		} else if (rankType == 3) {
			spanBuilder.append( "所在省直属党委（工委）排名: ", R.style.TextStyle_Ranking_divider)
					.append(rank, R.style.TextStyle_Ranking_Red);
		} else if (rankType == 4) {
			spanBuilder.append( "所在县（市、区）党委 排名: ", R.style.TextStyle_Ranking_divider)
					.append(rank, R.style.TextStyle_Ranking_Red);
		} else if (rankType == 5) {
			spanBuilder.append( "所在乡镇（街道）党（工）委 排名: ", R.style.TextStyle_Ranking_divider)
					.append(rank, R.style.TextStyle_Ranking_Red);
		}
		v.setText(spanBuilder.build());
	}

	public static void showOnlineCount(final TextView v, String count, int quizType) {
		// Only quizType 1 and 2 write text, so any other value leaves the view's current text
		// unchanged.
		if (quizType == 1) {
			SpanBuilder spanBuilder = new SpanBuilder();
			spanBuilder.append("在线答题人次     ", R.style.TextStyle_Black_Normal)
					.append(count, R.style.TextStyle_Ranking_Red);
			v.setText(spanBuilder.build());
		} else if (quizType == 2){
			SpanBuilder spanBuilder = new SpanBuilder();
			spanBuilder.append("在线学习人次     ", R.style.TextStyle_Black_Normal)
					.append(count, R.style.TextStyle_Ranking_Red);
			v.setText(spanBuilder.build());
		}
	}

	public static void showQuestionStats(TextView v, String total, String correct, String wrong) {
		SpanBuilder spanBuilder = new SpanBuilder();
		// The correct and wrong counts use the blue and red ranking styles, while the total shares
		// the label style.
		spanBuilder.append("总题数: ", R.style.TextStyle_Black_Normal)
				.append(total, R.style.TextStyle_Black_Normal)
				.append("   ", R.style.TextStyle_Black_Normal)
				.append("正确: ", R.style.TextStyle_Black_Normal)
				.append(correct, R.style.TextStyle_Ranking_blue)
				.append("   ", R.style.TextStyle_Black_Normal)
				.append("错误: ", R.style.TextStyle_Black_Normal)
				.append(wrong, R.style.TextStyle_Ranking_Red);
		v.setText(spanBuilder.build());
	}

	public static void showCongratulation(TextView v, String congratulation) {
		SpanBuilder spanBuilder = new SpanBuilder();
		// The caller's value sits between two fixed segments in the big style and is the only red
		// part.
		spanBuilder.append("恭喜您！超越了全省", R.style.TextStyle_Black_Big)
				.append(congratulation, R.style.TextStyle_Ranking_Red)
				.append("的参赛者", R.style.TextStyle_Black_Big);
		v.setText(spanBuilder.build());
	}
}
