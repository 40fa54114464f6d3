/*
 * Shows a bottom-sheet answer card: a six-column grid of question numbers under a "current/total"
 * title, built from the host activity's exam data. Tapping a number asks the listener whether to
 * jump. In "imitate" and "exam" modes the jump is refused with a toast unless every earlier
 * question has an option selected. Otherwise the dialog passes the zero-based index to the
 * activity and closes. Arguments go in through newInstance and are read in onCreate, which has to
 * run before onCreateView because the activity reference set there supplies the questions.
 */
package app.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktAnswerActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktExamBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import com.pelvolin.frame.util.ToastUtil;

import app.study.adapter.AnswerCardAdapter;

public class AnswerSheetDialog extends BottomSheetDialogFragment {

    private DtdktAnswerActivity activity;
    private RecyclerView gridView;
    private int totalNum, currentIndex;
    private TextView titleView;
    private String type;

    /**
     * current is the one-based number shown before the slash in the title, and type decides
     * whether jumps are checked for earlier answers.
     */
    public static AnswerSheetDialog newInstance(int totalNum, int current, String type) {
        AnswerSheetDialog c = new AnswerSheetDialog();
        Bundle args = new Bundle();
        args.putInt("totalNum", totalNum);
        args.putInt("currentIndex", current);
        args.putString("type", type);
        c.setArguments(args);
        return c;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        totalNum = bundle.getInt("totalNum", 0);
        currentIndex = bundle.getInt("currentIndex", 0);
        type = bundle.getString("type", "");
        // The cast requires the host to be DtdktAnswerActivity, since onCreateView reads its exam
        // data and the click listener reports the chosen page back to it.
        activity = (DtdktAnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_select, container, false);
        titleView = rootView.findViewById(R.id.title);
        titleView.setText(currentIndex + "/" + totalNum);
        gridView = rootView.findViewById(R.id.list);
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 6));
        final List<DtdktExamBean.DataBean> questions = activity.getExamData().data;
        AnswerCardAdapter answerCardAdapter = new AnswerCardAdapter(getActivity(), totalNum, currentIndex, questions, new ItemClickListener() {
            @Override
            public boolean onItemClick(int pos) {
                // 检查目标题目之前的题目是否都已作答
                boolean isAllSelect = true;
                // pos is one-based, so the target question sits at index pos - 1 and the scan
                // covers indices pos - 2 down to 0. For pos 3 it checks indices 1 and 0; for pos 1
                // it checks none and the jump is always allowed.
                for (int k = pos - 1 - 1; k >= 0; k--) {
                    boolean isSelect = false;
                    for (int i = 0; i < questions.get(k).allOptions.size(); i++) {
                        if (questions.get(k).allOptions.get(i).isSelect()) {
                            isSelect = true;
                            break;
                        }
                    }
                    if (!isSelect) {
                        isAllSelect = false;
                        break;
                    }
                }
                // Any other type, such as "online", may jump freely even with unanswered questions
                // before the target.
                if (!isAllSelect && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }
                titleView.setText(pos + "/" + totalNum);
                // Converts the one-based grid number back to the zero-based index the activity
                // works with.
                activity.onCurent(pos - 1);
                dismiss();
                return true;
            }
        });
        gridView.setAdapter(answerCardAdapter);
        return rootView;
    }

    /**
     * Returning true means the jump was accepted and the dialog was dismissed; false keeps the
     * dialog open.
     */
    public interface ItemClickListener {
        boolean onItemClick(int curIndex);
    }
}
