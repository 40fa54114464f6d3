/*
 * Shows a bottom sheet with a grid of question numbers, six per row, so the user of an answer
 * screen can jump to another question. newInstance packs the total count, the current position and
 * a mode string into the arguments, and onCreate reads them back and keeps the host as an
 * AnswerActivity. onCreateView takes the question list from that host and gives it, with a click
 * callback, to ExamItemSelectAdapter. The callback checks the earlier questions for an answer and
 * refuses the jump in the "imitate" and "exam" modes when one is unanswered. Otherwise it passes
 * the zero-based index to the host and closes the sheet.
 */
package com.pelvivel.appexam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.activity.AnswerActivity;
import com.pelvivel.appexam.adapter.ExamItemSelectAdapter;
import com.pelvivel.biz2.bean.exam.ExamYwu1;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class ExamItemSelectFragment extends BottomSheetDialogFragment {
    private TextView title;
    private RecyclerView recyclerView;
    private int totalNum;
    private int currentIndex;
    private AnswerActivity anserActivity;
    private String type;

    public static ExamItemSelectFragment newInstance(int totalNum, int currentIndex, String type) {
        ExamItemSelectFragment f = new ExamItemSelectFragment();
        Bundle args = new Bundle();
        args.putInt("totalNum", totalNum);
        args.putInt("currentIndex", currentIndex);
        args.putString("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        totalNum = getArguments().getInt("totalNum", 0);
        currentIndex = getArguments().getInt("currentIndex", 0);
        type = getArguments().getString("type", "");
        // The cast throws ClassCastException unless the fragment is shown from an AnswerActivity.
        // onCreateView and the click callback both rely on that host for the question list and the
        // jump.
        anserActivity = (AnswerActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_item_select, container, false);
        title = view.findViewById(R.id.title);
        // The header starts as currentIndex over totalNum, for example 3/20.
        title.setText(currentIndex + "/" + totalNum);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));

        final List<ExamYwu1.QuestionBean> datas = anserActivity.getDatas().questionList;
        ExamItemSelectAdapter adapter = new ExamItemSelectAdapter(getActivity(), totalNum, currentIndex, datas, new OnItemClickListener() {
            @Override
            public boolean onItemClick(int pos) {
                /** 判断当前题之前有没有选择题目 **/
                boolean isSelect = true;
                // pos is treated as one-based, so the clicked question sits at index pos - 1 and
                // the scan starts just before it. For pos 4 it checks indices 2, 1 and 0 and stops
                // at the first question with no selected option. For pos 1 the loop does not run
                // and the jump is allowed.
                for (int i = pos - 2; i >= 0; i--) {
                    ExamYwu1.QuestionBean bean = datas.get(i);
                    List<ExamYwu1.OptionBean> option = bean.paperQuestionOptionList;
                    boolean itemSelect = false;
                    for (ExamYwu1.OptionBean op : option) {
                        if (op.isSelect) {
                            itemSelect = true;
                            break;
                        }
                    }
                    if (!itemSelect) {
                        isSelect = false;
                        break;
                    }
                }

                /**
                 * 如果当前题之前有未选择的题目，
                 * 模拟考试和考试时不允许跳到该题
                 */
                if (!isSelect && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtils.showLong("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }

                title.setText(pos + "/" + totalNum);
                // The host gets the zero-based index, which is the same index the scan above
                // treated as the clicked question.
                anserActivity.onCurent(pos - 1);
                dismiss();

                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Callback given to ExamItemSelectAdapter. pos is the one-based question number, and the
     * result tells whether the jump was made.
     */
    public interface OnItemClickListener {
        boolean onItemClick(int pos);
    }
}
