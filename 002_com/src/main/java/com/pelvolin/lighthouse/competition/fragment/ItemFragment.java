/*
 * Shows one quiz question held by the host AnswerActivity: onCreate reads the position, total and
 * mode from the arguments and fetches that question's bean from the activity, and onCreateView
 * builds the single- or multi-choice block through processSelect. The selection state lives in the
 * option beans themselves (setSelect/isSelect), and every redraw, button state and right/wrong
 * check is derived from them. onResume reapplies the prev/next state and the review panel each
 * time the page comes back. Mode "online" only shows the correct options, while "exam" and
 * "imitate" let the user pick answers unless the activity reports review mode. Navigation,
 * submitting and leaving review all go back to the activity, and the title opens
 * ItemSelectFragment.
 */
package com.pelvolin.lighthouse.competition.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;

import java.util.List;

public class ItemFragment extends Fragment {

    private View itemView;
    /**
     * Zero-based index of this question; the UI shows curPos + 1.
     */
    private int curPos;
    private int total;
    /**
     * Mode string: "online", "exam" or "imitate"; any other value leaves the mode-specific
     * branches untouched.
     */
    private String type;
    private View exitReview;
    private View reviewAnswer;
    private EXAMBean.DataBean.SubjectInfoListBean data;
    private View reviewIsError;
    private TextView reviewRightAnswer;
    private View single;
    private View multi;
    private TextView tvTitle;
    private Button next;
    private Button prev;
    private View ivComplete;
    private View tvComplete;

    /**
     * Implemented by the host activity; both callbacks receive this page's zero-based index, and
     * the host decides which page to show.
     */
    public interface PrevNextListener {
        void onPrev(int curPos);

        void onNext(int curPos);
    }

    /**
     * Values go into the arguments bundle rather than fields so that the fragment can read them
     * again after the system re-creates it.
     */
    public static ItemFragment newInstance(int curPos, int total, String type) {

        ItemFragment itemFragment = new ItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", curPos);
        bundle.putInt("total", total);
        bundle.putString("type", type);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an argument is missing the defaults are -1, 1 and "", so the title would read
        // "0/1".
        curPos = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        // The cast requires the host to be an AnswerActivity; any other host throws
        // ClassCastException here.
        AnswerActivity answerActivity = (AnswerActivity) getActivity();
        data = answerActivity.getData(curPos);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        itemView = inflater.inflate(R.layout.fragment_item, container, false);
        exitReview = itemView.findViewById(R.id.exitReview);
        reviewAnswer = itemView.findViewById(R.id.reviewAnswer);
        reviewIsError = itemView.findViewById(R.id.reviewIsError);
        reviewRightAnswer = (TextView) itemView.findViewById(R.id.reviewRightAnswer);
        single = itemView.findViewById(R.id.single);
        multi = itemView.findViewById(R.id.multi);
        ivComplete = itemView.findViewById(R.id.ivComplete);
        tvComplete = itemView.findViewById(R.id.tvComplete);
        itemView.findViewById(R.id.ivTitle).setOnClickListener(onClickListener);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        // The title is 1-based, e.g. curPos 2 with total 10 shows "3/10".
        tvTitle.setText((curPos + 1) + "/" + total);
        tvTitle.setOnClickListener(onClickListener);
        ivComplete.setOnClickListener(onClickListener);
        tvComplete.setOnClickListener(onClickListener);
        next = (Button) itemView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        prev = (Button) itemView.findViewById(R.id.prev);
        prev.setOnClickListener(onClickListener);
        // Accessibility click and long-click on prev are consumed by returning true without
        // calling super, so those actions have no effect; all other actions go through the default
        // handling.
        prev.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                } else {
                    return super.performAccessibilityAction(host, action, args);
                }
            }
        });
        next.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK) {
                    return true;
                } else {
                    return super.performAccessibilityAction(host, action, args);
                }
            }
        });
        if (data != null) {
            // Subject type "0" is single choice and "1" is multi choice; with any other value
            // neither container's visibility is changed and processSelect is not called, so only
            // refreshState in onResume sets the next button.
            if ("0".equals(data.getSubjectType())) {
                single.setVisibility(View.VISIBLE);
                multi.setVisibility(View.GONE);
                processSelect(single, inflater, false);
            } else if ("1".equals(data.getSubjectType())) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.VISIBLE);
                processSelect(multi, inflater, true);
            }
        } else {
            single.setVisibility(View.GONE);
            multi.setVisibility(View.GONE);
        }

        return itemView;
    }

    /**
     * Called from onResume. It toggles the review block and the complete buttons per mode, then
     * fills the right/wrong marker and the answer text from the current selections.
     */
    private void processReview() {
        exitReview.setOnClickListener(onClickListener);
        if ("online".equals(type)) {
            reviewAnswer.setVisibility(View.GONE);
            exitReview.setVisibility(View.GONE);

            ivComplete.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
        } else if ("exam".equals(type) || "imitate".equals(type)) {
            AnswerActivity answerActivity = (AnswerActivity) getActivity();
            if (answerActivity.getIsReview()) {
                reviewAnswer.setVisibility(View.VISIBLE);
                exitReview.setVisibility(View.VISIBLE);

                ivComplete.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);
            } else {
                reviewAnswer.setVisibility(View.GONE);
                exitReview.setVisibility(View.GONE);

                ivComplete.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
            }
        }
        // This runs in every mode: the wrong-answer marker is shown unless the selection exactly
        // matches the right options.
        reviewIsError.setVisibility(isSelectRight() ? View.GONE : View.VISIBLE);
        reviewRightAnswer.setText(getRightAnswer());
    }

    /**
     * Collects the option types whose isRight is "1" after a fixed label, joined by commas.
     * Example: A right, B wrong, C right gives "参考答案：A,C," and the cut at the last comma leaves
     * "参考答案：A,C". With no right option there is no comma, i is -1, and the bare label is returned.
     */
    private String getRightAnswer() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("参考答案：");
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> optionInfoList = data.getOptionInfoList();
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : optionInfoList) {
            if ("1".equals(optionInfoListBean.getIsRight()))
                stringBuilder.append(optionInfoListBean.getOptionType()).append(",");
        }
        int i = stringBuilder.lastIndexOf(",");
        return stringBuilder.substring(0, i != -1 ? i : stringBuilder.length());
    }

    /**
     * Exact-match check: it fails on the first selected option marked "0" or the first unselected
     * option marked "1". Example: right options {A, C} with only A selected fails at C. An empty
     * list, or options whose isRight is neither "0" nor "1", cannot make it fail.
     */
    private boolean isSelectRight() {
        List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> optionInfoList = data.getOptionInfoList();
        boolean isRight = true;
        for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : optionInfoList) {
            if (optionInfoListBean.isSelect() && "0".equals(optionInfoListBean.getIsRight())) {
                isRight = false;
                break;
            } else if (!optionInfoListBean.isSelect() && "1".equals(optionInfoListBean.getIsRight())) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the activity had no question for this position, because both helpers below
        // read data.
        if (data != null) {
            refreshState();
            processReview();
        }
    }

    /**
     * Throughout this class a disabled button gets clickable false plus activated true, and an
     * enabled one gets the opposite, so the two flags always stay paired.
     */
    private void refreshState() {
        if (prev == null || next == null) {
            return;
        }
        if (curPos + 1 == 1) {
            prev.setClickable(false);
            prev.setActivated(true);
        } else {
            prev.setClickable(true);
            prev.setActivated(false);
        }

        // On the last page the button is off in review mode and is otherwise on only once some
        // option is selected. Only exam and imitate change its text to "交卷", so in other modes the
        // existing text stays.
        if (curPos + 1 == total) {
            if (((AnswerActivity) getActivity()).getIsReview()) {
                next.setClickable(false);
                next.setActivated(true);
            } else if (isSelect()) {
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
            // Before the last page, exam and imitate require a selection to move on, while every
            // other mode can always move on.
            next.setText("下一题");
            if (("imitate".equals(type) || "exam".equals(type))) {
                if (isSelect()) {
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

    /**
     * Rebuilds the question text and every option row, and runs again after each tap. The next
     * button is set as in refreshState, except that the review flag is not checked here.
     */
    private void processSelect(final View itemView, LayoutInflater inflater, final boolean isMulti) {
        if (curPos + 1 == total) {
            if (isSelect()) {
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
            next.setText("下一题");
            if (("imitate".equals(type) || "exam".equals(type))) {
                if (isSelect()) {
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

        final TextView tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
        final LinearLayout llLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        String number = "" + (curPos + 1) + ".";
        String twoEmpty = "  ";
        // The question text is "N." followed by six spaces and the title. start and end select the
        // middle two spaces, and the icon replaces them. Example: for "3." (length 2), start is 4
        // and end is 6, so two spaces remain on each side of the icon.
        String content = number + twoEmpty + twoEmpty + twoEmpty + data.getSubjectTitle();
        SpannableString ss = new SpannableString(content);
        //start是需要替换的起始位置，end是需要替换的结束位置
        int start = number.length() + twoEmpty.length();
        int end = number.length() + twoEmpty.length() * 2;
        MyIm myIm = new MyIm(getActivity(), isMulti ? R.drawable.choice_multi : R.drawable.choice_single);
        //Spannable.SPAN_EXCLUSIVE_EXCLUSIVE 表示在spanned的前后都不包括
        ss.setSpan(myIm, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText(ss);
        // Needed because processSelect runs again after each tap; without it the option rows would
        // be appended a second time.
        llLayout.removeAllViews();
        for (int i = 0; i < data.getOptionInfoList().size(); i++) {
            View view = inflater.inflate(R.layout.view_dyjy_test_paper_item, null, false);
            final TextView tvOptionSign = (TextView) view.findViewById(R.id.tv_option_sign);
            final TextView tvOption = (TextView) view.findViewById(R.id.tv_option);
            final EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionItem = data.getOptionInfoList().get(i);
            tvOptionSign.setText(optionItem.getOptionType());
            tvOption.setText(optionItem.getOptionTitle());

            // Online mode is read-only: the correct options are drawn blue, and no click listener
            // is attached.
            if ("online".equals(type)) {
                if ("1".equals(optionItem.getIsRight())) {
                    tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
                    tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_blue_option_shape);
                    tvOption.setTextColor(Color.parseColor("#65cdf3"));
                } else {
                    tvOptionSign.setTextColor(Color.parseColor("#000000"));
                    tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                    tvOption.setTextColor(Color.parseColor("#000000"));
                }
            } else if ("imitate".equals(type) || "exam".equals(type)) {
                AnswerActivity answerActivity = (AnswerActivity) getActivity();
                // In review, every selected option is drawn red whether or not it was right;
                // outside review a selected option is drawn blue.
                if (answerActivity.getIsReview()) {
                    if (optionItem.isSelect()) {
                        tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
                        tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
                        tvOption.setTextColor(Color.parseColor("#ff0000"));
                    } else {
                        tvOptionSign.setTextColor(Color.parseColor("#000000"));
                        tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                        tvOption.setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    if (optionItem.isSelect()) {
                        tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
                        tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_blue_option_shape);
                        tvOption.setTextColor(Color.parseColor("#65cdf3"));
                    } else {
                        tvOptionSign.setTextColor(Color.parseColor("#000000"));
                        tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                        tvOption.setTextColor(Color.parseColor("#000000"));
                    }
                }
                // Taps are only handled outside review. For single choice, every option is cleared
                // before the toggle, so tapping the selected option clears it and then sets it
                // again; a single answer can be changed but not removed. For multi choice, the tap
                // simply flips that option.
                if (!answerActivity.getIsReview()) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isMulti) {
                                for (int i = 0; i < data.getOptionInfoList().size(); i++) {
                                    data.getOptionInfoList().get(i).setSelect(false);
                                }
                            }
                            optionItem.setSelect(!optionItem.isSelect());
                            // This redraws through the itemView and inflater parameters captured
                            // by the closure, not through the itemView field.
                            processSelect(itemView, inflater, isMulti);
                        }
                    });
                }
            }
            llLayout.addView(view);
        }
    }

    /**
     * True as soon as any option is selected. When the option list is null it shows a "选项为空" toast
     * on every call and returns false.
     */
    private boolean isSelect() {
        boolean isSelect = false;
        if (data.getOptionInfoList() != null) {
            for (int i = 0; i < data.getOptionInfoList().size(); i++) {
                EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionItem = data.getOptionInfoList().get(i);
                if (optionItem.isSelect()) {
                    isSelect = true;
                    break;
                }
            }
        } else {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }
        return isSelect;
    }

    //纠正 ImageSpan 图片和文字不居中的情况
    public class MyIm extends ImageSpan {
        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        /**
         * Draws the icon with its top placed at the baseline plus the font ascent and leading,
         * instead of resting it on the baseline. Example: with y 40, ascent -30 and leading 0, the
         * drawable starts at 10. The save/restore pair keeps the translation from reaching later
         * text drawing.
         */
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            canvas.save();
            int transY = y + fm.ascent + fm.leading;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * One listener shared by all buttons and dispatched by view id; online mode has no action for
     * the complete buttons.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tvComplete:
                case R.id.ivComplete://完成
                    if ("imitate".equals(type)) {
                        if (getActivity() instanceof AnswerActivity) {
                            AnswerActivity answerActivity = (AnswerActivity) getActivity();
                            answerActivity.imitateCount();
                        }
                    } else if ("exam".equals(type)) {
                        if (getActivity() instanceof AnswerActivity) {
                            AnswerActivity answerActivity = (AnswerActivity) getActivity();
                            answerActivity.examCount();
                        }
                    }
                    break;
                case R.id.tvTitle:
                case R.id.ivTitle://跳转到目录
                    // ItemSelectFragment expects a 1-based current index, hence curPos + 1.
                    ItemSelectFragment.newInstance(total, curPos + 1, type).show(getChildFragmentManager(), "tag");
                    break;
                case R.id.prev:
                    if (getActivity() instanceof PrevNextListener) {
                        PrevNextListener listener = (PrevNextListener) getActivity();
                        listener.onPrev(curPos);
                    }
                    break;
                case R.id.next:
                    // The selection check is repeated here, so a tap on an unanswered exam or
                    // imitate question always stops with a toast, whatever the button's clickable
                    // flag is.
                    if (!isSelect() && ("imitate".equals(type) || "exam".equals(type))) {
                        ToastUtil.toastShort("请选择答案!");
                        return;
                    }
                    // On the last page, "next" submits through the activity's count method for the
                    // mode. In any other mode it does nothing there, because onNext is only
                    // reached before the last page.
                    if (curPos + 1 == total) {
                        if (getActivity() instanceof AnswerActivity) {
                            AnswerActivity answerActivity = (AnswerActivity) getActivity();
                            if ("imitate".equals(type)) {
                                answerActivity.imitateCount();
                            } else if ("exam".equals(type)) {
                                answerActivity.examCount();
                            }
                        }
                    } else {
                        if (getActivity() instanceof PrevNextListener) {
                            PrevNextListener listener = (PrevNextListener) getActivity();
                            listener.onNext(curPos);
                        }
                    }
                    break;
                case R.id.exitReview:
                    if (getActivity() instanceof AnswerActivity) {
                        AnswerActivity answerActivity = (AnswerActivity) getActivity();
                        answerActivity.onBackBtnClick();
                    }
                    break;
            }
        }
    };
}
