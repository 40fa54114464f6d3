/*
 * Shows one question of an exam as a Fragment, at a zero-based position out of a total, and lets
 * the user answer it or look back at it. onCreate reads the arguments and asks the host
 * DywlxyAnswerActivity for the question bean. onCreateView then picks one of four question panels
 * by examBean.examType and has processSelect build the option rows, whose clicks write selection
 * flags straight onto the option beans. onResume calls refreshState and processReview, which set
 * the prev/next buttons and the review panel from the activity's review flag. Moving between
 * questions goes to the activity through NavigationListener, and submitting calls examCount.
 */
package com.pelvolin.lighthouse10.dywlxy.ui.exam;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.exam.AnswerSheetDialog;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;

import java.util.Calendar;

/**
 * One question page. Its display depends on three inputs: the arguments, the bean taken from the
 * activity, and the activity's getIsReview flag.
 */
public class ExamItemFragment2 extends Fragment {

    /**
     * The keys "pos", "total", "type" and "type_exam" must match the ones onCreate reads. For
     * example, newInstance(2, 10, "exam", x) shows the title "3/10".
     */
    public static ExamItemFragment2 newInstance(int position, int total, String type, String examType) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putInt("total", total);
        args.putString("type", type);
        args.putString("type_exam", examType);
        ExamItemFragment2 fragment = new ExamItemFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;
    private TextView titleView;
    private View exitReviewView;
    private View reviewAnswerView;
    private View reviewErrorView;
    private TextView rightAnswerText;
    private View singleView;
    private View multiView;
    private View judgeView;
    private View fillView;
    private View bgView;
    private View lookBackLayout;
    private TextView lookBackText;
    private TextView scoreText;
    private View completeIconView;
    private View completeTextView;
    private Button nextButton;
    private Button prevButton;

    /**
     * Zero-based index of this question; every label and "last question" test uses position + 1.
     */
    private int position;
    private int total;
    /**
     * type is compared against "imitate", "exam" and "online". examType comes from the "type_exam"
     * argument and is only compared against "FINAL_TEST". It is a separate thing from
     * examBean.examType, which picks the question kind.
     */
    private String type, examType;
    /**
     * Holds the selection flags and fill-in text for this question. isSelect and the click
     * handlers read and write its option beans in place.
     */
    private DywlxyExamBeanBase.DywlxyExOptionBean examBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If an argument is missing, the defaults apply: position -1, total 1, and empty strings
        // for type and examType.
        position = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        examType = getArguments().getString("type_exam","");

        // The cast requires the host to be a DywlxyAnswerActivity, or a ClassCastException is
        // thrown. examBean may be null, and later code checks for that before touching it.
        DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
        examBean = activity.getExamination(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The local rootView shadows the field and is copied into it. Inside processSelect, a
        // parameter of the same name means the question panel instead.
        View rootView = inflater.inflate(R.layout.fragment_dywlxy_item, container, false);
        this.rootView = rootView;
        exitReviewView = rootView.findViewById(R.id.exitReview);
        reviewAnswerView = rootView.findViewById(R.id.reviewAnswer);
        reviewErrorView = rootView.findViewById(R.id.reviewIsError);
        rightAnswerText = rootView.findViewById(R.id.reviewRightAnswer);
        singleView = rootView.findViewById(R.id.single);
        multiView = rootView.findViewById(R.id.multi);
        judgeView = rootView.findViewById(R.id.judge);
        fillView = rootView.findViewById(R.id.fill);
        bgView = rootView.findViewById(R.id.iv_bg);
        lookBackLayout = rootView.findViewById(R.id.rl_look_back);
        lookBackText = rootView.findViewById(R.id.tv_lookback);
        scoreText = rootView.findViewById(R.id.tv_score);
        completeIconView = rootView.findViewById(R.id.ivComplete);
        completeTextView = rootView.findViewById(R.id.tvComplete);

        rootView.findViewById(R.id.ivTitle).setOnClickListener(clickListener);
        titleView = rootView.findViewById(R.id.tvTitle);
        // Shows a one-based counter in the title, e.g. position 0 of total 5 gives "1/5".
        titleView.setText((position + 1) + "/" + total);
        titleView.setOnClickListener(clickListener);
        completeIconView.setOnClickListener(clickListener);
        completeTextView.setOnClickListener(clickListener);
        nextButton = rootView.findViewById(R.id.next); //下一题
        nextButton.setOnClickListener(clickListener);
        prevButton = rootView.findViewById(R.id.prev);
        prevButton.setOnClickListener(clickListener);
        //限制读屏
        prevButton.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if(action== AccessibilityNodeInfo.ACTION_CLICK||action==AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        nextButton.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if(action== AccessibilityNodeInfo.ACTION_CLICK||action==AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });

        // The kinds "1" to "4" each show exactly one of the single, multi, judge or fill panels
        // and build its rows. Any other kind leaves all panels at their layout defaults and builds
        // no rows.
        if (examBean != null) {
            if ("1".equals(examBean.examType)) {
                singleView.setVisibility(View.VISIBLE);
                multiView.setVisibility(View.GONE);
                judgeView.setVisibility(View.GONE);
                fillView.setVisibility(View.GONE);
                processSelect(singleView, inflater, R.drawable.choice_single);
            } else if ("2".equals(examBean.examType)) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.VISIBLE);
                judgeView.setVisibility(View.GONE);
                fillView.setVisibility(View.GONE);
                processSelect(multiView, inflater, R.drawable.choice_multi);
            } else if ("3".equals(examBean.examType)) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.GONE);
                judgeView.setVisibility(View.VISIBLE);
                fillView.setVisibility(View.GONE);
                processSelect(judgeView, inflater, R.drawable.choice_sjudge);
            } else if ("4".equals(examBean.examType)) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.GONE);
                judgeView.setVisibility(View.GONE);
                fillView.setVisibility(View.VISIBLE);
                processSelect(fillView, inflater, R.drawable.choice_fill);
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
        // Runs after onCreateView, so the buttons already exist. Both helpers dereference
        // examBean, hence the null check.
        if (examBean != null) {
            refreshState();
            processReview();
        }
    }

    /**
     * Sets the next button's label and state, then writes the question text and counter and
     * rebuilds the option rows from the beans. An option click calls it again, so the whole panel
     * is redrawn from the current flags on every click. resId is only passed on to that recursive
     * call.
     */
    private void processSelect(View rootView, LayoutInflater inflater, int resId) {
        // Last question: next is clickable only when some option is selected, whatever the type,
        // and imitate/exam relabel it as submit. The other questions read "next". They are
        // clickable in imitate/exam review, need a selection in imitate/exam answering, and are
        // always clickable for other types.
        if ((position + 1) == total) {
            if (isSelect()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            }
            if ("imitate".equals(type) || "exam".equals(type)) {
                nextButton.setText("交卷");
            }

        } else {
            nextButton.setText("下一题");
            if (("imitate".equals(type) || "exam".equals(type)) &&((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);

            } else {
                if(("imitate".equals(type) || "exam".equals(type)) && !isSelect()){
                    nextButton.setClickable(false);
                    nextButton.setActivated(true);
                } else {
                    nextButton.setClickable(true);
                    nextButton.setActivated(false);
                }


            }
        }

        TextView tvQuestion = rootView.findViewById(R.id.tv_question);
        TextView tvQuestionNumber = rootView.findViewById(R.id.tv_question_number);
        LinearLayout llLayout = rootView.findViewById(R.id.ll_layout);

        // The placeholder "（##）", written with full-width parentheses, is shown as an underscore
        // blank. examinationTitle must not be null.
        SpannableString spannableString = new SpannableString(examBean.examinationTitle.replace("（##）", "______"));
        tvQuestion.setText(spannableString);

        // The counter splits into two colour spans. For position 4 and total 20, "5" spans 0..1 in
        // #FB5C43 and "/20" spans 1..4 in #333333.
        String startStr = position + 1 + "";
        String endStr = "/" + total;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(startStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FB5C43")), 0, startStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.append(endStr);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), startStr.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvQuestionNumber.setText(spannableStringBuilder);

        // Needed because processSelect runs again on every option click; without it, each click
        // would append a second full set of rows.
        llLayout.removeAllViews();

        // Fill-in questions keep their answer in optionsList.get(0), so the list must hold at
        // least one option, or get(0) throws.
        if (examBean.examType.equals("4")) {
            //填空题
            final View option = inflater.inflate(R.layout.dywlxy_edit_item, null, false);
            final EditText editText = option.findViewById(R.id.tv_option_sign);
            editText.setHint("请在此输入填空答案，如有多处填空请以换行分隔");
            final DywlxyExamOptionsBean optionBean = examBean.optionsList.get(0);
            editText.setText(optionBean.getText());

            // In review the field is read-only, and option 0 is forced to selected. That way
            // isSelect passes and next stays usable for the last question.
            if (((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                editText.setEnabled(false);
                editText.setText(examBean.optionsList.get(0).getText());
                optionBean.setSelect(true);

                if ((position + 1) == total) {
                    if (isSelect()) {
                        nextButton.setClickable(true);
                        nextButton.setActivated(false);
                    } else {
                        nextButton.setClickable(false);
                        nextButton.setActivated(true);
                    }
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        nextButton.setText("交卷");
                    }

                } else {
                    nextButton.setText("下一题");
                    if (("imitate".equals(type) || "exam".equals(type)) && !isSelect()) {
                        nextButton.setClickable(false);
                        nextButton.setActivated(true);
                    } else {
                        nextButton.setClickable(true);
                        nextButton.setActivated(false);
                    }

                }
            } else {
                editText.setEnabled(true);
                // Typing keeps option 0's flag and text in step with the field and re-evaluates
                // the next button on every change.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Text is trimmed, so whitespace-only input counts as empty. Empty input
                        // clears the flag but keeps the last stored text: typing "ab" and then
                        // deleting it leaves select false and text "ab".
                        String text = editText.getText().toString().trim();
                        if (TextUtils.isEmpty(text)) {
                            optionBean.setSelect(false);
                        } else {
                            optionBean.setSelect(true);
                            optionBean.setText(text);
                        }
                        if ((position + 1) == total) {
                            if (isSelect()) {
                                nextButton.setClickable(true);
                                nextButton.setActivated(false);
                            } else {
                                nextButton.setClickable(false);
                                nextButton.setActivated(true);
                            }
                            if ("imitate".equals(type) || "exam".equals(type)) {
                                nextButton.setText("交卷");
                            }

                        } else {
                            nextButton.setText("下一题");
                            // Same rule as the other paths, written as a negation: clickable
                            // unless the type is imitate/exam and nothing is selected.
                            if (!("imitate".equals(type) || "exam".equals(type)) || isSelect()) {
                                nextButton.setClickable(true);
                                nextButton.setActivated(false);
                            } else {
                                nextButton.setClickable(false);
                                nextButton.setActivated(true);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
            llLayout.addView(option);

        } else {
            // Choice questions get one row per option, with the option name as the sign and its
            // content as the text.
            for (int i = 0; i < examBean.optionsList.size(); i++) {
                final View option = inflater.inflate(R.layout.dywlxy_test_paper_item, llLayout, false);
                TextView tvOptionSign = option.findViewById(R.id.tv_option_sign);
                TextView tvOption = option.findViewById(R.id.tv_option);
                final DywlxyExamOptionsBean optionBean = examBean.optionsList.get(i);
                tvOptionSign.setText(optionBean.getOptionName());
                tvOption.setText(optionBean.getOptionContent());

                // Rows are coloured and given click handlers only when the type is imitate or
                // exam. For other types, including "online", the rows are shown as plain,
                // unclickable text.
                if (!"online".equals(type) && ("imitate".equals(type) || "exam".equals(type))) {

                    // In review, chosen options are drawn blue with the goback background; while
                    // answering, chosen options are orange with the sel background. Unchosen
                    // options are grey in both cases.
                    if (((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                        // 答案回顾
                        if (optionBean.isSelect()) {

                            tvOptionSign.setTextColor(Color.parseColor("#2F9AFF"));
                            option.setBackgroundResource(R.drawable.dywlxy_option_goback);
                            tvOption.setTextColor(Color.parseColor("#2F9AFF"));
                        } else {
                            tvOptionSign.setTextColor(Color.parseColor("#666666"));
                            option.setBackgroundResource(R.drawable.dywlxy_option_normal);
                            tvOption.setTextColor(Color.parseColor("#666666"));
                        }

                    } else {
                        //普通模考和考试
                        if (optionBean.isSelect()) {
                            tvOptionSign.setTextColor(Color.parseColor("#FF9B4E"));
                            option.setBackgroundResource(R.drawable.dywlxy_option_sel);
                            tvOption.setTextColor(Color.parseColor("#FF9B4E"));
                        } else {
                            tvOptionSign.setTextColor(Color.parseColor("#666666"));
                            option.setBackgroundResource(R.drawable.dywlxy_option_normal);
                            tvOption.setTextColor(Color.parseColor("#666666"));
                        }

                    }

                    // Options can be toggled only while answering; in review the rows have no
                    // click listener.
                    if (!((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                        option.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single ("1") and judge ("3") clear every flag before toggling,
                                // so at most one stays selected. Clicking the already chosen
                                // option clears it and then toggles it back to true, so it stays
                                // selected. Multi ("2") toggles each option on its own.
                                if (examBean.examType.equals("1") || examBean.examType.equals("3")) {
                                    for (int i = 0; i < examBean.optionsList.size(); i++) {
                                        examBean.optionsList.get(i).setSelect(false);
                                    }
                                }
                                optionBean.setSelect(!optionBean.isSelect());
                                // Re-runs the whole build with the same panel, inflater and resId,
                                // so colours and the next button reflect the new flags.
                                processSelect(rootView, inflater, resId);
                            }
                        });
                    }

                }
                llLayout.addView(option);
            }
        }
    }

    /**
     * Sets the review area and completion controls from type and the activity's review flag. It
     * also shows the wrong-answer marker and reference answer for every type.
     */
    private void processReview() {
        exitReviewView.setOnClickListener(clickListener);
        // "online" hides the review panels and the completion controls.
        if ("online".equals(type)) {
            //直播不存在考试结果
            reviewAnswerView.setVisibility(View.GONE);
            exitReviewView.setVisibility(View.GONE);
            completeIconView.setVisibility(View.GONE);
            completeTextView.setVisibility(View.GONE);


        } else if ("exam".equals(type) || "imitate".equals(type)) {
            // In review, exit-review is shown and the completion controls are hidden. The
            // reference-answer panel follows getReferenceAnswer.
            if (((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                reviewAnswerView.setVisibility(View.VISIBLE);
                exitReviewView.setVisibility(View.VISIBLE);
                completeIconView.setVisibility(View.GONE);
                completeTextView.setVisibility(View.GONE);

                if (((DywlxyAnswerActivity) getActivity()).getReferenceAnswer()) {
                    reviewAnswerView.setVisibility(View.VISIBLE);
                } else {
                    reviewAnswerView.setVisibility(View.GONE);
                }

                lookBackText.setVisibility(View.VISIBLE);
                // The background and look-back layout are shown only for "FINAL_TEST"; otherwise
                // they keep their layout visibility, while lookBackText is made visible either
                // way.
                if(examType.equals("FINAL_TEST")){
                    bgView.setVisibility(View.VISIBLE);
                    lookBackLayout.setVisibility(View.VISIBLE);
                }

                scoreText.setText(((DywlxyAnswerActivity) getActivity()).getScore());
                Drawable drawable;
                //rightFlag 为 1 表示当前题目正确
                if(!TextUtils.isEmpty(examBean.rightFlag) && examBean.rightFlag.equals("1")){
                    drawable = ContextCompat.getDrawable(getContext(),R.drawable.dywlxy_right);
                    lookBackText.setText("您的答案正确");
                    lookBackText.setTextColor(Color.parseColor("#2F9AFF"));

                }else{
                    drawable = ContextCompat.getDrawable(getContext(),R.drawable.dywlxy_error);
                    lookBackText.setText("您的答案错误");
                    lookBackText.setTextColor(Color.parseColor("#FB5C43"));
                }
                // setCompoundDrawables draws using the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant, so the bounds must be set for the icon to appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                lookBackText.setCompoundDrawables(drawable,null,null,null);

            } else {
                reviewAnswerView.setVisibility(View.GONE);
                exitReviewView.setVisibility(View.GONE);
                completeIconView.setVisibility(View.VISIBLE);
                completeTextView.setVisibility(View.VISIBLE);


            }
        }
        // Shown for all types whenever correct is false, independent of rightFlag above.
        reviewErrorView.setVisibility(examBean.correct ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(examBean.answer)) {
            // Strips brackets and double quotes from the stored answer, so ["A","C"] is shown as
            // A,C after the prefix.
            rightAnswerText.setText("参考答案：" + examBean.answer.replace("[", "")
                    .replace("]", "").replace("\"", ""));
        }
    }




    /**
     * One listener serves the title, completion, prev, next and exit-review views. lastClickTime
     * belongs to this instance and spaces out exit-review taps on next.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        private long lastClickTime = 0;
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.tvTitle || id == R.id.ivTitle) {
                // Opens the answer sheet with the one-based current number, e.g. position 2 passes
                // 3.
                AnswerSheetDialog.newInstance(total, position + 1, type).show(getChildFragmentManager(), "tag");
            } else if (id == R.id.ivComplete || id == R.id.tvComplete) {
                if ("imitate".equals(type)) {
                    if (getActivity() instanceof DywlxyAnswerActivity) {
                        DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                    }
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof DywlxyAnswerActivity) {
                        DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                        activity.examCount();
                    }
                }
            } else if (id == R.id.prev) {
                // Navigation happens only if the activity implements NavigationListener; otherwise
                // the tap does nothing.
                if (getActivity() instanceof ExamItemFragment2.NavigationListener)
                    ((ExamItemFragment2.NavigationListener) getActivity()).onPrev(position);
            } else if (id == R.id.next) {
                // The label "退出回看" is set by refreshState on the last imitate/exam question in
                // review, so this branch means "leave review". Taps within 1500 ms are dropped:
                // taps at t and t+1000 fire once, and a tap at t+1600 fires again.
                if (nextButton.getText().toString().equals("退出回看") && getActivity() instanceof DywlxyAnswerActivity) {
                    long clickTime = Calendar.getInstance().getTimeInMillis();
                    if (clickTime - lastClickTime > 1500) {
                        lastClickTime = clickTime;
                        DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                        activity.onBackBtnClick();
                    } else {
                        return;
                    }
                } else if (!((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                    if (!isSelect() && ("imitate".equals(type) || "exam".equals(type))) {
                        ToastUtil.toastShort("请选择答案!");
                        return;
                    }
                    if ((position + 1) == total) {
                        if (getActivity() instanceof DywlxyAnswerActivity) {
                            DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                            if ("imitate".equals(type)) {

                            } else if ("exam".equals(type)) {
                                activity.examCount();
                            }
                        }
                    } else {
                        if (getActivity() instanceof ExamItemFragment2.NavigationListener)
                            ((ExamItemFragment2.NavigationListener) getActivity()).onNext(position);
                    }
                } else {
                    // In review, no selection is needed; the last question still calls examCount
                    // for "exam", and the other questions move forward.
                    if ((position + 1) == total) {
                        if (getActivity() instanceof DywlxyAnswerActivity) {
                            DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                            if ("imitate".equals(type)) {

                            } else if ("exam".equals(type)) {
                                activity.examCount();
                            }
                        }
                    } else {
                        if (getActivity() instanceof ExamItemFragment2.NavigationListener)
                            ((ExamItemFragment2.NavigationListener) getActivity()).onNext(position);
                    }
                }
            } else if (id == R.id.exitReview) {
                if (getActivity() instanceof DywlxyAnswerActivity) {
                    DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                    activity.onBackBtnClick();
                }
            }
        }
    };

    /**
     * Returns true as soon as any option is selected. A null bean, an empty list or a null list
     * (which also shows a toast) gives false.
     */
    private boolean isSelect() {
        boolean flag = false;
        if (examBean == null) {
            return flag;
        }
        if (examBean.optionsList != null) {
            for (int i = 0; i < examBean.optionsList.size(); i++) {
                if (examBean.optionsList.get(i).isSelect()) {
                    flag =true;
                    break;
                }
            }
        } else {
            Toast.makeText(getContext(),"选项为空",Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * Sets both buttons after the view exists. It returns early while either button is still null,
     * because onResume may come before the fields are set.
     */
    private void refreshState() {
        if (prevButton == null || nextButton == null) {
            return;
        }

        // The first question (position 0) gets an unclickable, activated prev button.
        if ((position + 1) == 1) {
            prevButton.setClickable(false);
            prevButton.setActivated(true);
        } else {
            prevButton.setClickable(true);
            prevButton.setActivated(false);
        }
        // On the last question, imitate/exam show "exit review" in review mode and "submit" while
        // answering. Review keeps next clickable; otherwise a selection is required.
        if ((position + 1) == total) {
            if ("imitate".equals(type) || "exam".equals(type)) {
                if(((DywlxyAnswerActivity) getActivity()).getIsReview()){
                    nextButton.setText("退出回看");
                }else {
                    nextButton.setText("交卷");
                }

            }

            if (((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else if (isSelect()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            }


        } else {
            // Other questions show "next". In review they are always clickable; imitate/exam need
            // a selection while answering; other types are always clickable.
            nextButton.setText("下一题");
            if (((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else if (("imitate".equals(type) || "exam".equals(type)) && !isSelect()){
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            } else {
                nextButton.setClickable(true);
                nextButton.setActivated(false);

            }

        }
    }

    /**
     * Implemented by the host activity to move between question pages. pos is the zero-based
     * position of the fragment asking.
     */
    public interface NavigationListener {
        void onNext(int pos);

        void onPrev(int pos);
    }

}
