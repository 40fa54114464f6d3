package com.pelvolin.lighthouse.learning.fragment;

import com.pelvolin.lighthouse.learning.question.QuestionFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;

/**
 * The question page of the exam screen: the same page as {@link QuestionFragment}, whose host
 * moves between questions through {@link OnQuestionChangeListener}.
 */
public class ExamQuestionFragment extends QuestionFragment {

    /** The host screen: it holds the paper and moves between its questions. */
    public interface OnQuestionChangeListener {
        void onPreviousQuestion(int position);

        void onNextQuestion(int position);

        LorlevexExamBeanBase.NetsudyExOptionBean getQuestion(int index);

        int getQuestionCount();
    }

    public static ExamQuestionFragment newInstance(int displayOrder, int currentIndex, String type) {
        return withArgs(new ExamQuestionFragment(), displayOrder, currentIndex, type);
    }

    private OnQuestionChangeListener host() {
        return getActivity() instanceof OnQuestionChangeListener ? (OnQuestionChangeListener) getActivity() : null;
    }

    @Override
    protected LorlevexExamBeanBase.NetsudyExOptionBean questionAt(int i) {
        return host() == null ? null : host().getQuestion(i);
    }

    @Override
    protected int questionCount() {
        return host() == null ? 0 : host().getQuestionCount();
    }

    @Override
    protected void previous(int i) {
        if (host() != null) {
            host().onPreviousQuestion(i);
        }
    }

    @Override
    protected void next(int i) {
        if (host() != null) {
            host().onNextQuestion(i);
        }
    }
}
