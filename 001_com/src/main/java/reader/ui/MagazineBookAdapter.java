/*
 * Binds reader resources as cover tiles with a collect button. A collected item shows a filled
 * label and has no click action. An uncollected one calls ReaderApi.operateCollect on tap, and on
 * success it marks the item collected and restyles the button if that button still belongs to the
 * item. The view tag links each button to the item it was last bound to, so a late reply does not
 * repaint a recycled row.
 */
package reader.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.content.ReaderApi;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class MagazineBookAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {
    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final ReaderResourceInfo item) {
        ImageView iv_bookcover = getView(holder, R.id.iv_bookcover);
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_issue_name = getView(holder, R.id.tv_issue_name);
        final TextView tv_collect = getView(holder, R.id.tv_collect);

        final Context context = holder.itemView.getContext();

        // three covers per row, 120:155 aspect ratio
        iv_bookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        // The third-width is computed first, so the height is that truncated width times 155,
        // divided by 120.
        iv_bookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);
        tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        tv_name.setText(item.resourceName);

        // isCollection equal to 1 marks a collected item. Any other value is treated as not
        // collected.
        if (item.isCollection == 1) {
            tv_collect.setText("已收藏");
            tv_collect.setTextColor(Color.WHITE);
            tv_collect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
        } else {
            tv_collect.setText("+  收藏");
            tv_collect.setTextColor(holder.viewParent.getContext().getResources().getColor(R.color.colorPrimary));
            tv_collect.setBackgroundResource(R.drawable.bg_magazine_uncollect_shape);
        }

        // Each rebind overwrites the tag, and the success callback compares the tag against its
        // own item.
        tv_collect.setTag(R.id.tv_collect, item);
        if (item.isCollection != 1) {
            tv_collect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderApi.operateCollect(item.id, 1, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                        @Override
                        public void onSuccess(Response response, ReaderCollectStateReply reply) {
                            // The model is updated even when the row has been recycled, so a later
                            // bind of this item shows it as collected.
                            item.isCollection = 1;
                            if (tv_collect.getTag(R.id.tv_collect) != item) {
                                return;
                            }
                            tv_collect.setText("已收藏");
                            tv_collect.setTextColor(Color.WHITE);
                            tv_collect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
                        }
                    });
                }
            });
        } else {
            // Cleared so that a recycled button does not keep the collect action of an uncollected
            // item.
            tv_collect.setOnClickListener(null);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_magazine_or_book_item;
    }
}
