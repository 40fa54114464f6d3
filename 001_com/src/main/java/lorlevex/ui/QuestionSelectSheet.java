/*
 * Offers a bottom sheet for jumping between questions of the exam open in LorlevexAnswerActivity,
 * as a six-column grid of question numbers under a current/total title. The counts and type come
 * from the newInstance arguments read in onCreate, and the option data comes from the activity.
 * The listener built in onCreateView checks each tap. In imitate or exam mode it refuses the jump
 * while any earlier question has no selected option; otherwise the activity moves to the
 * zero-based question index and the sheet closes.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamBeanBase;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexExamOptionsBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import com.pelvolin.frame.util.ToastUtil;
import lorlevex.adapter.LorlevexAnswerAdapter;

public class QuestionSelectSheet extends BottomSheetDialogFragment {

    private int total;
    private int current;
    private String type;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LorlevexAnswerActivity activity;

    public static QuestionSelectSheet newInstance(int totalNum, int currentNum, String type) {
        QuestionSelectSheet sheet = new QuestionSelectSheet();
        Bundle mBundle = new Bundle();
        mBundle.putInt("totalNum", totalNum);
        mBundle.putInt("currentIndex", currentNum);
        mBundle.putString("type", type);
        sheet.setArguments(mBundle);
        return sheet;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        total = mBundle.getInt("totalNum", 0);
        current = mBundle.getInt("currentIndex", 0);
        type = mBundle.getString("type", "");

        // The sheet must be shown from a LorlevexAnswerActivity, or this cast throws. Its exam
        // data supplies the per-question options below.
        activity = (LorlevexAnswerActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_item_select, container, false);
        titleView = (TextView) layoutView.findViewById(R.id.title);
        titleView.setText(current + "/" + total);
        recyclerView = (RecyclerView) layoutView.findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));

        List<LorlevexExamBeanBase.NetsudyExOptionBean> listData = activity.getExamData().dataList;
        LorlevexAnswerAdapter adapter = new LorlevexAnswerAdapter(getActivity(), total, current, listData, new ItemSelectListener() {
            @Override
            public boolean onItemClick( int item) {
                // every earlier question must have at least one selected option
                int index = item - 2;
                boolean flag = true;
                while (index >= 0) {

                    int count = 0;
                    for (LorlevexExamOptionsBean bean : listData.get(index).allOptions) {
                        if (bean.isSelect())
                            count++;
                    }

                    if (count == 0) {
                        flag = false;
                        break;
                    }
                    index--;
                }

                // The check runs in every mode but blocks only for imitate and exam; other types
                // jump regardless of it.
                if (!flag && ("imitate".equals(type) || "exam".equals(type))) {
                    ToastUtil.toastShort("该题之前有未选择题目，不允许跳到该题");
                    return false;
                }
                titleView.setText(item + "/" + total);
                // onCurent takes the zero-based index, hence item - 1.
                activity.onCurent(item - 1);
                dismiss();
                return true;
            }
        });
        recyclerView.setAdapter(adapter);
        return layoutView;
    }

    /**
     * Lets the adapter ask whether a tapped number may be opened; true means the jump happened and
     * the sheet is closing, false means nothing moved.
     */
    public interface ItemSelectListener {
        boolean onItemClick(int current);
    }
}
