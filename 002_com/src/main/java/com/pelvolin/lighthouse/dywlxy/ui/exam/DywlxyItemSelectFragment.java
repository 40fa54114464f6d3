/*
 * Shows a bottom sheet grid of question numbers and lets the user jump to one, reading the answer
 * list from its host DywlxyAnswerActivity. newInstance puts totalNum, currentIndex and type in the
 * arguments, onCreate reads them back, and onCreateView builds the grid. A click on a number is
 * checked by an OnItemClickListener; if the jump is allowed, it moves the host to that question
 * and closes the sheet. In "imitate" and "exam" modes, a jump is refused while any earlier
 * question still has no selected option.
 */
package com.pelvolin.lighthouse.dywlxy.ui.exam;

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
import com.pelvolin.lighthouse.dywlxy.adapter.DywlxyItemSelectAdapter;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class DywlxyItemSelectFragment extends BottomSheetDialogFragment {

    private TextView  title;
    private RecyclerView recyclerView;
    private int totalNum;
    private int currentIndex;
    private String type;
    /**
     * Set in onCreate by casting the host activity, so the fragment must be hosted by a
     * DywlxyAnswerActivity or the cast throws.
     */
    private DywlxyAnswerActivity anserActivity;

    public static DywlxyItemSelectFragment newInstance(int totalNum, int currentIndex,String type) {
        DywlxyItemSelectFragment frag = new DywlxyItemSelectFragment();
        Bundle args = new Bundle();
        args.putInt("totalNum", totalNum);
        args.putInt("currentIndex", currentIndex);
        args.putString("type", type);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the Bundle built by newInstance; the defaults of 0 and "" apply only to keys
        // missing from it.
        Bundle args = getArguments();
        totalNum = args.getInt("totalNum", 0);
        currentIndex = args.getInt("currentIndex", 0);
        type = args.getString("type", "");
        anserActivity=(DywlxyAnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dywlxy_item_select, container, false);
        title = view.findViewById(R.id.title);
        // Shown as a 1-based position over the total, for example "3/20".
        title.setText(currentIndex+"/"+totalNum);
        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        List<DywlxyExamBeanBase.DywlxyExOptionBean> datas = anserActivity.getDatas().examinationsList;
        // Item positions reaching onItemClick are 1-based; the listener turns them into 0-based
        // indexes for datas and for the host.
        DywlxyItemSelectAdapter adapter = new DywlxyItemSelectAdapter(getActivity(), totalNum, currentIndex,datas, new OnItemClickListener() {
            @Override
            public boolean onItemClick(int pos) {
                boolean isSelect = true;
                // Scans every question before the target, from nearest to first: for pos 4 it
                // checks indexes 2, 1 and 0, and for pos 1 it checks nothing.
                for (int i = pos-2; i >=0 ; i--) {
                    DywlxyExamBeanBase.DywlxyExOptionBean bean = datas.get(i);
                    List<DywlxyExamOptionsBean> option = bean.optionsList;
                    // A question with an empty option list counts as unanswered.
                    boolean itemSelect = false;
                    for (DywlxyExamOptionsBean op : option) {
                        if(op.isSelect()){
                            itemSelect = true;
                            break;
                        }
                    }
                    if(!itemSelect){
                        isSelect = false;
                        break;
                    }
                }
                if(!isSelect&&("imitate".equals(type)||"exam".equals(type))){
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    // Returns false so the adapter knows the jump was rejected; the sheet stays
                    // open.
                    return false;
                }
                title.setText(pos+"/"+totalNum);
                // The host takes a 0-based index, hence pos - 1.
                anserActivity.onCurent(pos-1);
                dismiss();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    public interface OnItemClickListener{
        boolean onItemClick(int pos);
    }

}
