/*
 * Renders one exam question and manages its answer state and prev/next buttons. onCreate reads the
 * position, total and mode strings from the arguments and fetches the question bean from the
 * hosting AnswerActivity. setup binds the views, chooses the single, multi, judge or fill panel
 * from questionType, and draws the options. onResume re-applies the button state and the review
 * decorations. Option taps and fill-in typing write isSelect and text on the bean in place and
 * then re-evaluate the next button. Navigation, submission and leaving review are handed to the
 * activity, which must be an AnswerActivity because several paths cast getActivity() without
 * checking.
 */
package com.pelvivel.appexam.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.activity.AnswerActivity;
import com.pelvivel.appexam.listerner.PrevNextListener;
import com.pelvivel.biz2.bean.exam.ExamYwu1;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;

import java.util.Calendar;
import java.util.List;

/**
 * One page of the answer flow, built by newInstance; its layout comes from getLayoutId and its
 * views are bound in setup.
 */
public class ExamItemFragment extends SlbBaseLazyFragmentNew {
    /**
     * Zero-based index of this question; it is -1 when the "pos" argument is missing. Every
     * first/last test compares curPos + 1 with 1 or with total.
     */
    private int curPos;

    /**
     * Question count, defaulting to 1. When curPos + 1 equals total this page is the last one and
     * the next button gets the submit or exit-review label.
     */
    private int total;

    private TextView tvTitle;
    private TextView tvLookback;
    private TextView tvScore;

    private View tvComplete;

    private View single;
    private View multi;
    private View judge;
    private View fill;
    private View ivBg;
    private View rlLookBack;

    private View ivComplete;

    private Button next;
    private Button prev;

    /**
     * Mode string compared literally with "online", "exam" and "imitate"; any other value,
     * including the default "", matches none of these branches.
     */
    private String type;
    /**
     * Compared only with "FINAL_TEST" in processReview, where it decides whether the lookback
     * banner views are shown; it defaults to "" so equals never sees null.
     */
    private String type_exam;
    /**
     * Question bean for curPos, taken from the activity. Option clicks and the fill-in watcher
     * change its isSelect and text fields directly.
     */
    private ExamYwu1.QuestionBean data;

    private View itemView;

    /**
     * Packs every constructor value into the arguments Bundle, so a fragment recreated by the
     * framework reads the same values again in onCreate.
     */
    public static com.pelvivel.appexam.fragment.ExamItemFragment newInstance(int pos, int total, String type, String type_exam) {
        com.pelvivel.appexam.fragment.ExamItemFragment fragment = new com.pelvivel.appexam.fragment.ExamItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("total", total);
        bundle.putString("type", type);
        bundle.putString("type_exam", type_exam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString with a default also returns the default when the stored value is null,
        // so type and type_exam are never null after this.
        curPos = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        type_exam = getArguments().getString("type_exam", "");
        // The cast throws if the host is not an AnswerActivity. getData may return null, and setup
        // and onResume both check data before using it.
        AnswerActivity activity = (AnswerActivity) getActivity();
        data = activity.getData(curPos);
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // The parameter itemView of processSelect hides this field; there it means the question
        // panel, not the whole page.
        this.itemView = view;
        exitReview = view.findViewById(R.id.exitReview);
        reviewAnswer = itemView.findViewById(R.id.reviewAnswer);
        reviewIsError = itemView.findViewById(R.id.reviewIsError);
        reviewRightAnswer = (TextView) itemView.findViewById(R.id.reviewRightAnswer);

        single = itemView.findViewById(R.id.single);
        multi = itemView.findViewById(R.id.multi);
        judge = itemView.findViewById(R.id.judge);
        fill = itemView.findViewById(R.id.fill);
        ivBg = itemView.findViewById(R.id.iv_bg);
        rlLookBack = itemView.findViewById(R.id.rl_look_back);
        tvLookback = (TextView) itemView.findViewById(R.id.tv_lookback);
        tvScore = (TextView) itemView.findViewById(R.id.tv_score);

        ivComplete = itemView.findViewById(R.id.ivComplete);
        tvComplete = itemView.findViewById(R.id.tvComplete);

        View ivTitle = itemView.findViewById(R.id.ivTitle);
        ivTitle.setOnClickListener(onClickListener);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        // Header counter, for example curPos 0 and total 10 give "1/10".
        tvTitle.setText((curPos + 1) + "/" + total);
        tvTitle.setOnClickListener(onClickListener);
        ivComplete.setOnClickListener(onClickListener);
        tvComplete.setOnClickListener(onClickListener);
        next = (Button) itemView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        prev = (Button) itemView.findViewById(R.id.prev);
        prev.setOnClickListener(onClickListener);
        // Returns true for click and long-click accessibility actions without calling super, so
        // those actions report success but never reach the button's click listener.
        prev.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK || action == android.view.accessibility.AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        next.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == android.view.accessibility.AccessibilityNodeInfo.ACTION_CLICK || action == android.view.accessibility.AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });


        // One inflater is reused by processSelect for every option row and is captured by the
        // option click listeners when they redraw.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        if (data != null) {
            // The type codes select the panel: "1" single, "2" multi, "3" judge, "4" fill. Each
            // branch hides the other three panels and fills the visible one. Any other code leaves
            // the panels as the layout declares them.
            if ("1".equals(data.questionType)) {
                single.setVisibility(View.VISIBLE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                processSelect(single, inflater, R.mipmap.choice_single);
            } else if ("2".equals(data.questionType)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.VISIBLE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                processSelect(multi, inflater, R.mipmap.choice_multi);
            } else if ("3".equals(data.questionType)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.VISIBLE);
                fill.setVisibility(View.GONE);
                processSelect(judge, inflater, R.mipmap.choice_sjudge);
            } else if ("4".equals(data.questionType)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.VISIBLE);
                processSelect(fill, inflater, R.mipmap.choice_fill);
            }
        } else {
            // With no bean, only the single and multi panels are hidden, and no options are drawn.
            single.setVisibility(View.GONE);
            multi.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_item;
    }

    /**
     * Review widgets, bound at the start of setup and configured in processReview.
     */
    private View exitReview;
    private View reviewAnswer;
    private View reviewIsError;
    private TextView reviewRightAnswer;

    /**
     * Runs on every resume. Online mode hides the review and answer-card controls. Exam and
     * imitate modes show either the review widgets or the answer-card controls, depending on the
     * activity's review flag.
     */
    private void processReview() {
        exitReview.setOnClickListener(onClickListener);
        if ("online".equals(type)) {
            reviewAnswer.setVisibility(View.GONE);
            exitReview.setVisibility(View.GONE);
            ivComplete.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
        } else if ("exam".equals(type) || "imitate".equals(type)) {
            if (((AnswerActivity) getActivity()).getIsReview()) {
                reviewAnswer.setVisibility(View.VISIBLE);
                exitReview.setVisibility(View.VISIBLE);
                ivComplete.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);

                // The reference-answer flag overrides the VISIBLE set a few lines above, so in
                // review the answer block is shown only when the activity allows it.
                if (((AnswerActivity) getActivity()).getReferenceAnswer()) {
                    reviewAnswer.setVisibility(View.VISIBLE);
                } else {
                    reviewAnswer.setVisibility(View.GONE);
                }

                tvLookback.setVisibility(View.VISIBLE);
                if (type_exam.equals("FINAL_TEST")){
                    ivBg.setVisibility(View.VISIBLE);
                    rlLookBack.setVisibility(View.VISIBLE);
                }
                tvScore.setText(((AnswerActivity) getActivity()).getScore());
                Drawable drw;
                // isRight decides the icon, the message and the text color of the lookback line:
                // the first message says the answer was correct, the second that it was wrong.
                if (data.isRight) {
                    drw = ContextCompat.getDrawable(getContext(), R.mipmap.dywlxy_right);
                    tvLookback.setText("您的答案正确");
                    tvLookback.setTextColor(Color.parseColor("#2F9AFF"));
                } else {
                    drw = ContextCompat.getDrawable(getContext(), R.mipmap.dywlxy_error);
                    tvLookback.setText("您的答案错误");
                    tvLookback.setTextColor(Color.parseColor("#FB5C43"));
                }
                // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set
                // first or the icon has zero size and does not appear.
                drw.setBounds(0, 0, drw.getMinimumWidth(),
                        drw.getMinimumHeight());
                tvLookback.setCompoundDrawables(drw, null, null, null);
            } else {
                reviewAnswer.setVisibility(View.GONE);
                exitReview.setVisibility(View.GONE);
                ivComplete.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
            }
        }
        // Uses the separate correct flag, not isRight, and runs in every mode, including online.
        reviewIsError.setVisibility(data.correct ? View.GONE : View.VISIBLE);
        // Removes brackets and double quotes before showing the answer; for example ["A","C"] is
        // shown as A,C after the label.
        if (!TextUtils.isEmpty(data.answer))
            reviewRightAnswer.setText("参考答案：" + data.answer.replace("[", "").replace("]", "").replace("\"", ""));
    }


    /**
     * True only when, for every option, isSelect matches isChecked. For example, if A is selected
     * and checked but B is checked and not selected, the loop stops at B and returns false.
     */
    private boolean isSelectRight() {
        boolean isRight = true;
        List<ExamYwu1.OptionBean> options = data.paperQuestionOptionList;
        for (ExamYwu1.OptionBean option : options) {
            if (option.isSelect && !option.isChecked) {
                isRight = false;
                break;
            } else if (!option.isSelect && option.isChecked) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a bean none of the state can be computed, so the refresh is skipped.
        if (data != null) {
            refreshState();
            processReview();
        }
    }

    /**
     * Sets the prev/next labels and enabled look from the position, the mode and the review flag.
     * Returns early when the buttons are not bound yet.
     */
    private void refreshState() {
        if (prev == null || next == null)
            return;
        // On the first question prev cannot be clicked. The activated state is used as the
        // disabled look here: true when the button is blocked, false when it is usable.
        if (curPos + 1 == 1) {
            prev.setClickable(false);
            prev.setActivated(true);
        } else {
            prev.setClickable(true);
            prev.setActivated(false);
        }

        // On the last question, review mode shows the exit-review label and exam or imitate mode
        // shows the submit label. Other modes keep their current text.
        if (curPos + 1 == total) {
            if (("imitate".equals(type) || "exam".equals(type)) && (((AnswerActivity) getActivity()).getIsReview())) {
                next.setText("退出回看");
            } else if ("imitate".equals(type) || "exam".equals(type)) {
                next.setText("交卷");
            }
            // In review, next is always usable. Otherwise the last question needs at least one
            // selected option, whatever the mode.
            if (((AnswerActivity) getActivity()).getIsReview()) {
                next.setClickable(true);
                next.setActivated(false);
            } else if (isSelect()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                next.setClickable(false);
                next.setActivated(true);
            }
        } else {
            next.setText("下一题");
            if (((AnswerActivity) getActivity()).getIsReview()) {
                next.setClickable(true);
                next.setActivated(false);
            } else if ((!"imitate".equals(type) && !"exam".equals(type)) || isSelect()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                next.setClickable(false);
                next.setActivated(true);
            }
        }
    }

    /**
     * Sets the next-button state, the question text and the counter, then rebuilds the option
     * rows. It runs once from setup and again after every option tap, so each tap redraws the
     * whole list from the bean.
     */
    private void processSelect(final View itemView, final LayoutInflater inflater, int res) {
        // Unlike refreshState, this last-question branch does not look at the review flag, and in
        // exam or imitate mode it always sets the submit label.
        if (curPos + 1 == total) {
            if (isSelect()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                next.setClickable(false);
                next.setActivated(true);
            }
            if ("imitate".equals(type) || "exam".equals(type))
                next.setText("交卷");
        } else {
            next.setText("下一题");
            if (("imitate".equals(type) || "exam".equals(type)) && (((AnswerActivity) getActivity()).getIsReview())) {
                next.setClickable(true);
                next.setActivated(false);
            } else if ((!"imitate".equals(type) && !"exam".equals(type)) || isSelect()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                next.setClickable(false);
                next.setActivated(true);
            }
        }
        final TextView tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
        final TextView tvQuestionNum = (TextView) itemView.findViewById(R.id.tv_question_number);
        final LinearLayout llLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        // Each full-width "（##）" blank marker in the question text becomes six underscores.
        SpannableString ss = new SpannableString(data.questionName.replace("（##）", "______"));
        tvQuestion.setText(ss);

        String questionNumber = "" + (curPos + 1);
        String totalSuffix = "/" + total;
        // For curPos 2 and total 10, "3" gets the first color over characters 0 to 1, and the
        // appended "/10" gets the second color over characters 1 to 4.
        SpannableStringBuilder spanStr = new SpannableStringBuilder(questionNumber);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5C43")), 0, questionNumber.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.append(totalSuffix);
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), questionNumber.length(), spanStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvQuestionNum.setText(spanStr);

        // The rebuild repeats on every tap, so the old rows must be cleared first or the options
        // would be listed twice.
        llLayout.removeAllViews();
        // A fill question uses only the first option, which holds the typed answer in text, so the
        // list must not be empty here.
        if (data.questionType.equals("4")) {
            View view = inflater.inflate(R.layout.exam_edit_item, null, false);
            final EditText tvOptionSign = (EditText) view.findViewById(R.id.tv_option_sign);
            tvOptionSign.setHint("请在此输入填空答案，如有多处填空请以换行分隔");
            final ExamYwu1.OptionBean optionItem = data.paperQuestionOptionList.get(0);
            tvOptionSign.setText(optionItem.text);
            if (((AnswerActivity) getActivity()).getIsReview()) {
                tvOptionSign.setEnabled(false);
                tvOptionSign.setText(data.paperQuestionOptionList.get(0).text);
                // Marking the option as answered in review makes isSelect() true, so the
                // next-button logic below enables next.
                data.paperQuestionOptionList.get(0).isSelect = true;//true为填空有值，false为填空没值。
                if (curPos + 1 == total) {
                    if (isSelect()) {
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                    if ("imitate".equals(type) || "exam".equals(type))
                        next.setText("交卷");
                } else {
                    next.setText("下一题");
                    if ((!"imitate".equals(type) && !"exam".equals(type)) || isSelect()) {
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                }
            } else {
                tvOptionSign.setEnabled(true);
                // Each edit trims the text. An empty result clears isSelect but keeps the last
                // non-empty text in the bean; otherwise the trimmed text is stored and the next
                // button is re-evaluated.
                tvOptionSign.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        String text = tvOptionSign.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            optionItem.isSelect = false;
                        } else {
                            optionItem.isSelect = true;
                            optionItem.text = text;
                        }
                        if (curPos + 1 == total) {
                            if (isSelect()) {
                                next.setClickable(true);
                                next.setActivated(false);
                            } else {
                                next.setClickable(false);
                                next.setActivated(true);
                            }
                            if ("imitate".equals(type) || "exam".equals(type))
                                next.setText("交卷");
                        } else {
                            next.setText("下一题");
                            if ((!"imitate".equals(type) && !"exam".equals(type)) || isSelect()) {
                                next.setClickable(true);
                                next.setActivated(false);
                            } else {
                                next.setClickable(false);
                                next.setActivated(true);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            llLayout.addView(view);
        } else {
            // One row per option, each showing optionCode and optionName. Row styling and tap
            // handling apply only in exam and imitate modes.
            for (int i = 0; i < data.paperQuestionOptionList.size(); i++) {
                View view = inflater.inflate(R.layout.exam_test_paper_item, llLayout, false);
                final TextView tvOptionSign = (TextView) view.findViewById(R.id.tv_option_sign);
                final TextView tvOption = (TextView) view.findViewById(R.id.tv_option);
                final ExamYwu1.OptionBean optionItem = data.paperQuestionOptionList.get(i);
                tvOptionSign.setText(optionItem.optionCode);
                tvOption.setText(optionItem.optionName);
                // In online mode, rows get neither styling nor a click listener, so their options
                // cannot be chosen here.
                if (!"online".equals(type)) {
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        //是否是回顾模式
                        if (((AnswerActivity) getActivity()).getIsReview()) {
                            // In review, selected options use the review background and highlight
                            // color. Outside review, selected options use the selection background
                            // and color. Unselected rows look the same in both cases.
                            if (optionItem.isSelect) {
                                tvOptionSign.setTextColor(Color.parseColor("#2F9AFF"));
                                view.setBackgroundResource(R.drawable.exam_option_goback);
                                tvOption.setTextColor(Color.parseColor("#2F9AFF"));
                            } else {
                                tvOptionSign.setTextColor(Color.parseColor("#666666"));
                                view.setBackgroundResource(R.drawable.exam_option_normal);
                                tvOption.setTextColor(Color.parseColor("#666666"));
                            }
                        } else {
                            if (optionItem.isSelect) {
                                tvOptionSign.setTextColor(Color.parseColor("#FF9B4E"));
                                view.setBackgroundResource(R.drawable.exam_option_sel);
                                tvOption.setTextColor(Color.parseColor("#FF9B4E"));
                            } else {
                                tvOptionSign.setTextColor(Color.parseColor("#666666"));
                                view.setBackgroundResource(R.drawable.exam_option_normal);
                                tvOption.setTextColor(Color.parseColor("#666666"));
                            }
                        }

                        if (!((AnswerActivity) getActivity()).getIsReview()) {
                            // Taps are handled only outside review.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // For single choice ("1") and judge ("3"), every option is
                                    // cleared before the toggle. Tapping the already selected
                                    // option therefore clears it and then sets it again, so one
                                    // option always stays selected. Multi choice only flips the
                                    // tapped option.
                                    if(data.questionType.equals("1") || data.questionType.equals("3")){//单选题和判断题要把所有选项改成false
                                        for(int i = 0; i < data.paperQuestionOptionList.size(); i++){
                                            data.paperQuestionOptionList.get(i).isSelect = false;
                                        }
                                    }
                                    optionItem.isSelect = !optionItem.isSelect;
                                    // Redraws the same panel so the colors and the next button
                                    // reflect the new selection.
                                    processSelect(itemView, inflater, res);
                                }
                            });
                        }
                    }
                }
                llLayout.addView(view);
            }
        }
    }


    /**
     * True as soon as any option is selected; an empty list gives false. A null list also shows a
     * short "options are empty" toast and returns false.
     */
    private boolean isSelect() {
        boolean isSelect = false;
        if (data.paperQuestionOptionList != null) {
            for (int i = 0; i < data.paperQuestionOptionList.size(); i++) {
                ExamYwu1.OptionBean optionItem = data.paperQuestionOptionList.get(i);
                if (optionItem.isSelect) {
                    isSelect = true;
                    break;
                }
            }
        } else {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }
        return isSelect;
    }

    /**
     * Image span that draws its drawable shifted to the top of the text line instead of onto the
     * baseline.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();                                                           // 获取Drawable
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();// 获取FontMetricsInt
            canvas.save();
            // y is the baseline and ascent is negative, so with y 40, ascent -30 and leading 0 the
            // image top is drawn at 10.
            int transY = y + fontMetricsInt.ascent + fontMetricsInt.leading;
            canvas.translate(x, transY);                                                                 //设置偏移
            drawable.draw(canvas);                                                                       //画出Drawable
            canvas.restore();
        }
    }

    /**
     * Shared by the title, the answer-card controls, prev, next and exitReview; it chooses its
     * action from the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // Kept per listener instance and used only to throttle the exit-review path on next,
        // allowing one call every 1500 ms.
        private long lastClickTime = 0;
        public static final int MIN_CLICK_DELAY_TIME = 1500;//防止快速点击

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tvTitle || id == R.id.ivTitle) {
                // Opens the question picker sheet with the total, the one-based current number and
                // the mode.
                ExamItemSelectFragment.newInstance(total, curPos + 1, type)
                        .show(getChildFragmentManager(), "tag");
            } else if (id == R.id.ivComplete || id == R.id.tvComplete) {//答题卡
                // Only exam mode does anything here; it asks the activity to count the exam.
                if ("imitate".equals(type)) {
                    if (getActivity() instanceof AnswerActivity) {
                        AnswerActivity activity = (AnswerActivity) getActivity();
                    }
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof AnswerActivity) {
                        AnswerActivity activity = (AnswerActivity) getActivity();
                        //考试交卷
                        activity.examCount();
                    }
                }
            } else if (id == R.id.prev) {
                if (getActivity() instanceof PrevNextListener) {
                    PrevNextListener listener = (PrevNextListener) getActivity();
                    listener.onPrev(curPos);
                }
            } else if (id == R.id.next) {
                // The label is the signal: refreshState sets it only on the last question in
                // review for exam or imitate mode.
                if (((Button) view).getText().toString().equals("退出回看")) {
                    if (getActivity() instanceof AnswerActivity) {
                        long currentTime = Calendar.getInstance()
                                .getTimeInMillis();
                        // The first tap passes because lastClickTime starts at 0. A second tap
                        // 1000 ms later is ignored; one 1600 ms later goes through. Both paths
                        // return, so exit-review never reaches the answer checks.
                        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                            lastClickTime = currentTime;
                            AnswerActivity act = (AnswerActivity) getActivity();
                            act.onBackBtnClick();
                        }
                        return;
                    }
                }

                // In exam and imitate modes outside review, moving on without a selection only
                // shows a toast and returns.
                if (!((AnswerActivity) getActivity()).getIsReview() && !isSelect()) {
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        ToastUtils.showLong("请选择答案!");
                        return;
                    }
                }

                // On the last question only exam mode calls examCount; otherwise nothing happens.
                if (curPos + 1 == total) {
                    if (getActivity() instanceof AnswerActivity) {
                        AnswerActivity act = (AnswerActivity) getActivity();
                        if ("imitate".equals(type)) {
                        } else if ("exam".equals(type)) {
                            //这是考试模式最后一道题
                            act.examCount();
                        }
                    }
                } else {
                    // Passes the zero-based position; the activity decides which page follows.
                    if (getActivity() instanceof PrevNextListener) {
                        PrevNextListener listener = (PrevNextListener) getActivity();
                        listener.onNext(curPos);
                    }
                }
            } else if (id == R.id.exitReview) {
                if (getActivity() instanceof AnswerActivity) {
                    AnswerActivity act = (AnswerActivity) getActivity();
                    act.onBackBtnClick();
                }
            }
        }
    };
}
