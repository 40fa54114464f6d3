/*
 * Builds a home screen from a fixed chain of network loads. A deferred post in createView, or a
 * pull on swipeRefresh, starts loadSpecialList; its onFinished calls loadCourseResources(0), which
 * then calls loadCourseResources(1), then loadCourseRank, then loadTimeRank, whose onFinished
 * stops the refresh spinner. Each step fills one view (headerLayout, xxzykPart, ztydPart,
 * textTopPart) and attaches click listeners that open other activities with ids taken from the
 * reply. Tab switches in xxzykPart trigger loadTypeContent outside the chain. Request handles are
 * kept in requestHandles so onDestroy can cancel whatever is still running.
 */
package dyjy.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.widget.TextTopPartLayout;
import com.pelvolin.lighthouse.common.widget.VideoPartFourItemLayout;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout.ContentItem;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout.OnContentItemClickListener;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout.OnMoreClickListener;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout.OnTabGroupSwitchListener;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout.OnViewMoreClickListener;
import com.pelvolin.lighthouse10.common.widget.VideoPartFourItemLayout.TabGroup;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseFilterActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseRankActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYKeyRecommendationSpecialActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYLearnResourceLibsActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYSpecialDetailActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYTimeRankActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseRankReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.TimeRankReply;
import com.pelvolin.lighthouse.dyjy.widget.MainHeaderLayoutNew;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import api.StudyApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import course.CourseLauncher;
import okhttp3.Response;
import api.UrlUtils;

/**
* @description 云党员网络学院 -  主界面
*/
public class DyjyMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the "Title" argument in onCreate and shown in the toolbar by createView, where
     * null becomes an empty string.
     */
    private String title;

    private TextView                 toolbarLeftButton;  // 标题栏左边按钮
    private TextView                 toolbarTitle;       // 标题栏标题
    private TextView                 toolbarRightButton; // 标题栏右边按钮

    private MainHeaderLayoutNew      headerLayout;       // 专题轮播区域布局
    private VideoPartFourItemLayout  ztydPart;           // 专题云懂布局
    private VideoPartFourItemLayout  xxzykPart;          // 学习资源库布局
    private TextTopPartLayout        textTopPart;        // 课件排名和学时排名布局
    private ZSwipeRefreshLayout      swipeRefresh;
    /**
     * 网络请求统一处理
     */
    private String[]                 requestHandles = new String[5];

    /**
     * 实例化DyjyMainFragment
     */
    public static DyjyMainFragment newInstance(String title) {
        // Stores the title under "Title"; onCreate reads it back without a null check, so the
        // fragment must be built through this method, or getArguments() there returns null.
        Bundle bundle = new Bundle();
        DyjyMainFragment aboutSchoolFragment = new DyjyMainFragment();
        bundle.putString("Title", title);
        aboutSchoolFragment.setArguments(bundle);
        return aboutSchoolFragment;
    }

    /**
     * 加载学习资源库子分类下的内容分列表
     */
    private void loadTypeContent(VideoPartFourItemLayout.TabGroup tabGroup) {
        // The group's subtitle holds the classificationId set in loadCourseResources, so the
        // selected tab's category id becomes the search filter.
        String typeId = tabGroup.subtitle;
        requestHandles[0] = StudyApi.searchSpecialAndCourseware(typeId, "", "0", "", "", 1, 4, new ZResponse<SpecialAndCoursewareSearchListReply>(SpecialAndCoursewareSearchListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialAndCoursewareSearchListReply specialListReply) {
                try {
                    List<ContentItem> itemList = new ArrayList<>();
                    // A null reply, a null list and an empty list all fall through to an empty
                    // item list, so the part is cleared rather than keeping the previous tab's
                    // items.
                    if (specialListReply != null && specialListReply.specialList != null && !specialListReply.specialList.isEmpty()) {
                        for (SpecialAndCoursewareSearchListReply.OutPageCourseSpecial ocs : specialListReply.specialList) {
                            ContentItem contentItem = new ContentItem();
                            // linkUrl carries the special id, which the item click listener set in
                            // loadCourseResources passes to DYJYSpecialDetailActivity.
                            contentItem.linkUrl = ocs.specialId;
                            contentItem.imageUrl = UrlUtils.toImageUrl(ocs.screenshotPath);
                            contentItem.title = ocs.specialName;
                            itemList.add(contentItem);
                        }
                    }
                    xxzykPart.setContentList(itemList);
                } catch (Exception e) {
                    e.printStackTrace();
                    List<ContentItem> itemList = new ArrayList<>();
                    xxzykPart.setContentList(itemList);
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                // Clearing here as well keeps a failed tab switch from leaving the previous tab's
                // items on screen.
                List<ContentItem> itemList = new ArrayList<>();
                xxzykPart.setContentList(itemList);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * 加载学时排名数据
     */
    private void loadTimeRank() {
        // Requests the rank for the current calendar year as returned by DateUtil.
        int year = DateUtil.getCurrentYear();
        requestHandles[4] = StudyApi.getRecentTimeRank(year, new ZResponse<TimeRankReply>(TimeRankReply.class) {
            @Override
            public void onSuccess(Response response, TimeRankReply timeRankReply) {
                try {
                    List<TextTopPartLayout.ListItem> xueshiDatas = new ArrayList<>();

                    // A null reply or null data list throws here and the catch only logs it, so
                    // the time-rank rows keep whatever they showed before.
                    for (TimeRankReply.DataBean data : timeRankReply.data) {
                        TextTopPartLayout.ListItem item = new TextTopPartLayout.ListItem();

                        // Type 1 marks time-rank rows, while loadCourseRank builds type 0 rows;
                        // the nickname becomes the subtitle and the hours value, via
                        // String.valueOf, the title.
                        item.type = 1;
                        item.subtitle = data.nickName;
                        item.title = String.valueOf(data.hours);

                        xueshiDatas.add(item);
                    }

                    textTopPart.setXueshiDatas(xueshiDatas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // This is the last step of the load chain, so the spinner turned on in createView
                // or by a pull stays on until every earlier step has finished.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 重新调整 Toolbar 布局
     */
    private void resizeHeaderLayout() {
        RelativeLayout toolbar = getView(R.id.rl_toolbar);
        // Extends the toolbar under the status bar: the top padding pushes its content down and
        // the height grows by the same amount, e.g. a 48 px toolbar with a 24 px status bar
        // becomes 72 px tall with 24 px padding.
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        toolbar.setPadding(0, statusBarHeight, 0, 0);
        toolbar.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_main;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // Must run once per view creation, because each call adds the status bar height to the
        // toolbar height again.
        resizeHeaderLayout();

        // Toolbar
        toolbarLeftButton = getView(R.id.toolbar_btn_left);
        toolbarLeftButton.setOnClickListener(this);

        toolbarTitle = getView(R.id.toolbar_title);

        toolbarRightButton = getView(R.id.toolbar_btn_right);
        toolbarRightButton.setOnClickListener(this);

        headerLayout = getView(R.id.layout_mainheader);

        swipeRefresh = getView(R.id.zswiperefresh);
        swipeRefresh.setIsProceeConflict(true);
        // A user pull restarts the whole chain from loadSpecialList; loadTimeRank clears the
        // spinner at the end.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSpecialList();
            }
        });

        // toolbar title
        toolbarTitle.setText(TextUtils.isEmpty(title) ? "" : title);

        xxzykPart = getView(R.id.layout_xxzyk_fourItem);
        xxzykPart.setShowBottomMore(true);
        xxzykPart.setTitle("");

        ztydPart = getView(R.id.layout_ztyd_fourItem);
        ztydPart.setShowBottomMore(true);
        ztydPart.setItemGravity(Gravity.CENTER);
        ztydPart.setTitle("");

        textTopPart = getView(R.id.layout_texttoppart);

        // 自动刷新
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
                loadSpecialList();
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The left button closes the host activity; the right one opens the resource library
        // activity.
        if (id == R.id.toolbar_btn_left) {
            mActivity.finish();
        } else if (id == R.id.toolbar_btn_right) {
            Intent learnResourceLibsIntent = new Intent(mActivity, DYJYLearnResourceLibsActivity.class);
            learnResourceLibsIntent.putExtra("title", "");
            startActivity(learnResourceLibsIntent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments bundle that newInstance sets.
        title = getArguments().getString("Title");
    }

    @Override
    public void onDestroy() {
        // Cancels every stored handle, whichever step of the chain is in flight.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // headerLayout is paused while the fragment is paused and resumed in onResume, tying its
        // activity to the fragment lifecycle.
        headerLayout.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        headerLayout.resume();
    }

    /**
     * 加载课件排名，结束后加载学时排名
     */
    private void loadCourseRank() {
        requestHandles[3] = StudyApi.getCourseRank(new ZResponse<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void onSuccess(Response response, CourseRankReply courseRankReply) {
                try {
                    List<TextTopPartLayout.ListItem> kejianDatas = new ArrayList<>();

                    for (CourseRankReply.DataBean data : courseRankReply.data) {
                        TextTopPartLayout.ListItem item = new TextTopPartLayout.ListItem();

                        // Course ranks are type 0 rows; the course id goes into subtitle because
                        // the item click listener below reads it back as courseId.
                        item.type = 0;
                        item.title = data.courseTitle;
                        item.subtitle = data.courseId;

                        kejianDatas.add(item);
                    }

                    textTopPart.setKejianDatas(kejianDatas);

                    // Course ranks are shown first; the time ranks arrive later from loadTimeRank.
                    textTopPart.selectTab(0);   // 初始选择第一个条目
                    textTopPart.setOnViewMoreClickListener(new TextTopPartLayout.OnViewMoreClickListener() {
                        @Override
                        public void onViewMoreClick(int pos) {
                            // Tab 0 opens the full course rank, and any other tab opens the full
                            // time rank.
                            Intent intent = new Intent(mActivity, pos == 0 ? DYJYCourseRankActivity.class : DYJYTimeRankActivity.class);
                            startActivity(intent);
                        }
                    });

                    textTopPart.setOnItemClickListener(new TextTopPartLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos, TextTopPartLayout.ListItem item) {
                            // Only course-rank rows open a video page; clicks on time-rank rows do
                            // nothing.
                            if (pos == 0) {
                                Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);

                                intent.putExtra("specialId", "");
                                intent.putExtra("courseId", item.subtitle);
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
                // Chaining from onFinished rather than onSuccess lets the time rank load after
                // this request ends, whether or not parsing succeeded.
                loadTimeRank();
            }
        });
    }

    /**
     * 加载专题列表
     */
    private void loadSpecialList() {
        // Fills headerLayout; its onFinished continues the chain with the resource type loads.
        requestHandles[0] = StudyApi.getSpecialList("", 1, 8, new ZResponse<SpecialListReply>(SpecialListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialListReply reply) {
                try {
                    List specialList = new ArrayList();

                    // A null reply skips the loop and hands headerLayout an empty list; a reply
                    // whose data is null throws and is only logged.
                    if (reply != null && !reply.data.isEmpty()) {
                        for (SpecialListReply.OutPageCourseSpecial ocs : reply.data) {
                            specialList.add(ocs);
                        }
                    }

                    headerLayout.setData(specialList);
                    // The listeners are set again on every successful load, replacing the earlier
                    // ones.
                    headerLayout.setOnViewMoreClickListener(new MainHeaderLayoutNew.ViewMoreClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(getContext(), DYJYKeyRecommendationSpecialActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("isRecommend",true);
                            getContext().startActivity(intent);
                        }
                    });
                    headerLayout.setOnItemClickListener(new MainHeaderLayoutNew.ItemClickListener() {
                        @Override
                        public void onItemClick(String id) {
                            Intent intent = new Intent();
                            // Passes the clicked special id as the only extra.
                            intent.putExtra("", id);
                            intent.setClass(mActivity, DYJYSpecialDetailActivity.class);
                            mActivity.startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Next step of the chain: type 0 loads the categories for xxzykPart.
                loadCourseResources(0);
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
            }
        });
    }

    /**
     * 加载学习资源库分类
     *
     * @param type 0 - 学习资源库分类，1 - 自学云懂分类
     */
    public void loadCourseResources(final int type) {
        // type selects both the request filter and the target part: 0 fills xxzykPart and any
        // other value fills ztydPart.
        requestHandles[1] = StudyApi.getCourseResourceTypes(true, true, type, new ZResponse<CourseResourceTypeReply>(CourseResourceTypeReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceTypeReply courseResourceTypes) {
                try {
                    // Returning early skips filling the part, but onFinished still continues the
                    // chain.
                    if(courseResourceTypes.list == null) {
                        return;
                    }

                    ArrayList<CourseResourceTypeReply.Type> superTypes = new ArrayList<>();

                    // 列出所有父分类
                    for (int i = 0;  i < courseResourceTypes.list.size(); i ++) {
                        if("-1".equals(courseResourceTypes.list.get(i).parentId)){
                            superTypes.add(courseResourceTypes.list.get(i));
                            courseResourceTypes.list.remove(i);
                            i--;
                        }
                    }

                    final List<TabGroup> tabGroups = new ArrayList<>();
                    for (CourseResourceTypeReply.Type superType : superTypes) {
                        VideoPartFourItemLayout.TabGroup group = new VideoPartFourItemLayout.TabGroup();
                        group.name = superType.classificationName;
                        // subtitle carries the category id, which loadTypeContent and the ztydPart
                        // view-more intent both read.
                        group.subtitle = superType.classificationId;
                        tabGroups.add(group);

                        List<CourseResourceTypeReply.DataBean> list = superType.outCourceRe;
                        // Groups whose outCourceRe is null or empty get no item list created here.
                        if(list != null && list.size() > 0) {
                            group.items = new ArrayList<>();
                            for (CourseResourceTypeReply.DataBean bean : superType.outCourceRe) {
                                VideoPartFourItemLayout.ContentItem ci = new ContentItem();
                                ci.imageUrl = UrlUtils.toImageUrl(bean.screenShotPath);
                                ci.title = bean.courseName;
                                ci.linkUrl = bean.courseId;
                                group.items.add(ci);
                            }
                        }
                    }

                    if(type == 0) {
                        // With no tabs the part is left untouched and no content is requested;
                        // otherwise the first tab's content loads at once.
                        if (!tabGroups.isEmpty()) {
                            xxzykPart.setDataList(tabGroups);
                            loadTypeContent(tabGroups.get(0));
                        }

                        xxzykPart.setOnSwitchTabListener(new OnTabGroupSwitchListener() {
                            @Override
                            public void onSwitchTab(TabGroup tabGroup) {
                                loadTypeContent(tabGroup);
                            }
                        });

                        xxzykPart.setOnViewMoreClickListener(new OnViewMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (tabGroups.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYLearnResourceLibsActivity.class);
                                    intent.putExtra("title", "");
                                    // Index is the current tab position plus one, so the first tab
                                    // sends 1.
                                    intent.putExtra("Index", xxzykPart.getCurTabPosition() + 1);
                                    startActivity(intent);
                                }
                            }
                        });

                        xxzykPart.setOnMoreClickListener(new OnMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (tabGroups.size() > 0) {
                                    // The more button opens the same library without an Index.
                                    Intent intent = new Intent(mActivity, DYJYLearnResourceLibsActivity.class);
                                    intent.putExtra("title", "");
                                    startActivity(intent);
                                }
                            }
                        });

                        xxzykPart.setOnItemClickListener(new OnContentItemClickListener() {
                            @Override
                            public void onItemClick(ContentItem item) {
                                Intent intent = new Intent();

                                intent.putExtra("", item.linkUrl);
                                intent.setClass(getActivity(), DYJYSpecialDetailActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // ztydPart receives the list even when it is empty, unlike xxzykPart.
                        ztydPart.setDataList(tabGroups);
                        ztydPart.setOnViewMoreClickListener(new OnViewMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (tabGroups.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYCourseFilterActivity.class);
                                    // The filter opens on the category of the currently selected
                                    // ztydPart tab.
                                    intent.putExtra("typeId", tabGroups.get(ztydPart.getCurTabPosition()).subtitle);
                                    intent.putExtra("title", "");
                                    intent.putExtra("queryflag", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                        ztydPart.setOnMoreClickListener(new OnMoreClickListener() {
                            @Override
                            public void onClick() {
                                if (tabGroups.size() > 0) {
                                    Intent intent = new Intent(mActivity, DYJYCourseFilterActivity.class);
                                    intent.putExtra("title", "");
                                    intent.putExtra("queryflag", 1);
                                    startActivity(intent);
                                }
                            }
                        });
                        ztydPart.setOnItemClickListener(new OnContentItemClickListener() {
                            @Override
                            public void onItemClick(ContentItem item) {
                                // Items in this part launch a course by linkUrl, a course id from
                                // outCourceRe, instead of opening a special.
                                CourseLauncher.launchCourse(((Activity) getContext()), "", item.linkUrl);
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
                // Type 0 is followed by type 1, and type 1 hands off to the course rank, so each
                // part loads once per run of the chain.
                if (type == 0) {
                    loadCourseResources(1);
                } else {
                    loadCourseRank();
                }
            }
        });
    }
}
