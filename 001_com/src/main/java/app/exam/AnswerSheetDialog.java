/*
 * Bottom sheet that shows a grid of question numbers for the running exam and lets the user jump
 * to one. The total and current index arrive as fragment arguments set by newInstance, while the
 * question list is read from the hosting answer activity, so the sheet must be shown from that
 * activity. A tap goes through the listener handed to ExamNumberAdapter, which may refuse the jump
 * in the stricter modes and otherwise tells the activity which question to show and closes the
 * sheet.
 */
package app.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dywlxy.http.entity.DywlxyExamBeanBase;
import com.pelvolin.lighthouse10.dywlxy.http.entity.DywlxyExamOptionsBean;
import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyAnswerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import adapter.ExamNumberAdapter;
import com.pelvolin.frame.util.ToastUtil;

public class AnswerSheetDialog extends BottomSheetDialogFragment {

    private TextView indexText;
    private DywlxyAnswerActivity examActivity;
    private String type;

    public static AnswerSheetDialog newInstance(int totalNum, int currentIndex,String type) {
        AnswerSheetDialog dialog = new AnswerSheetDialog();
        Bundle args = new Bundle();
        args.putInt("totalNum", totalNum);
        args.putInt("currentIndex", currentIndex);
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    private int totalNum;
    private int currentIndex;
    private RecyclerView recyclerView;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        totalNum = arguments.getInt("totalNum", 0);
        currentIndex = arguments.getInt("currentIndex", 0);
        type = arguments.getString("type", "");
        // The cast ties this dialog to DywlxyAnswerActivity; any other host throws
        // ClassCastException here.
        examActivity = (DywlxyAnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dywlxy_item_select, container, false);
        indexText = (TextView) view.findViewById(R.id.title);
        // Shown as position over total, for example 3/20.
        indexText.setText(currentIndex+"/"+totalNum);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        // Six number cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),6));
        final List<DywlxyExamBeanBase.DywlxyExOptionBean> examinations = examActivity.getExamData().examinationsList;
        ExamNumberAdapter adapter = new ExamNumberAdapter(getActivity(), totalNum, currentIndex, examinations, new ItemClickListener() {
            @Override
            public boolean onItemClick(int pos) {
                // every question before the target one must have a selected option
                boolean select = true;
                // pos is 1-based, so the loop checks indexes pos-2 down to 0, each question before
                // the target at index pos-1; for pos 3 it checks indexes 1 and 0, and for pos 1 it
                // checks none. A question with an empty option list counts as unanswered.
                for (int i = pos - 2; i >= 0; i--) {
                    List<DywlxyExamOptionsBean> optionsList = examinations.get(i).optionsList;
                    boolean bb = false;
                    for (DywlxyExamOptionsBean optionsBean: optionsList) {
                        bb = optionsBean.isSelect();
                        if(bb) break;
                    }
                    if(!bb){
                        select = false;
                        break;
                    }
                }

                // A gap only blocks the jump for the "imitate" and "exam" types; any other type,
                // including the empty default, jumps freely. Returning false leaves the sheet open
                // and the title unchanged.
                if((!select) && ("imitate".equals(type)||"exam".equals(type))){
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }
                indexText.setText(pos+"/"+totalNum);
                // Converts back to the activity's 0-based question index before the sheet is
                // dismissed.
                examActivity.onCurent(pos-1);
                dismiss();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    public interface ItemClickListener{
        boolean onItemClick(int position);
    }
}
