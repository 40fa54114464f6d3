/*
 * Builds a class home page: header details, the top three of the score ranking, a scrolling
 * announcement strip and three tabs backed by fragments. Loading is chained: initViews reads
 * classId and calls loadClassInfo, whose onFinished calls loadScoreRank, whose onFinished calls
 * loadAnnouncements. The three requests therefore run one after another, and the chain continues
 * when one of them fails. Tabs and the pager adapter are set up only when class info succeeds.
 * classDescription is stored first, because createFragment hands it to the intro fragment.
 * getFragment caches one fragment per tab position, and getTabTitle gives the matching title.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.base.PageProvider;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.ClassApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.amodule.apps.dyjy.adapter.ClassPagerAdapter;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.ClassCourseFragment;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.ClassIntroFragment;
import com.pelvolin.lighthouse.amodule.apps.dyjy.fragment.ClassNoteFragment;
import com.pelvolin.lighthouse.http.apps.dyjy.ClassAnncounceListReply;
import com.pelvolin.lighthouse.http.apps.dyjy.ClassInfoReply;
import com.pelvolin.lighthouse.http.apps.dyjy.ClassScoreRankReply;
import com.pelvolin.lighthouse.widget.MarqueeView;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 描述 网上班级主页面
 */
public class DYJYClassActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private MarqueeView marqueeView;
    private TextView classNameView;
    private TextView publishDateView;
    private TextView userNumView;
    private String classId;
    /**
     * Filled from the class info reply and read when the intro fragment is first created; a
     * fragment created earlier would receive null.
     */
    public String classDescription;
    private ImageView headerIcon01;
    private ImageView headerIcon02;
    private ImageView headerIcon03;
    private ImageView rankIcon01;
    private ImageView rankIcon02;
    private ImageView rankIcon03;
    private TextView headerName01;
    private TextView headerName02;
    private TextView headerName03;
    private ImageView scoreRankButton;
    /**
     * Rebuilt on each successful announcement reply and handed to marqueeView in onFinished.
     */
    private ArrayList<String> announcements;

    /**
     * Cache indexed by tab position 0 to 2; a position of 3 or more throws
     * ArrayIndexOutOfBoundsException in getFragment.
     */
    private PageProvider[] fragments = new PageProvider[3];
    /**
     * Slots by request: 0 for class info, 1 for score rank, 2 for announcements.
     */
    private String[] requests = new String[3];

    /**
     * Position 0 gives the intro fragment with classDescription, 1 gives the course fragment with
     * classId, and any other position gives the note fragment with classId.
     */
    private PageProvider createFragment(int position) {
        return position == 0
                ? ClassIntroFragment.newInstance(classDescription)
                : (position == 1 ? ClassCourseFragment.newInstance(classId) : ClassNoteFragment.newInstance(classId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class);
        setToolbarTitle("网上班级");

        initViews();
    }


    private void initViews() {
        scoreRankButton = (ImageView) getView(R.id.iv_score_rank);

        tabLayout = (TabLayout) getView(R.id.tabs);
        // Adds 20dp, converted to pixels, of left and right padding to the TabLayout's first child
        // view.
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(activity, 20.0F), 0, DisplayUtil.dip2px(activity, 20.0F), 0);
        viewPager = (ZViewPager) getView(R.id.viewpager);
        marqueeView = (MarqueeView) getView(R.id.marqueeView);

        classNameView = (TextView) getView(R.id.tv_name);
        publishDateView = (TextView) getView(R.id.tv_date);
        userNumView = (TextView) getView(R.id.tv_number);

        headerIcon01 = (ImageView) getView(R.id.iv_header_icon_01);
        headerIcon02 = (ImageView) getView(R.id.iv_header_icon_02);
        headerIcon03 = (ImageView) getView(R.id.iv_header_icon_03);

        headerName01 = (TextView) getView(R.id.tv_header_name_01);
        headerName02 = (TextView) getView(R.id.tv_header_name_02);
        headerName03 = (TextView) getView(R.id.tv_header_name_03);

        rankIcon01 = (ImageView) getView(R.id.iv_rank_01);
        rankIcon02 = (ImageView) getView(R.id.iv_rank_02);
        rankIcon03 = (ImageView) getView(R.id.iv_rank_03);

        scoreRankButton.setOnClickListener(this);
        // classId may be null when the extra is absent; it is read before loadClassInfo passes it
        // to ClassApi.classInfo.
        classId = this.getIntent().getStringExtra("classId");

        loadClassInfo();
    }

    private void setupTabs() {
        // Adds three tabs to match the three fragment slots and titles, then links them to
        // viewPager.
        for (int i = 0; i < 3; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadAnnouncements() {
        // Passes 1 and 3 where DYJYClassAnnouncementListActivity passes pageIndex and 20, so only
        // the first page of a few items is requested; the numeric string is passed unchanged, as
        // in the other requests.
        requests[2] = ClassApi.classAnnounceList(1, 3
                , "2256507284410368"
                , classId, new HttpResponseCallback<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
                    @Override
                    public void onSuccess(Response response, ClassAnncounceListReply reply) {
                        List<ClassAnncounceListReply.DataBean> data = reply.data;

                        announcements = new ArrayList<>();

                        // Keeps only each announceName, in reply order.
                        for (ClassAnncounceListReply.DataBean bean : data) {
                            announcements.add(bean.announceName);
                        }

                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // onFinished runs after success or error, so the strip is started whether
                        // or not this reply succeeded. Any item click opens the full announcement
                        // list for this classId, whatever the position.
                        marqueeView.startWithList(announcements);
                        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position, TextView tv) {
                                ActivityUtil.startActivity(activity, DYJYClassAnnouncementListActivity.class, "classId", classId);

                            }
                        });
                    }
                });
    }

    public PageProvider getFragment(int position) {
        // A fragment is created on the first call for a position; later calls return the same
        // instance.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    /**
     * Mirrors createFragment: 0 and 1 have their own titles, and any other position falls to the
     * third title.
     */
    public String getTabTitle(int position) {
        return position == 0
                ? "班级简介"
                : (position == 1 ? "班级课程" : "学习记录");
    }


    public void loadScoreRank() {
        requests[1] = ClassApi.classScoreRank(1, 3
                , "2256507284410368"
                , classId, new HttpResponseCallback<ClassScoreRankReply>(ClassScoreRankReply.class) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(Response response, ClassScoreRankReply reply) {
                        List<ClassScoreRankReply.ListBean> list = reply.list;

                        // Each of the three slots is shown with its nickname only when the list
                        // has an entry at that index; otherwise its name, header icon and rank
                        // icon are set INVISIBLE, which keeps their space. Example: with two
                        // entries, slots 1 and 2 show and slot 3 is hidden.
                        if (list.size() > 0) {
                            headerName01.setVisibility(View.VISIBLE);
                            headerIcon01.setVisibility(View.VISIBLE);
                            rankIcon01.setVisibility(View.VISIBLE);
                            headerName01.setText(list.get(0).nickName);
                        } else {
                            headerName01.setVisibility(View.INVISIBLE);
                            headerIcon01.setVisibility(View.INVISIBLE);
                            rankIcon01.setVisibility(View.INVISIBLE);
                        }

                        if (list.size() > 1) {
                            headerName02.setVisibility(View.VISIBLE);
                            headerIcon02.setVisibility(View.VISIBLE);
                            rankIcon02.setVisibility(View.VISIBLE);
                            headerName02.setText(list.get(1).nickName);
                        } else {
                            headerName02.setVisibility(View.INVISIBLE);
                            headerIcon02.setVisibility(View.INVISIBLE);
                            rankIcon02.setVisibility(View.INVISIBLE);
                        }

                        if (list.size() > 2) {
                            headerName03.setVisibility(View.VISIBLE);
                            headerIcon03.setVisibility(View.VISIBLE);
                            rankIcon03.setVisibility(View.VISIBLE);
                            headerName03.setText(list.get(2).nickName);
                        } else {
                            headerName03.setVisibility(View.INVISIBLE);
                            headerIcon03.setVisibility(View.INVISIBLE);
                            rankIcon03.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Announcements load after the rank request ends, whether it succeeded or
                        // not.
                        loadAnnouncements();
                    }
                });
    }

    public void loadClassInfo() {
        requests[0] = ClassApi.classInfo(classId, new HttpResponseCallback<ClassInfoReply>(ClassInfoReply.class) {
            @Override
            public void onSuccess(Response response, ClassInfoReply reply) {
                classNameView.setText(reply.className);

                // publishTime is parsed by DateUtil and rewritten with the pattern yyyy年MM月dd日.
                String date = DateUtil.format(DateUtil.parse(reply.publishTime).getTime(),
                        "yyyy年MM月dd日");
                publishDateView.setText(date);

                // Member count followed by the unit 人.
                userNumView.setText(reply.classUserNum + "人");

                // Stored before setupTabs and the adapter so that the intro fragment, created
                // later, receives it.
                classDescription = reply.classDescription;

                // Runs only on success, and adds three tabs each time it runs.
                setupTabs();

                ClassPagerAdapter adapter = new ClassPagerAdapter(DYJYClassActivity.this, fragmentManager());
                viewPager.setAdapter(adapter);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The chain continues to the score rank even when class info failed.
                loadScoreRank();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the score rank button is handled; it opens the ranking screen for the same classId.
        switch (v.getId()) {
            case R.id.iv_score_rank:
                ActivityUtil.startActivity(activity, DYJYClassScoreRankActivity.class, "classId", classId);
                break;
            default:
                break;
        }
    }
}
