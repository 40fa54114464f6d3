/*
 * Shows a bottom-sheet answer sheet: a six-column grid of question numbers under a "current/total"
 * title, from which the user jumps to another question in the host AnswerActivity. newInstance
 * packs the total, the current index and the type into arguments, and onCreate reads them back and
 * casts the host activity. onCreateView then builds the grid from the activity's question list.
 * The click handler refuses a jump for the "imitate" and "exam" types when an earlier question has
 * no selected option; otherwise it updates the title, passes the zero-based index to the activity
 * and dismisses the sheet.
 */
package answersheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse10.competition.http.entity.EXAMBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import competition.ui.AnswerSheetAdapter;
import com.pelvolin.frame.util.ToastUtil;

public class AnswerSheetDialog extends BottomSheetDialogFragment
{
    private TextView             title;
    private RecyclerView         recyclerView;

    /**
     * Title values; currentIndex is shown as given, while clicked positions are treated as
     * one-based by the click handler.
     */
    private int                  totalNum;
    private int                  currentIndex;
    private String               type;
    private AnswerActivity       activity;


    public static AnswerSheetDialog newInstance(int totalNum, int currentIndex, String type)
    {
        AnswerSheetDialog dialog = new AnswerSheetDialog();
        Bundle            bundle = new Bundle();
        bundle.putInt("totalNum", totalNum);
        bundle.putInt("currentIndex", currentIndex);
        bundle.putString("type", type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        totalNum = arguments.getInt("totalNum", 0);
        currentIndex = arguments.getInt("currentIndex", 0);
        type = arguments.getString("type", "");

        // The cast requires the host to be an AnswerActivity; any other host throws
        // ClassCastException here, before any view is built.
        activity = (AnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_item_select, container, false);
        title = view.findViewById(R.id.title);
        title.setText(currentIndex + "/" + totalNum);

        recyclerView = view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        List<EXAMBean.DataBean.SubjectInfoListBean> subjectInfoList = activity.getSubjectInfoList2();
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(getActivity(), totalNum, currentIndex, subjectInfoList, new ItemClickListener()
        {
            @Override
            public boolean onItemClick(int position)
            {
                // 检查目标题之前的题目是否都已作答
                int preIndex = position - 1 - 1;
                boolean all = true;
                while (preIndex >= 0)
                {
                    EXAMBean.DataBean.SubjectInfoListBean subjectInfoListBean = subjectInfoList.get(preIndex);
                    List<EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean> randomOptions = subjectInfoListBean.getOptionInfoList();
                    // A question counts as answered only if at least one of its options is
                    // selected, so one with an empty option list counts as unanswered. The scan
                    // stops at the first unanswered question found.
                    all = false;
                    for (EXAMBean.DataBean.SubjectInfoListBean.OptionInfoListBean randomOption : randomOptions)
                    {
                        if (randomOption.isSelect())
                        {
                            all = true;
                            break;
                        }
                    }
                    if (!all)
                    {
                        break;
                    }
                    else
                    {
                        preIndex--;
                    }
                }
                // For any other type the check result is ignored and the jump is always allowed.
                if (!all && ("imitate".equals(type) || "exam".equals(type)))
                {
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }
                else
                {
                    title.setText(position + "/" + totalNum);
                    // Converts the one-based position back to the zero-based index the activity
                    // receives.
                    activity.onCurent(position - 1);
                    dismiss();
                    return true;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        return view;
    }


    /**
     * onItemClick returns true when the jump was made and false when it was refused.
     */
    public interface ItemClickListener
    {
        boolean onItemClick(int position);
    }

}
