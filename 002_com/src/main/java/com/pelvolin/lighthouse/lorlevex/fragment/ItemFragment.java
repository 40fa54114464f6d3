/*
 * Renders one exam question inside the host activity and keeps the next/submit button in step with
 * the user's answer. newInstance stores a zero-based position, the question count and a mode
 * string in the arguments. onCreate reads them and fetches the question from the host,
 * onCreateView builds the question text and options through processSelect, and onResume applies
 * button and review state through refreshState and processReview. Answers are written onto the
 * option beans held in data, and isSelect is checked again after each tap or edit to enable or
 * disable the button. The mode "online", "exam" or "imitate" decides whether an answer is required
 * and whether review controls appear.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;

import java.util.List;

/**
 * Shows one question of the answer sheet, taken from the host activity by index, and drives the
 * previous/next, submit and review controls for it. The host must be a LorlevexAnswerActivity,
 * since several paths cast to it without checking.
 */
public class ItemFragment extends Fragment {
    /**
     * Question fetched from the host in onCreate. Its type, content, options, correct flag and
     * answer string drive all rendering. When it is null, the type sections stay hidden and
     * onResume does no work.
     */
    private LorlevexExamBeanBase.NetsudyExOptionBean data;
    /**
     * Zero-based index of this question. It is shown one-based in the title and compared with
     * total to detect the last page.
     */
    private int curPos;
    private int total;
    /**
     * Mode string. "exam" and "imitate" require an answer before moving on and support review,
     * while "online" hides the review and complete controls.
     */
    private String type;
    private View itemView;

    private View exitReview;
    private View reviewAnswer;
    private View reviewIsError;
    private TextView reviewRightAnswer;
    /**
     * Per-type containers. Only the one matching data.type is made visible and filled with
     * content.
     */
    private View single;
    private View multi;

    private View judge;
    private View fill;

    private View ivComplete;
    private View tvComplete;

    private TextView tvTitle;
    private Button next;
    private Button prev;


    /**
     * Puts position, count and mode into the arguments so they survive fragment recreation. pos is
     * zero-based, so the third of ten questions is newInstance(2, 10, type).
     */
    public static ItemFragment newInstance(int pos, int total, String type) {
        ItemFragment itemFragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putInt("pos", pos);
        args.putInt("total", total);
        args.putString("type", type);
        itemFragment.setArguments(args);
        return itemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to -1, 1 and the empty string. The host is cast without a
        // check, so it must be a LorlevexAnswerActivity by the time this runs.
        curPos = getArguments().getInt("pos", -1);
        total = getArguments().getInt("total", 1);
        type = getArguments().getString("type", "");
        LorlevexAnswerActivity act = (LorlevexAnswerActivity) getActivity();
        data = act.getData(curPos);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemView = inflater.inflate(R.layout.fragment_item, container, false);
        exitReview = itemView.findViewById(R.id.exitReview);
        reviewAnswer = itemView.findViewById(R.id.reviewAnswer);
        reviewIsError = itemView.findViewById(R.id.reviewIsError);
        reviewRightAnswer = (TextView) itemView.findViewById(R.id.reviewRightAnswer);
        single = itemView.findViewById(R.id.single);
        multi = itemView.findViewById(R.id.multi);
        judge = itemView.findViewById(R.id.judge);
        fill = itemView.findViewById(R.id.fill);
        ivComplete = itemView.findViewById(R.id.ivComplete);
        tvComplete = itemView.findViewById(R.id.tvComplete);
        View ivTitle = itemView.findViewById(R.id.ivTitle);
        ivTitle.setOnClickListener(onClickListener);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        // The int addition happens before the string join, so curPos 2 with total 10 shows "3/10".
        tvTitle.setText(curPos + 1 + "/" + total);
        tvTitle.setOnClickListener(onClickListener);
        ivComplete.setOnClickListener(onClickListener);
        tvComplete.setOnClickListener(onClickListener);
        next = (Button) itemView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        prev = (Button) itemView.findViewById(R.id.prev);
        prev.setOnClickListener(onClickListener);
        // Returning true for these two actions reports them as handled without running the click,
        // so accessibility services cannot press prev. All other actions pass through unchanged.
        prev.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // 屏蔽无障碍点击和长按
                if (action == 16 || action == 32) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });

        // Applies the same blocking to next, so paging and submitting happen only through ordinary
        // touch.
        next.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // 屏蔽无障碍点击和长按
                if (action == 16 || action == 32) {
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Type codes pick the container and the icon: 1 is single, 2 is multi, 3 is judge and 4 is
        // fill. Any other code leaves visibility as inflated and renders nothing.
        if (data != null) {
            if ("1".equals(data.type)) {
                single.setVisibility(View.VISIBLE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                processSelect(single, inflater, R.drawable.choice_single);
            } else if ("2".equals(data.type)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.VISIBLE);
                judge.setVisibility(View.GONE);
                fill.setVisibility(View.GONE);
                processSelect(multi, inflater, R.drawable.choice_multi);
            } else if ("3".equals(data.type)) {
                single.setVisibility(View.GONE);
                multi.setVisibility(View.GONE);
                judge.setVisibility(View.VISIBLE);
                fill.setVisibility(View.GONE);
                processSelect(judge, inflater, R.drawable.choice_sjudge);
            } else if ("4".equals(data.type)) {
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

    /**
     * Runs from onResume after refreshState, once the views bound in onCreateView exist. Online
     * mode hides the review and complete controls. Exam and imitate show either the review views
     * (in review) or the complete buttons (while answering). Any other mode leaves these views as
     * laid out.
     */
    private void processReview() {
        exitReview.setOnClickListener(onClickListener);
        if ("online".equals(type)) {
            reviewAnswer.setVisibility(View.GONE);
            exitReview.setVisibility(View.GONE);
            ivComplete.setVisibility(View.GONE);
            tvComplete.setVisibility(View.GONE);
        } else if ("exam".equals(type) || "imitate".equals(type)) {
            boolean isReview = ((LorlevexAnswerActivity) getActivity()).getIsReview();
            if (isReview) {
                reviewAnswer.setVisibility(View.VISIBLE);
                exitReview.setVisibility(View.VISIBLE);
                ivComplete.setVisibility(View.GONE);
                tvComplete.setVisibility(View.GONE);

                // Runs after the review branch has shown reviewAnswer. This flag only hides the
                // reference answer; the wrong mark beside it stays.
                boolean referenceAnswer = ((LorlevexAnswerActivity) getActivity()).getReferenceAnswer();
                if (referenceAnswer) {
                    reviewAnswer.setVisibility(View.VISIBLE);
                } else {
                    reviewRightAnswer.setVisibility(View.GONE);
                }
            } else {
                reviewAnswer.setVisibility(View.GONE);
                exitReview.setVisibility(View.GONE);
                ivComplete.setVisibility(View.VISIBLE);
                tvComplete.setVisibility(View.VISIBLE);
            }
        }

        // The wrong mark follows data.correct in every mode. Whether it can be seen depends on its
        // parent reviewAnswer.
        reviewIsError.setVisibility(data.correct ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.answer)) {
            // Strips brackets and double quotes from the stored answer, so ["A","C"] becomes A,C.
            // An empty or null answer leaves the text as laid out.
            reviewRightAnswer.setText("参考答案：" + data.answer.replace("[", "").replace("]", "").replace("\"", ""));
        }
    }

    /**
     * One listener serves the title, navigation, complete and exit-review views, and dispatches on
     * the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvTitle || id == R.id.ivTitle) {
                // Opens the question picker as a child dialog, passing the count, the one-based
                // current number and the mode.
                LorleVexItemSelectFragment.newInstance(total, curPos + 1, type)
                        .show(getChildFragmentManager(), "tag");
            } else if (id == R.id.prev) {
                if (getActivity() instanceof PrevNextListener) {
                    PrevNextListener listener = (PrevNextListener) getActivity();
                    listener.onPrev(curPos);
                }
            } else if (id == R.id.next) {
                // In exam or imitate mode, pressing next with nothing selected stops here with a
                // toast. Other modes move on without an answer.
                if (!isSelect()) {
                    if ("imitate".equals(type) || "exam".equals(type)) {
                        ToastUtil.toastShort("请选择答案!");
                        return;
                    }
                }
                // On the last question next acts as submit. Exam mode calls examCount on the host,
                // imitate does nothing here, and online neither moves on nor submits.
                if (curPos + 1 == total) {
                    if (getActivity() instanceof LorlevexAnswerActivity) {
                        LorlevexAnswerActivity act = (LorlevexAnswerActivity) getActivity();
                        if ("imitate".equals(type)) {
                        } else if ("exam".equals(type)) {
                            act.examCount();
                        }
                    }
                } else {
                    // The host performs the page change; the fragment only reports its own index.
                    if (getActivity() instanceof PrevNextListener) {
                        PrevNextListener listener = (PrevNextListener) getActivity();
                        listener.onNext(curPos);
                    }
                }
            } else if (id == R.id.ivComplete || id == R.id.tvComplete) {
                // The complete controls are visible only while answering in exam or imitate mode.
                // In exam mode they submit the same way next does on the last page.
                if ("imitate".equals(type)) {
                    if (getActivity() instanceof LorlevexAnswerActivity) {
                        LorlevexAnswerActivity act = (LorlevexAnswerActivity) getActivity();
                    }
                } else if ("exam".equals(type)) {
                    if (getActivity() instanceof LorlevexAnswerActivity) {
                        LorlevexAnswerActivity act = (LorlevexAnswerActivity) getActivity();
                        act.examCount();
                    }
                }
            } else if (id == R.id.exitReview) {
                // Leaves review by delegating to the host's back handling.
                if (getActivity() instanceof LorlevexAnswerActivity) {
                    LorlevexAnswerActivity act = (LorlevexAnswerActivity) getActivity();
                    act.onBackBtnClick();
                }
            }
        }
    };

    /**
     * Returns true only if every option's isSelect matches its isChecked, and the loop stops at
     * the first mismatch. Example: A checked and selected but B checked and not selected gives
     * false. An empty list gives true.
     */
    private boolean isSelectRight() {
        List<LorlevexExamOptionsBean> allOptions = data.allOptions;
        boolean isRight = true;
        for (LorlevexExamOptionsBean allOption : allOptions) {
            if (allOption.isSelect() && !allOption.isChecked()) {
                isRight = false;
                break;
            } else if (!allOption.isSelect() && allOption.isChecked()) {
                isRight = false;
                break;
            }
        }
        return isRight;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null data means nothing was rendered, and both helpers dereference data.
        if (data != null) {
            refreshState();
            processReview();
        }
    }

    private void refreshState() {
        // Returns early while the buttons are not yet bound.
        if (prev == null || next == null) return;
        // Across the fragment, activated is always set opposite to clickable. The first question
        // blocks prev.
        if (curPos + 1 == 1) {
            prev.setClickable(false);
            prev.setActivated(true);
        } else {
            prev.setClickable(true);
            prev.setActivated(false);
        }
        // On the last question, review mode blocks next entirely. Otherwise next needs an answer
        // in every mode, unlike earlier pages where online mode always leaves it enabled.
        if (curPos + 1 == total) {
            boolean isReview = ((LorlevexAnswerActivity) getActivity()).getIsReview();
            if (isReview) {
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
            // Only exam and imitate relabel the last page as submit. Online keeps the laid-out
            // text.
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
    }

    /**
     * The itemView parameter is the type container and shadows the field. The opening block
     * repeats refreshState's button rules, without the review check, so the button matches the
     * current selection after each render or tap. The rest rebuilds the question text and the
     * option rows.
     */
    private void processSelect(final View itemView, final LayoutInflater inflater, final int res) {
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
        // Example: question 5 gives "5.", so the span covers characters 4 to 6, the second
        // two-space tab. The icon then sits between the number and the text, and the third tab
        // separates it from the content.
        String first = (curPos + 1) + ".";
        String tab = "  ";
        // Each "（##）" marker in the content becomes an underscore blank.
        SpannableString sp = new SpannableString(first + tab + tab + tab + data.content.replace("（##）", "______"));
        int start = first.length() + tab.length();
        int end = first.length() + tab.length() * 2;
        MyIm myIm = new MyIm(getActivity(), res);
        sp.setSpan(myIm, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText(sp);

        // Cleared because processSelect runs again after every option tap and rebuilds all rows.
        llLayout.removeAllViews();
        if (data.type.equals("4")) {
            View view = inflater.inflate(R.layout.view_lorlevex_edit_item, null, false);
            final EditText tvOptionSign = (EditText) view.findViewById(R.id.tv_option_sign);
            tvOptionSign.setHint("请在此输入填空答案，如有多处填空请以逗号分隔");
            // Fill questions keep the typed text on the first option, so the list needs at least
            // one entry. That option's isSelect serves as the answered flag.
            LorlevexExamOptionsBean optionItem = data.allOptions.get(0);
            tvOptionSign.setText(optionItem.getText());
            // In review the field is only shown, so the recorded answer cannot change.
            if (("imitate".equals(type) || "exam".equals(type))
                    && ((LorlevexAnswerActivity) getActivity()).getIsReview()) {
                tvOptionSign.setEnabled(false);
            }
            // The watcher is added after setText, so restoring the saved text does not fire it.
            tvOptionSign.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that is empty after trimming marks the question unanswered and leaves
                    // the stored text as it was. Non-empty text is stored trimmed, so " A, B " is
                    // saved as "A, B".
                    String trim = tvOptionSign.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        optionItem.setSelect(false);
                    } else {
                        optionItem.setSelect(true);
                        optionItem.setText(trim);
                    }
                    // Applies the same button rules as processSelect. They are recomputed on each
                    // keystroke because fill questions are not re-rendered.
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
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            llLayout.addView(view);
        } else {
            for (int i = 0; i < data.allOptions.size(); i++) {
                View view = inflater.inflate(R.layout.view_dyjy_test_paper_item, null, false);
                TextView tvOptionSign = (TextView) view.findViewById(R.id.tv_option_sign);
                TextView tvOption = (TextView) view.findViewById(R.id.tv_option);

                final LorlevexExamOptionsBean optionItem = data.allOptions.get(i);
                tvOptionSign.setText(optionItem.getOptionName());
                tvOption.setText(optionItem.getOptionContent());
                // Online mode adds no colouring and no tap handling, so the rows keep their
                // default style.
                if ("online".equals(type)) {
                } else if ("imitate".equals(type) || "exam".equals(type)) {
                    boolean isReview = ((LorlevexAnswerActivity) getActivity()).getIsReview();
                    // In review, chosen options show in red and the others in gray. While
                    // answering, chosen options show in blue.
                    if (isReview) {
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
                    // Taps are wired only outside review, so a recorded choice cannot change
                    // there.
                    if (!((LorlevexAnswerActivity) getActivity()).getIsReview()) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Single and judge questions first clear every option, so a tap
                                // always leaves exactly that option selected. Example: with B
                                // selected, tapping B clears all, then flips B from false to true.
                                // Multi questions skip the clear and toggle, so tapping a chosen
                                // option unselects it.
                                if (data.type.equals("1") || data.type.equals("3")) {
                                    for (int i = 0; i < data.allOptions.size(); i++) {
                                        LorlevexExamOptionsBean optionItem1 = data.allOptions.get(i);
                                        optionItem1.setSelect(false);
                                    }
                                }

                                optionItem.setSelect(!optionItem.isSelect());
                                // Re-renders the whole container so the colours and the next
                                // button reflect the new selection.
                                processSelect(itemView, inflater, res);
                            }
                        });
                    }
                }
                llLayout.addView(view);
            }
        }
    }

    /**
     * Draws its drawable with the top at the font's ascent above the baseline, rather than at
     * ImageSpan's default bottom alignment, so the icon lines up with the top of the text.
     */
    public class MyIm extends ImageSpan {

        public MyIm(@NonNull Context context, @DrawableRes int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

            Drawable drawable = getDrawable();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();

            canvas.save();

            // y is the baseline and ascent is negative, so y + ascent is the top of the glyph
            // area, shifted down by leading. save and restore stop the translation from affecting
            // later drawing on the canvas.
            canvas.translate(x, fm.ascent + y + fm.leading);
            //绘制自己
            drawable.draw(canvas);

            canvas.restore();
        }
    }

    /**
     * Returns true at the first selected option. A null option list shows a toast and returns
     * false, which keeps next blocked wherever an answer is required. An empty list returns false
     * without a toast.
     */
    private boolean isSelect() {
        boolean isSelect = false;
        if (data.allOptions != null) {
            for (int i = 0; i < data.allOptions.size(); i++) {
                final LorlevexExamOptionsBean optionItem = data.allOptions.get(i);
                if (optionItem.isSelect()) return true;
            }
        } else {
            Toast.makeText(getContext(), "选项为空", Toast.LENGTH_SHORT).show();
        }
        return isSelect;
    }

    /**
     * Implemented by the host to change pages. Each method receives the zero-based index of the
     * question currently shown.
     */
    public interface PrevNextListener {
        void onPrev(int current);

        void onNext(int current);
    }
}
