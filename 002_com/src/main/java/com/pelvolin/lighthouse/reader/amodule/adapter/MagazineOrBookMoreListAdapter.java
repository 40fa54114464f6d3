/*
 * Binds a list of single resource tiles, each with a cover, a name and a collect button, sized
 * from the screen width. Tapping the button of an uncollected tile sends a collect request. On
 * success the data is marked collected, but the button is restyled only if the view still shows
 * that data. A tag on the button ties the recycled view to the item it was last bound to.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 类描述：杂志，图书内容更多列表适配器
 */
public class MagazineOrBookMoreListAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_magazine_or_book_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ReaderResourceInfo data) {
        ImageView ivBookcover = getView(holder, R.id.iv_bookcover);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView view = getView(holder, R.id.tv_issue_name);
        TextView tvCollect = getView(holder, R.id.tv_collect);

        Context context = holder.itemView.getContext();

        // Width is (screen width - 6 × 10 dp) / 3, and height scales that by 155/120, with the
        // integer division done after the multiply.
        ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;

        //加载图片
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.originalCover, ivBookcover, R.drawable.bg_reader_list_loading);

        tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
        tvName.setText(data.resourceName);
        if (data.isCollection == 1) {
            tvCollect.setText("已收藏");
            tvCollect.setTextColor(0xffffffff);
            tvCollect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
        } else {
            tvCollect.setText("+  收藏");
            tvCollect.setTextColor(holder.viewParent.getContext().getResources().getColor(R.color.colorPrimary));
            tvCollect.setBackgroundResource(R.drawable.bg_magazine_uncollect_shape);
        }

        // Records which item this recycled view now shows, for the check in the response callback.
        tvCollect.setTag(R.id.tv_collect, data);
        if (data.isCollection != 1) {
            tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderApiMgr.operateCollectState(data.id, 1, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                        @Override
                        public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                            // Set before the check so the item renders as collected when it is
                            // next bound, even if its old view has moved on.
                            data.isCollection = 1;
                            // Views are reused while the request is in flight, so if the tag now
                            // names another item, restyling would mark the wrong tile.
                            if (tvCollect.getTag(R.id.tv_collect) != data) {
                                return;
                            }
                            tvCollect.setText("已收藏");
                            tvCollect.setTextColor(0xffffffff);
                            tvCollect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
                        }
                    });
                }
            });
        } else {
            // Drops any listener left from an earlier bind of this view to an uncollected item.
            tvCollect.setOnClickListener(null);
        }


    }

}
