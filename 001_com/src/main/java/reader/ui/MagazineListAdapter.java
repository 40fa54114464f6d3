/*
 * Binds one row per category. Each row holds a horizontal strip of resource tiles that is rebuilt
 * from item.data on every bind. Each tile gets the three-per-row cover size, a name, an issue line
 * shown or hidden by resourceType, and a collect button. Tapping a cover opens the listening page,
 * and the row's more link starts MagazineOrBookMoreActivity for that category.
 */
package reader.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineOrBookMoreActivity;
import com.pelvolin.lighthouse.reader.http.entity.MagazineOrBookListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.content.ListeningLauncher;
import app.content.ReaderApi;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.reader.BookListFragment;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class MagazineListAdapter extends BaseRecyclerAdapter<MagazineOrBookListReply.ListDataBean> {

    private Activity activity;
    private BookListFragment host;
    /**
     * Passed to the more screen as resource_type. It also decides whether issue names are shown.
     */
    private int resourceType;

    public MagazineListAdapter(BookListFragment host, Activity activity, int resourceType) {
        this.activity = activity;
        this.resourceType = resourceType;
        this.host = host;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, final int position, final int viewType, final MagazineOrBookListReply.ListDataBean item) {

        TextView tv_type = getView(holder, R.id.tv_type);
        LinearLayout ll_magazine_layout = getView(holder, R.id.ll_magazine_layout);
        TextView tv_more = getView(holder, R.id.tv_more);

        tv_type.setText(item.name);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every tile in the row: wrap content with a 5 dp left gap.
        params.leftMargin = DisplayUtil.dip2px(activity, 5);

        // A recycled row still holds the tiles of its previous category, and without this call
        // they would pile up.
        ll_magazine_layout.removeAllViews();

        // An empty data list leaves the strip empty, while the category title is still shown.
        for (int i = 0; i < item.data.size(); i++) {
            // Inflated without a parent. It is attached below with the shared params, which
            // replace the root's own layout params.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(holder.viewParent.getContext()).inflate(R.layout.view_magazine_or_book_item, null);
            ImageView iv_bookcover = linearLayout.findViewById(R.id.iv_bookcover);
            // three covers per row, 120:155 aspect ratio
            iv_bookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 10) * 6) / 3;
            iv_bookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 10) * 6) / 3 * 155 / 120;
            TextView tv_name = linearLayout.findViewById(R.id.tv_name);
            tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 10) * 6) / 3;
            TextView tv_issue_name = linearLayout.findViewById(R.id.tv_issue_name);
            TextView tv_collect = linearLayout.findViewById(R.id.tv_collect);

            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.data.get(i).originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);
            tv_name.setText(item.data.get(i).resourceName);

            // Types 5 and 3 hide the issue line. Every other type shows issueName.
            if (resourceType == 5 || resourceType == 3) {
                tv_issue_name.setVisibility(View.GONE);
            } else {
                tv_issue_name.setVisibility(View.VISIBLE);
                tv_issue_name.setText(item.data.get(i).issueName);
            }

            if (item.data.get(i).isCollection == 1) {
                tv_collect.setText("已收藏");
                tv_collect.setTextColor(Color.WHITE);
                tv_collect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
            } else {
                tv_collect.setText("+  收藏");
                tv_collect.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                tv_collect.setBackgroundResource(R.drawable.bg_magazine_uncollect_shape);
            }

            ll_magazine_layout.addView(linearLayout, params);

            // The listeners below capture this copy of i, because anonymous classes need an
            // effectively final value.
            final int index = i;
            iv_bookcover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The resource is looked up through index when the click happens, so the id
                    // comes from the list contents at that moment.
                    ListeningLauncher.openListeningWeb(v.getContext(), item.data.get(index).id + "");
                }
            });
            //打开更多期刊、图书界面
            tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras carry the adapter's resourceType, the category id, and the
                    // category name under the key type.
                    Intent intent = new Intent(activity, MagazineOrBookMoreActivity.class);
                    intent.putExtra("resource_type", resourceType);
                    intent.putExtra("category_id", item.id);
                    intent.putExtra("type", item.name);
                    activity.startActivity(intent);
                }
            });
            //收藏
            if (item.data.get(i).isCollection != 1) {
                // Only uncollected tiles get a click action. Collected tiles are freshly inflated,
                // so they start with none.
                tv_collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReaderApi.operateCollect(item.data.get(index).id, 1, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                            @Override
                            public void onSuccess(Response response, ReaderCollectStateReply reply) {
                                // Marks the model first, so later binds of this row render the
                                // tile as collected, then restyles the captured button directly.
                                item.data.get(index).isCollection = 1;
                                tv_collect.setText("已收藏");
                                tv_collect.setTextColor(Color.WHITE);
                                tv_collect.setBackgroundResource(R.drawable.bg_magazine_collect_shape);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_magazine_list;
    }
}
