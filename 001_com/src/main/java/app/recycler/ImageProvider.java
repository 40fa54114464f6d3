/*
 * Item provider for view type 100. It alternates between two images by position parity and answers
 * taps and long presses with short toasts built from the inherited mContext.
 */
package app.recycler;

import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo4baseadpterhelp.second.bean.BaseRecActDemo42Bean;

import adapter2.QuickItemAdapter;

public class ImageProvider extends QuickItemAdapter<BaseRecActDemo42Bean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item1;
    }

    @Override
    public void onClick(BaseViewHolder helper, BaseRecActDemo42Bean entity, int position) {
        Toast.makeText(mContext, "click", Toast.LENGTH_SHORT).show();;
    }

    /**
     * Returns true, which marks the long press as handled after the toast is shown.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, BaseRecActDemo42Bean entity, int position) {
        Toast.makeText(mContext, "longClick", Toast.LENGTH_SHORT).show();;
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseRecActDemo42Bean entity, int position) {
        // Position 0 gets the first drawable and position 1 the second, so neighbouring rows
        // alternate.
        if(position%2==0){
            helper.setImageResource(R.id.iv, R.drawable.ic_zhaoliying);
        }else{
            helper.setImageResource(R.id.iv, R.drawable.img01);
        }
    }
}
