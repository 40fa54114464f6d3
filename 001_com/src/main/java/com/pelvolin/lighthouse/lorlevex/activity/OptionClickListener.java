package com.pelvolin.lighthouse.lorlevex.activity;

import android.view.View;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.learning.question.QuestionFragment;

/**
 * A tap on one of {@link LorlevexConsolidateActivity}'s answer-mode views: the view's tag (an
 * Integer) becomes the screen's mode and the paper is shown again from its first question.
 */
class OptionClickListener implements View.OnClickListener {

    private final LorlevexConsolidateActivity activity;

    OptionClickListener(LorlevexConsolidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mode = (int) view.getTag();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, QuestionFragment.newInstance(0, activity.mode, activity.examType))
                .commit();
    }
}
