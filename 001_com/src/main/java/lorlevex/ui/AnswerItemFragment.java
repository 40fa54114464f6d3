/*
 * Builds one page of a paged quiz: it shows the question at this fragment's index, draws its
 * options or a fill-in field, records the user's picks on the question's option objects and
 * controls the previous/next buttons. The host activity supplies the question in onCreate and is
 * cast to LorlevexAnswerActivity throughout. onCreateView renders the page through processSelect,
 * and onResume then applies button state and review visibility. Option taps and text edits write
 * selection flags, and isSelect reads them back to decide whether "next" or "submit" is enabled.
 * Navigation and submission go back to the activity through PageNavigationListener or direct
 * activity calls.
 */
package lorlevex.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;

/**
 * One instance per question page; its arguments fix the page index, the page count and the quiz
 * mode.
 */
public class AnswerItemFragment extends Fragment {

    /**
     * Zero-based page index read from the "pos" argument; every label and last-page test uses
     * position + 1.
     */
    private int position;
    private int total;
    /**
     * Quiz mode; the code compares it with "online", "imitate" and "exam", and other values get
     * the non-gated button behaviour.
     */
    private String type;
    private View rootView;
    private TextView titleView;
    private Button nextButton;
    private Button prevButton;
    private View exitReviewView, reviewAnswerView, reviewErrorView;
    private TextView rightAnswerView;

    private View singleView, multiView, judgeView, fillView;

    /**
     * Question for this page, taken from the host activity; selection flags set here are stored on
     * its option objects.
     */
    private LorlevexExamBeanBase.NetsudyExOptionBean question;

    private View completeIcon;
    private View completeText;

    /**
     * Shared handler for the title, completion, prev, next and exit-review views, dispatched on
     * view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvTitle || id == R.id.ivTitle) {
                // Opens the question picker with the 1-based current page, so page index 4 of 20
                // passes 20 and 5.
                QuestionSelectSheet.newInstance(total, position + 1,type).show(getChildFragmentManager(), "tag");
            }


            // In exam mode the completion icon and text both trigger the activity's examCount; in
            // imitate mode this branch calls nothing.
            if (id == R.id.ivComplete || id == R.id.tvComplete) {
                if ("imitate".equals(type)) {
                    if (getActivity() instanceof LorlevexAnswerActivity) {
                        LorlevexAnswerActivity activity = (LorlevexAnswerActivity) getActivity();
                    }
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof LorlevexAnswerActivity) {
                        ((LorlevexAnswerActivity) getActivity()).examCount();
                    }
                }
            }

            if (id == R.id.prev) {
                if (getActivity() instanceof PageNavigationListener) {
                    ((PageNavigationListener) getActivity()).onPrev(position);
                }
            } else if (id == R.id.next) {
                // In imitate and exam modes, moving on without any selected option shows a short
                // toast asking for an answer and stops here.
                if (!isSelect() && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("请选择答案!");
                    return;
                }
                // On the last page (index 9 of total 10) next acts as submit: exam mode calls
                // examCount, and other modes do not navigate.
                if (position + 1 == total) {
                    if (getActivity() instanceof LorlevexAnswerActivity) {
                        LorlevexAnswerActivity activity = ((LorlevexAnswerActivity) getActivity());
                        if (!"imitate".equals(type)) {
                            if ("exam".equals(type)) {
                                activity.examCount();
                            }
                        }
                    }
                } else {
                        // Before the last page the host activity moves on, and it receives the
                        // current zero-based index.
                        if (getActivity() instanceof PageNavigationListener) {
                            ((PageNavigationListener) getActivity()).onNext(position);
                    }
                }
            }
            else if (id == R.id.exitReview) {
                // Leaving review is handed to the activity's back-button handling.
                if (getActivity() instanceof LorlevexAnswerActivity) {
                    ((LorlevexAnswerActivity) getActivity()).onBackBtnClick();
                }
            }
        }
    };

    /**
     * The bundle keys "pos", "total" and "type" must match the keys read back in onCreate.
     */
    public static AnswerItemFragment newInstance(int pos, int total, String type) {
        AnswerItemFragment fr = new AnswerItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        bundle.putInt("total", total);
        bundle.putString("type", type);
        fr.setArguments(bundle);
        return fr;
    }


    /**
     * True as soon as any option has its select flag set. A fill-in question counts as selected
     * once its single option holds non-blank text.
     */
    private boolean isSelect() {
        if (question.allOptions != null) {
            for (int i = 0; i < question.allOptions.size(); i++) {
                if (question.allOptions.get(i).isSelect()) {
                    return true;
                }
            }
        } else {
            // A question without an option list shows a toast on every call and counts as
            // unanswered.
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    /**
     * The buttons use a two-flag convention: not clickable plus activated is the disabled look,
     * and clickable plus not activated is the enabled look. It returns early until onCreateView
     * has found both buttons.
     */
    private void refreshState() {
        if (prevButton == null || nextButton == null) {
            return;
        }
        // The first page cannot go back, so prev is disabled there.
        if (position + 1 == 1) {
            prevButton.setClickable(false);
            prevButton.setActivated(true);
        } else {
            prevButton.setClickable(true);
            prevButton.setActivated(false);
        }


        // On the last page next is enabled only if something is selected, and this holds for every
        // mode, not just imitate and exam.
        if (position + 1 == total) {
            // In review mode nothing can be submitted, so the last page's button stays disabled
            // whatever is selected.
            if (((LorlevexAnswerActivity) getActivity()).getIsReview()) {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            } else if (isSelect()) {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            } else {
                nextButton.setClickable(false);
                nextButton.setActivated(true);
            }
            // Only scored modes relabel the last button as submit; in other modes the label is not
            // changed here.
            if ("imitate".equals(type) || "exam".equals(type)) {
                nextButton.setText("交卷");
            }
        } else {
            // Before the last page, scored modes need a selection to continue and all other modes
            // can always go forward.
            nextButton.setText("下一题");
            if ("imitate".equals(type) || "exam".equals(type)) {
                if (isSelect()) {
                    nextButton.setClickable(true);
                    nextButton.setActivated(false);
                } else {
                    nextButton.setClickable(false);
                    nextButton.setActivated(true);
                }
            } else {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            }
        }
    }


    /**
     * Repeats the next-button logic of refreshState without the review check, then rebuilds the
     * question text and option rows inside the given section view. Option taps call it again, so
     * every tap redraws all rows from the current select flags.
     */
    private void processSelect(View view, final LayoutInflater inflater, final int resId) {
        if (position + 1 == total) {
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
            if ("imitate".equals(type) || "exam".equals(type)) {
                if (isSelect()) {
                    nextButton.setClickable(true);
                    nextButton.setActivated(false);
                } else {
                    nextButton.setClickable(false);
                    nextButton.setActivated(true);
                }
            } else {
                nextButton.setClickable(true);
                nextButton.setActivated(false);
            }
        }




        // The icon resource passed in by onCreateView marks the question kind inline, next to the
        // number.
        final AnswerItemFragment.CenteredImageSpan centeredImageSpan = new AnswerItemFragment.CenteredImageSpan(getActivity(), resId);

        TextView tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        LinearLayout llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        // For index 0, pos is "1." and the text becomes "1." plus six spaces plus the content,
        // with each "（##）" blank shown as underscores.
        String pos = "" + (position + 1) + ".";
        String text = pos + "      " + question.content.replace("（##）", "______");
        SpannableString spannableString = new SpannableString(text);
        // The span covers characters pos.length()+2 up to pos.length()+4, which for "1." is
        // indices 4 and 5. Two of the six spaces are drawn as the icon, so longer numbers like
        // "12." shift the range with them.
        spannableString.setSpan(centeredImageSpan, pos.length() + 2, pos.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText(spannableString);
        // Clears rows from earlier renders so a rebuild does not add duplicate options.
        llLayout.removeAllViews();

        // Type "4" is fill-in: one text field replaces the option list, and it is bound to the
        // first option object.
        if (question.type.equals("4")) {
            View optionView = inflater.inflate(R.layout.view_lorlevex_edit_item, null, false);
            final EditText answerEdit = (EditText) optionView.findViewById(R.id.tv_option_sign);
            answerEdit.setHint("请在此输入填空答案，如有多处填空请以逗号分隔");
            // The fill-in answer is stored on option 0, so a fill-in question needs a non-empty
            // option list.
            final LorlevexExamOptionsBean option = question.allOptions.get(0);
            answerEdit.setText(option.getText());
            answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Trimmed text decides the flag: whitespace only clears the selection and
                    // keeps the last stored text, and anything else sets both the flag and the
                    // text.
                    String editText = answerEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(editText)) {
                        option.setSelect(false);
                    } else {
                        option.setSelect(true);
                        option.setText(editText);
                    }
                    // Re-applies the next-button rules on each keystroke, because processSelect is
                    // not called again for fill-in edits.
                    if (position + 1 == total) {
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
                        if ("imitate".equals(type) || "exam".equals(type)) {
                            if (isSelect()) {
                                nextButton.setClickable(true);
                                nextButton.setActivated(false);
                            } else {
                                nextButton.setClickable(false);
                                nextButton.setActivated(true);
                            }
                        } else {
                            nextButton.setClickable(true);
                            nextButton.setActivated(false);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            llLayout.addView(optionView);
        } else if (question.allOptions != null) {
            for (int i = 0; i < question.allOptions.size(); i++) {
                View optionView = inflater.inflate(R.layout.view_dyjy_test_paper_item, null, false);
                final TextView tvOptionSign = (TextView) optionView.findViewById(R.id.tv_option_sign);
                final TextView tvOption = (TextView) optionView.findViewById(R.id.tv_option);
                final LorlevexExamOptionsBean option = question.allOptions.get(i);
                tvOptionSign.setText(option.getOptionName());
                tvOption.setText(option.getOptionContent());
                // Online mode shows plain rows with no colouring and no tap handling.
                if (!"online".equals(type)) {
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        // In review, chosen options use the red style; while answering, chosen
                        // options use the blue style. Unchosen options are black on gray in both
                        // cases.
                        if (((LorlevexAnswerActivity) getActivity()).getIsReview()) {
                            if (option.isSelect()) {
                                tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
                                tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_red_option_shape);
                                tvOption.setTextColor(Color.parseColor("#ff0000"));
                            } else {
                                tvOptionSign.setTextColor(Color.parseColor("#000000"));
                                tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                                tvOption.setTextColor(Color.parseColor("#000000"));
                            }
                        } else {
                            if (option.isSelect()) {
                                tvOptionSign.setTextColor(Color.parseColor("#ffffff"));
                                tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_blue_option_shape);
                                tvOption.setTextColor(Color.parseColor("#65cdf3"));
                            } else {
                                tvOptionSign.setTextColor(Color.parseColor("#000000"));
                                tvOptionSign.setBackgroundResource(R.drawable.dyjy_test_paper_gray_option_shape);
                                tvOption.setTextColor(Color.parseColor("#000000"));
                            }

                        }

                        // Rows accept taps only while answering, so review pages stay read-only.
                        if (!((LorlevexAnswerActivity) getActivity()).getIsReview()) {
                            optionView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Types "1" and "3" allow one choice, so every flag is cleared
                                    // first. Tapping an already chosen option clears it and then
                                    // toggles it back on, so it stays chosen. Type "2" keeps the
                                    // other flags, and each tap toggles only the tapped option.
                                    if (question.type.equals("1") || question.type.equals("3")) {
                                        for (int i = 0; i < question.allOptions.size(); i++) {
                                            question.allOptions.get(i).setSelect(false);
                                        }
                                    }
                                    option.setSelect(!option.isSelect());
                                    // Re-renders the same section so the colours and the next
                                    // button reflect the new flags.
                                    processSelect(view, inflater, resId);
                                }
                            });
                        }
                    }
                }
                llLayout.addView(optionView);
            }
        }


    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to position -1 and total 1. The host must be
        // LorlevexAnswerActivity, or the cast fails.
        position = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        // The question is fetched once here by zero-based index; if it is null, onCreateView
        // renders no question and onResume skips its state updates.
        question = ((LorlevexAnswerActivity) getActivity()).getQuestionAt(position);
    }

    @Nullable
    @Override
    public View onCreateView(
            final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_item, container, false);

        exitReviewView = rootView.findViewById(R.id.exitReview);
        reviewAnswerView = rootView.findViewById(R.id.reviewAnswer);
        reviewErrorView = rootView.findViewById(R.id.reviewIsError);
        rightAnswerView = (TextView) rootView.findViewById(R.id.reviewRightAnswer);

        singleView = rootView.findViewById(R.id.single);
        multiView = rootView.findViewById(R.id.multi);
        judgeView = rootView.findViewById(R.id.judge);
        fillView = rootView.findViewById(R.id.fill);

        completeIcon = rootView.findViewById(R.id.ivComplete);
        completeText = rootView.findViewById(R.id.tvComplete);

        // The title text and its icon both open the question picker.
        rootView.findViewById(R.id.ivTitle).setOnClickListener(clickListener);

        titleView = (TextView) rootView.findViewById(R.id.tvTitle);
        // Shows the 1-based progress, so index 2 of 10 reads "3/10".
        titleView.setText(position + 1 + "/" + total);
        titleView.setOnClickListener(clickListener);

        completeIcon.setOnClickListener(clickListener);
        completeText.setOnClickListener(clickListener);
        nextButton = (Button) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(clickListener);
        prevButton = (Button) rootView.findViewById(R.id.prev);
        prevButton.setOnClickListener(clickListener);

        // Click and long-click accessibility actions on prev return true without calling super, so
        // they report success but do not click the button. Other actions go through the default
        // handling.
        prevButton.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK){
                    return true;
                }
                    return super.performAccessibilityAction(host, action, args);
            }
        });

        // Same accessibility handling for next as for prev.
        nextButton.setAccessibilityDelegate(new View.AccessibilityDelegate(){
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                if (action == AccessibilityNodeInfo.ACTION_CLICK || action == AccessibilityNodeInfo.ACTION_LONG_CLICK){
                    return true;
                }
                    return super.performAccessibilityAction(host, action, args);
            }
        });

        // Each type code shows exactly one of the four section views and renders into it with that
        // type's inline icon; an unknown type code renders nothing.
        if (question != null) {
            if ("1".equals(question.type)) {
                singleView.setVisibility(View.VISIBLE);
                multiView.setVisibility(View.GONE);
                judgeView.setVisibility(View.GONE);
                fillView.setVisibility(View.GONE);
                processSelect(singleView, inflater, R.drawable.choice_single);
            } else if ("2".equals(question.type)) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.VISIBLE);
                judgeView.setVisibility(View.GONE);
                fillView.setVisibility(View.GONE);
                processSelect(multiView, inflater, R.drawable.choice_multi);
            } else if ("3".equals(question.type)) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.GONE);
                judgeView.setVisibility(View.VISIBLE);
                fillView.setVisibility(View.GONE);
                processSelect(judgeView, inflater, R.drawable.choice_sjudge);
            } else if ("4".equals(question.type)) {
                singleView.setVisibility(View.GONE);
                multiView.setVisibility(View.GONE);
                judgeView.setVisibility(View.GONE);
                fillView.setVisibility(View.VISIBLE);
                processSelect(fillView, inflater, R.drawable.choice_fill);
            }
        } else {
            // Without a question only the single and multi sections are hidden, and the judge and
            // fill sections keep their layout visibility.
            singleView.setVisibility(View.GONE);
            multiView.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView set the click listeners. Setting a listener
        // makes a view clickable, so the disabled states must be applied after that.
        if (question != null) {
            refreshState();
            processReview();
        }
    }

    /**
     * Decides which review and completion controls show for the mode, then fills in the
     * correctness marker and the reference answer.
     */
    private void processReview() {
        exitReviewView.setOnClickListener(clickListener);
        // Online mode never shows review, exit or completion controls.
        if ("online".equals(type)) {
            reviewAnswerView.setVisibility(View.GONE);
            exitReviewView.setVisibility(View.GONE);
            completeIcon.setVisibility(View.GONE);
            completeText.setVisibility(View.GONE);
        } else if ("exam".equals(type) || "imitate".equals(type)) {
            // In review the completion controls hide and the exit control shows. The answer view
            // shows only if the activity also allows reference answers, so the first VISIBLE above
            // is overridden by that check.
            if (((LorlevexAnswerActivity) getActivity()).getIsReview()) {
                reviewAnswerView.setVisibility(View.VISIBLE);
                exitReviewView.setVisibility(View.VISIBLE);
                completeIcon.setVisibility(View.GONE);
                completeText.setVisibility(View.GONE);
                if (((LorlevexAnswerActivity) getActivity()).getReferenceAnswer()) {
                    reviewAnswerView.setVisibility(View.VISIBLE);
                } else {
                    reviewAnswerView.setVisibility(View.GONE);
                }
            } else {
                reviewAnswerView.setVisibility(View.GONE);
                exitReviewView.setVisibility(View.GONE);
                completeIcon.setVisibility(View.VISIBLE);
                completeText.setVisibility(View.VISIBLE);
            }
        }
        // The wrong-answer marker follows question.correct in every mode, including online, where
        // review views are otherwise hidden.
        reviewErrorView.setVisibility(question.correct ? View.GONE : View.VISIBLE);

        // Strips brackets and double quotes from the stored answer, so ["A","C"] is shown as A,C
        // after the label. An empty or null answer leaves the view's previous text.
        if (!TextUtils.isEmpty(question.answer)) {
            String answer = question.answer;
                rightAnswerView.setText("参考答案：" + answer.replace("[", "").replace("]","")
                        .replace("\"",""));
        }
    }

    /**
     * Implemented by the host activity to change pages; both calls receive the current zero-based
     * index, and the host computes the target page.
     */
    public interface PageNavigationListener {
        void onNext(int pos);
        void onPrev(int pos);
    }

    /**
     * Inner class, so each instance holds a reference to its fragment.
     */
    public class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int cid) {
            super(context, cid);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The drawable keeps the bounds that ImageSpan gives it, so only its position is
            // changed here.
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            canvas.save();
            // y is the text baseline and ascent is negative, so adding ascent and leading moves
            // the icon's top edge up from the baseline to the top of the text line.
            canvas.translate(x, y + (fm.ascent + fm.leading));
            drawable.draw(canvas);
            // Restoring the canvas undoes the translate, so text drawn after the span is not
            // shifted.
            canvas.restore();
        }
    }
}
