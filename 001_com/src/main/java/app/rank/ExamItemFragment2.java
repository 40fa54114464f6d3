/*
 * Renders one exam question as a page: a numbered title with a single- or multi-choice icon, the
 * options as tappable rows, previous/next buttons and, in review, the reference answer with an
 * error marker. The question object is fetched from the host DtdktAnswerActivity by position and
 * shared with it, so selections made here are written straight into the activity's data, which the
 * answer card and submission read. onCreate loads the question, onCreateView builds the rows, and
 * onResume refreshes button state and review widgets. The type string ("online", "imitate",
 * "exam") decides whether an answer is required before moving on and whether options react to
 * taps.
 */
package app.rank;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktAnswerActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;

import com.pelvolin.frame.util.ToastUtil;

public class ExamItemFragment2 extends Fragment {

    /**
     * Held by reference from the activity, so setSelect calls in the option listeners change the
     * activity's copy that other pages and the answer card see.
     */
    private DtdktExamBean.DataBean question;
    private View rootView, exitReviewView, reviewAnswerView, reviewErrorView, singleChoiceView, multiChoiceView,completeIcon,completeText;
    private TextView titleView, reviewRightAnswerView;
    private Button nextButton, prevButton;
    private int position; // 全部试题中的position 从0开始
    private int total; // 全部试题的数量
    private String type;


    /**
     * One listener serves the title, title icon, prev, next, exit-review and complete controls,
     * and picks the action by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.tvTitle || i == R.id.ivTitle) {
                // The dialog expects a one-based current number, hence position + 1.
                AnswerSheetDialog answerSheetDialog = AnswerSheetDialog.newInstance(total, position + 1, type);
                answerSheetDialog.show(getChildFragmentManager(), "tag");
            } else if (i == R.id.prev) {
                if (getActivity() instanceof ExamItemFragment2.PageNavigationListener) {
                    ((ExamItemFragment2.PageNavigationListener) getActivity()).onPrev(position);
                }
            } else if (i == R.id.next) {
                // In imitate and exam modes this check blocks leaving the page forward without an
                // answer, independently of the button's clickable state.
                if (!isSelect() && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("请选择答案!");
                    return;
                }
                // On the last page next submits instead of advancing. Only the exam type calls
                // examCount here; other types do nothing on the last page.
                if (position + 1 == total) {
                    if (getActivity() instanceof DtdktAnswerActivity) {
                        DtdktAnswerActivity dtdktAnswerActivity = (DtdktAnswerActivity) getActivity();
                        if ("exam".equals(type)) {
                            dtdktAnswerActivity.examCount();
                        }
                    }
                } else {
                    if (getActivity() instanceof ExamItemFragment2.PageNavigationListener) {
                        ((ExamItemFragment2.PageNavigationListener) getActivity()).onNext(position);
                    }
                }
            } else if (i == R.id.exitReview) {
                if (getActivity() instanceof DtdktAnswerActivity) {
                    DtdktAnswerActivity dtdktAnswerActivity = (DtdktAnswerActivity) getActivity();
                    dtdktAnswerActivity.onBackBtnClick();
                }
            } else if (i == R.id.ivComplete || i == R.id.tvComplete) {
                if ("imitate".equals(type)) {
                    if (getActivity() instanceof DtdktAnswerActivity) {
                        DtdktAnswerActivity dtdktAnswerActivity = (DtdktAnswerActivity) getActivity();
                    }
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof DtdktAnswerActivity) {
                        DtdktAnswerActivity dtdktAnswerActivity = (DtdktAnswerActivity) getActivity();
                        dtdktAnswerActivity.examCount();
                    }
                }
            }
        }
    };

    /**
     * Returns true as soon as any option is selected. It returns false when none is selected or
     * when the option list is null; the null case also shows a toast.
     */
    private boolean isSelect() {
        boolean flag = false;
        if (question.allOptions != null) {
            for (int i = 0; i < question.allOptions.size(); i++) {
                if (question.allOptions.get(i).isSelect()) {
                    return true;
                }
            }
        } else {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    /**
     * True only when every option's selected state equals its isChecked state, the same flag
     * buildReferenceAnswer lists. A multi-choice answer that misses one checked option therefore
     * counts as wrong, and a null or empty option list counts as right.
     */
    private boolean isSelectRight() {
        boolean flag = true;
        for (int i = 0; question.allOptions != null && i < question.allOptions.size(); i++) {
            if (question.allOptions.get(i).isSelect() && !question.allOptions.get(i).isChecked() || !question.allOptions.get(i).isSelect() && question.allOptions.get(i).isChecked()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Visibility depends on type. online hides the review and complete controls. exam and imitate
     * show the review controls and hide the complete ones while the activity reports review mode,
     * and do the reverse otherwise. Any other type leaves these views as inflated.
     */
    private void processReview() {
        exitReviewView.setOnClickListener(clickListener);
        if ("online".equals(type)) {
            reviewAnswerView.setVisibility(View.GONE);
            exitReviewView.setVisibility(View.GONE);
            this.completeIcon.setVisibility(View.GONE);
            completeText.setVisibility(View.GONE);
        } else if ("exam".equals(type) || "imitate".equals(type)) {
            if ((((DtdktAnswerActivity) getActivity()).getIsReview())) {
                reviewAnswerView.setVisibility(View.VISIBLE);
                exitReviewView.setVisibility(View.VISIBLE);
                this.completeIcon.setVisibility(View.GONE);
                completeText.setVisibility(View.GONE);
            } else {
                reviewAnswerView.setVisibility(View.GONE);
                exitReviewView.setVisibility(View.GONE);
                this.completeIcon.setVisibility(View.VISIBLE);
                completeText.setVisibility(View.VISIBLE);
            }
        }
        // The error marker appears whenever the current selections differ from the checked
        // options, as decided by isSelectRight.
        reviewErrorView.setVisibility(isSelectRight() ? View.GONE : View.VISIBLE);
        String answer = buildReferenceAnswer();
        reviewRightAnswerView.setText(answer);
    }

    /**
     * Joins the names of the checked options behind the prefix. With A and C checked it builds the
     * prefix plus "A,C,", and the substring drops the trailing comma, leaving "A,C". With none
     * checked the prefix contains no comma, so lastIndexOf gives -1 and the whole prefix is kept.
     */
    private String buildReferenceAnswer() {
        StringBuilder answerStr = new StringBuilder("参考答案：");
        for (int i = 0; question.allOptions != null && i < question.allOptions.size(); i++) {
            if (question.allOptions.get(i).isChecked()) {
                answerStr.append(question.allOptions.get(i).getOptionName());
                answerStr.append(",");
            }
        }
        int index = answerStr.lastIndexOf(",");
        answerStr = new StringBuilder(answerStr.substring(0, index == -1 ? answerStr.length() : index));
        return answerStr.toString();
    }

    /**
     * pos is the zero-based index into all questions, and total is the question count.
     */
    public static ExamItemFragment2 newInstance(int pos, int total, String type) {
        ExamItemFragment2 fragment = new ExamItemFragment2();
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
        // Missing arguments default to position -1 and total 1.
        position = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        // Requires the host to be DtdktAnswerActivity. A null question leaves both choice views
        // hidden and makes onResume skip its refresh.
        question = ((DtdktAnswerActivity) getActivity()).getQuestion(position);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_item, container, false);
        exitReviewView = rootView.findViewById(R.id.exitReview);
        reviewAnswerView = rootView.findViewById(R.id.reviewAnswer);
        reviewErrorView = rootView.findViewById(R.id.reviewIsError);
        reviewRightAnswerView = rootView.findViewById(R.id.reviewRightAnswer);
        singleChoiceView = rootView.findViewById(R.id.single);
        multiChoiceView = rootView.findViewById(R.id.multi);
        completeIcon = rootView.findViewById(R.id.ivComplete);
        completeText = rootView.findViewById(R.id.tvComplete);

        rootView.findViewById(R.id.ivTitle).setOnClickListener(clickListener);
        titleView = rootView.findViewById(R.id.tvTitle);
        // The title is one-based: position 0 of 10 reads "1/10".
        titleView.setText((position + 1) + "/" + total);

        titleView.setOnClickListener(clickListener);
        completeIcon.setOnClickListener(clickListener);
        completeText.setOnClickListener(clickListener);

        nextButton = rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(clickListener);
        prevButton = rootView.findViewById(R.id.prev);
        prevButton.setOnClickListener(clickListener);

        // Returning true for the click action or action 32 reports them as handled without calling
        // super. An accessibility service therefore cannot fire these buttons' click listeners,
        // while all other actions pass through normally.
        prevButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // 拦截无障碍服务发出的点击和长按操作
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == 32) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        nextButton.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // 拦截无障碍服务发出的点击和长按操作
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == 32) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });

        if (question != null) {
            // 单选样式
            if ("1".equals(question.type) || "3".equals(question.type)) {
                singleChoiceView.setVisibility(View.VISIBLE);
                multiChoiceView.setVisibility(View.GONE);
                renderQuestion(singleChoiceView, inflater, false);
            } else if ("2".equals(question.type)) { // 多选题
                singleChoiceView.setVisibility(View.GONE);
                multiChoiceView.setVisibility(View.VISIBLE);
                renderQuestion(multiChoiceView, inflater, true);
            }
        } else {
            singleChoiceView.setVisibility(View.GONE);
            multiChoiceView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches the null check in onCreateView, which rendered nothing in that case, so the
        // review and button code never reads a missing question.
        if (question != null) {
            refreshState();
            processReview();
        }
    }

    /**
     * The null guard returns early if the buttons have not been bound yet, because that happens
     * only in onCreateView.
     */
    private void refreshState() {
        if (prevButton == null || nextButton == null) {
            return;
        }
        // On the first page prev becomes unclickable. Throughout this method, activated is set
        // exactly when clickable is cleared, and cleared when clickable is set.
        if ((position + 1) == 1) {
            prevButton.setClickable(false);
            prevButton.setActivated(true);
        } else {
            prevButton.setClickable(true);
            prevButton.setActivated(false);
        }
        // On the last page review mode always disables next. Outside review, next needs a
        // selection whatever the type. The label changes only for imitate and exam; other types
        // keep the layout's text.
        if ((position + 1) == total) {
            if ((((DtdktAnswerActivity) getActivity()).getIsReview())) {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            } else if (isSelect()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            }
            if ("imitate".equals(type)) {
                nextButton.setText("交卷");
            } else if ("exam".equals(type)) {
                nextButton.setText("交卷");
            }
        } else {
            nextButton.setText("下一题");
            // Middle pages require a selection only in imitate and exam modes; other types can
            // always advance.
            if (("imitate".equals(type) || "exam".equals(type)) && !isSelect()) {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            } else {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            }
        }
    }

    /**
     * Runs again on every option tap. It recomputes the next-button state (as refreshState does,
     * but without the review-mode check), rebuilds the title, and replaces all option rows using
     * the current selection flags.
     */
    private void renderQuestion(final View container, final LayoutInflater inflater, final boolean multi) {
        if ((position + 1) == total) {
            if (isSelect()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            }
            if ("imitate".equals(type)) {
                nextButton.setText("交卷");
            } else if ("exam".equals(type)) {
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
        // 1.问题
        TextView selectTextView = container.findViewById(R.id.tv_question);
        final LinearLayout optionLayout = container.findViewById(R.id.ll_layout);
        //1.1问题
        final String content = position + 1 + ".      " + question.content;
        SpannableString spannableString = new SpannableString(content);
        //加载图片icons
        ImageSpan imageSpan = new CenteredImageSpan(getActivity(), multi ? R.drawable.choice_multi : R.drawable.choice_single);
        //将图片和文字结合
        spannableString.setSpan(imageSpan, (position + 1 + ".").length() + 2, (position + 1 + ".").length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字
        selectTextView.setText(spannableString);
        //  2.选项
        //1.1先清空optionLayout的子View
        optionLayout.removeAllViews();
        //1.3遍历
        for (int i = 0; i < question.allOptions.size(); i++) {
            //1.1填充布局
            View optionView = inflater.inflate(R.layout.view_dyjy_test_paper_item, null, false);
            //1.2根据ID找控件
            final TextView optionSignView = optionView.findViewById(R.id.tv_option_sign);
            final TextView optionContentView = optionView.findViewById(R.id.tv_option);
            //1.3设置数据
            final DtdktExamOptionsBean option = question.allOptions.get(i);
            optionSignView.setText(option.getOptionName());
            optionContentView.setText(option.getOptionContent());
            // Online questions show plain rows without selection colours and without tap handling.
            if(!"online".equals(type)) {
                if ("imitate".equals(type) || "exam".equals(type)) {
                    // In review the selected options are drawn in red; while answering they are
                    // drawn in blue. Unselected options are drawn in black and gray in both cases.
                    if ((((DtdktAnswerActivity) getActivity()).getIsReview() )) {
                        if (option.isSelect()) {
                            optionSignView.setTextColor(Color.parseColor("#ffffff"));
                            optionSignView.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
                            optionContentView.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            optionSignView.setTextColor(Color.parseColor("#000000"));
                            optionSignView.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                            optionContentView.setTextColor(Color.parseColor("#000000"));
                        }
                    } else {
                        if (option.isSelect()) {
                            optionSignView.setTextColor(Color.parseColor("#ffffff"));
                            optionSignView.setBackgroundResource(R.drawable.dyjy_test_paper_blue_option_shape);
                            optionContentView.setTextColor(Color.parseColor("#65cdf3"));
                        } else {
                            optionSignView.setTextColor(Color.parseColor("#000000"));
                            optionSignView.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                            optionContentView.setTextColor(Color.parseColor("#000000"));
                        }
                    }
                    //1.4点击事件
                    if (!((DtdktAnswerActivity) getActivity()).getIsReview()) {
                        optionView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //单选需要先取消其它选项
                                if (!multi) {
                                    for (int j = 0; j < question.allOptions.size(); j++) {
                                        question.allOptions.get(j).setSelect(false);
                                    }
                                }
                                option.setSelect(!option.isSelect());
                                // Redrawing rebuilds every row and listener from the shared data,
                                // so colours and the next button follow the new selection.
                                renderQuestion(container, inflater, multi);
                            }
                        });
                    }
                }
            }
            //2.添加到容器中去
            optionLayout.addView(optionView);
        }
    }



    // 图片顶部与文字的ascent对齐绘制
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // fm.ascent is negative, so y + ascent + leading moves the origin from the baseline up
            // to the text's ascent line. The drawable, drawn from its own bounds, therefore has
            // its top aligned with the tallest glyphs.
            int transY = y + fm.ascent + fm.leading;
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();

        }
    }

    /**
     * Implemented by the host activity to change pages. It receives this page's zero-based
     * position and is only called when the activity implements it.
     */
    public interface PageNavigationListener {
        void onPrev(int position);

        void onNext(int position);
    }


}
