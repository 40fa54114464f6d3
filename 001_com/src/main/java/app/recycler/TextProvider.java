/*
 * Item provider for view type 200 that fills two text views with the title and subtitle of the
 * entity's inner bean. It overrides only the long press, which shows a toast, and leaves tap
 * handling to the base class.
 */
package app.recycler;

import android.widget.Toast;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo4baseadpterhelp.second.bean.BaseRecActDemo42Bean;

import adapter2.QuickItemAdapter;

public class TextProvider extends QuickItemAdapter<BaseRecActDemo42Bean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item2;
    }

    /**
     * Returning true reports the long press as consumed.
     */
    @Override
    public boolean onLongClick(BaseViewHolder helper, BaseRecActDemo42Bean entity, int position) {
        Toast.makeText(mContext, "longClick", Toast.LENGTH_SHORT).show();;
        return true;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseRecActDemo42Bean entity, int position) {
        // Both values come from getmBean(), so an entity whose bean is null throws here.
        helper.setText(R.id.tv_provider2,entity.getmBean().getTitle());
        helper.setText(R.id.tv1_provider2,entity.getmBean().getSubtitle());
        helper. e(R.id.tv_provider2);
        helper. e(R.id.tv1_provider2);

    }

}
