/*
 * Shows an answer card as a bottom sheet: a six-column grid of question numbers built by
 * ItemSelectAdapter from the host activity's question list, with the current position in the
 * title. Tapping a number first checks that every earlier question has a selected option. Exam and
 * imitate sessions refuse the jump with a toast when one does not. Otherwise the host is told to
 * show that question and the sheet closes.
 */
package com.pelvolin.lighthouse.dtdkt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktAnswerActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.ItemSelectAdapter;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktExamOptionsBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

/**
 * 答题卡
 */
public class ItemSelectFragment extends BottomSheetDialogFragment {
    private String type; //慕题、考试、在线答题
    private TextView title;
    private RecyclerView recyclerView;
    /**
     * currentIndex is one-based, because ItemFragment passes curPos + 1, so the title reads, for
     * example, "3/10".
     */
    private int totalNum, currentIndex;
    private DtdktAnswerActivity anserActivity;

    public static ItemSelectFragment newInstance(int totalNum, int currentIndex, String type) {
        ItemSelectFragment fragment = new ItemSelectFragment();
        Bundle args = new Bundle();
        args.putInt("totalNum", totalNum);
        args.putInt("currentIndex", currentIndex);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        totalNum = bundle.getInt("totalNum", 0);
        currentIndex = bundle.getInt("currentIndex", 0);
        type = bundle.getString("type", "");
        // The cast requires the host to be DtdktAnswerActivity, whose question list feeds the
        // grid.
        anserActivity = (DtdktAnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_item_select, container, false);
        title = (TextView) view.findViewById(R.id.title);
        title.setText(currentIndex + "/" + totalNum);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        final List<DtdktExamBean.DataBean> d = anserActivity.getDatas().data;
        final ItemSelectAdapter adapter = new ItemSelectAdapter(getActivity(), totalNum, currentIndex, d, new OnItemClickListener() {
            @Override
            public boolean onItemClick(int position) {
                // position is one-based, so the loop checks the zero-based indices below the
                // target. For example, position 4 checks indices 2, 1 and 0; position 1 skips the
                // loop and always passes.
                boolean flag = true;
                for (int i = position - 2; i >= 0; i--) {
                    DtdktExamBean.DataBean dataBean = d.get(i);
                    List<DtdktExamOptionsBean> ds = dataBean.allOptions;
                    boolean temp = false;
                    for (DtdktExamOptionsBean data : ds) {
                        if (data.isSelect()) {
                            temp = true;
                            break;
                        }
                    }
                    if (!temp) {
                        flag = false;
                        break;
                    }
                }
                // Only exam and imitate enforce the check; other session types jump even past
                // unanswered questions.
                if(!flag && ("imitate".equals(type) || "exam".equals(type))){
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }else{
                    title.setText(position + "/" + totalNum);
                    // Converts back to the zero-based index the host uses, then closes the sheet.
                    anserActivity.onCurent(position -1);
                    dismiss();
                }
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * The return value tells whether the jump happened; false leaves the sheet open after the
     * toast.
     */
    public interface OnItemClickListener {
        //是否跳转成功
        boolean onItemClick(int position);
    }
}
