/*
 * Shows one question of an answer session as a fragment page. It reads its position, the total and
 * the session type from its arguments, takes the question data from the hosting
 * DtdktAnswerActivity, and builds either the single-choice or the multi-choice panel with one
 * tappable row per option. Option taps change the selection flags on the option beans and rebuild
 * the rows. onResume re-derives the button states and the review panel from those same flags.
 * Navigation and submission go to the host activity, through PrevNextListener for previous and
 * next and through direct calls for submitting or leaving review.
 */
package com.pelvolin.lighthouse.dtdkt.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktAnswerActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;

import java.util.List;

/**
 * 答题
 */
public class ItemFragment extends Fragment {
    /**
     * The enabled state is setClickable(true) with setActivated(false); the disabled state is
     * setClickable(false) with setActivated(true).
     */
    private Button next, prev;
    private TextView tvTitle;
    /**
     * Zero-based index of this question in the session; the user sees it as curPos + 1.
     */
    private int curPos;
    private int total;
    /**
     * Compared against "online", "exam" and "imitate". The last two require a selected option
     * before moving on and label the last question's button as submit.
     */
    private String type; //慕题、考试、在线答题
    private View single, multi;
    private View ivComplete, tvComplete;
    /**
     * Fetched once in onCreate and read by every later method. When it is null, both panels stay
     * hidden and onResume does nothing.
     */
    private DtdktExamBean.DataBean data;
    private View exitReview;//退出试卷回顾
    private View reviewAnswer;//试卷回顾
    private View reviewIsError;//正确错误
    private TextView reviewRightAnswer;//正确答案
    private View itemView;

    /**
     * The values go into the arguments bundle, so they are available again if the fragment is
     * re-created; pos is zero-based.
     */
    public static ItemFragment newInstance(int pos, int total, String type) {
        ItemFragment fragment = new ItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("total", total);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument falls back to -1 for the position and 1 for the total.
        curPos = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        // The cast requires the host activity to be DtdktAnswerActivity; any other host fails
        // here.
        DtdktAnswerActivity aty = (DtdktAnswerActivity) getActivity();
        data = aty.getData(curPos);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_item, container, false);
        exitReview = itemView.findViewById(R.id.exitReview);
        reviewAnswer = itemView.findViewById(R.id.reviewAnswer);
        reviewIsError = itemView.findViewById(R.id.reviewIsError);
        reviewRightAnswer = itemView.findViewById(R.id.reviewRightAnswer);
        single = itemView.findViewById(R.id.single);
        multi = itemView.findViewById(R.id.multi);
        ivComplete = itemView.findViewById(R.id.ivComplete);
        tvComplete = itemView.findViewById(R.id.tvComplete);

        itemView.findViewById(R.id.ivTitle).setOnClickListener(onClickListener);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        // For example, curPos 0 with total 10 shows "1/10".
        tvTitle.setText((curPos + 1) + "/" + total);

        tvTitle.setOnClickListener(onClickListener);

        ivComplete.setOnClickListener(onClickListener);
        tvComplete.setOnClickListener(onClickListener);
        next = itemView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        prev = itemView.findViewById(R.id.prev);
        prev.setOnClickListener(onClickListener);

        // Returning true for click and long-click reports those accessibility actions as handled
        // without calling super, so they never reach onClickListener; all other actions keep the
        // default handling.
        prev.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_CLICK:
                    case AccessibilityNodeInfo.ACTION_LONG_CLICK:
                        return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Same accessibility handling as prev, applied to next.
        next.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                switch (action) {
                    case AccessibilityNodeInfo.ACTION_CLICK:
                    case AccessibilityNodeInfo.ACTION_LONG_CLICK:
                        return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        if (data != null) {
            // Question types "1" and "3" use the single-choice panel and "2" uses the multi-choice
            // panel. Any other type leaves both panels as the layout declares them.
            if ("1".equals(data.type) || "3".equals(data.type)) {
                single.setVisibility(View.VISIBLE);
                multi.setVisibility(View.GONE);
                processSelect(single, inflater, false);
            } else if ("2".equals(data.type)) {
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
     * For "online", the review views and the complete controls are always hidden. For exam and
     * imitate, the host's review flag picks between the review views and the complete controls.
     * For every type, it then sets the error marker and the reference-answer text.
     */
    private void processReview() {
        exitReview.setOnClickListener(onClickListener);
        //网络题库
        if ("online".equals(type)) {
            reviewAnswer.setVisibility(View.GONE);
            exitReview.setVisibility(View.GONE);
            ivComplete.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);

        } else if ("exam".equals(type) || "imitate".equals(type)) {
                DtdktAnswerActivity aty = (DtdktAnswerActivity) getActivity();
                if (aty.getIsReview()) {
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
        // The error marker is hidden only when the selection exactly matches the correct options.
        reviewIsError.setVisibility(isSelectRight() ? View.GONE:View.VISIBLE);
        reviewRightAnswer.setText(getRightAnswer());
    }

    //获取正确答案
    private String getRightAnswer(){
        // isChecked marks a correct option. For example, if A and C are checked, the builder holds
        // the prefix plus "A,C," before trimming.
        StringBuilder sb =new StringBuilder("参考答案：");
        List<DtdktExamOptionsBean> o = data.allOptions;
        for(DtdktExamOptionsBean bean:o){
            if(bean.isChecked()){
                sb.append(bean.getOptionName()).append(",");
            }
        }
        // Only the trailing comma is cut off. If no option is checked, no comma exists, index is
        // -1 and the bare prefix is returned.
        int index = sb.lastIndexOf(",");
        return sb.substring(0,index != -1 ? index:sb.length());
    }

    //选择的是否正确
    private boolean isSelectRight(){
        List<DtdktExamOptionsBean> o = data.allOptions;
        // The answer is right only if each option's isSelect equals its isChecked. For example,
        // with correct options A and B, selecting only A leaves B checked but unselected, so this
        // returns false.
        boolean flag = true;
        for(DtdktExamOptionsBean bean:o){
            if((bean.isSelect()&&!bean.isChecked())||(!bean.isSelect()&&bean.isChecked())){
                flag = false;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this in onResume re-derives the button and review state each time the page comes
        // back into view.
        if (data != null) {
            refreshState();
            processReview();
        }
    }

    private void refreshState() {
        // The buttons are null until onCreateView has run.
        if (prev == null || next == null)
            return;
        // On the first question, prev is disabled.
        if (curPos + 1 == 1) {
            prev.setClickable(false);
            prev.setActivated(true);
        } else {
            prev.setClickable(true);
            prev.setActivated(false);
        }
        // On the last question, next is disabled in review mode. Otherwise it is enabled only when
        // an option is selected, for every session type. Only exam and imitate relabel it as
        // submit.
        if (curPos + 1 == total) {
            if (((DtdktAnswerActivity) getActivity()).getIsReview()) {
                next.setClickable(false);
                next.setActivated(true);
            } else {
                if (isSelect()) {
                    next.setClickable(true);
                    next.setActivated(false);
                } else {
                    next.setClickable(false);
                    next.setActivated(true);
                }
            }
            if ("imitate".equals(type) || "exam".equals(type)) {
                next.setText("交卷");
            }
        } else {
            // On other questions, exam and imitate enable next only after a selection; any other
            // type always enables it.
            next.setText("下一题");
            if ("imitate".equals(type) || "exam".equals(type)) {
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
     * Sets the next button by the same rules as refreshState, but without the review check. Then
     * it renders the question text with a choice icon and rebuilds every option row. Each option
     * tap calls this again, so the rows and the button always reflect the current selection.
     */
    private void processSelect(final View itemView, final LayoutInflater inflater, final boolean isMulti) {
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
            if ("imitate".equals(type) || "exam".equals(type)) {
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
        TextView tvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
        LinearLayout llLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
        // This local holds a drawable id and hides the type field, which is why the session type
        // is read as this.type below.
        int type = isMulti ? R.drawable.choice_multi : R.drawable.choice_single;
        String temp = (curPos + 1) + ".";
        String temp2 = "  ";
        String zs = temp + temp2 + temp2 + temp2 + data.content;
        SpannableString ss = new SpannableString(zs);
        // For curPos 2, zs is "3." plus six spaces plus the content. start is 4 and end is 6, so
        // the icon replaces the middle pair of spaces and keeps one space pair on each side.
        int start = temp.length() + temp2.length();
        int end = temp.length() + temp2.length() * 2;
        MyIm imageSpan = new MyIm(getActivity(), type);
        ss.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText(ss);
        // Clearing first keeps repeated calls from option taps from appending duplicate rows.
        llLayout.removeAllViews();
        for (int i = 0; i < data.allOptions.size(); i++) {
            View v = inflater.inflate(R.layout.view_dyjy_test_paper_item, null, false);
            final TextView tvOptionSign = (TextView) v.findViewById(R.id.tv_option_sign);
            final TextView tvOption = (TextView) v.findViewById(R.id.tv_option);
            final DtdktExamOptionsBean optionItem = data.allOptions.get(i);
            tvOptionSign.setText(optionItem.getOptionName());
            tvOption.setText(optionItem.getOptionContent());
            // Online rows get no colouring and no tap listener.
            if ("online".equals(this.type)) {
            } else if ("imitate".equals(this.type) || "exam".equals(this.type)) {
                // In review, the options the user chose are drawn red and all others gray; while
                // answering, chosen options are drawn blue.
                if (((DtdktAnswerActivity) getActivity()).getIsReview()) {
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

                // Rows respond to taps only outside review, so a reviewed paper cannot be changed.
                if (!((DtdktAnswerActivity) getActivity()).getIsReview()) {
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // In single-choice mode, all options are cleared before the toggle.
                            // Tapping the option that is already selected therefore clears it and
                            // sets it again, so it stays selected; in multi-choice mode, a tap
                            // flips it.
                            if (!isMulti) {
                                for (int i = 0; i < data.allOptions.size(); i++) {
                                    data.allOptions.get(i).setSelect(false);
                                }
                            }
                            optionItem.setSelect(!optionItem.isSelect());
                            // Re-rendering with the same panel and inflater refreshes the colours,
                            // the listeners and the next button.
                            processSelect(itemView, inflater, isMulti);
                        }
                    });
                }
            }
            llLayout.addView(v);
        }
    }


    /**
     * Draws its drawable with the top aligned to the text line, not resting on the baseline.
     */
    public class MyIm extends ImageSpan {

        public MyIm(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            canvas.save();
            // The font ascent is negative, so y + ascent + leading moves from the baseline up to
            // the top of the line before the drawable is drawn.
            canvas.translate(x, y + metrics.ascent + metrics.leading);
            b.draw(canvas);
            canvas.restore();
        }
    }


    /**
     * One listener serves every clickable view in the page and tells them apart by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivTitle:
                case R.id.tvTitle: {
                    // Opens the answer card with the one-based current index, the same number
                    // shown in the title.
                    ItemSelectFragment.newInstance(total, curPos + 1, type).show(getChildFragmentManager(), "tag");
                }
                break;
                // For exam sessions, the complete controls submit through examCount.
                case R.id.ivComplete:
                case R.id.tvComplete:{
                    if("imitate".equals(type)){
                        if (getActivity() instanceof DtdktAnswerActivity) {
                            DtdktAnswerActivity aty = (DtdktAnswerActivity) getActivity();
                        }
                    }else if("exam".equals(type) && getActivity() instanceof DtdktAnswerActivity){
                        DtdktAnswerActivity aty = (DtdktAnswerActivity) getActivity();
                        aty.examCount();
                    }
                    break;
                }
                case R.id.prev: {
                    if (getActivity() instanceof PrevNextListener) {
                        PrevNextListener aty = (PrevNextListener) getActivity();
                        aty.onPrev(curPos);
                    }
                }
                break;
                case R.id.next: {
                    // Checked again at click time, so a press without a selection in exam or
                    // imitate only shows a prompt.
                    if (!isSelect() && ("imitate".equals(type) || "exam".equals(type))) {
                        ToastUtil.toastShort("请选择答案!");
                        return;
                    }
                    // On the last question, an exam submits. On other questions, the host moves
                    // forward from the current zero-based index.
                    if (curPos + 1 == total) {
                        if (getActivity() instanceof DtdktAnswerActivity) {
                            DtdktAnswerActivity aty = (DtdktAnswerActivity) getActivity();
                            if ("imitate".equals(type)) {

                            } else if ("exam".equals(type)) {
                                aty.examCount();
                            }
                        }
                    } else {
                        if (getActivity() instanceof PrevNextListener) {
                            PrevNextListener aty = (PrevNextListener) getActivity();
                            aty.onNext(curPos);
                        }
                    }
                }
                break;
                // Leaving review is handed to the activity's back handling.
                case R.id.exitReview: {
                    if (getActivity() instanceof DtdktAnswerActivity) {
                        DtdktAnswerActivity aty = (DtdktAnswerActivity) getActivity();
                        aty.onBackBtnClick();
                    }
                }
                break;
            }
        }
    };

    /**
     * Returns true as soon as any option is selected and stops at the first one. A null option
     * list shows a toast and counts as not selected.
     */
    private boolean isSelect() {
        boolean isSelect = false;
        if (data.allOptions == null) {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
            return isSelect;
        }
        ets:
        for (int i = 0; i < data.allOptions.size(); i++) {
            DtdktExamOptionsBean optionItem = data.allOptions.get(i);
            isSelect = isSelect || optionItem.isSelect();
            if (optionItem.isSelect()) {
                break ets;
            }
        }
        return isSelect;
    }

    /**
     * Implemented by the host activity. Each call receives the zero-based index of the page that
     * was clicked.
     */
    public interface PrevNextListener {
        void onPrev(int index);

        void onNext(int index);
    }
}
