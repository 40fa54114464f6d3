/*
 * Edits a list of ReleaseBean measures in place. Each row shows a 1-based index, an EditText whose
 * changes are written back to that item's text, and a delete icon that is hidden on the first row.
 * Deletion is handed to DeleteListener with the row position; the adapter itself never removes the
 * item.
 */
package app.appoint.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ReleaseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MeasuresEditAdapter extends BaseRecyclerAdapter<ReleaseBean> {
    DeleteListener deleteListener;
    // 绑定数据时为 true，屏蔽文本监听的回写
    private boolean updating = true;

    @Override
    public void setUpData(CommonHolder holder, final int position, int itemViewType, final ReleaseBean s) {
        // Keeping holders out of the recycle pool keeps each EditText tied to the position its
        // watcher captured.
        holder.setIsRecyclable(false);
        final TextView index = getView(holder, R.id.index);
        final EditText content = getView(holder, R.id.tv_content);
        ImageView detele = getView(holder, R.id.detele);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (updating)
                    return;
                getDatas().get(position).text = s + "";
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        index.setText((position + 1) + "");

        if (position == 0) {
            detele.setVisibility(android.view.View.INVISIBLE);
        } else {
            detele.setVisibility(android.view.View.VISIBLE);
        }

        // setText invokes the watcher right away. The flag is raised only around this call and
        // lowered immediately afterwards, so later typing by the user still reaches the data.
        updating = true;
        content.setText(getDatas().get(position).text + "");
        updating = false;

        detele.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // deleteListener must be set before any delete tap, because this call has no null
                // check.
                deleteListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_measures;
    }

    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface DeleteListener {
        void onDelete(int position);
    }


}
