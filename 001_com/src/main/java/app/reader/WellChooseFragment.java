/*
 * Shows a curated page: a banner header built from mon_list_2 above a list fed with journa_list_1
 * and book_list_3, in that order. Refresh and load-more both fetch the whole subject list again
 * and replace the data, so there is no paging. The header view is inflated once and reused, and it
 * is added to the list only while no header exists. Banner images combine the image base URL with
 * each entry's titalImg. Clicking a banner opens ReaderSubjectDetailActivity with that entry's id
 * under "imgId".
 */
package app.reader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSubjectDetailActivity;
import com.pelvolin.lighthouse.reader.http.entity.WellChooseListReply;
import com.zcolin.gui.ZBanner;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.content.ReaderApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;
import reader.ui.WellChooseAdapter;

public class WellChooseFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    private ZBanner banner;
    private WellChooseAdapter adapter;
    private ImageView bannerImage;
    private View headerView;
    /**
     * Set from the latest successful reply before showLists runs, so the banner images and click
     * lookups use the same list. An error leaves it unchanged.
     */
    private List<WellChooseListReply.MonListBean> monList;

    /**
     * One slot, overwritten by each load and cancelled in onDestroy.
     */
    private String[] requestTags = new String[1];

    /**
     * Inflates the header only on the first call and rebuilds the image URL list from monList on
     * every call.
     */
    private void initHeader() {
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.view_reader_well_choose_banner, null);
            bannerImage = headerView.findViewById(R.id.view_banner_imageview);
            banner = headerView.findViewById(R.id.view_banner);
        }
        ArrayList<String> imgUrl = new ArrayList<>();
        if (monList != null) {
            for (int i = 0; i < monList.size(); i++) {
                imgUrl.add(ApiUrls.IMAGE_BASE_URL + monList.get(i).titalImg);
            }
        }
        // When monList is null or empty, the banner is hidden and a default image is shown at
        // 275/750 of the screen width. For example, a 1080 px wide screen gives 1080*275/750 = 396
        // px. Multiplying before dividing avoids losing precision to integer division.
        if (imgUrl.size() == 0) {
            banner.setVisibility(View.GONE);
            bannerImage.setBackgroundResource(R.drawable.img_banner_def);
            bannerImage.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 275 / 750;
        } else {
            banner.setVisibility(View.VISIBLE);
            // Uses the same height as the default image, so the header keeps its size whether or
            // not images exist.
            banner.getLayoutParams().height = ScreenUtil.getScreenWidth(getContext()) * 275 / 750;
            banner.L(1)
                    .R(6)
                    .O(4000)
                    .S(ImageView.ScaleType.FIT_XY)
                    .Q(imgUrl)
                    .T(new ZBanner.c_2() {
                        @Override
                        public void OnBannerClick(View view, int position) {
                            // position indexes monList directly because imgUrl was built from
                            // monList in the same order, one entry per item.
                            ActivityUtil.startActivity(mActivity, ReaderSubjectDetailActivity.class, "imgId", monList.get(position).id);
                        }
                    })
                    .U();
        }
    }

    public static WellChooseFragment newInstance() {
        Bundle bundle = new Bundle();
        WellChooseFragment fragment = new WellChooseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more repeats the full reload done by refresh, since no page state exists.
                recyclerView.setNoMore(false);
                loadWellChooseList();
            }

            @Override
            public void onRefresh() {
                recyclerView.setNoMore(false);
                loadWellChooseList();
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is null until the first showLists call, hence the null checks in onPause and
        // onResume.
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
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    public void showLists(List<List<ReaderResourceInfo>> listsInfo) {
        initHeader();
        // Adds the reused header only once.
        if (recyclerView.getHeaderLayout() == null) {
            recyclerView.addHeaderView(headerView);
        }
        if (adapter == null) {
            adapter = new WellChooseAdapter(this, mActivity);
            recyclerView.setAdapter(adapter);
        }
        // Replaces the whole data set each time, with null after an error.
        adapter.setDatas(listsInfo);
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_magazine_or_book_list;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        recyclerView.refreshWithPull();
    }

    public void loadWellChooseList() {
        requestTags[0] = ReaderApi.getSubjectList(new ZResponse<WellChooseListReply>(WellChooseListReply.class) {
            @Override
            public void onSuccess(Response response, WellChooseListReply s) {
                List<List<ReaderResourceInfo>> lists = new ArrayList<List<ReaderResourceInfo>>();
                // The journal list comes first and the book list second in the outer list the
                // adapter receives.
                lists.add(s.journa_list_1);
                lists.add(s.book_list_3);
                monList = s.mon_list_2;
                showLists(lists);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // monList is not reset, so initHeader rebuilds the banner from the previous
                // reply's entries.
                showLists(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the indicator after both success and error.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
