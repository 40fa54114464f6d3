/*
 * Item provider registered under view type 300. It inflates its own layout, shows one of two
 * animation drawables chosen by position parity, and copies the title of the entity's inner bean
 * into the text view.
 */
package app.recycler;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.cellarette.baselibrary.R;
import com.galdarix.cellarette.baselibrary.recycleviewalluses.demo4baseadpterhelp.second.bean.BaseRecActDemo42Bean;

import adapter2.QuickItemAdapter;

public class AnimatedImageProvider extends QuickItemAdapter<BaseRecActDemo42Bean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 300;
    }

    @Override
    public int layout() {
        return R.layout.activity_recycleviewallsuses_demo42_item3;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseRecActDemo42Bean entity, int position) {
        // Even positions get animation_img1 and odd ones animation_img2; for example, position 3
        // gives 3%2==1, so it gets animation_img2.
        if(position%2==0){
            helper.setImageResource(R.id.iv_provider3, R.drawable.animation_img1);
        }else{
            helper.setImageResource(R.id.iv_provider3, R.drawable.animation_img2);
        }
        helper.setText(R.id.tv_provider3,entity.getmBean().getTitle());
        helper. e(R.id.iv_provider3);
        helper. e(R.id.tv_provider3);
        helper. f(R.id.iv_provider3);
        helper. f(R.id.tv_provider3);
    }
}
