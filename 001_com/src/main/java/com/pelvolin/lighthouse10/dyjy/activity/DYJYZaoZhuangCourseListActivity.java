/*
 * Shows a paged course list for one subject, with a banner as the list header. The bundle supplies
 * subjectId, specialTopicId, the toolbar title ("name") and an optional image ("img").
 * Pull-to-refresh resets pageIndex and calls loadCourses(0), which replaces the data. Load-more
 * calls loadCourses(1), which appends. Each successful page advances pageIndex until totalPages is
 * reached. The banner comes either from the passed image or from loadBanners, which fills
 * bannerList. showBanner renders whichever applies and runs again whenever a refresh finishes.
 * Item clicks open the video play screen for the tapped course.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangBannerListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import api.StudyApi;
import app.zallevio.adapter.CourseListAdapter2;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 枣庄的二级列表界面
 */
public class DYJYZaoZhuangCourseListActivity extends BaseActivity {

    private ZRecyclerView          recyclerView;
    private View                   bannerView;
    private ZBanner                banner;
    private ImageView              bannerImage;
    private CourseListAdapter2     adapter;
    private String                 subjectId;
    private String                 subjectTitle;
    private String                 specialTopicId;
    private String                 courseName;
    private String                 imageUrl;
    /**
     * Slot 0 holds the course-list request and slot 1 the banner request; each new call overwrites
     * its own slot.
     */
    private String[]               requests         = new String[2];//请求队列
    /**
     * This is the next page to request. It starts at 1, is reset on refresh, and is incremented
     * only after a successful page that is not the last.
     */
    private int                    pageIndex        = 1;
    /**
     * Holds the server banners: loadBanners replaces this list, and showBanner reads it only when
     * no img was passed.
     */
    ArrayList<ZaoZhuangBannerListReply.DataBean> bannerList = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_course_list);
        subjectId = mBundle.getString("subjectId");
        specialTopicId = mBundle.getString("specialTopicId");
        courseName = mBundle.getString("name");
        imageUrl = mBundle.getString("img");//如果该参数存在说明要使用这个图片，不去请求幻灯片了
        // The fixed subjectId codes map to section titles. An unknown or missing code leaves
        // subjectTitle null, and that null is still passed on to the video screen; the toolbar
        // uses courseName instead.
        if ("ct-001".equals(subjectId)) {
            subjectTitle = "党建时空";
        } else if ("ct-002".equals(subjectId)) {
            subjectTitle = "乡村振兴课堂";
        } else if ("ct-003".equals(subjectId)) {
            subjectTitle = "党员学习微课堂";
        } else if ("ct-004".equals(subjectId)) {
            subjectTitle = "灯塔有声";
        } else if ("ct-005".equals(subjectId)) {
            subjectTitle = "发现榜样";
        } else if ("ct-006".equals(subjectId)) {
            subjectTitle = "我来讲党课";
        } else if ("ct-007".equals(subjectId)) {
            subjectTitle = "我和我的支部";
        } else if ("ct-008".equals(subjectId)) {
            subjectTitle = "灯塔微视";
        }
        setToolbarTitle(courseName);
        initRes();
    }

    private void initRes() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.I(true, 2);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 and clearing the no-more state lets a refresh page through
                // the list again; type 0 makes showCourses replace the data rather than append.
                pageIndex = 1;
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses the current pageIndex, which the previous successful page has
                // already advanced.
                loadCourses(1);
            }
        });
        recyclerView.A();
        // When img is supplied the banner request is skipped entirely; that image is shown by
        // showBanner when the first refresh finishes.
        if (TextUtils.isEmpty(imageUrl)) {//如果参数中直接给了url,直接展示，否则重新获取
            loadBanners();
        }
    }

    /**
     * 显示幻灯片
     */
    private void showBanner() {
        // The banner views are inflated only once and then reused, so repeated refreshes update
        // the same header instead of building new views.
        if (bannerView == null) {
            bannerView = LayoutInflater.from(mActivity).inflate(R.layout.view_zaozhuang_banner, null);
            bannerImage = bannerView.findViewById(R.id.view_banner_imageview);
            banner = bannerView.findViewById(R.id.view_banner);
        }

        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        // img takes priority over server banners: with img set, the banner shows exactly one image
        // titled with courseName, whatever bannerList holds.
        if (!TextUtils.isEmpty(imageUrl)) {
            images.add(imageUrl);
            titles.add(courseName);
        } else if (bannerList != null) {
            // 这里就从接口获取
            for (int i = 0; i < bannerList.size(); i++) {
                images.add(bannerList.get(i).screenshotPath);
                titles.add(bannerList.get(i).courseName);
            }
        }
        // With nothing to show, both views are hidden. The placeholder height is still set from
        // the screen width, e.g. 1080 px wide gives 1080 * 400 / 670 = 644 px after integer
        // division.
        if (images.size() == 0) {
            banner.setVisibility(View.GONE);
            bannerImage.setBackgroundResource(R.drawable.img_banner_def);
            bannerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            bannerImage.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            // The visible banner uses the same 400:670 height-to-width ratio as the placeholder.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            banner.L(3)
                    .R(7)
                    .O(4000L)
                    .Q(images)
                    .M(titles)
                    .U();
        }
    }

    public void showCourses(List<ZaoZhuangCourseListReply.DataBean.DataListBean> data, boolean isFirstLoad) {
        if (adapter == null) {
            adapter = new CourseListAdapter2();
            recyclerView.setAdapter(adapter);
        }
        // A new listener is set on every call. Each click passes the item id plus subjectId and
        // subjectTitle to the video play screen.
        adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<ZaoZhuangCourseListReply.DataBean.DataListBean>() {
            @Override
            public void onItemClick(View view, int position, ZaoZhuangCourseListReply.DataBean.DataListBean itemData) {
                Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseVideoPlayActivity.class);
                intent.putExtra("id", itemData.id);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("subjectTitle", subjectTitle);
                mActivity.startActivity(intent);
            }
        });
        // Refresh results replace the adapter data, while load-more results are appended after the
        // existing items.
        if (isFirstLoad) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    public void loadBanners() {
        requests[1] = StudyApi.getZaoZhuangBannerList(subjectId, new ZResponse<ZaoZhuangBannerListReply>(ZaoZhuangBannerListReply.class) {
            @Override
            public void onSuccess(Response call, ZaoZhuangBannerListReply reply) {
                try {
                    if (reply.data != null && reply.data.size() > 0) {//有幻灯片
                        // Storing the list lets later refreshes re-render from it. The header is
                        // added only when none exists yet, so the banner is never attached twice.
                        bannerList = (ArrayList) reply.data;
                        showBanner();

                        if (recyclerView.getHeaderLayout() == null) {
                            recyclerView.p(bannerView);
                        }
                        recyclerView.setPadding(0, 0, 0, 0);
                    } else {
                        recyclerView.C();
                        // Without banners the list gets a top padding of dimens_mid in place of a
                        // banner header.
                        recyclerView.setPadding(0, (int) getResources().getDimension(R.dimen.dimens_mid), 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * 加载课程列表
     *
     * @param type 0:refresh  1:more
     */
    public void loadCourses(int type) {
        requests[0] = StudyApi.getZaoZhuangCourseList(pageIndex, subjectId, specialTopicId, new ZResponse<ZaoZhuangCourseListReply>(ZaoZhuangCourseListReply.class) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The replace-or-append flag comes from type, so a failed refresh still clears the
                // list and a failed load-more appends.
                showCourses(null, type == 0);//转为null,刷新
            }

            @Override
            public void onSuccess(Response call, ZaoZhuangCourseListReply reply) {
                try {
                    if (reply.data == null || reply.data.dataList == null) {
                        showCourses(null, type == 0);//转为null,刷新
                    } else {
                        List<ZaoZhuangCourseListReply.DataBean.DataListBean> dataList = reply.data.dataList;
                        showCourses(dataList, type == 0);
                        // Example: with totalPages 3, pages 1 and 2 advance pageIndex to 2 and 3;
                        // on page 3, 3 >= 3 triggers the last-page call with the full adapter data
                        // and pageIndex stays 3. A totalPages of 0 makes the first page count as
                        // the last.
                        if (pageIndex >= reply.data.totalPages) {
                            recyclerView.S(true, 0x10, adapter.getDatas());
                            return;
                        } else {
                            pageIndex++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // After a refresh the banner is rebuilt and the header ensured, whether or not the
                // course request succeeded; this is where a bundle-supplied img first gets
                // displayed.
                if (type == 0) {
                    //刷新的时候也刷新幻灯片
                    showBanner();
                    if (recyclerView.getHeaderLayout() == null) {
                        recyclerView.p(bannerView);
                    }
                    recyclerView.setPadding(0, 0, 0, 0);
                    recyclerView.W();
                } else {
                    recyclerView.W();
                }
            }

        });
    }


}
