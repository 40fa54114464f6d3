/*
 * Shows one question of a paged quiz and keeps its answer state in the question bean taken from
 * the hosting DywlxyAnswerActivity. The arguments give the page position, the page count, a mode
 * ("online", "exam" or "imitate") and an exam kind. onCreateView builds option rows for
 * single-choice, multi-choice, true/false or fill-in questions. Each tap or text edit writes
 * setSelect into the shared option beans and then re-runs the rules that enable the next/submit
 * button. onResume applies review mode (right/wrong banner, reference answer, score), and
 * navigation goes back to the activity through PrevNextListener, examCount or onBackBtnClick.
 */
package com.pelvolin.lighthouse.dywlxy.ui.exam;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;

import java.util.Calendar;
import java.util.List;

/**
 * The view fields are filled in onCreateView and read later in onResume, so processReview and
 * refreshState must not run before the view exists. The data field stays null when the activity
 * returns nothing for curPos, and the other methods then do nothing.
 */
public class DywlxyItemFragment extends Fragment {

    private View itemView;
    /**
     * Zero-based page index; every label and comparison uses curPos + 1.
     */
    private int      curPos;
    private TextView tvTitle;
    private View tvComplete;
    private View ivComplete;
    /**
     * Question bean from the activity; taps and typing change its option beans in place rather
     * than keeping a separate answer copy.
     */
    private DywlxyExamBeanBase.DywlxyExOptionBean data;
    private int      total;

    private Button   next;
    private Button   prev;
    private View single;
    private View multi;
    private View judge;
    private View fill;
    /**
     * One of "online", "exam" or "imitate" in the branches below; when the argument is absent it
     * is the empty string, which matches none of them.
     */
    private          String   type;
    /**
     * Only "FINAL_TEST" is tested, in processReview, where it shows the background and look-back
     * layout.
     */
    private String type_exam;

    /**
     * Puts the four values under the keys that onCreate reads back; onCreate calls getArguments()
     * without a null check, so instances must come from here.
     */
    public static DywlxyItemFragment newInstance(int position, int total, String type,String type_exam) {
        DywlxyItemFragment itemFragment = new DywlxyItemFragment();
        Bundle             bundle       = new Bundle();
        bundle.putInt("pos", position);
        bundle.putInt("total", total);
        bundle.putString("type", type);
        bundle.putString("type_exam", type_exam);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply only when a key is missing; with pos -1 and total 1 the title would read
        // "0/1".
        curPos = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        type_exam=getArguments().getString("type_exam", "");
        // Unchecked cast: any host other than DywlxyAnswerActivity throws ClassCastException here,
        // before any view exists.
        DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
        data = activity.getData(curPos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        itemView = inflater.inflate(R.layout.fragment_dywlxy_item, container, false);
        // These review views are only looked up here; their visibility and text are set later in
        // processReview on each resume.
        exitReview = itemView.findViewById(R.id.exitReview);
        reviewAnswer = itemView.findViewById(R.id.reviewAnswer);
        reviewIsError = itemView.findViewById(R.id.reviewIsError);
        reviewRightAnswer = itemView.findViewById(R.id.reviewRightAnswer);
        single = itemView.findViewById(R.id.single);
        multi = itemView.findViewById(R.id.multi);
        judge = itemView.findViewById(R.id.judge);
        fill = itemView.findViewById(R.id.fill);
        ivBg= itemView.findViewById(R.id.iv_bg);

        rlLookBack= itemView.findViewById(R.id.rl_look_back);
        tvLookback=itemView.findViewById(R.id.tv_lookback);
        tvScore =itemView.findViewById(R.id.tv_score);

        ivComplete = itemView.findViewById(R.id.ivComplete);
        tvComplete = itemView.findViewById(R.id.tvComplete);
        itemView.findViewById(R.id.ivTitle).setOnClickListener(onClickListener);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        // For example, curPos 2 and total 10 show "3/10".
        tvTitle.setText((curPos + 1) + "/" + total);
        tvTitle.setOnClickListener(onClickListener);
        ivComplete.setOnClickListener(onClickListener);
        tvComplete.setOnClickListener(onClickListener);
        next = itemView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        prev = itemView.findViewById(R.id.prev);
        prev.setOnClickListener(onClickListener);

        // Returning true for click and long-click without calling super means an accessibility
        // service asking this button to click does not reach its OnClickListener. All other
        // actions fall through to the default handling.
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
        // examType picks which of the four containers is visible and gets built. A value outside
        // "1" to "4" builds no options and leaves visibility as the layout declares. With no data,
        // only the single and multi containers are hidden.
        if (data != null) {
            /** 1 单选 2多选 3判断 4填空 */
            if ("1".equals(data.examType)) {
                single.setVisibility(View.VISIBLE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                processSelect(single, inflater, R.drawable.choice_single);
            } else if ("2".equals(data.examType)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.VISIBLE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                processSelect(multi, inflater, R.drawable.choice_multi);
            } else if ("3".equals(data.examType)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.VISIBLE);
                fill.setVisibility(View.GONE);
                processSelect(judge, inflater, R.drawable.choice_sjudge);
            } else if ("4".equals(data.examType)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.VISIBLE);
                processSelect(fill, inflater, R.drawable.choice_fill);
            }
        } else {
            single.setVisibility(View.GONE);
            multi.setVisibility(View.GONE);
        }
        return itemView;
    }

    private View exitReview;
    private View reviewAnswer, rlLookBack, ivBg;
    private View reviewIsError;
    private TextView reviewRightAnswer, tvLookback, tvScore;
    /**
     * Runs on every resume after refreshState. In "online" mode the review and complete controls
     * are hidden. In "exam" and "imitate" modes the activity's review flag chooses between the
     * review layout and the answering layout. The wrong-answer marker and the reference answer are
     * applied in every mode, so data must be non-null, which onResume checks.
     */
    private void processReview() {
        exitReview.setOnClickListener(onClickListener);
        if("online".equals(type)){
            reviewAnswer.setVisibility(View.GONE);
            exitReview.setVisibility(View.GONE);
            ivComplete.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
        }else if("exam".equals(type) || "imitate".equals(type)){
            // In review, the complete controls are hidden so the paper cannot be submitted again;
            // the reference answer appears only if the activity allows it.
            if (((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                reviewAnswer.setVisibility(View.VISIBLE);
                exitReview.setVisibility(View.VISIBLE);
                ivComplete.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);

                // 是否显示参考答案
                if (((DywlxyAnswerActivity) getActivity()).getReferenceAnswer()){
                    reviewAnswer.setVisibility(View.VISIBLE);
                }else{
                    reviewAnswer.setVisibility(View.GONE);
                }

                tvLookback.setVisibility(View.VISIBLE);
                //特殊 期末考试单独显示背景和回看布局
                if (type_exam.equals("FINAL_TEST")){
                    ivBg.setVisibility(View.VISIBLE);
                    rlLookBack.setVisibility(View.VISIBLE);
                }
                // The score text comes from the activity as is and is shown on every reviewed
                // page.
                tvScore.setText(((DywlxyAnswerActivity) getActivity()).getScore());
                Drawable drawable;
                // Only rightFlag "1" counts as correct and gets the blue icon; null, empty or any
                // other value shows the red "wrong" banner.
                if (!TextUtils.isEmpty(data.rightFlag) && data.rightFlag.equals("1")){
                    drawable= ContextCompat.getDrawable(getContext(), R.drawable.dywlxy_right);
                    tvLookback.setText("您的答案正确");
                    tvLookback.setTextColor(Color.parseColor("#2F9AFF"));
                }else{
                    drawable= ContextCompat.getDrawable(getContext(), R.drawable.dywlxy_error);
                    tvLookback.setText("您的答案错误");
                    tvLookback.setTextColor(Color.parseColor("#FB5C43"));
                }
                //首先要给一个范围，否则可能显示不出来
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Puts the icon on the left; setCompoundDrawables draws with the bounds set just
                // above rather than measuring the drawable.
                tvLookback.setCompoundDrawables(drawable,null,null,null);

            } else {
                reviewAnswer.setVisibility(View.GONE);
                exitReview.setVisibility(View.GONE);
                ivComplete.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
            }
        }


        //是否显示错误
        reviewIsError.setVisibility(data.correct ? View.GONE : View.VISIBLE);
        // Brackets and double quotes are removed, so ["A","C"] is shown as A,C. When answer is
        // empty the label keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.answer)) {
            reviewRightAnswer.setText("参考答案：" + data.answer.replace("[", "").replace("]", "").replace("\"", ""));
        }
    }

    //判断是否全部选对
    private boolean isSelectRight() {
        // Compares the user's pick (isSelect) with the option's isChecked flag and fails on the
        // first mismatch in either direction. For example, A checked and selected, B unchecked and
        // selected gives false at B. An empty option list gives true.
        boolean                   isRight = true;
        List<DywlxyExamOptionsBean> options = data.optionsList;
        for (DywlxyExamOptionsBean option : options) {
            if (option.isSelect() && !option.isChecked() || (!option.isSelect() && option.isChecked())) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }


    /**
     * Re-run on every resume so that a page coming back into view shows the activity's current
     * review state; refreshState goes first, then processReview.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (data != null) {
            refreshState();
            processReview();
        }
    }

    /**
     * Enabled and disabled buttons are marked by pairing clickable with activated: clickable false
     * always goes with activated true. On the last page "exam" and "imitate" show the exit-review
     * or submit text, while "online" keeps its existing text. In review, next is always clickable.
     * Otherwise the last page needs a selection in every mode, and earlier pages need one only in
     * "exam" and "imitate".
     */
    private void refreshState() {
        if(prev != null && next != null){
            // True only for curPos 0, so the first page cannot go back.
            if ((curPos + 1) == 1) {
                prev.setClickable(false);
                prev.setActivated(true);
            } else {
                prev.setClickable(true);
                prev.setActivated(false);
            }

            // For example, total 10 matches only curPos 9.
            if ((curPos + 1) == total) {
                if("imitate".equals(type) ||"exam".equals(type)) {
                    if(((DywlxyAnswerActivity) getActivity()).getIsReview()){
                        next.setText("退出回看");
                    }else{
                        next.setText("交卷");
                    }
                }
                if(((DywlxyAnswerActivity) getActivity()).getIsReview()){
                    next.setClickable(true);
                    next.setActivated(false);
                }else{
                    if (isSelect()) {
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                }
            }else{
                next.setText("下一题");
                if(((DywlxyAnswerActivity) getActivity()).getIsReview() ){
                    next.setClickable(true);
                    next.setActivated(false);
                } else {
                    if("imitate".equals(type)||"exam".equals(type)) {
                        //没有选答案不能点击下一题
                        if(isSelect()) {
                            next.setClickable(true);
                            next.setActivated(false);
                        }else{
                            next.setClickable(false);
                            next.setActivated(true);
                        }
                    }else{
                        next.setClickable(true);
                        next.setActivated(false);
                    }
                }
            }
        }

    }

    /**
     * Builds the question text, the page number and the option rows inside the given container. It
     * is called once from onCreateView and again after each option tap, so every row is rebuilt
     * from the current select flags. The button logic at the top works like refreshState, except
     * that on the last page it ignores review mode; on resume, refreshState's result replaces it.
     */
    private void processSelect(View itemView, LayoutInflater inflater, int bg) {


        //处理下一题的显示
        if ((curPos + 1) == total) {
            if (isSelect()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                next.setClickable(false);
                next.setActivated(true);
            }
            if("imitate".equals(type) ||"exam".equals(type)) {
                next.setText("交卷");
            }
        } else {
            next.setText("下一题");
            if (("imitate".equals(type) || "exam".equals(type)) && ((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                next.setClickable(true);
                next.setActivated(false);
            } else {
                if ("imitate".equals(type) ||"exam".equals(type)) {
                //没有选答案不能点击下一题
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
        TextView  tvQuestion = itemView.findViewById(R.id.tv_question);
        TextView  question_number = itemView.findViewById(R.id.tv_question_number);
        LinearLayout llLayout  = itemView.findViewById(R.id.ll_layout);
        // Only the full-width marker "（##）" becomes a blank line, so "A（##）B" shows as "A______B";
        // other marker spellings remain visible.
        SpannableString spannableString = new SpannableString(data.examinationTitle.replace("（##）","______"));
        tvQuestion.setText(spannableString);//处理title
        //处理第几题的显示
        String fistLength = curPos + 1 + "";
        String inserLength = "/" + total;
        SpannableStringBuilder builder = new SpannableStringBuilder(fistLength);
        ForegroundColorSpan    redSpan = new ForegroundColorSpan(Color.parseColor("#FB5C43"));
        builder.setSpan(redSpan, 0, fistLength.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.append(inserLength);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
        builder.setSpan(blueSpan, fistLength.length(), builder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
        question_number.setText(builder);

        // Needed because this method runs again after every tap; without it each rebuild would
        // append a second set of rows.
        llLayout.removeAllViews();

        //判断是填空  就单独处理
        if (data.examType.equals("4")){
            View view = inflater.inflate(R.layout.dywlxy_edit_item, null, false);

            final EditText tv_option_sign =  view.findViewById(R.id.tv_option_sign);
            tv_option_sign.setHint("请在此输入填空答案，如有多处填空请以换行分隔");
            final DywlxyExamOptionsBean optionItem = data.optionsList.get(0);
            tv_option_sign.setText(optionItem.getText());
            // In review the field is read-only and the option is forced to selected, so isSelect
            // returns true and the next button checks below always enable it.
            if (((DywlxyAnswerActivity) getActivity()).getIsReview()){
                tv_option_sign.setEnabled(false);
                tv_option_sign.setText(data.optionsList.get(0).getText());
                optionItem.setSelect(true);

                if ((curPos + 1) == total) {
                    if (isSelect()) {
                        next.setClickable(true);
                        next.setActivated(false);
                    } else {
                        next.setClickable(false);
                        next.setActivated(true);
                    }
                    if("imitate".equals(type) ||"exam".equals(type)) {
                        next.setText("交卷");
                    }
                } else {
                    next.setText("下一题");
                    if ("imitate".equals(type) ||"exam".equals(type)) {
                        //没有选答案不能点击下一题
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
            }else{

                tv_option_sign.setEnabled(true);
                // The watcher is only added outside review. It copies trimmed text into the option
                // and marks it selected; an empty field clears the flag but leaves the last stored
                // text in the bean. The same button rules as above are then applied on every
                // keystroke.
                tv_option_sign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Reads the field rather than the callback's charSequence; both hold the new
                    // text at this point.
                    String option = tv_option_sign.getText().toString().trim();
                    if (TextUtils.isEmpty(option)) {
                        optionItem.setSelect(false);
                    } else {
                        optionItem.setSelect(true);
                        optionItem.setText(option);
                    }
                    if ((curPos + 1) == total) {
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
                        if ("imitate".equals(type) || "exam".equals(type)) {
                    //没有选答案不能点击下一题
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
                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            }
            llLayout.addView(view);
        }else{
        // One row per option. It is inflated with llLayout as the parent so that the row's layout
        // params apply, but it is not attached until addView below.
        for (int i = 0, length = data.optionsList.size(); i < length; i++) {

            View view = inflater.inflate(R.layout.dywlxy_test_paper_item, llLayout, false);

            TextView    tv_option_sign = view.findViewById(R.id.tv_option_sign);
            TextView    tv_option      = view.findViewById(R.id.tv_option);
            final DywlxyExamOptionsBean optionItem     = data.optionsList.get(i);

            tv_option_sign.setText(optionItem.getOptionName());
            tv_option.setText(optionItem.getOptionContent());

            // In "online" mode rows show only their text, with no colors and no click listener, so
            // taps do not change any selection.
            if("online".equals(type)){

            }else{
                if("imitate".equals(type) || "exam".equals(type)){
                    // Review marks the user's own picks in blue with the look-back background;
                    // while answering, picks are orange with the selected background.
                    if (((DywlxyAnswerActivity) getActivity()).getIsReview()){
                        if(optionItem.isSelect()){
                            tv_option_sign.setTextColor(Color.parseColor("#2F9AFF"));
                            view.setBackgroundResource(R.drawable.dywlxy_option_goback);
                            tv_option.setTextColor(Color.parseColor("#2F9AFF"));
                        }else{
                            tv_option_sign.setTextColor(Color.parseColor("#666666"));
                            view.setBackgroundResource(R.drawable.dywlxy_option_normal);
                            tv_option.setTextColor(Color.parseColor("#666666"));
                        }
                    }else{
                        if (optionItem.isSelect()) {
                            tv_option_sign.setTextColor(Color.parseColor("#FF9B4E"));
                            view.setBackgroundResource(R.drawable.dywlxy_option_sel);
                            tv_option.setTextColor(Color.parseColor("#FF9B4E"));
                        } else {
                            tv_option_sign.setTextColor(Color.parseColor("#666666"));
                            view.setBackgroundResource(R.drawable.dywlxy_option_normal);
                            tv_option.setTextColor(Color.parseColor("#666666"));
                        }
                    }
                    if(!((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                        // Rows are only clickable outside review.
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 单选和判断只能选一个
                                if(data.examType.equals("1") || data.examType.equals("3") ){
                                    // For example, with A selected, tapping B clears A and then
                                    // toggles B on; tapping A again clears everything and toggles
                                    // A back on, so A stays selected. Multi-choice skips this loop
                                    // and simply toggles.
                                    for (int j = 0; j <data.optionsList.size() ; j++) {
                                         data.optionsList.get(j).setSelect(false);
                                    }
                                }
                                optionItem.setSelect(!optionItem.isSelect());
                                // itemView here is the method parameter, the question container,
                                // not the fragment's root field. Re-entering redraws every row's
                                // color and re-evaluates the next button.
                                processSelect(itemView, inflater, bg);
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
     * True as soon as any option is selected. A null list shows the "选项为空" toast and returns
     * false, which can happen on every button refresh. An empty list returns false with no toast.
     */
    private boolean isSelect() {
        boolean isSelect = false;
        if (data.optionsList!= null) {
            for (int i = 0, length = data.optionsList.size(); i < length; i++) {
                DywlxyExamOptionsBean optionItem = data.optionsList.get(i);
                if (optionItem.isSelect()) {
                    isSelect = true;
                    break;
                }
            }
        }else{
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }
        return isSelect;
    }

    /**
     * One listener serves the title, complete, prev, next and exitReview views. Its debounce state
     * belongs to this listener instance, and only the exit-review path of the next button uses it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // With lastClickTime starting at 0 the first press always passes. Presses at t and t+1000
        // ms let only the first through; a press at t+1600 ms passes.
        private static final int MIN_CLICK_DELAY_TIME = 1500;
        private              long lastClickTime = 0;
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tvTitle:
                case R.id.ivTitle:
                    // Opens DywlxyItemSelectFragment with the total, the one-based current page
                    // and the mode, using the child fragment manager.
                    DywlxyItemSelectFragment.newInstance(total, curPos + 1, type).show(getChildFragmentManager(), "tag");
                    break;
                // Of the modes, only "exam" reaches activity.examCount() from the complete
                // controls.
                case R.id.ivComplete:
                case R.id.tvComplete:
                    if("imitate".equals(type)){
                    if (getActivity() instanceof DywlxyAnswerActivity) {
                        DywlxyAnswerActivity activity = ((DywlxyAnswerActivity) getActivity());
                    }
                }else if("exam".equals(type)){
                        if (getActivity() instanceof DywlxyAnswerActivity) {
                            DywlxyAnswerActivity activity = ((DywlxyAnswerActivity) getActivity());
                            activity.examCount();
                        } }
                    break;
                case R.id.prev:
                    if (getActivity() instanceof PrevNextListener) {
                        PrevNextListener listener = (PrevNextListener) getActivity();
                        listener.onPrev(curPos);
                    }
                    break;
                case R.id.next:
                    // The exit-review case is recognized by the button's text, which refreshState
                    // sets only on the last page in review. If the host is not
                    // DywlxyAnswerActivity, execution falls through to the normal next handling.
                    if(next.getText().toString().equals("退出回看")){
                        if (getActivity() instanceof DywlxyAnswerActivity) {
                            long currentTime = Calendar.getInstance().getTimeInMillis();
                            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                                lastClickTime = currentTime;
                                DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                                activity.onBackBtnClick();
                            }
                            break;
                        }
                    }
                    // While answering in "exam" or "imitate", moving on without a selection is
                    // stopped with a toast; the button may already be unclickable, but this check
                    // covers a click that still arrives.
                    if(!((DywlxyAnswerActivity) getActivity()).getIsReview()) {
                        if ((!isSelect()) && ("imitate".equals(type) || "exam".equals(type))) {
                            ToastUtil.toastShort("请选择答案!");
                            break;
                        }
                    }
                    // On the last page only "exam" calls examCount; every other page asks the host
                    // to advance from curPos through onNext.
                    if ((curPos + 1) == total) {
                        if (getActivity() instanceof DywlxyAnswerActivity) {
                            DywlxyAnswerActivity activity = ((DywlxyAnswerActivity) getActivity());
                            if("imitate".equals(type)){
                            }else if("exam".equals(type)){
                                activity.examCount();
                            }
                        }

                    } else {
                        if (getActivity() instanceof PrevNextListener) {
                            PrevNextListener listener = (PrevNextListener) getActivity();
                            listener.onNext(curPos);
                        }
                    }
                    break;
                case R.id.exitReview:  //退出回看
                    if (getActivity() instanceof DywlxyAnswerActivity) {
                        DywlxyAnswerActivity activity = (DywlxyAnswerActivity) getActivity();
                        activity.onBackBtnClick();
                    }
                    break;
            }
        }
    };

    /**
     * The host gets the zero-based index of the page that was clicked and decides which page to
     * show.
     */
    public interface PrevNextListener {
        void onPrev(int pos);

        void onNext(int pos);
    }


    /**
     * ImageSpan that draws its drawable at the top of the text line instead of on the baseline.
     * For y 40, ascent -30 and leading 0, the drawable's origin moves to 10.
     */
    public class MyIm extends ImageSpan {

        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // save and restore keep the translation from affecting anything else drawn on the same
            // canvas.
            canvas.save();
            canvas.translate(x, y + fontMetricsInt.ascent + fontMetricsInt.leading);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
