/*
 * Shows a paged list of courses for one subject and special topic. Both are read from the launch
 * extras, along with a banner title and an image URL. The list is given an empty-state view and a
 * listener with two callbacks: one resets pageNum to 1 and calls loadCourses with mode 0, the
 * other calls it with mode 1. The request goes through ApiRequests with a callback that receives
 * the mode. Results come back through showCourses, which fills one lazily created adapter.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.module.adapter.ZaoZhuangCourseListAdapter;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DYJYZaoZhuangCourseListActivity extends BaseActivity
{
    ZRecyclerView                   recyclerView;
    View                            headerView;
    private ZBanner                 banner;
    private ImageView               bannerImage;
    ZaoZhuangCourseListAdapter      adapter;
    String                          subjectId;
    String                          subjectName;
    private String                  specialTopicId;
    private String                  title;
    private String                  imageUrl;
    /**
     * Slot 0 is overwritten by each loadCourses call.
     */
    private String[]                requestHandles = new String[2];
    /**
     * Page number sent with each list request. The first listener callback resets it to 1.
     */
    int                             pageNum        = 1;

    /**
     * The header and its two child views are inflated once and reused on later calls. Only the
     * banner data is rebuilt.
     */
    final void initBanner()
    {
        if (headerView == null)
        {
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_zaozhuang_banner, null);
            bannerImage = (ImageView) headerView.findViewById(R.id.view_banner_imageview);
            banner = (ZBanner) headerView.findViewById(R.id.view_banner);
        }
        ArrayList<String> title = new ArrayList<>();
        List<String>      url   = new ArrayList<>();

        url.add(imageUrl);
        title.add(this.title);

        if (url.size() == 0)
        {
            banner.setVisibility(View.GONE);
            bannerImage.setBackgroundResource(R.drawable.img_banner_def);
            bannerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 400 / 670;
        }
        else
        {
            banner.setVisibility(View.VISIBLE);
            // Height is tied to the screen width in a 670:400 ratio. For example, a 1080 px wide
            // screen gives 1080*400/670 = 644 px after integer division.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(AppContext.context) * 400 / 670;

            banner.b(3).c(7).a(4000L).a(url).a(title).c();
        }
    }

    private void initRecyclerView()
    {
        recyclerView = findView(R.id.pullLoadMoreRecyclerView);

        recyclerView.a(true, 2);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));//添加空白View
        recyclerView.a(new ZRecyclerView.b_2()
        {

            @Override
            public void a()
            {
                // Resets paging before a mode 0 load: back to page 1, with the no-more flag
                // cleared.
                pageNum = 1;
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void b()
            {
                loadCourses(1);
            }
        });
        recyclerView.h();  // 先刷下
    }

    public void loadCourses(final int mode)
    {
        // The mode is handed only to the callback. The request itself depends on pageNum,
        // subjectId and specialTopicId.
        requestHandles[0] = ApiRequests.getCourseList(pageNum, subjectId, specialTopicId, new CourseListCallback(this, ZaoZhuangCourseListReply.class, mode));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_zaozhuang_course_list);
        subjectId = extras.getString("subjectId");
        specialTopicId = extras.getString("specialTopicId");
        title = extras.getString("name");
        imageUrl = extras.getString("img");

        // Maps the three known subject ids to display names. Any other id leaves subjectName null.
        if ("ct-001".equals(subjectId))
        {
            subjectName = "党建时空";
        }
        else if ("ct-002".equals(subjectId))
        {
            subjectName = "乡村振兴课堂";
        }
        else if ("ct-003".equals(subjectId))
        {
            subjectName = "党员学习微课堂";
        }
        setToolbarTitle(title);

        initRecyclerView();
    }

    public void showCourses(List<ZaoZhuangCourseListReply.DataBean.DataListBean> resultList, boolean isMore)
    {
        // The adapter is created on the first call and reused afterwards. A new item click
        // listener is set on every call, and isMore chooses adapter.b over adapter.a.
        if (adapter == null)
        {
            adapter = new ZaoZhuangCourseListAdapter();
            recyclerView.setAdapter(adapter);
        }
        adapter.a(new CourseItemClickListener(this));
        if (isMore)
        {
            adapter.b(resultList);
        }
        else
        {
            adapter.a(resultList);
        }
    }
}
