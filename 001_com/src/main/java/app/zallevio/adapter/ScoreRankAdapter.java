/*
 * Binds the score ranking: each row shows a 1-based rank taken from its position, plus the
 * nickname and hours, and the first three rows also get a medal icon. The rank follows the order
 * of the data as given; nothing here sorts it.
 */
package app.zallevio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassScoreRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ScoreRankAdapter extends BaseRecyclerAdapter<ClassScoreRankReply.ListBean> {

    private boolean highlightTop;
    public ScoreRankAdapter(boolean highlightTop){
        this. highlightTop = highlightTop;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, ClassScoreRankReply.ListBean model) {

        TextView tv_rank = (TextView)getView(holder, R.id.tv_rank);
        ImageView iv_headerIcon = (ImageView)getView(holder, R.id.iv_headerIcon);
        ImageView iv_rank = (ImageView)getView(holder, R.id.iv_rank);
        TextView tv_name = (TextView)getView(holder, R.id.tv_name);
        TextView tv_time = (TextView)getView(holder, R.id.tv_time);


        // Position 0 shows as rank 1, padded with two tabs on each side.
        tv_rank.setText("\t\t" + (position+1)+"\t\t");

        // A null nickname or hour skips its setter, so that view is not written for the row.
        if(model.nickName!=null)
           tv_name.setText(  model.nickName);
        if(model.hour!=null)
            tv_time.setText("\t\t" + model.hour+"\t\t");


        // Positions 0, 1 and 2 pick the three rank drawables. Every other row sets the icon
        // INVISIBLE, not GONE, so it still takes up its space.
        if(position == (int)(0) ){
                iv_rank.setVisibility(View.VISIBLE);
                iv_rank.setImageResource(R.drawable.icon_rank_01);
        }else if(position == 1){
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_rank_02);
        }else if(position == 2) {
            iv_rank.setVisibility(View.VISIBLE);
            iv_rank.setImageResource(R.drawable.icon_rank_03);
        }else{
            iv_rank.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.recycler_item_dyjy_class_score_rank;
    }
}
