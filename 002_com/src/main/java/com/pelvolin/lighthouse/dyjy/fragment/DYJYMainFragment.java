/*
 * Builds a home screen from server data: a banner header, two tabbed panels of four-item content
 * and a two-page ranking panel. The first load, posted from createView, and every pull-to-refresh
 * run one fixed chain of requests. Each request's onFinished starts the next one: banner list,
 * resource types with type 0, resource types with type 1, course ranking, then study-hour ranking.
 * The last step clears the refresh spinner. Tab switches in the upper panel fire a separate
 * content request outside this chain. Tags of started requests are kept in requestTag for
 * cancellation in onDestroy, and the banner only scrolls between onResume and onPause.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.widget.TextTopPartLayout;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseFilterActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseRankActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYKeyRecommendationSpecialActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYLearnResourceLibsActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYSpecialDetailActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYTimeRankActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.dyjy.util.DYJYActivitySkipUtil;
import com.pelvolin.lighthouse.dyjy.widget.MainHeaderLayoutNew;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class DYJYMainFragment extends BaseFragment implements View.OnClickListener {

    private TextView                  toolbarBtnLeft;
    private TextView                  toolbarTtile;
    private TextView                  toolbarBtnRight;
    private MainHeaderLayoutNew       mainHeaderLayout;
    private ZSwipeRefreshLayout       zswiperefresh;
    /**
     * Upper tabbed panel; its tabs come from requestCourseResourceTypeList(0), and the content of
     * the selected tab comes from requestSpecialList.
     */
    private VideoPartFourItemLayout   xxzykPart;
    /**
     * Lower tabbed panel, filled by requestCourseResourceTypeList(1) with the courses embedded in
     * each top-level type.
     */
    private VideoPartFourItemLayout   ztydPart;
    /**
     * Two-page ranking panel: page 0 is filled by requestCourseRankList and page 1 by
     * requestTimeRankList.
     */
    private TextTopPartLayout         textTopPartLayout;
    /**
     * Slot 0 holds the banner request, slot 2 requestSpecialList, and slot 1 is shared by both
     * resource type requests, so each slot holds the tag of whichever request started last;
     * onDestroy cancels only those.
     */
    private String[]                requestTag = new String[5];
    /**
     * Toolbar text read from the "Title" argument; createView falls back to a fixed label when it
     * is null or empty.
     */
    private String                  title;

    @Override
    public void onResume() {
        super.onResume();
        // Banner auto-scroll runs only while the fragment is in the foreground; onPause stops it
        // again.
        mainHeaderLayout.startBanner();
    }

    @Override
    public void onPause() {
        super.onPause();
        mainHeaderLayout.stopBanner();
    }

    @Override
    public void onDestroy() {
        // Cancels by the tags stored in requestTag, which hold only the most recent request
        // started in each slot.
        ZHttp.cancelRequest(requestTag);//取消所有请求
        super.onDestroy();
    }

    /**
     * Stores the title under "Title", the key onCreate reads back; onCreate reads the arguments
     * without a null check, so the fragment must be built through this factory.
     */
    public static DYJYMainFragment newInstance(String title) {
        Bundle         args     = new Bundle();
        DYJYMainFragment fragment = new DYJYMainFragment();
        args.putString("Title",title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("Title");
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_main;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // Runs first so the toolbar is resized before anything else is bound; each call adds the
        // status bar height again.
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        toolbarBtnLeft.setOnClickListener(this);
        toolbarTtile = getView(R.id.toolbar_title);
        toolbarBtnRight = getView(R.id.toolbar_btn_right);
        toolbarBtnRight.setOnClickListener(this);
        mainHeaderLayout = getView(R.id.layout_mainheader);
        zswiperefresh = getView(R.id.zswiperefresh);
        zswiperefresh.setIsProceeConflict(true);
        // Pull-to-refresh restarts the whole chain from the banner request; the spinner is only
        // cleared at the end of requestTimeRankList.
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestKeyRecommendationCourseList();
            }
        });
        toolbarTtile.setText(TextUtils.isEmpty(title)?"灯塔资源库":title);

        xxzykPart = getView(R.id.layout_xxzyk_fourItem);
        xxzykPart.setShowBottomMore(true);
        xxzykPart.setTitle("学习资源库");

        ztydPart = getView(R.id.layout_ztyd_fourItem);
        ztydPart.setShowBottomMore(true);
        ztydPart.setItemGravity(Gravity.CENTER);
        ztydPart.setTitle("专题园地");
        textTopPartLayout = getView(R.id.layout_texttoppart);

        // Posted to the thread's message queue, so the spinner and the first load start only after
        // createView and super.createView have returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                zswiperefresh.setRefreshing(true);
                requestKeyRecommendationCourseList();
            }
        });
        super.createView(savedInstanceState);
    }
    /**
     * Moves the toolbar content below the status bar without shrinking it: with a 24 px status
     * bar, the toolbar gets 24 px of top padding and its height grows by 24 px.
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab           = getView(R.id.rl_toolbar);
        int            statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    /**
     * 获取重点推荐列表
     */
    private void requestKeyRecommendationCourseList() {
        // Asks for page 1 with 8 items and an empty first argument; the tag goes into slot 0 and
        // is replaced on every refresh.
        requestTag[0] = DYJYApiMgr.getSpecialList("", 1, 8,  new ZResponse<SpecialListReply>(SpecialListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialListReply resObj) {
                try {
                    List<SpecialListReply.OutPageCourseSpecial> listData = new ArrayList<>();
                    // A null reply leaves listData empty, so the header is still initialised with
                    // no items; a reply with a null data field throws here, and the catch swallows
                    // it, skipping init.
                    if(resObj==null || resObj.data.isEmpty()){
                    }else {
                        for(SpecialListReply.OutPageCourseSpecial dataBean:resObj.data){
                            listData.add(dataBean);
                        }
                    }
                    mainHeaderLayout.init(listData);
                    // These listeners are set again on each successful load and replace the
                    // previous ones.
                    mainHeaderLayout.setOnViewMoreClickListener(new MainHeaderLayoutNew.OnViewMoreClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(getContext(), DYJYKeyRecommendationSpecialActivity.class);
                            intent.putExtra("title", "重点推荐");
                            intent.putExtra("isRecommend", true);
                            getContext().startActivity(intent);
                        }
                    });
                    mainHeaderLayout.setOnItemClickListener(new MainHeaderLayoutNew.OnItemClickListener() {
                        @Override
                        public void onItemClick(String id) {
                            // The clicked banner id is sent as "ID" to the special detail screen.
                            Intent intent = new Intent();
                            intent.putExtra("ID", id);
                            intent.setClass(mActivity, DYJYSpecialDetailActivity.class);
                            mActivity.startActivity(intent);
                        }
                    });

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Started in onFinished rather than onSuccess, so the next step of the chain runs
                // whatever this reply contained.
                requestCourseResourceTypeList(0);
            }
        });
    }
    //请求:学习资源库/专题园地
    public void requestCourseResourceTypeList(int type) {
        // Called with type 0 for the upper panel and 1 for the lower; both write slot 1, so the
        // type 1 request replaces the type 0 tag.
        requestTag[1] = DYJYApiMgr.getCourseResourceTypeList(true, true, type, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply resObj) {
                try {
                    // A missing list returns without touching either panel, so both keep any
                    // earlier data.
                    if (resObj.list == null) {
                        return;
                    }
                    ArrayList<CourseResourceTypeReply.Type> listType = new ArrayList<CourseResourceTypeReply.Type>();
                    // Moves top-level types (parentId "-1") out of the reply list. The i-- keeps
                    // the loop from skipping the element that slides into the freed index.
                    // Example: for [A(-1), B(-1), C(5)], A is removed at 0 and i goes back to 0,
                    // so B is checked and removed next, and C is then checked and kept.
                    for (int i = 0; i < resObj.list.size(); i++) {
                        if ("-1".equals(resObj.list.get(i).parentId)) {
                            listType.add(resObj.list.get(i));
                            resObj.list.remove(i);
                            i--;
                        }
                    }
                    // Each top-level type becomes one tab with the type's name and id; the courses
                    // embedded in outCourceRe become that tab's content.
                    List<VideoPartFourItemLayout.VideoPartTab> listVideoPartTab = new ArrayList<>();
                    for (CourseResourceTypeReply.Type typeEntity : listType) {
                        VideoPartFourItemLayout.VideoPartTab item = new VideoPartFourItemLayout.VideoPartTab();
                        item.tabTitle = typeEntity.classificationName;
                        item.tabId = typeEntity.classificationId;
                        listVideoPartTab.add(item);

                        // Types without embedded courses get a tab whose listContent is left
                        // unset.
                        if (typeEntity.outCourceRe != null && typeEntity.outCourceRe.size() > 0) {//一级分类下的课程
                            item.listContent = new ArrayList<>();
                            for (CourseResourceTypeReply.DataBean dataBean : typeEntity.outCourceRe) {
                                VideoPartFourItemLayout.VideoPartContent content = new VideoPartFourItemLayout.VideoPartContent();
                                content.imgUrl = DYJYUrlMgr.getFullImageUrl(dataBean.screenShotPath);
                                content.title = dataBean.courseName;
                                content.id = dataBean.courseId;
                                item.listContent.add(content);
                            }
                        }
                    }
                    if (type == 0) {
                        // An empty tab list leaves the old tabs in place and skips the content
                        // request; otherwise the first tab's content is fetched by
                        // requestSpecialList, which replaces whatever setDataList showed.
                        if (!listVideoPartTab.isEmpty()) {
                            xxzykPart.setDataList(listVideoPartTab);
                            requestSpecialList(listVideoPartTab.get(0));//这里获取这个标签下（学习资源库）数据
                        }
                        // Every tab switch fetches that tab's content again; nothing is cached
                        // between switches.
                        xxzykPart.setOnSwitchTabListener(new VideoPartFourItemLayout.OnSwitchTabListener() {
                            @Override
                            public void onSwitchTab(VideoPartFourItemLayout.VideoPartTab tabEntity) {
                                requestSpecialList(tabEntity);
                            }
                        });
                        xxzykPart.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (listVideoPartTab.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYLearnResourceLibsActivity.class);
                                    intent.putExtra("title", "学习资源库");
                                    // Sends the one-based tab position, so the second tab
                                    // (position 1) sends Index 2.
                                    intent.putExtra("Index", xxzykPart.getCurTabPosition()+1);
                                    startActivity(intent);
                                }
                            }

                        });
                        // This button opens the same screen without an index.
                        xxzykPart.setOnMoreClickListener(new VideoPartFourItemLayout.onMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (listVideoPartTab.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYLearnResourceLibsActivity.class);
                                    intent.putExtra("title", "学习资源库");
                                    startActivity(intent);
                                }
                            }
                        });
                        // Items in this panel are specials, so a tap opens the special detail
                        // screen by id.
                        xxzykPart.setOnItemClickListener(new VideoPartFourItemLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(VideoPartFourItemLayout.VideoPartContent videoPartContent) {
                                Intent intent = new Intent();
                                intent.putExtra("ID", videoPartContent.id);
                                intent.setClass(getActivity(), DYJYSpecialDetailActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Unlike the upper panel, this one takes the list even when it is empty,
                        // and its content is the courses embedded in the reply itself.
                        ztydPart.setDataList(listVideoPartTab);
                        ztydPart.setOnViewMoreClickListener(new VideoPartFourItemLayout.OnViewMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (listVideoPartTab.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYCourseFilterActivity.class);
                                    // Uses the list built by this reply, so the current tab
                                    // position indexes the same tabs set just above.
                                    intent.putExtra("typeId", listVideoPartTab.get(ztydPart.getCurTabPosition()).tabId);
                                    intent.putExtra("title", "专题园地");
                                    intent.putExtra("queryflag", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Opens the same filter screen without a typeId.
                        ztydPart.setOnMoreClickListener(new VideoPartFourItemLayout.onMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (listVideoPartTab.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYCourseFilterActivity.class);
                                    intent.putExtra("title", "专题园地");
                                    intent.putExtra("queryflag", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Items here are courses, so a tap opens course detail; getContext() is
                        // cast to Activity for that call.
                        ztydPart.setOnItemClickListener(new VideoPartFourItemLayout.OnItemClickListener() {
                            @Override
                            public void onItemClick(VideoPartFourItemLayout.VideoPartContent videoPartContent) {
                                // 跳转课程详情
                                DYJYActivitySkipUtil.skipToCourseDetail((Activity) getContext(), "专题园地", videoPartContent.id);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // After type 0 the chain requests type 1; after type 1 it moves on to the course
                // ranking.
                if (type == 0) {
                    requestCourseResourceTypeList(1);
                } else {
                    requestCourseRankList();
                }
            }
        });
    }

    /**
     * 请求：根据标签ID查找/搜索专题与教案和课件
     */
    private void requestSpecialList(VideoPartFourItemLayout.VideoPartTab tabEntity) {
        // The local title shadows the field of the same name and is always sent empty.
        String specialId, mytype, scope, isRecommend,title;
        specialId = tabEntity.tabId; // 专题ID，在该专题中搜索。
        mytype = ""; //专题和微课（学习/教案）
        scope = "0"; //0表示搜索范围是全部
        isRecommend = ""; //是否重点推荐
        title = "";
        int mPage, pageSize;
        // Asks for the first page only, with 4 entries for the chosen tab.
        mPage = 1;//页码
        pageSize = 4;//查询多少条

        // The result always goes to the upper panel, whichever tab triggered the request.
        requestTag[2] = DYJYApiMgr.getSpecialAndCoursewareSearchList(specialId, mytype, scope, isRecommend,title, mPage, pageSize, new ZResponse<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialAndCoursewareSearchListReply resObj) {
                try
                {
                List<VideoPartFourItemLayout.VideoPartContent> listVideoPartContent = new ArrayList<VideoPartFourItemLayout.VideoPartContent>();
                // A null reply or an empty specialList gives an empty content list, which clears
                // the panel instead of keeping the previous tab's items.
                if(resObj==null || resObj.specialList==null || resObj.specialList.isEmpty()){
                    }else {
                        for (SpecialAndCoursewareSearchListReply.OutPageCourseSpecial dataBean : resObj.specialList) {
                            VideoPartFourItemLayout.VideoPartContent videoPartContent = new VideoPartFourItemLayout.VideoPartContent();
                            videoPartContent.id = dataBean.specialId;
                            videoPartContent.imgUrl = DYJYUrlMgr.getFullImageUrl(dataBean.screenshotPath);
                            videoPartContent.title = dataBean.specialName;
                            listVideoPartContent.add(videoPartContent);
                        }
                    }
                    xxzykPart.setContentList(listVideoPartContent);
                } catch (Exception e) {
                    // On any exception, and likewise in onError, the panel gets an empty list, so
                    // items from another tab are not left on screen.
                    e.printStackTrace();
                    List<VideoPartFourItemLayout.VideoPartContent> listVideoPartContent = new ArrayList<VideoPartFourItemLayout.VideoPartContent>();
                    xxzykPart.setContentList(listVideoPartContent);
                }
            }
            @Override
            public void onError(int code, String error) {
                List<VideoPartFourItemLayout.VideoPartContent> listVideoPartContent = new ArrayList<VideoPartFourItemLayout.VideoPartContent>();
                xxzykPart.setContentList(listVideoPartContent);
            }

            @Override
            public void onFinished() {
                // Ends here; this request is not part of the refresh chain.
                super.onFinished();
            }
        });
    }

    /**
     * 请求课程排行列表
     */
    private void requestCourseRankList() {
        // Slot 3; fills the course page of the ranking panel.
        requestTag[3] = DYJYApiMgr.getMainPageCourseRankList( new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply resObj) {
                try {
                    List<TextTopPartLayout.TextTopPartEntity> listTextTopPartContent = new ArrayList<TextTopPartLayout.TextTopPartEntity>();
                    // A null data list throws in this loop and is caught, leaving the page
                    // unchanged.
                    for (CourseRankReply.DataBean dataBean:resObj.data){
                        TextTopPartLayout.TextTopPartEntity item = new TextTopPartLayout.TextTopPartEntity();
                        // Type 0 marks a course ranking entry that holds a course title and course
                        // id.
                        item.type  = 0;
                        item.title = dataBean.courseTitle;
                        item.id = dataBean.courseId;
                        listTextTopPartContent.add(item);
                    }
                    textTopPartLayout.setKejianDatas(listTextTopPartContent);
                    // Shows the course page first; the hour page is filled later by
                    // requestTimeRankList.
                    textTopPartLayout.switchPage(0);
                    textTopPartLayout.setOnViewMoreClickListener(new TextTopPartLayout.OnViewMoreClickListener() {
                        @Override
                        public void onClick(int curPage) {
                            // Page 0 opens the course ranking screen; any other page opens the
                            // study-hour ranking screen.
                            Intent intent = new Intent(mActivity, curPage==0?DYJYCourseRankActivity.class:DYJYTimeRankActivity.class);
                            startActivity(intent);
                        }
                    });
                    textTopPartLayout.setOnItemClickListener(new TextTopPartLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int page, TextTopPartLayout.TextTopPartEntity entity) {
                            // Only course entries react to taps, and the course opens with an
                            // empty specialId; hour entries do nothing.
                            if (page == 0) {//课件排行
                                Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                                intent.putExtra("specialId","");
                                intent.putExtra("courseId", entity.id);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Next step of the chain, started in onFinished.
                requestTimeRankList();
            }
        });
    }


    /**
     * 请求学时排行列表
     */
    private void requestTimeRankList() {
        // Rankings are requested for the current calendar year.
        int currentYear = CalendarUtil.getCurrentYear();
        requestTag[4] = DYJYApiMgr.getMainPageTimeRankList(currentYear, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply resObj) {
                try {
                    List<TextTopPartLayout.TextTopPartEntity> listTextTopPartContent = new ArrayList<TextTopPartLayout.TextTopPartEntity>();
                    for (TimeRankReply.DataBean dataBean:resObj.data){
                        TextTopPartLayout.TextTopPartEntity item = new TextTopPartLayout.TextTopPartEntity();
                        // Type 1 entries put the user's nickName in id and the hours, converted to
                        // text, in title, so id here is a display name rather than a lookup key.
                        item.type  = 1;
                        item.id = dataBean.nickName;
                        item.title = String.valueOf(dataBean.hours);
                        listTextTopPartContent.add(item);
                    }
                    textTopPartLayout.setXueshiDatas(listTextTopPartContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinished() {
                super.onFinished();
                // Last step of the chain: clears the spinner that was set in createView or by
                // pull-to-refresh.
                zswiperefresh.setRefreshing(false);
            }
        });
    }

    /**
    * 通用点击事件
    */
    @Override
    public void onClick(View v) {
        // The left button closes the host activity, and the right one opens the learning resource
        // screen with no tab index; the title case does nothing, and createView sets no listener
        // on the title.
        switch (v.getId())
        {
            case R.id.toolbar_btn_left:
                mActivity.finish();
                break;
            case R.id.toolbar_title:
                break;
            case R.id.toolbar_btn_right:
                Intent intent;
                intent = new Intent();
                intent.setClass(mActivity, DYJYLearnResourceLibsActivity.class);
                intent.putExtra("title", "学习资源库");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
