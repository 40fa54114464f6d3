/*
 * A bottom-sheet answer card that shows a grid of question numbers and lets the user jump to one
 * of them. newInstance stores the total count, the current number and a mode string in the
 * arguments, and onCreate reads them back along with the hosting AnswerActivity. onCreateView
 * builds the grid from that activity's question list. A click first checks that every earlier
 * question has a selected option. In "imitate" or "exam" mode a gap blocks the jump; otherwise the
 * title updates, the activity moves to the zero-based index and the sheet closes.
 */
package com.pelvivel.appexam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appexam.R;
import com.pelvivel.appexam.activity.AnswerActivity;
import com.pelvivel.appexam.adapter.ExamItemSelectAdapter;
import com.pelvivel.biz2.bean.exam.ExamYwu1;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * 答题卡fragment
 */
public class ExamItemSelectFragment extends BottomSheetDialogFragment {
    private AnswerActivity anserActivity;
    private int totalNum;
    private int currentIndex;
    private String type;
    private TextView title;
    private RecyclerView recyclerView;

    public static ExamItemSelectFragment newInstance(int totalNum, int currentIndex, String type) {
        ExamItemSelectFragment mImageShowFragment = new ExamItemSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("totalNum", totalNum);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putString("type", type);
        mImageShowFragment.setArguments(bundle);
        return mImageShowFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The defaults of 0, 0 and "" apply only when a key is absent; getArguments() must not be
        // null, which newInstance guarantees.
        totalNum = args.getInt("totalNum", 0);
        currentIndex = args.getInt("currentIndex", 0);
        type = args.getString("type", "");
        // The cast makes AnswerActivity a required host; any other activity throws
        // ClassCastException here.
        anserActivity = (AnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam_item_select, container, false);
        title = view.findViewById(R.id.title);
        // Shows the one-based current number over the total, for example "3/20".
        title.setText(currentIndex + "/" + totalNum);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        List<ExamYwu1.QuestionBean> datas = anserActivity.getDatas().questionList;
        ExamItemSelectAdapter adapter = new ExamItemSelectAdapter(getActivity(), totalNum, currentIndex, datas, new OnItemClickListener() {
            @Override
            public boolean onItemClick(int position) {
                //当前显示position前面的所有项是否都已经选中
                boolean isAllSelect = true;
                // Clicked positions are one-based, so position - 2 is the zero-based index of the
                // question just before the clicked one. Clicking 3 checks indices 1 and 0;
                // clicking 1 runs no iterations, so that jump is always allowed.
                for (int i = position - 2; i >= 0; i--) {
                    boolean isSelect = false;
                    // A question counts as answered when any option has isSelect set; an empty
                    // option list counts as unanswered.
                    for (ExamYwu1.OptionBean optionBean : datas.get(i).paperQuestionOptionList) {
                        if (optionBean.isSelect) {
                            isSelect = true;
                            break;
                        }
                    }
                    if (!isSelect) {
                        isAllSelect = false;
                        break;
                    }
                }
                // Only the "imitate" and "exam" modes enforce answering in order; any other type
                // jumps even with gaps. Returning false leaves the sheet open.
                if (!isAllSelect && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtils.showLong("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }
                title.setText(position + "/" + totalNum);
                // onCurent takes the zero-based index, hence position - 1.
                anserActivity.onCurent(position - 1);
                dismiss();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }


    /**
     * index is the one-based grid position; the return value reports whether the jump was
     * accepted.
     */
    public interface OnItemClickListener {
        boolean onItemClick(int index);
    }
}
