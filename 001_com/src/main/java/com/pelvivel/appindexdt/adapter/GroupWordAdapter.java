/*
 * Binds each home-page channel (GroupWordListBean.ResultBeanX) into one of two row layouts: type 0
 * hosts a nested RecyclerView whose adapter and layout manager are picked from keywords in the
 * channel name, and type 1 shows the channel's results in a gallery-style Banner. Every row also
 * gets a title bar whose more button routes by channel name either to a dedicated page or to a
 * route string. Clicks on nested entries and banner pages open a web activity when a link is
 * present, and otherwise pass the bean to StartOldAppUtil. Nested adapters and listeners are
 * created again on each bind because holders are recycled between channels.
 */
package com.pelvivel.appindexdt.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.recyclerview.RecycleGridDivider;
import com.pelvivel.appcommon.widget.title.OnMoreListener;
import com.pelvivel.appcommon.widget.title.TitleMoreView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.main.crew.NavBannertAdapter;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

import com.pelvolin.frame.util.ScreenUtil;
import app.launch.AppLauncher;
import com.just.agentweb.geek.hois3.HiosHelperNew;

public class GroupWordAdapter extends BaseMultiItemQuickAdapter<GroupWordListBean.ResultBeanX, BaseViewHolder> {

    /**
     * Maps item types to layouts: a ResultBeanX reporting type 0 is drawn with fragment_dt_zg_0,
     * and type 1 with item_nav_crew_banner.
     */
    public GroupWordAdapter(ArrayList<GroupWordListBean.ResultBeanX> dtAcList) {
        super(dtAcList);
        addItemType(0, R.layout.fragment_dt_zg_0);
        addItemType(1, R.layout.item_nav_crew_banner);

    }

    /**
     * Runs on every bind, including when a recycled holder is reused for a different channel, so
     * each view state touched here is set afresh rather than assumed.
     */
    @Override
    protected void convert(BaseViewHolder helper, GroupWordListBean.ResultBeanX item) {
        TitleMoreView title = (TitleMoreView) helper.itemView.findViewById(R.id.title);
        title.setTitle(item.channelName);
        // Reset to visible on every bind because some branches below hide it, and a recycled title
        // bar would otherwise keep the hidden state.
        title.setShowMore(View.VISIBLE);
        title.setListener(new OnMoreListener() {
            @Override
            public void showMore() {
                // Checked in order, so a name containing both keywords opens the first page; names
                // matching neither fall through to a route string built from the app package name,
                // the channel id and the channel name, which HiosHelperNew resolves.
                if (item.channelName.contains("录用公务员")) {
                    AppLauncher.openSpecialSubjectFlagPage((AppCompatActivity) helper.itemView.getContext());
                } else if (item.channelName.contains("遴选选调公务员")) {
                    AppLauncher.openSelectedOfficialEntry((AppCompatActivity) helper.itemView.getContext());
                } else {
                    HiosHelperNew.resolveAd((Activity) helper.itemView.getContext(),
                            this,
                            "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.NewsMoreAct{act}?" + "id={s}" + item.channelId + "&title=" + item.channelName);
                }
            }
        });
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 0:
                // Only the last row hides its divider: with 5 rows in mData, position 4 gets GONE
                // while positions 0 to 3 stay VISIBLE.
                helper.itemView.findViewById(R.id.line).setVisibility(helper.getLayoutPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
                RecyclerView recyclerView = helper.itemView.findViewById(R.id.rcy_gzdt);
                if (item.channelName.contains("录用公务员") ||
                        item.channelName.contains("遴选选调公务员") ||
                        item.channelName.contains("录用选调生")) {
                    // These three keyword channels show no more button and use the top-style list
                    // adapter, which receives the channel name.
                    title.setShowMore(View.GONE);
                    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder> top =
                            new DTZGGzdtTopAdapter(item.channelName);
                    // Vertical scrolling is switched off so the nested list never scrolls by
                    // itself; together with disabled nested scrolling, drags reach the outer list,
                    // which scrolls past all inner rows.
                    LinearLayoutManager dt0 = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    dt0.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(dt0);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(top);
                    top.addData(item.result);
                } else if (item.channelName.contains("政策字典")) {
                    title.setShowMore(View.GONE);
                    GridLayoutManager dt1 = new GridLayoutManager(helper.itemView.getContext(), 2);
                    // Clears decorations left on this recycled view by earlier binds; without the
                    // loop, each bind would stack another RecycleGridDivider and the gaps would
                    // keep growing.
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    // Ten dp of grid spacing, converted to pixels for the current screen density.
                    recyclerView.addItemDecoration(new RecycleGridDivider(AutoSizeUtils.dp2px(helper.itemView.getContext(), 10)));
                    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder> bottom1 =
                            new DTZGGzdtPolicyAdapter();
                    recyclerView.setLayoutManager(dt1);
                    recyclerView.setAdapter(bottom1);
                    bottom1.setNewData(item.result);
                    // A tapped cell opens the web activity, addressed by an action string derived
                    // from the package name, with that entry's mobileUrl and the toolbar shown.
                    bottom1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                            intent.putExtra("url", item.result.get(i).mobileUrl);
                            intent.putExtra("isShowtoolbar", true);
                            helper.itemView.getContext().startActivity(intent);
                        }
                    });
                } else {
                    BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder> news =
                            new DTZGGzdtAdapter();
                    LinearLayoutManager dt1 = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                    };
                    news.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {
                            GroupWordListBean.ResultBeanX.ResultBean resultBean = (GroupWordListBean.ResultBeanX.ResultBean) quickAdapter.getItem(i);
                            String link_url = ((GroupWordListBean.ResultBeanX.ResultBean) quickAdapter.getItem(i)).link_url;
                            // A null or empty link_url sends the bean to StartOldAppUtil instead
                            // of the web activity.
                            if (link_url != null && !"".equals(link_url)) {
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                                intent.putExtra("url", link_url);
                                intent.putExtra("isShowtoolbar", true);
                                helper.itemView.getContext().startActivity(intent);
                            } else {
                                StartOldAppUtil.INSTANCE.startNewsAct(helper.itemView.getContext(), resultBean);
                            }
                        }
                    });
                    dt1.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(dt1);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(news);
                    news.addData(item.result);
                }
                break;
            case 1:

                Banner banner = helper.getView(R.id.banner);
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                // Keeps a 670:300 width-to-height ratio; multiplying before dividing stops integer
                // division from truncating 300/670 to zero, so a width of 1080 gives 1080*300/670
                // = 483 px.
                layoutParams.height = ScreenUtil.getScreenWidth(helper.itemView.getContext()) * 300 / 670;
                banner.setAdapter(new NavBannertAdapter(item.result));
                //设置Banner的画廊样式
                banner.setBannerGalleryMZ(53);
                //设置指示器
                banner.setIndicator((Indicator) helper.getView(R.id.indicator), false);
                //设置点击事件
                banner.setOnBannerListener((data, position) -> {
                    // Follows the same rule as the nested news list: the web activity when
                    // link_url is non-empty, StartOldAppUtil otherwise.
                    GroupWordListBean.ResultBeanX.ResultBean resultBean = (GroupWordListBean.ResultBeanX.ResultBean) banner.getAdapter().getData(position);
                    String link_url = ((GroupWordListBean.ResultBeanX.ResultBean) banner.getAdapter().getData(position)).link_url;
                    if (link_url != null && !"".equals(link_url)) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                        intent.putExtra("url", link_url);
                        intent.putExtra("isShowtoolbar", true);
                        helper.itemView.getContext().startActivity(intent);
                    } else {
                        StartOldAppUtil.INSTANCE.startNewsAct(helper.itemView.getContext(), resultBean);
                    }

                });
                banner.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the caption under the banner in step with the page now shown,
                        // taking the title from the channel's result list at that position.
                        helper.setText(R.id.tv_banner_title, item.result.get(position).title);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                break;
        }


    }

}
