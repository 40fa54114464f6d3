/*
 * A bottom sheet that lists every question in a six-column grid so the user can jump to one of
 * them. It gets the total and the 1-based current index from its arguments and takes the question
 * list from the host AnswerActivity in onCreate. ItemSelectAdapter receives all of these plus a
 * callback. In exam and imitate modes the callback refuses the jump when any earlier question has
 * no selected option; otherwise it updates the title, passes the zero-based index to the
 * activity's onCurent, and closes the sheet.
 */
package com.pelvolin.lighthouse.competition.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse.competition.adapter.ItemSelectAdapter;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * 选择跳转题目的底部弹窗
 */
public class ItemSelectFragment extends BottomSheetDialogFragment {

    private TextView title;
    private RecyclerView recyclerView;
    private int totalNum;
    private int currentIndex;
    private AnswerActivity anserActivity;
    private String type;

    /**
     * pos is 1-based. The callback returns false when it refuses the jump and true after it has
     * jumped and dismissed.
     */
    public interface OnItemClickListener {
        boolean onItemClick(int pos);
    }

    public static ItemSelectFragment newInstance(int totalNum, int currentIndex, String type) {

        ItemSelectFragment fragment = new ItemSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("totalNum", totalNum);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        totalNum = bundle.getInt("totalNum", 0);
        currentIndex = bundle.getInt("currentIndex", 0);
        type = bundle.getString("type", "");
        // The cast requires the hosting activity to be AnswerActivity.
        anserActivity = (AnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_select, container, false);
        title = view.findViewById(R.id.title);
        title.setText(currentIndex + "/" + totalNum);
        recyclerView = view.findViewById(R.id.list);
        int spanCount = 6;
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        final List<EXAMBean.DataBean.SubjectInfoListBean> datas = anserActivity.getDatas();
        ItemSelectAdapter itemSelectAdapter = new ItemSelectAdapter(getActivity(), totalNum, currentIndex, datas, new OnItemClickListener() {
            @Override
            public boolean onItemClick(int pos) {
                boolean isSelect = true;
                // With 1-based pos, the target's index is pos - 1, so this scans every earlier
                // index from pos - 2 down to 0. Example: pos 4 checks 2, 1 and 0, while pos 1
                // checks nothing and is always allowed. The scan runs in every mode, but only exam
                // and imitate act on it.
                for (int i = pos - 2; i >= 0; i--) {
                    EXAMBean.DataBean.SubjectInfoListBean subjectInfoListBean = datas.get(i);
                    List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> optionInfoList = subjectInfoListBean.getOptionInfoList();
                    boolean itemSelect = false;
                    for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean optionInfoListBean : optionInfoList) {
                        if (optionInfoListBean.isSelect()) {
                            itemSelect = true;
                            break;
                        }
                    }
                    if (!itemSelect) {
                        isSelect = false;
                        break;
                    }
                }
                if (!isSelect && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }
                title.setText(pos + "/" + totalNum);
                // onCurent receives the zero-based index, matching ItemFragment's curPos.
                anserActivity.onCurent(pos - 1);
                ItemSelectFragment.this.dismiss();
                return true;
            }
        });
        recyclerView.setAdapter(itemSelectAdapter);
        return view;
    }
}
