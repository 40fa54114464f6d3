/*
 * Backs an editable, numbered list of ReleaseBean entries. Each row shows its 1-based index, an
 * EditText holding the entry's text, and a delete icon that is hidden on the first row. Typing
 * writes back into getDatas().get(position).text, and the delete icon reports the position to the
 * registered DeteleListener. The ischange flag is raised around the programmatic setText so that
 * filling the field is not taken as user input.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ReleaseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MeasuresListAdapter extends BaseRecyclerAdapter<ReleaseBean> {

    /**
     * One flag is shared by every row. It is true only while setUpData fills a field, which lets
     * onTextChanged skip that write.
     */
    private boolean ischange =true ;
    DeteleListener deteleListener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_list_measures;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final ReleaseBean data) {
        // Rows are kept out of recycling so each EditText holds the one TextWatcher added for its
        // own position. A reused view would gain another watcher bound to a different position.
        holder.setIsRecyclable(false);

        TextView index = (TextView) getView(holder, R.id.index);
        EditText tv_content = (EditText) getView(holder, R.id.tv_content);
        ImageView detele = (ImageView) getView(holder, R.id.detele);
        tv_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // ignore changes made by setText below
                if (!ischange) {
                    // This writes through the captured position, not the holder's current one, so
                    // the list must be rebound after any reorder or removal.
                    getDatas().get(position).text = "" + charSequence;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        index.setText("" + (position + 1));
        // The first entry cannot be deleted. INVISIBLE still keeps the icon's space, so all rows
        // stay aligned.
        if (position ==0){
            detele.setVisibility(View.INVISIBLE);
        }else{
            detele.setVisibility(View.VISIBLE);
        }
        ischange =true;
        tv_content.setText(""+getDatas().get(position).text);
        ischange = false;

        detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A DeteleListener must be set before any delete click. The adapter only passes
                // the position and leaves the removal to the listener.
                deteleListener.ondetele(position);
            }
        });
    }
    public interface DeteleListener{
        void ondetele(int position);
    }

    public void setonDeteleListener(DeteleListener Listener) {
        deteleListener =Listener;
    }
}
