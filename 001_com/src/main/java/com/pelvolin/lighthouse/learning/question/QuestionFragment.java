/*
 * The host activity owns the paper; this page only renders one question and sends user actions
 * back. onCreate reads the index, mode and type arguments set by withArgs, and onCreateView then
 * asks the host for that question and the question count through the overridable hooks questionAt
 * and questionCount. An option tap runs choose, which writes the answer onto that question object
 * and redraws the option rows. Previous and next send only this page's index to the host.
 * ExamQuestionFragment overrides the four hooks to use a different host interface.
 */
package com.pelvolin.lighthouse.learning.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of an exam paper the host screen holds: "n/total", the question text and its
 * options (A, B, C ...). Tapping an option records it as the user's answer on the question
 * (type "2" is multiple choice: each tap adds or removes a letter; every other type keeps one
 * letter). Previous / next go back to the host, which shows the neighbouring question.
 */
public class QuestionFragment extends Fragment {

    /** The host screen: it holds the paper and moves between its questions. */
    public interface QuestionNavigator {
        /**
         * n is the index of the question currently shown, not the target; the host decides which
         * question is the neighbour.
         */
        void showPrevious(int n);

        void showNext(int n);

        LorlevexExamBeanBase.NetsudyExOptionBean getQuestion(int index);

        int getQuestionCount();
    }

    /**
     * Zero-based position in the host's paper; the counter shows index + 1.
     */
    protected int    index;
    protected int    mode;
    protected String type;

    private LinearLayout llOptions;
    private LorlevexExamBeanBase.NetsudyExOptionBean question;

    public static QuestionFragment newInstance(int index, int mode, String type) {
        return withArgs(new QuestionFragment(), index, mode, type);
    }

    /**
     * Returns the same fragment, typed as the caller's subclass, so every subclass stores the keys
     * that onCreate reads back.
     */
    protected static <F extends QuestionFragment> F withArgs(F fragment, int index, int mode, String type) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putInt("mode", mode);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must have been set through withArgs; the default values only cover keys
        // that are missing, not a missing bundle.
        index = getArguments().getInt("index", 0);
        mode = getArguments().getInt("mode", 0);
        type = getArguments().getString("type", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lorlevex_question_fragment, container, false);
        TextView tvIndex = view.findViewById(R.id.lorlevexQuestionIndex);
        TextView tvContent = view.findViewById(R.id.lorlevexQuestionContent);
        llOptions = view.findViewById(R.id.lorlevexQuestionOptions);
        // Null when there is no host, or when the host has no such question; then only the counter
        // is filled in and no option rows are built.
        question = questionAt(index);
        // The int addition runs before the string concatenation, so index 2 of 10 questions shows
        // "3/10".
        tvIndex.setText(index + 1 + "/" + questionCount());
        if (question != null) {
            tvContent.setText(question.content);
            showOptions();
        }
        view.findViewById(R.id.lorlevexQuestionPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes its own index; the host works out the previous position from it.
                previous(index);
            }
        });
        view.findViewById(R.id.lorlevexQuestionNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(index);
            }
        });
        return view;
    }

    /** The options of the question: its allOptions when the host filled them, else its options text (a JSON list). */
    private List<String> optionTexts() {
        List<String> texts = new ArrayList<>();
        // A non-empty allOptions wins over the JSON options text; when both are absent the list is
        // empty and no rows are drawn.
        if (question.allOptions != null && !question.allOptions.isEmpty()) {
            for (LorlevexExamOptionsBean option : question.allOptions) {
                texts.add(option.getOptionContent());
            }
        } else if (!TextUtils.isEmpty(question.options)) {
            List<String> list = GsonUtil.stringToList(question.options, String.class);
            if (list != null) {
                texts.addAll(list);
            }
        }
        return texts;
    }

    private void showOptions() {
        llOptions.removeAllViews();
        List<String> texts = optionTexts();
        for (int i = 0; i < texts.size(); i++) {
            // Letters come from the row's position: row 0 is "A" and row 2 is "C".
            final String letter = String.valueOf((char) ('A' + i));
            TextView tv = new TextView(getContext());
            tv.setPadding(0, 16, 0, 16);
            // The check uses contains, so a multiple-choice answer "AC" marks both A and C as
            // chosen.
            boolean chosen = question.userAnswer != null && question.userAnswer.contains(letter);
            tv.setText((chosen ? "● " : "○ ") + letter + ". " + texts.get(i));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(letter);
                }
            });
            llOptions.addView(tv);
        }
    }

    private void choose(String letter) {
        // A null answer counts as no letters chosen.
        String answer = question.userAnswer == null ? "" : question.userAnswer;
        if ("2".equals(question.type)) {
            StringBuilder sb = new StringBuilder();
            // Rebuilds the answer in alphabetical order and toggles only the tapped letter. For
            // example, with "AC", tapping B gives "ABC" and tapping A gives "C".
            for (char c = 'A'; c <= 'Z'; c++) {
                String l = String.valueOf(c);
                boolean has = answer.contains(l);
                if (l.equals(letter) ? !has : has) {
                    sb.append(l);
                }
            }
            // The answer is written on the question object returned by questionAt, not kept in
            // this fragment.
            question.userAnswer = sb.toString();
        } else {
            question.userAnswer = letter;
        }
        // Every row is rebuilt so that the markers match the new answer.
        showOptions();
    }

    /**
     * With no activity attached, or an activity that is not a QuestionNavigator, this gives null
     * and questionCount gives 0.
     */
    protected LorlevexExamBeanBase.NetsudyExOptionBean questionAt(int i) {
        return getActivity() instanceof QuestionNavigator ? ((QuestionNavigator) getActivity()).getQuestion(i) : null;
    }

    protected int questionCount() {
        return getActivity() instanceof QuestionNavigator ? ((QuestionNavigator) getActivity()).getQuestionCount() : 0;
    }

    /**
     * Does nothing when the activity is not a QuestionNavigator.
     */
    protected void previous(int i) {
        if (getActivity() instanceof QuestionNavigator) {
            ((QuestionNavigator) getActivity()).showPrevious(i);
        }
    }

    protected void next(int i) {
        if (getActivity() instanceof QuestionNavigator) {
            ((QuestionNavigator) getActivity()).showNext(i);
        }
    }
}
