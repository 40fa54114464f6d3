/*
 * Bottom-sheet grid for jumping to a question by number during an answer session. newInstance
 * packs the total count, the current position and a session type into the arguments, onCreate
 * reads them back, and onCreateView fills a six-column grid from the host activity's question
 * list. A tap passes a 1-based position to the listener. The listener checks that every earlier
 * question has a selected option. In "imitate" and "exam" sessions a gap blocks the jump with a
 * toast; otherwise the host gets the 0-based index and the sheet closes.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexItemSelectAdapter;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * 选题框
 */
public class LorleVexItemSelectFragment extends BottomSheetDialogFragment{
    private TextView            title;
    private RecyclerView        recyclerView;
    private int                 totalNum, currentIndex;
    private String              type;
    private LorlevexAnswerActivity anserActivity;

    public static LorleVexItemSelectFragment newInstance(int totalNum, int currentIndex, String type){
        LorleVexItemSelectFragment frag = new LorleVexItemSelectFragment();
        Bundle b = new Bundle();
        b.putInt("totalNum", totalNum);
        b.putInt("currentIndex", currentIndex);
        b.putString("type", type);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Missing arguments fall back to 0, 0 and an empty type. An empty type never matches the
        // gated session types, so jumps are then never blocked.
        totalNum = b.getInt("totalNum", 0);
        currentIndex = b.getInt("currentIndex", 0);
        type = b.getString("type", "");
        // The host activity must be a LorlevexAnswerActivity, or this cast throws; the grid reads
        // its question data and reports jumps to it.
        anserActivity = (LorlevexAnswerActivity) getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_item_select, container, false);
        title = view.findViewById(R.id.title);
        title.setText(currentIndex + "/" + totalNum);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        List<LorlevexExamBeanBase.NetsudyExOptionBean> datas = anserActivity.getDatas().dataList;
        LorleVexItemSelectAdapter adapter = new LorleVexItemSelectAdapter(getActivity(), totalNum, currentIndex, datas, new OnItemClickListener(){
            @Override
            public boolean onItemClick(int pos){
                boolean isSelect = true;
                // pos is 1-based, so the tapped question sits at index pos - 1 and the loop walks
                // every index before it, from pos - 2 down to 0. For pos = 4 it checks indices 2,
                // 1 and 0; for pos = 1 it never runs and the jump is allowed. A question whose
                // option list is empty or has no selected option counts as skipped.
                for (int i = pos - 2; i >= 0; i--) {
                    LorlevexExamBeanBase.NetsudyExOptionBean bean = datas.get(i);
                    List<LorlevexExamOptionsBean> option = bean.allOptions;

                    boolean itemSelect = false;
                    for (LorlevexExamOptionsBean op : option) {
                        if (op.isSelect()) {
                            itemSelect = true;
                            break;
                        }
                    }
                    if (!itemSelect) {
                        isSelect = false;
                        break;
                    }
                }
                // Only the two gated types can block. For any other type the scan result is
                // ignored and the jump goes ahead.
                if (!isSelect && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                }
                else {
                    title.setText(pos + "/" + totalNum);
                    // The listener returns true only on this path, after the host has the 0-based
                    // index. A blocked tap returns false and the sheet stays open.
                    anserActivity.onCurent(pos - 1);
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Grid tap contract: the argument is a 1-based question position, and the result tells whether
     * the jump was accepted.
     */
    public interface OnItemClickListener{
        boolean onItemClick(int data);
    }
}
