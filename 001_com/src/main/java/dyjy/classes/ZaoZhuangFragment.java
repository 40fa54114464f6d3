/*
 * Shows a two-column grid of topics for one subject, with an optional banner header, and opens a
 * topic's course list when it is tapped. A pull refresh resets to page 1 and calls loadTopics(0).
 * When that request finishes, loadBanners runs, and the loading indicator clears after it ends.
 * Load-more calls loadTopics(1), which appends rows and clears the indicator itself. currentPage
 * is advanced only after a successful page that is not the last, and both request tags are
 * cancelled in onDestroy.
 */
package dyjy.classes;

import app.zallevio.adapter.ZaoZhuangTopicAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseListActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ZaoZhuangBannerListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangTopicListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import app.http.RequestHelper;
import api.StudyApi;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

public class ZaoZhuangFragment extends BaseFragment {
    private ZRecyclerView recyclerView;

    /**
     * Next page to request; loadTopics moves it forward on success, so onLoadMore does not change
     * it.
     */
    private int currentPage = 1;
    private String subjectId;
    private String subjectName;
    private View headerView;
    private ZBanner banner;
    private ImageView bannerImage;

    private ZaoZhuangTopicAdapter adapter;

    /**
     * Slot 0 holds the topic list request and slot 1 the banner request.
     */
    private String[] requestTags = new String[2];

    public static ZaoZhuangFragment newInstance(String subjectId, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subjectId);
        bundle.putString("name", name);
        ZaoZhuangFragment fragment = new ZaoZhuangFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_zaozhuang_main;
    }

    /**
     * Inflates the header once and reuses it, then rebuilds the image URL and name lists from the
     * data. With no images it hides the banner and shows a default image; otherwise it shows the
     * banner. Either way the height is set to screen width × 400 / 670 in integer math, so a 1080
     * px wide screen gives 644 px.
     */
    private void initHeaderView(ArrayList<ZaoZhuangBannerListReply.DataBean> data) {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_zaozhuang_banner, null);

            bannerImage = headerView.findViewById(R.id.view_banner_imageview);
            banner = headerView.findViewById(R.id.view_banner);
        }
        final ArrayList<String> imageUrlList = new ArrayList<>();
        ArrayList<String> courseNameList = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                imageUrlList.add(data.get(i).screenshotPath);
                courseNameList.add(data.get(i).courseName);
            }
        }

        if (imageUrlList.size() == 0) {
            banner.setVisibility(View.GONE);
            bannerImage.setBackgroundResource(R.drawable.img_banner_def);
            bannerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
        } else {
            banner.setVisibility(View.VISIBLE);
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(Utils.getApp()) * 400 / 670;
            // 配置轮播图并显示
            banner.L(3)
                    .R(7)
                    .O(4000L)
                    .Q(imageUrlList)
                    .M(courseNameList)
                    .U();
        }
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setGridLayout(true, 2);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Restarting at page 1 also clears the "no more" state left by an earlier last
                // page.
                currentPage = 1;
                recyclerView.setNoMore(false);
                loadTopics(0);
            }

            @Override
            public void onLoadMore() {
                loadTopics(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read in onCreate, so subjectId is set before any request made from
        // createView or lazyLoad.
        subjectId = getArguments().getString("subjectId");
        subjectName = getArguments().getString("name");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.V();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && !banner.I()) {
            if (banner.H()) {
                banner.U();
            }
        }
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // First load goes through the pull refresh path, so banners also load after the first
        // page.
        recyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any loading indicator left showing when the screen stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    // flag: 0 刷新，1 加载更多
    public void loadTopics(final int flag) {
        requestTags[0] = StudyApi.getZaoZhuangTopicList(currentPage, subjectId, new ZResponse<ZaoZhuangTopicListReply>(ZaoZhuangTopicListReply.class) {
            @Override
            public void onSuccess(Response call, ZaoZhuangTopicListReply bean) {
                try {
                    if (bean.data != null && bean.data.dataList != null) {
                        setDataToRecyclerView(bean.data.dataList, flag == 0);
                        if (currentPage >= bean.data.totalPages) {
                            recyclerView.setNoMore(true, 16, adapter.getDatas());
                        } else {
                            currentPage++;
                        }
                    } else {
                        setDataToRecyclerView(null, flag == 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(null, flag == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // On refresh the indicator is left running until loadBanners finishes; load-more
                // ends it here.
                if (flag == 0) {
                    loadBanners();
                } else {
                    recyclerView.setPullLoadMoreCompleted();
                }
            }
        });
    }

    /**
     * With banner data it builds the header and adds it only if no header is attached yet, so
     * repeated refreshes do not stack headers. With no data it removes the header and adds top
     * padding instead.
     */
    public void loadBanners() {
        requestTags[1] = StudyApi.getZaoZhuangBannerList(subjectId, new ZResponse<ZaoZhuangBannerListReply>(ZaoZhuangBannerListReply.class) {
            @Override
            public void onSuccess(Response call, ZaoZhuangBannerListReply bean) {
                try {
                    if (bean.data != null && bean.data.size() > 0) {
                        // The cast needs the reply's list to be an ArrayList at runtime; otherwise
                        // it throws and the catch below swallows it.
                        ArrayList<ZaoZhuangBannerListReply.DataBean> data = (ArrayList<ZaoZhuangBannerListReply.DataBean>) bean.data;
                        initHeaderView(data);
                        if (recyclerView.getHeaderLayout() == null) {
                            recyclerView.addHeaderView(headerView);
                        }
                        recyclerView.setPadding(0, 0, 0, 0);
                    } else {
                        recyclerView.removeAllHeaderView();
                        int padding = (int) getResources().getDimension(R.dimen.dimens_mid);
                        recyclerView.setPadding(0, padding, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter on first use and sets the click listener again on each call. A tapped
     * topic opens its course list with the subject id, topic id, name and cover image URL.
     */
    public void setDataToRecyclerView(List<ZaoZhuangTopicListReply.DataListBean> data, final boolean isReflesh) {
        if (adapter == null) {
            adapter = new ZaoZhuangTopicAdapter();
            recyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ZaoZhuangTopicListReply.DataListBean>() {
            @Override
            public void onItemClick(View view, int pos, ZaoZhuangTopicListReply.DataListBean bean) {
                Intent intent = new Intent(mActivity, DYJYZaoZhuangCourseListActivity.class);
                intent.putExtra("subjectId", subjectId);
                intent.putExtra("specialTopicId", bean.id);
                intent.putExtra("name", bean.name);
                intent.putExtra("img", bean.coverImgUrl);

                mActivity.startActivity(intent);
            }
        });
        if (isReflesh) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }
}
