/*
 * Shows one question of a paper as a single page: the numbered title, the options, previous/next
 * buttons, a counter that opens the answer sheet, and a review area with the reference answer.
 * newInstance stores position, total and type in the arguments; onCreate reads them back and asks
 * the hosting AnswerActivity for the question bean, so the host must be that activity.
 * onCreateView renders the options into the single or multi container according to the subject
 * type, and onResume then updates the buttons and the review widgets. Option taps flip the select
 * flags on the bean's options and redraw the list. The type string ("online", "imitate" or "exam")
 * decides whether options can be chosen, whether Next is guarded and what Complete does.
 */
package answersheet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;

import java.util.List;

import com.pelvolin.frame.util.ToastUtil;

public class ExamQuestionFragment extends Fragment {

    /**
     * One listener serves the title, complete, previous, next and exit-review views and branches
     * on the clicked view's id; an unknown id does nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvTitle || id == R.id.ivTitle) {
                // The answer sheet gets the 1-based number, so position 4 opens it at question 5.
                AnswerSheetDialog.newInstance(total, position + 1, type).show(getChildFragmentManager(), "tag");
            } else if (id == R.id.ivComplete || id == R.id.tvComplete) {
                // Complete submits in imitate mode and calls examCount in exam mode; in online
                // mode it does nothing.
                if ("imitate".equals(type)) {
                    if (getActivity() instanceof AnswerActivity) {
                        ((AnswerActivity) getActivity()).submitExam();
                    }
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof AnswerActivity) {
                        ((AnswerActivity) getActivity()).examCount();
                    }
                }
            } else if (id == R.id.prev) {
                // Navigation goes through the host only if it implements
                // QuestionNavigationListener; otherwise the click is ignored.
                if (getActivity() instanceof QuestionNavigationListener) {
                    ((QuestionNavigationListener) getActivity()).onPrev(position);
                }
            } else if (id == R.id.next) {
                // In imitate and exam modes, moving on needs at least one chosen option, even
                // though refreshState may already have made the button unclickable. Online mode
                // never blocks.
                if (!isSelect() && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("请选择答案!");
                    return;
                }
                // On the last page Next acts as the hand-in button: with total 10 this happens at
                // position 9, and it calls the same activity methods as Complete.
                if (position + 1 == total) {
                    if (getActivity() instanceof AnswerActivity) {
                        AnswerActivity a = (AnswerActivity) getActivity();
                        if ("imitate".equals(type)) {
                            a.submitExam();
                        } else if ("exam".equals(type)) {
                            a.examCount();
                        }
                    }
                } else {
                    if (getActivity() instanceof QuestionNavigationListener) {
                        ((QuestionNavigationListener) getActivity()).onNext(position);
                    }
                }
            } else if (id == R.id.exitReview) { //进入退出查看答案状态
                // Leaving review is handed to the activity's back-button handling.
                if (getActivity() instanceof AnswerActivity) {
                    ((AnswerActivity) getActivity()).onBackBtnClick();
                }
            }
        }
    };
    /**
     * View references are filled in onCreateView and read again in onResume and the click
     * handlers, so they are only valid after the view exists.
     */
    private View rootView;
    private TextView titleView;
    private View completeIcon;
    private View completeText;

    private View reviewAnswerView;
    private View reviewErrorView;
    private TextView rightAnswerView;
    private View exitReviewView;

    /**
     * Zero-based page index from the arguments; the UI always shows position + 1.
     */
    private int position;
    private int total;
    private String type;
    private View singleView;
    private View multiView;
    private Button nextButton;
    private Button prevButton;
    /**
     * Question bean obtained from the activity in onCreate; when it is null no options are drawn
     * and onResume skips all refreshing.
     */
    private EXAMBean.DataBean.SubjectInfoListBean subject;

    /**
     * Returns true as soon as one option is flagged as selected. A null option list shows a short
     * toast and returns false, and an empty list also returns false.
     */
    private boolean isSelect() {
        boolean flag = false;

        if (subject.getOptionInfoList() != null) {
            for (int i = 0; i < subject.getOptionInfoList().size(); i++) {
                if (subject.getOptionInfoList().get(i).isSelect()) {
                    flag = true;  //当其中任何选项有一个为true的时候返回true
                    break;
                }
            }
        } else {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();

        }

        return flag;
    }

    /**
     * 判断用户的答案是否正确
     * 说明：如果条目的选择和数据库一致则说明答案正确
     */
    private boolean isSelectRight() {
        // Starts as correct and fails on the first option whose selection disagrees with its
        // isRight flag ("1" correct, "0" wrong). Example: A and C are correct but only A is
        // chosen; C is unselected with "1", so the result is false. Options whose flag is neither
        // "0" nor "1" are not checked, and an empty list counts as correct.
        boolean isRight = true;
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> subjectList = subject.getOptionInfoList();
        //判断用户选择答案，是否正确
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean bean : subjectList) {
            if (bean.isSelect() && "0".equals(bean.getIsRight())) { //选择和数据库不一致
                isRight = false;
                break;
            }
            if (!bean.isSelect() && "1".equals(bean.getIsRight())) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }

    /**
     * Online mode always hides the review and complete widgets. Exam and imitate modes show either
     * the review widgets or the complete widgets, depending on the activity's review flag. The
     * error marker and reference answer are filled in for every type.
     */
    private void processReview() {
        exitReviewView.setOnClickListener(onClickListener);
        if ("online".equals(type)) {
            reviewAnswerView.setVisibility(View.GONE);
            exitReviewView.setVisibility(View.GONE);
            completeIcon.setVisibility(View.GONE);
            completeText.setVisibility(View.GONE);

        } else if ("exam".equals(type) || "imitate".equals(type)) {
            // The cast assumes an AnswerActivity host in these modes.
            boolean isReview = ((AnswerActivity) getActivity()).getIsReview();
            if (isReview) {
                reviewAnswerView.setVisibility(View.VISIBLE);
                exitReviewView.setVisibility(View.VISIBLE);

                completeIcon.setVisibility(View.GONE);//查看答案状态不可以点击完成状态
                completeText.setVisibility(View.GONE);//查看答案状态不可以点击完成状态
            } else {
                reviewAnswerView.setVisibility(View.GONE);
                exitReviewView.setVisibility(View.GONE);

                completeIcon.setVisibility(View.VISIBLE);//答题状态可以点击完成状态
                completeText.setVisibility(View.VISIBLE);//答题状态可以点击完成状态
            }
        }

        boolean selectRight = isSelectRight();
        // The error marker shows only when the selection differs from the correct options.
        reviewErrorView.setVisibility(selectRight ? View.GONE : View.VISIBLE);

        rightAnswerView.setText(buildReferenceAnswer());
    }

    /**
     * 拼接所有正确选项作为参考答案
     */
    private String buildReferenceAnswer() {
        // Appends the option label of each correct option followed by a comma, then cuts at the
        // last comma. Correct options A and C give the prefix plus "A,C". With no correct option
        // the prefix holds no ASCII comma, so lastIndexOf returns -1 and the bare prefix is
        // returned.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("参考答案：");
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> subjectList = subject.getOptionInfoList();
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean bean : subjectList) {
            if ("1".equals(bean.getIsRight())) {
                stringBuilder.append(bean.getOptionType() + ",");
            }
        }
        int lastIndexOf = stringBuilder.lastIndexOf(",");
        String answer = stringBuilder.substring(0, lastIndexOf == -1 ? stringBuilder.length() : lastIndexOf);
        return answer;
    }

    /**
     * The argument keys "pos", "total" and "type" must match the ones onCreate reads.
     */
    public static ExamQuestionFragment newInstance(int position, int total, String type) {
        ExamQuestionFragment fragment = new ExamQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putInt("total", total);
        bundle.putString("type", type);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 刷新上一题、下一题按钮的状态，在onResume()中调用
     */
    private void refreshState() {
        //分为模拟答题状态和查看答案状态
        if (prevButton != null && nextButton != null) {
            //根据当前是那一道题更新Prev的状态
            if (position + 1 == 1) {
                // Activated is set exactly when clickable is cleared, here and throughout this
                // class, so the two always change together.
                prevButton.setClickable(false);
                prevButton.setActivated(true);
            } else {
                prevButton.setClickable(true);
                prevButton.setActivated(false);
            }
            //根据当前的答案是否有选择答案来更新Next的状态
            if (position + 1 == total) {
                // On the last question, review mode locks Next. Otherwise Next becomes clickable
                // once an answer is chosen, and in imitate and exam modes its label switches to
                // the hand-in text.
                boolean isReview = ((AnswerActivity) getActivity()).getIsReview();
                if (isReview) {
                    nextButton.setClickable(false);
                    nextButton.setActivated(true);
                } else if (isSelect()) {
                    nextButton.setClickable(true);
                    nextButton.setActivated(false);
                } else {
                    nextButton.setClickable(false);
                    nextButton.setActivated(true);
                }
                //如果当前已经是最后一道题了，要切换next按钮的状态
                if ("imitate".equals(type) || "exam".equals(type)) {
                    nextButton.setText("交卷");
                }
            } else {
                // Every other question restores the next label; only imitate and exam modes need a
                // chosen answer before Next is clickable.
                nextButton.setText("下一题");
                if (("imitate".equals(type) || "exam".equals(type)) && !isSelect()) {
                    nextButton.setClickable(false); //模拟答题状态没有选择答案不能点击
                    nextButton.setActivated(true);  //模拟答题状态没有选择答案不能点击
                } else {
                    nextButton.setClickable(true);
                    nextButton.setActivated(false);
                }
            }
        }
    }

    /**
     * Sets the Next button the same way refreshState does, but without checking the review flag,
     * then rebuilds the title and the option rows inside parentView. Option clicks call it again,
     * so the button state follows the current selection.
     */
    private void renderQuestion(final View parentView, final LayoutInflater inflater, final boolean multi) {
        if (position + 1 == total) {
            if (isSelect()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            }
            //如果当前已经是最后一道题了，要切换next按钮的状态
            if ("imitate".equals(type) || "exam".equals(type)) {
                nextButton.setText("交卷");
            }
        } else {
            nextButton.setText("下一题");
            if (("imitate".equals(type) || "exam".equals(type)) && !isSelect()) {
                nextButton.setClickable(false); //模拟答题状态没有选择答案不能点击
                nextButton.setActivated(true);  //模拟答题状态没有选择答案不能点击
            } else {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            }
        }
        TextView tvQuestion = (TextView) parentView.findViewById(R.id.tv_question);
        LinearLayout llLayout = (LinearLayout) parentView.findViewById(R.id.ll_layout);
        // 题目前的选项标签 单选  多选
        String s = (position + 1) + ".";
        SpannableString spannableString = new SpannableString(s + "      " + subject.getSubjectTitle());
        int start = s.length() + 2;
        int end = s.length() + 4;
        spannableString.setSpan(new CenteredImageSpan(getActivity(), multi ? R.drawable.choice_multi : R.drawable.choice_single), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText(spannableString);
        // The old rows are cleared first, so redrawing after a click does not add duplicate rows.
        llLayout.removeAllViews();
        for (int i = 0; i < subject.getOptionInfoList().size(); i++) {
            // Rows are inflated without a parent and attached at the end of each pass.
            View childView = inflater.inflate(R.layout.view_dyjy_test_paper_item, null, false);
            TextView tv = (TextView) childView.findViewById(R.id.tv_option_sign);
            TextView tvOption = (TextView) childView.findViewById(R.id.tv_option);
            final EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean option = subject.getOptionInfoList().get(i);
            tv.setText(option.getOptionType());
            tvOption.setText(option.getOptionTitle());

            // Online mode just shows the answer: correct options in blue, all others gray, and no
            // click listeners.
            if ("online".equals(type)) {//在线学习
                if ("1".equals(option.getIsRight())) {
                    //设置选中状态
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setBackgroundResource(R.drawable.dyjy_test_paper_blue_option_shape);
                    tvOption.setTextColor(Color.parseColor("#65cdf3"));
                } else {
                    //设置未选中状态
                    tv.setTextColor(Color.parseColor("#000000"));
                    tv.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                    tvOption.setTextColor(Color.parseColor("#000000"));
                }
            } else if ("imitate".equals(type) || "exam".equals(type)) {
                boolean isReview = ((AnswerActivity) getActivity()).getIsReview();
                // In review mode the user's own choices are shown red whether or not they are
                // correct; correctness is shown separately by processReview.
                if (isReview) {
                    if (option.isSelect()) {
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
                        tvOption.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                        tvOption.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    // While answering, chosen options are blue and the rest gray.
                    if (option.isSelect()) {
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setBackgroundResource(R.drawable.dyjy_test_paper_blue_option_shape);
                        tvOption.setTextColor(Color.parseColor("#65cdf3"));
                    } else {
                        tv.setTextColor(Color.parseColor("#000000"));
                        tv.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                        tvOption.setTextColor(Color.parseColor("#000000"));
                    }
                }
                // Click listeners are attached only outside review, so options cannot be changed
                // while viewing answers.
                if (!((AnswerActivity) getActivity()).getIsReview()) {//查看答案状态禁止点击答案
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A single-choice tap clears every option and then toggles the tapped
                            // one. Tapping the option that is already chosen therefore clears it
                            // and sets it again, so it stays selected; in multi-choice the tap
                            // only toggles that option.
                            if (!multi) {//如果是单选需要遍历的将其他的设置为false
                                for (int x = 0; x < subject.getOptionInfoList().size(); x++) {
                                    EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean = subject.getOptionInfoList().get(x);
                                    optionInfoListBean.setSelect(false);
                                }
                            }
                            option.setSelect(!option.isSelect());
                            // The full redraw also re-runs the Next button logic, so the first
                            // choice makes Next or hand-in clickable.
                            renderQuestion(parentView, inflater, multi);
                        }
                    });
                }
            }
            llLayout.addView(childView);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give position -1 and total 1; -1 is then passed to getSubjectAt
        // unchanged.
        position = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");

        // The cast requires an AnswerActivity host; the question is fetched once here and reused
        // for every view rebuild.
        subject = ((AnswerActivity) getActivity()).getSubjectAt(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item, container, false);
        exitReviewView = rootView.findViewById(R.id.exitReview);
        reviewAnswerView = rootView.findViewById(R.id.reviewAnswer);
        reviewErrorView = rootView.findViewById(R.id.reviewIsError);
        rightAnswerView = (TextView) rootView.findViewById(R.id.reviewRightAnswer);

        singleView = rootView.findViewById(R.id.single);
        multiView = rootView.findViewById(R.id.multi);

        completeIcon = rootView.findViewById(R.id.ivComplete);  //答题状态的完成按钮
        completeText = rootView.findViewById(R.id.tvComplete); //答题状态的完成按钮

        rootView.findViewById(R.id.ivTitle).setOnClickListener(onClickListener);
        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        // The counter reads, for example, "3/10" at position 2 of 10.
        titleView.setText((position + 1) + "/" + total);
        titleView.setOnClickListener(onClickListener);

        completeIcon.setOnClickListener(onClickListener);  //答题状态的完成按钮
        completeText.setOnClickListener(onClickListener); //答题状态的完成按钮

        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(onClickListener);
        prevButton = (Button) rootView.findViewById(R.id.prev);
        prevButton.setOnClickListener(onClickListener);

        //禁止无障碍模式下点击、长按上一题，下一题
        prevButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Returning true reports the click or long click as handled without performing it,
                // so accessibility services cannot trigger Previous or Next. Other actions keep
                // their default handling.
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        nextButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });

        if (subject != null) {
            // Subject type "0" is rendered as single choice and "1" as multiple choice. Any other
            // value leaves both containers at their layout visibility, with no options drawn.
            if ("0".equals(subject.getSubjectType())) {
                singleView.setVisibility(View.VISIBLE);
                multiView.setVisibility(View.GONE);

                renderQuestion(singleView, inflater, false);
            } else if ("1".equals(subject.getSubjectType())) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.VISIBLE);

                renderQuestion(multiView, inflater, true);
            }
        } else {
            singleView.setVisibility(View.GONE);
            multiView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both helpers dereference the subject, so they run only when it exists; they run on every
        // resume so the state matches the activity's current review flag.
        if (subject != null) {
            refreshState(); //更新按钮的文字和状态
            processReview();//更新显示答案和答案按钮是否可以点击的状态
        }

    }


    /**
     * The host implements this to change pages; it receives the current zero-based position, not
     * the target one.
     */
    public interface QuestionNavigationListener {
        void onNext(int position);

        void onPrev(int position);
    }

    /**
     * span that support VerticalAlignment
     */
    public class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            // Ignores top and bottom and moves the drawable to the baseline y plus the font ascent
            // (negative) and leading, which aligns its top with the text's ascent line. For
            // example, y 40, ascent -30 and leading 0 put it at 10. save and restore keep the
            // translation from affecting later drawing.
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int transY = y + fm.ascent + fm.leading;
            canvas.save();
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

}
