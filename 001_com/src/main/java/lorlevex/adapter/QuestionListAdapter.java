/*
 * Binds each question entry's title and content text into the two TextViews of
 * recycler_item_lorlevex_question_list; this adapter does no click or image handling.
 */
package lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexQuestionListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class QuestionListAdapter extends BaseRecyclerAdapter<LorlevexQuestionListReply.DataBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexQuestionListReply.DataBean data) {
        TextView title = getView(holder,R.id.item_question_title);
        // Both fields are set as given, with no empty or null check.
        TextView contetn = getView(holder,R.id.item_question_content);

        title.setText(data.title);
        contetn.setText(data.content);

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_question_list;
    }
}
