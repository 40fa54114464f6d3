/*
 * Shows one question of a paged exam and keeps its answer state and Prev/Next buttons in step with
 * the choices made. onCreate reads position, total and mode from the arguments and gets the
 * question from the hosting AnswerActivity. setup picks the panel for the question type, and
 * processSelect builds the option rows or the fill-in box. User input updates the isSelect flags
 * on that question's options, and those flags decide whether Next may be pressed. onResume
 * reapplies button state and the review widgets; navigation and submission go through the host
 * activity, which must be an AnswerActivity.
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
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * One instance is created per question index; all of its per-question state comes from the
 * arguments and from the question object fetched in onCreate.
 */
public class ExamItemFragment extends SlbBaseLazyFragmentNew {

    private Button next;
    private Button prev;
    private View exitReview;
    private View reviewAnswer;
    private View reviewIsError;
    private TextView reviewRightAnswer;
    private View ivComplete;
    private View tvComplete;
    private View rlLookBack;
    private TextView tvLookback;
    private TextView tvScore;
    private View single;
    private View multi;
    private View judge;
    private View fill;
    private View itemView;
    /**
     * Zero-based index from the "pos" argument, or -1 if that argument is missing; the UI always
     * shows curPos + 1.
     */
    private int curPos;
    private TextView tvTitle;
    /**
     * Number of questions in the paper; defaults to 1, so a lone fragment counts as the last page.
     */
    private int total;
    /**
     * Question shown on this page; when it is null, onResume does nothing and setup hides only the
     * single and multi panels.
     */
    private ExamYwu1.QuestionBean data;
    /**
     * Mode string; the code compares it with "online", "exam" and "imitate", and exam and imitate
     * both require an answer before moving on.
     */
    private String type;
    /**
     * Compared only with "FINAL_TEST" to show the extra look-back header in review; the "" default
     * keeps equals from seeing null.
     */
    private String type_exam;
    private View ivBg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_item;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, which holds when the fragment is built through
        // newInstance.
        curPos = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        type_exam = getArguments().getString("type_exam", "");
        // The cast fails if the host is not AnswerActivity; a -1 position is passed through to
        // getData unchanged.
        data = ((AnswerActivity) getActivity()).getData(curPos);//题目信息
    }

    @Override
    public void onResume() {
        super.onResume();
        if (data != null) {
            // Button state comes first, then the review widgets; both read the current review flag
            // from the activity, so returning to the page picks up a change in mode.
            refreshState();
            processReview();
        }
    }

    @Override
    protected void setup(final View itemView, @Nullable Bundle savedInstanceState) {
        super.setup(itemView, savedInstanceState);
        this.itemView = itemView;
        exitReview = itemView.findViewById(R.id.exitReview);
        reviewAnswer = this.itemView.findViewById(R.id.reviewAnswer);
        reviewIsError = this.itemView.findViewById(R.id.reviewIsError);
        reviewRightAnswer = this.itemView.findViewById(R.id.reviewRightAnswer);
        single = itemView.findViewById(R.id.single);
        multi = itemView.findViewById(R.id.multi);
        judge = itemView.findViewById(R.id.judge);
        fill = itemView.findViewById(R.id.fill);
        ivBg = itemView.findViewById(R.id.iv_bg);
        rlLookBack = itemView.findViewById(R.id.rl_look_back);
        tvLookback = itemView.findViewById(R.id.tv_lookback);
        tvScore = itemView.findViewById(R.id.tv_score);
        ivComplete = itemView.findViewById(R.id.ivComplete);
        tvComplete = itemView.findViewById(R.id.tvComplete);
        itemView.findViewById(R.id.ivTitle).setOnClickListener(onClickListener);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        // Example: curPos 0 with total 10 shows "1/10".
        tvTitle.setText((curPos + 1) + "/" + total);
        tvTitle.setOnClickListener(onClickListener);
        ivComplete.setOnClickListener(onClickListener);
        tvComplete.setOnClickListener(onClickListener);
        next = itemView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        prev = itemView.findViewById(R.id.prev);
        prev.setOnClickListener(onClickListener);
        // Accessibility click and long-click are consumed here by returning true without calling
        // super, so they do not reach the button's click listener; every other action falls
        // through to the default handling.
        prev.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        next.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // questionType "1" is single choice, "2" multiple choice, "3" true/false and "4" fill-in;
        // any other value leaves the panels as the layout declares them and builds no options.
        if (data != null) {
            if ("1".equals(data.questionType)) {
                single.setVisibility(View.VISIBLE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                // Each branch passes the panel that is now visible, so processSelect looks up its
                // question views inside that panel.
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
            single.setVisibility(View.GONE);
            // judge and fill keep their layout visibility on this path.
            multi.setVisibility(View.GONE);
        }
    }

    /**
     * Activated = true is paired with clickable = false throughout, so the activated state works
     * as the disabled look of a button.
     */
    private void refreshState() {
        // The buttons are null until setup has run, so the whole method does nothing before then.
        if (prev != null && next != null) {
            // On the first question Prev can never be pressed.
            if (curPos + 1 == 1) {
                //首页 表示选提中 不能点击
                prev.setClickable(false);
                prev.setActivated(true);
            } else {
                prev.setClickable(true);
                prev.setActivated(false);
            }

            // On the last page, exam and imitate modes relabel Next as exit-review or submit;
            // other modes keep the layout's text here.
            if (curPos + 1 == total) {
                //尾页需要验证
                if ("imitate".equals(type) || "exam".equals(type)) {
                    if (((AnswerActivity) getActivity()).getIsReview()) {
                        next.setText("退出回看");
                    } else {
                        next.setText("交卷");
                    }
                }


                // In review Next stays usable for every mode; outside review it needs at least one
                // selected option, whatever the mode.
                if (((AnswerActivity) getActivity()).getIsReview()) {
                    next.setClickable(true);
                    next.setActivated(false);
                } else {
                    //是否有选中项
                    if (isSelect()) {
                        //可以点击 完成
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                }


            } else {
                //非尾页 可以继续下一题
                next.setText("下一题");
                // Outside review, only exam and imitate block Next until something is selected;
                // online mode can always move on.
                if (((AnswerActivity) getActivity()).getIsReview()) {
                    next.setClickable(true);
                    next.setActivated(false);
                } else {
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        //是否有选中项
                        if (isSelect()) {
                            //可以点击 完成
                            next.setClickable(true);
                            next.setActivated(false);
                        } else {
                            next.setClickable(false);
                            next.setActivated(true);
                        }
                    } else {
                        next.setClickable(true);
                        next.setActivated(false);
                    }

                }
            }
        }
    }

    /**
     * Returns true as soon as one option has isSelect set. An empty list returns false; a null
     * list returns false and also shows a toast.
     */
    private boolean isSelect() {
        boolean isSelected = false;
        List<ExamYwu1.OptionBean> list = data.paperQuestionOptionList;
        if (list != null) {
            for (int i = 0; i < data.paperQuestionOptionList.size(); i++) {
                if (data.paperQuestionOptionList.get(i).isSelect) {
                    isSelected = true;
                    break;
                } else {
                    isSelected = false;
                }
            }
        } else {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }

        return isSelected;
    }

    /**
     * True only when every option's isSelect equals its isChecked; any extra or missing pick gives
     * false, and an empty list gives true.
     */
    private boolean isSelectRight() {
        boolean isSelectedRight = true;
        for (ExamYwu1.OptionBean optionBean : data.paperQuestionOptionList) {
            if ((optionBean.isSelect && !optionBean.isChecked) || (!optionBean.isSelect && optionBean.isChecked)) {
                isSelectedRight = false;
                break;
            }
        }

        return isSelectedRight;
    }


    /**
     * One listener handles the title, complete, prev, next and exitReview views, and tells them
     * apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        // Debounce window in milliseconds. It guards only the exit-review path, and its timestamp
        // lives in this listener, so it is per fragment.
        public static final int MIN_CLICK_DELAY_TIME = 1500;
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvTitle || id == R.id.ivTitle) {
                // Opens the question picker with the total, the 1-based current position and the
                // mode.
                ExamItemSelectFragment.newInstance(total, curPos + 1, type).show(getChildFragmentManager(), "tag");

            } else if (id == R.id.ivComplete || id == R.id.tvComplete) {
                // The complete icon and text submit only in exam mode; imitate mode ignores the
                // tap.
                if ("imitate".equals(type)) {
                    //模考
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof AnswerActivity) {
                        ((AnswerActivity) getActivity()).examCount();
                    }

                }

            } else if (id == R.id.prev) {//上一题
                if (getActivity() instanceof PrevNextListener) {
                    ((PrevNextListener) getActivity()).onPrev(curPos);
                }

            } else if (id == R.id.next) {//下一题
                // Exit-review is detected by the button's label, which refreshState sets only on
                // the last page while in review.
                if (next.getText().toString().equals("退出回看") && getActivity() instanceof AnswerActivity) {
                    //防止重复点击
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Example: lastClickTime starts at 0, so the first tap passes; a second tap
                    // 800 ms later fails 800 > 1500 and is ignored.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        ((AnswerActivity) getActivity()).onBackBtnClick();
                    }
                    return;
                }

                // Outside review, exam and imitate show a toast and stop when nothing is selected,
                // even though the button may already be non-clickable.
                if (!((AnswerActivity) getActivity()).getIsReview()) {
                    if (!isSelect()) {
                        if ("imitate".equals(type) || "exam".equals(type)) {
                            ToastUtils.showLong("请选择答案!");
                            return;
                        }
                    }
                }

                // On the last page exam mode submits through examCount and imitate does nothing;
                // any other page asks the activity for the next question.
                if (curPos + 1 == total) {
                    if (getActivity() instanceof AnswerActivity) {
                        AnswerActivity mAnswerActivity = (AnswerActivity) getActivity();
                        if ("imitate".equals(type)) {
                            //模考
                        } else if ("exam".equals(type)) {
                            mAnswerActivity.examCount();
                        }
                    }
                } else {
                    if (getActivity() instanceof PrevNextListener) {
                        ((PrevNextListener) getActivity()).onNext(curPos);
                    }
                }
            } else if (id == R.id.exitReview) {
                if (getActivity() instanceof AnswerActivity) {
                    ((AnswerActivity) getActivity()).onBackBtnClick();
                }
            }
        }
    };

    /**
     * Sets the visibility of the review and score widgets for the current mode and review flag,
     * then fills the error marker and the reference answer for every mode.
     */
    private void processReview() {
        exitReview.setOnClickListener(onClickListener);
        if ("online".equals(type)) {
            //在线做题 无需显示"回看" "得分"相关
            reviewAnswer.setVisibility(View.GONE);
            exitReview.setVisibility(View.GONE);
            ivComplete.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
        } else if ("exam".equals(type) || "imitate".equals(type)) {
            // In review the complete controls are hidden, and the reference answer row follows the
            // activity's getReferenceAnswer flag.
            if (((AnswerActivity) getActivity()).getIsReview()) {
                reviewAnswer.setVisibility(View.VISIBLE);
                exitReview.setVisibility(View.VISIBLE);
                ivComplete.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
                if (((AnswerActivity) getActivity()).getReferenceAnswer()) {
                    reviewAnswer.setVisibility(View.VISIBLE);
                } else {
                    reviewAnswer.setVisibility(View.GONE);
                }

                tvLookback.setVisibility(View.VISIBLE);
                // The background and look-back container are shown only for FINAL_TEST papers; in
                // other cases they keep their earlier visibility.
                if (type_exam.equals("FINAL_TEST")) {
                    ivBg.setVisibility(View.VISIBLE);
                    rlLookBack.setVisibility(View.VISIBLE);
                }
                tvScore.setText(((AnswerActivity) getActivity()).getScore());

                Drawable drawable;
                // data.isRight picks the icon, message and colour of the result line.
                if (data.isRight) {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.dywlxy_right);
                    tvLookback.setText("您的答案正确");
                    tvLookback.setTextColor(Color.parseColor("#2F9AFF"));
                } else {
                    drawable = ContextCompat.getDrawable(getContext(), R.mipmap.dywlxy_error);
                    tvLookback.setText("您的答案错误");
                    tvLookback.setTextColor(Color.parseColor("#FB5C43"));
                }
                // setCompoundDrawables uses the drawable's current bounds, so they are set to its
                // intrinsic minimum size; without this the icon would have empty bounds and not be
                // drawn.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLookback.setCompoundDrawables(drawable, null, null, null);
            } else {
                reviewAnswer.setVisibility(View.GONE);
                exitReview.setVisibility(View.GONE);
                ivComplete.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
            }


        }

        // This is driven by data.correct, a different field from the isRight used above.
        reviewIsError.setVisibility(data.correct ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.answer)) {
            // Brackets and double quotes are stripped, so a stored value such as ["A","C"]
            // displays as A,C.
            reviewRightAnswer.setText("参考答案：" + data.answer.replace("[", "").replace("]", "").replace("\"", ""));
        }
    }

    /**
     * 处理答案选项
     *
     * @param res 题目类型资源
     */
    private void processSelect(final View itemView, final LayoutInflater inflater, int res) {
        //引导按钮显示
        if (curPos + 1 == total) {
            //尾页需要验证
            if (isSelect()) {
                //可以点击 完成
                next.setClickable(true);
                next.setActivated(false);
            } else {
                next.setClickable(false);
                next.setActivated(true);
            }
            // On the last page this method sets submit without checking the review flag;
            // refreshState sets the same label but takes review into account.
            if ("imitate".equals(type) || "exam".equals(type)) {
                next.setText("交卷");
            }
        } else {
            //非尾页 可以继续下一题
            next.setText("下一题");

            // Reviewing an exam or imitate paper never blocks moving forward from a non-last page.
            if (("imitate".equals(type) || "exam".equals(type)) && ((AnswerActivity) getActivity()).getIsReview()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                if ("imitate".equals(type) || "exam".equals(type)) {
                    //是否有选中项
                    if (isSelect()) {
                        //可以点击 下一题
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                } else {
                    next.setClickable(true);
                    next.setActivated(false);
                }

            }

        }


        // These lookups search the panel passed in, so each question type needs these ids in its
        // own panel.
        TextView tvQuestion = itemView.findViewById(R.id.tv_question);
        TextView tvQuestionNumber = itemView.findViewById(R.id.tv_question_number);
        LinearLayout llLayout = itemView.findViewById(R.id.ll_layout);
        // The placeholder "（##）" with full-width parentheses becomes a blank of six underscores.
        SpannableString mSpannableString = new SpannableString(data.questionName.replace("（##）", "______"));

        tvQuestion.setText(mSpannableString);

        // Example: curPos 2 and total 10 give "3" in the highlight colour followed by "/10" in
        // dark grey.
        String s1 = "" + (curPos + 1);
        String s2 = "/" + total;
        SpannableStringBuilder builder = new SpannableStringBuilder(s1);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FB5C43"));
        builder.setSpan(span1, 0, s1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(s2);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(span2, s1.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvQuestionNumber.setText(builder);


        // Option taps call processSelect again, so old rows must be removed first or the options
        // would be added twice.
        llLayout.removeAllViews();
        // A fill-in question uses one edit box tied to the first option, so
        // paperQuestionOptionList must have at least one entry.
        if (data.questionType.equals("4")) {
            //填空
            final View root = inflater.inflate(R.layout.exam_edit_item, null, false);

            final EditText tvOptionSign = root.findViewById(R.id.tv_option_sign);
            tvOptionSign.setHint("请在此输入填空答案，如有多处填空请以换行分隔");
            final ExamYwu1.OptionBean optionItem = data.paperQuestionOptionList.get(0);

            tvOptionSign.setText(optionItem.text);

            // In review the box is read-only and the option is marked selected, so the isSelect
            // checks below let Next be pressed.
            if (((AnswerActivity) getActivity()).getIsReview()) {
                tvOptionSign.setEnabled(false);
                tvOptionSign.setText(data.paperQuestionOptionList.get(0).text);
                optionItem.isSelect = true;
                if (curPos + 1 == total) {
                    //尾页需要验证
                    if (isSelect()) {
                        //可以点击 完成
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        next.setText("交卷");
                    }
                } else {
                    //非尾页 可以继续下一题
                    next.setText("下一题");
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        //是否有选中项
                        if (isSelect()) {
                            //可以点击 下一题
                            next.setClickable(true);
                            next.setActivated(false);
                        } else {
                            next.setClickable(false);
                            next.setActivated(true);
                        }
                    } else {
                        next.setClickable(true);
                        next.setActivated(false);
                    }
                }
            } else {
                tvOptionSign.setEnabled(true);
                // The watcher is attached only in answering mode; a fill-in panel is built once
                // per setup, so one watcher exists per edit box.
                tvOptionSign.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {


                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Trimmed text decides the state: blank input clears isSelect but keeps
                        // the previously stored text, while non-blank input stores the text and
                        // sets isSelect.
                        String string = tvOptionSign.getText().toString().trim();
                        if (TextUtils.isEmpty(string)) {
                            optionItem.isSelect = false;
                        } else {
                            optionItem.isSelect = true;
                            optionItem.text = string;
                        }
                        // Next's state is recomputed on every keystroke, so the submit or next
                        // button enables as soon as the box is non-empty.
                        if (curPos + 1 == total) {
                            //尾页需要验证
                            if (isSelect()) {
                                //可以点击 完成
                                next.setClickable(true);
                                next.setActivated(false);
                            } else {
                                next.setClickable(false);
                                next.setActivated(true);
                            }
                            if ("imitate".equals(type) || "exam".equals(type)) {
                                next.setText("交卷");
                            }
                        } else {
                            //非尾页 可以继续下一题
                            next.setText("下一题");
                            if ("imitate".equals(type) || "exam".equals(type)) {
                                //是否有选中项
                                if (isSelect()) {
                                    //可以点击 下一题
                                    next.setClickable(true);
                                    next.setActivated(false);
                                } else {
                                    next.setClickable(false);
                                    next.setActivated(true);
                                }
                            } else {
                                next.setClickable(true);
                                next.setActivated(false);
                            }
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }

            llLayout.addView(root);
        } else {
            //选择 || 判断
            for (int i = 0; i < data.paperQuestionOptionList.size(); i++) {
                View root = inflater.inflate(R.layout.exam_test_paper_item, llLayout, false);
                TextView tvOptionSign = root.findViewById(R.id.tv_option_sign);
                TextView tvOption = root.findViewById(R.id.tv_option);
                final ExamYwu1.OptionBean optionItem = data.paperQuestionOptionList.get(i);
                tvOptionSign.setText(optionItem.optionCode);
                tvOption.setText(optionItem.optionName);
                // In online mode the rows keep default styling and get no click handler.
                if (!"online".equals(type)) {//在线做题 无需显示"回看" "得分"相关
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        if (((AnswerActivity) getActivity()).getIsReview()) {
                            // 回看显示逻辑
                            if (optionItem.isSelect) {
                                tvOptionSign.setTextColor(Color.parseColor("#2F9AFF"));
                                root.setBackgroundResource(R.drawable.exam_option_goback);
                                tvOption.setTextColor(Color.parseColor("#2F9AFF"));
                            } else {
                                tvOptionSign.setTextColor(Color.parseColor("#666666"));
                                root.setBackgroundResource(R.drawable.exam_option_normal);
                                tvOption.setTextColor(Color.parseColor("#666666"));
                            }
                        } else {
                            //交卷前 答题显示
                            if (optionItem.isSelect) {
                                tvOptionSign.setTextColor(Color.parseColor("#FF9B4E"));
                                root.setBackgroundResource(R.drawable.exam_option_sel);
                                tvOption.setTextColor(Color.parseColor("#FF9B4E"));
                            } else {
                                tvOptionSign.setTextColor(Color.parseColor("#666666"));
                                root.setBackgroundResource(R.drawable.exam_option_normal);
                                tvOption.setTextColor(Color.parseColor("#666666"));
                            }
                        }

                        // Tapping to select is possible only outside review.
                        if (!((AnswerActivity) getActivity()).getIsReview()) {
                            root.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Single choice and true/false clear every option first, then
                                    // toggle the tapped one. Tapping an already chosen option
                                    // clears it and sets it again, so it stays chosen; multiple
                                    // choice toggles only the tapped option.
                                    if (data.questionType.equals("1") || data.questionType.equals("3")) {
                                        for (int i = 0; i < data.paperQuestionOptionList.size(); i++) {
                                            data.paperQuestionOptionList.get(i).isSelect = false;
                                        }
                                    }
                                    optionItem.isSelect = !optionItem.isSelect;
                                    // Rerunning the whole method redraws the row colours and
                                    // recomputes Next from the updated flags.
                                    processSelect(itemView, inflater, res);
                                }
                            });
                        }
                    }
                }

                llLayout.addView(root);
            }
        }
    }


    /**
     * Image span that draws its drawable from the top of the line box instead of aligning it to
     * the baseline.
     */
    public class MyIm extends ImageSpan {
        public MyIm(Context context, int verticalAlignment) {
            super(context, verticalAlignment);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // save and restore stop the translate from shifting anything drawn after this span.
            canvas.save();
            //y线 +下距离 = 居中
            int transY = y + fm.ascent + (fm.leading);
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Packs the four values under the keys that onCreate reads back; pos is zero-based.
     */
    public static ExamItemFragment newInstance(int pos, int total, String type, String type_exam) {
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putInt("total", total);
        args.putString("type", type);
        args.putString("type_exam", type_exam);
        ExamItemFragment fragment = new ExamItemFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
