/*
 * Builds a home list of channel sections, where each ResultBeanX is shown either as a titled block
 * holding a nested list (type 0) or as an image banner (type 1). convert first binds the title and
 * its more-button action for every item, then switches on the view type. For type 0 it picks one
 * of three inner adapters by substring tests on channelName and feeds item.result into a nested
 * RecyclerView that does not scroll on its own. Clicks on entries open a web activity when
 * link_url is non-empty and otherwise fall back to StartOldAppUtil.startNewsAct.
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
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.master.biz.AppsItemMgr;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appcommon.widget.recyclerview.RecycleGridDivider;
import com.pelvivel.appcommon.widget.title.OnMoreListener;
import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.main.crew.NavBannertAdapter;
import com.pelvivel.biz2.bean.home.GroupWordListBean;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class GroupWordAdapter extends BaseMultiItemQuickAdapter<GroupWordListBean.ResultBeanX, BaseViewHolder> {

    /**
     * Maps view type 0 to the section layout and 1 to the banner layout; the multi-item base picks
     * the layout from the type each ResultBeanX reports, so only types 0 and 1 have a layout here.
     */
    public GroupWordAdapter(ArrayList<GroupWordListBean.ResultBeanX> data) {
        super(data);
        addItemType(0, R.layout.fragment_dt_zg_0);
        addItemType(1, R.layout.item_nav_crew_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupWordListBean.ResultBeanX item) {
        // Runs before the switch for both view types, so the title, its more button and its
        // listener are set on banner rows as well as section rows.
        TitleView titleView = helper.itemView.findViewById(R.id.title);
        titleView.setTitle(item.channelName);
        titleView.setShowMore(View.VISIBLE);
        titleView.setShowMore(View.VISIBLE);
        titleView.setListener(new OnMoreListener() {
            @Override
            public void showMore() {
                // The substring tests run in order and the first match wins; a channel matching
                // neither name gets a link built from the package name, channelId and channelName,
                // which is handed to HiosHelperNew.resolveAd.
                if (item.channelName.contains("录用公务员")) {
                    AppsItemMgr.startLYGWY((AppCompatActivity) helper.itemView.getContext());
                } else if (item.channelName.contains("遴选选调公务员")) {
                    AppsItemMgr.startLXXDGWY((AppCompatActivity) helper.itemView.getContext());
                } else
                {
                    HiosHelperNew.resolveAd((Activity) helper.itemView.getContext(), this, "dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.NewsMoreAct{act}?id={s}" + item.channelId + "&title=" + item.channelName);
                }
            }
        });
        switch (getItemViewType(helper.getLayoutPosition())) {
            case 0:
                View line = helper.itemView.findViewById(R.id.line);// 分割线，最后一个不显示
                // With 5 sections, only position 4 equals mData.size() - 1 and hides its divider;
                // every earlier row shows it.
                line.setVisibility(helper.getLayoutPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);

                RecyclerView recyclerView = helper.itemView.findViewById(R.id.rcy_gzdt);
                // These three channel names hide the more button and use DTZGGzdtTopAdapter, which
                // is given the channel name; the listener set above stays attached and is only
                // hidden.
                if (item.channelName.contains("录用公务员") || item.channelName.contains("遴选选调公务员") || item.channelName.contains("录用选调生")) {
                    titleView.setShowMore(View.GONE);
                    DTZGGzdtTopAdapter adapter = new DTZGGzdtTopAdapter(item.channelName);
                    // Vertical scrolling is off here and nested scrolling is off below, so the
                    // inner list lays out all its rows and the outer list does the scrolling.
                    LinearLayoutManager mManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false) {
                        @Override public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    mManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(adapter);
                    // A new adapter is made on every bind, so appending item.result does not add
                    // to rows left from an earlier bind of this holder.
                    adapter.addData(item.result);
                } else if (item.channelName.contains("政策字典")) {
                    // The policy-dictionary channel is a two-column grid with no more button.
                    titleView.setShowMore(View.GONE);
                    GridLayoutManager manager = new GridLayoutManager(helper.itemView.getContext(), 2);
                    // Holders are recycled, so existing decorations are removed first; without
                    // this loop each rebind would stack another 10dp RecycleGridDivider on the
                    // same RecyclerView.
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    recyclerView.addItemDecoration(new RecycleGridDivider(AutoSizeUtils.dp2px(helper.itemView.getContext(), 10)));

                    DTZGGzdtPolicyAdapter adapter = new DTZGGzdtPolicyAdapter();
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    adapter.setNewData(item.result);
                    // The click reads mobileUrl from the bound item's own result list at the
                    // clicked position and starts the H5WebAct action with the toolbar shown.
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                            intent.putExtra("url", item.result.get(position).mobileUrl);
                            intent.putExtra("isShowtoolbar", true);
                            helper.itemView.getContext().startActivity(intent);
                        }
                    });

                } else {
                    DTZGGzdtAdapter adapter = new DTZGGzdtAdapter();
                    LinearLayoutManager mManager = new LinearLayoutManager(helper.itemView.getContext(), RecyclerView.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A non-null, non-empty link_url opens the web activity; a null or
                            // empty one passes the whole entry to StartOldAppUtil for the native
                            // screen.
                            GroupWordListBean.ResultBeanX.ResultBean itemPos = (GroupWordListBean.ResultBeanX.ResultBean) adapter.getItem(position);
                            String link_url = ((GroupWordListBean.ResultBeanX.ResultBean) adapter.getItem(position)).link_url;
                            if (link_url != null && !"".equals(link_url)) {
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                                intent.putExtra("url", link_url);
                                intent.putExtra("isShowtoolbar", true);
                                helper.itemView.getContext().startActivity(intent);
                            } else
                            {
                                // 执行原生逻辑
                                StartOldAppUtil.INSTANCE.startNewsAct(helper.itemView.getContext(), itemPos);
                            }
                        }
                    });
                    mManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(mManager);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setAdapter(adapter);
                    adapter.addData(item.result);
                }

                break;
            case 1:
                Banner bannerSliderNews = helper.getView(R.id.banner);
                ViewGroup.LayoutParams params1 = bannerSliderNews.getLayoutParams();
                // Height follows screen width at a 300:670 ratio, multiplied before the integer
                // division; a 1080 px wide screen gives 1080 * 300 / 670 = 483 px.
                params1.height = ScreenUtil.getScreenWidth(helper.itemView.getContext()) * 300/670;
                NavBannertAdapter navBannertAdapter = new NavBannertAdapter(item.result);
                //设置adapter
                bannerSliderNews.setAdapter(navBannertAdapter);
                bannerSliderNews.setBannerGalleryMZ(53);
                bannerSliderNews.setIndicator(helper.getView(R.id.indicator), false);
                //设置图片被点击的监听
                bannerSliderNews.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // Looks up the entry in the banner's adapter by the clicked position and
                        // routes it like list clicks: web page for a non-empty link_url, native
                        // screen otherwise.
                        GroupWordListBean.ResultBeanX.ResultBean itemPos = (GroupWordListBean.ResultBeanX.ResultBean) bannerSliderNews.getAdapter().getData(position);
                        String link_url = ((GroupWordListBean.ResultBeanX.ResultBean) bannerSliderNews.getAdapter().getData(position)).link_url;
                        if (link_url != null && !"".equals(link_url)) {
                            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                            intent.putExtra("url", link_url);
                            intent.putExtra("isShowtoolbar", true);
                            helper.itemView.getContext().startActivity(intent);
                        } else
                        {
                            // 执行原生逻辑
                            StartOldAppUtil.INSTANCE.startNewsAct(helper.itemView.getContext(), itemPos);
                        }
                    }
                });
                bannerSliderNews.addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each page change copies the title of item.result at the selected
                        // position into tv_banner_title, so the caption follows the visible
                        // banner.
                        helper.setText(R.id.tv_banner_title,item.result.get(position).title);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                break;
        }
    }


}
