/*
 * Binds a vertical list of categories, each row holding a title, a "more" link and a horizontal
 * strip of cover tiles for that category's resources. The number passed in is the resource type:
 * it is forwarded to MagazineOrBookMoreActivity and decides whether tiles show an issue name.
 * Every bind empties the strip and inflates fresh tiles sized from the screen width. Each tile's
 * cover opens the resource, and its collect button sends a server call that flips the tile and its
 * data to collected.
 */
package com.pelvolin.lighthouse.reader.amodule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineOrBookMoreActivity;
import com.pelvolin.lighthouse.reader.amodule.fragment.MagazineOrBookListFragment;
import com.pelvolin.lighthouse.reader.biz.ReaderApiMgr;
import com.pelvolin.lighthouse.reader.biz.StartLibraryUtil;
import com.pelvolin.lighthouse.reader.http.entity.MagazineOrBookListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

/**
 * 类描述：杂志，图书内容列表适配器
 */
public class MagazineOrBookListAdapter extends BaseRecyclerAdapter<MagazineOrBookListReply.ListDataBean> {

    private Activity context;
    private int number;
    private MagazineOrBookListFragment fragment;

    public MagazineOrBookListAdapter(MagazineOrBookListFragment fragment, Activity mActivity, int number) {
        this.context = mActivity;
        this.number = number;
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_magazine_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MagazineOrBookListReply.ListDataBean data) {
        TextView tvType = getView(holder, R.id.tv_type);
        LinearLayout llMagazineLayout = getView(holder, R.id.ll_magazine_layout);
        TextView tvMore = getView(holder, R.id.tv_more);

        tvType.setText(data.name);
        // A new listener replaces the old one on each bind, so it always carries the category
        // currently shown in this row.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MagazineOrBookMoreActivity.class);
                intent.putExtra("resource_type", number);
                intent.putExtra("category_id", data.id);
                intent.putExtra("type", data.name);
                context.startActivity(intent);
            }
        });
        // One params object is shared by all tiles of the row, giving each a 5 dp left margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DisplayUtil.dip2px(context, 5);
        // Clears tiles left from an earlier bind of a recycled row; without this the strip would
        // keep growing.
        llMagazineLayout.removeAllViews();
        for (int i = 0; i < data.data.size(); i++) {
            LinearLayout llMagazine = (LinearLayout) LayoutInflater.from(holder.viewParent.getContext()).inflate(R.layout.view_magazine_or_book_item, null);

            ImageView ivBookcover = llMagazine.findViewById(R.id.iv_bookcover);
            // Tile width is a third of the screen after six 10 dp gaps. If 10 dp is 30 px, a 1080
            // px screen gives (1080 - 180) / 3 = 300 px, and the next line's height is 300 * 155 /
            // 120 = 387 px in integer math.
            ivBookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
            ivBookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3 * 155 / 120;
            TextView tvName = llMagazine.findViewById(R.id.tv_name);
            tvName.getLayoutParams().width = (ScreenUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 10) * 6) / 3;
            TextView tvIssueName = llMagazine.findViewById(R.id.tv_issue_name);
            TextView tvCollect = llMagazine.findViewById(R.id.tv_collect);

            //加载图片
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), data.data.get(i).originalCover, ivBookcover, R.drawable.bg_reader_list_loading);
            tvName.setText(data.data.get(i).resourceName);

            // Types 5 and 3 hide the issue line, and any other type shows it.
            if (number == 5 || number == 3) {
                tvIssueName.setVisibility(View.GONE);
            } else {
                tvIssueName.setVisibility(View.VISIBLE);
                tvIssueName.setText(data.data.get(i).issueName);
            }
            // Only the value 1 counts as collected; any other value shows the add button.
            if (data.data.get(i).isCollection == 1) {
                tvCollect.setText("已收藏");
                tvCollect.setTextColor(0xffffffff);
                tvCollect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
            } else {
                tvCollect.setText("+  收藏");
                tvCollect.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                tvCollect.setBackgroundResource(R.drawable.bg_magazine_uncollect_shape);
            }

            // An effectively final copy of i is needed for the click listeners below, which cannot
            // capture the loop variable.
            int index = i;
            llMagazineLayout.addView(llMagazine, params);

            ivBookcover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StartLibraryUtil.startDtLibraryInfo(v.getContext(), "" + data.data.get(index).id);
                }
            });
            // Collected tiles get no collect listener, and because tiles are inflated fresh each
            // bind, no stale listener carries over.
            if (data.data.get(i).isCollection != 1) {
                tvCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReaderApiMgr.operateCollectState(data.data.get(index).id, 1, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                            @Override
                            public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                                // The data is marked first so a later rebind of this row draws the
                                // tile as collected, and then the captured tile view is restyled
                                // at once.
                                data.data.get(index).isCollection = 1;
                                tvCollect.setText("已收藏");
                                tvCollect.setTextColor(0xffffffff);
                                tvCollect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
                            }
                        });
                    }
                });
            }
        }
    }

}
