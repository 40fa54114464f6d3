/*
 * Shows a paged news list for one classification, with a scrollable row of tags built from the
 * child classifications passed in the arguments. A tap on a tag highlights it, stores its id in
 * classificationId and refreshes the list; with no children, classificationId falls back to
 * parentId. Load-more raises pageNo before the request and onError lowers it again, so a failed
 * page is asked for once more. A tap on a news row opens the detail activity with the item's
 * meetingId.
 */
package brisanix;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.beijing.http.entity.OrgLifeNewsTypeReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.OrgLifeNewsAdapter;
import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class OrgLifeListFragment extends BaseFragment {
    private HorizontalScrollView tagScrollView;
    private LinearLayout tagLayout;

    private ZRecyclerView recyclerView;
    private OrgLifeNewsAdapter adapter;
    private ArrayList<OrgLifeNewsTypeReply.ListBean> classifications = new ArrayList<>();
    /**
     * The classification id sent with each list request; lazyLoad sets it first, and tag taps
     * change it after.
     */
    private String classificationId;
    private String parentId;
    private int pageNo = 1;
    /**
     * loadOrgLifeList fills only slot 1, while onDestroy cancels both slots.
     */
    private String[] requestTags = new String[2];

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_org_life;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);
        tagScrollView = (HorizontalScrollView) getView(R.id.hs_tag);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.setIsShowNoMore(false);
        View errorView = LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.setEmptyView(errorView);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Here the page is advanced before the request, unlike pull-to-refresh, which
                // resets it to 1.
                pageNo++;
                loadOrgLifeList(1);
            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadOrgLifeList(0);
            }
        });
        // Runs after onCreate has filled classifications from the arguments.
        renderTags();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedState) {
        // Starts on the first tag, which matches the primary colour renderTags gives tag 0; with
        // no tags it uses the parent id instead.
        classificationId = classifications.size() == 0 ? parentId : classifications.get(0).classificationId;
        recyclerView.refreshWithPull();
    }

    //绘制子分类Tags
    private void renderTags() {
        // Clearing first keeps tags from doubling if the row is drawn again.
        tagLayout.removeAllViews();
        if (classifications.size() == 0) {
            tagScrollView.setVisibility(View.GONE);
        } else {
            tagScrollView.setVisibility(View.VISIBLE);

            // Sizes are given in dp and turned into pixels for this screen's density.
            int margin = DisplayUtil.dip2px(mActivity, 6);
            int paddingY = DisplayUtil.dip2px(mActivity, 3);
            int paddingX = DisplayUtil.dip2px(mActivity, 9);
            int dividerSize = DisplayUtil.dip2px(mActivity, 1);

            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerSize, ViewGroup.LayoutParams.MATCH_PARENT);
            dividerParams.topMargin = margin;
            dividerParams.bottomMargin = margin;

            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParams.leftMargin = margin;
            textViewParams.rightMargin = margin;


            tagLayout.setPadding(margin, 0, margin, 0);
            for (int i = 0; i < classifications.size(); i++) {
                final OrgLifeNewsTypeReply.ListBean data = classifications.get(i);
                final TextView textView = new TextView(mActivity);
                textView.setText(data.classificationName);
                textView.setTextColor(getResources().getColor(i == 0 ? R.color.colorPrimary : R.color.black_light_light));
                textView.setPadding(paddingX, paddingY, paddingX, paddingY);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resets every tag to the normal colour before highlighting the tapped
                        // one; dividers are plain Views, so the instanceof check skips them.
                        int tagChildCount = tagLayout.getChildCount();
                        for (int k = 0; k < tagChildCount; k++) {
                            if (tagLayout.getChildAt(k) instanceof TextView) {
                                ((TextView) tagLayout.getChildAt(k)).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        classificationId = data.classificationId;
                        textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                        recyclerView.refreshWithPull();
                    }
                });
                tagLayout.addView(textView, textViewParams);

                // Dividers go only between tags, so 3 tags give 5 children: tag, divider, tag,
                // divider, tag.
                if (i < classifications.size() - 1) {
                    View divider = new View(mActivity);
                    divider.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    tagLayout.addView(divider, dividerParams);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing before adding keeps the list equal to the argument entries, with nothing left
        // from before.
        classifications.clear();
        // Returns null when the key is absent, which the check below turns into an empty list and
        // so a hidden tag row.
        ArrayList<OrgLifeNewsTypeReply.ListBean> data = getArguments().getParcelableArrayList("data");
        if (data != null) {
            classifications.addAll(data);
        }
        parentId = getArguments().getString("parentId");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    /**
     * loadType 0 replaces the list and 1 appends; the empty string is passed to the API as its
     * second argument.
     */
    public void loadOrgLifeList(final int loadType) {
        requestTags[1] = BrisaNixApi.getOrgLifeNewsList(classificationId, "", pageNo, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsListReply result) {
                setDataToRecyclerView(result.data, loadType == 0);
                // Sets no-more once the item count reaches the reply's count; pageNo is left alone
                // here because onLoadMore already moved it.
                if (adapter.getItemCount() >= result.count) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int errCode, String msg) {
                // Only a failed load-more past page 1 steps back, so a failure on page 3 sets
                // pageNo to 2 and the next load-more asks for 3 again.
                if (loadType == 1 && pageNo > 1) {
                    pageNo--;
                }
                // This handler does not call super, so errors here skip the default handling.
                setDataToRecyclerView(null, loadType == 0);
            }
        });
    }

    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View view, int position, OrgLifeNewsListReply.OrgLifeNewsBean bean) {
                    Intent activityIntent = new Intent();
                    activityIntent.setClass(mActivity, BJEBranchOrgDetailActivity.class);
                    // The row's meetingId becomes the detail id, and the title is always fixed to
                    // "支部活动详情".
                    activityIntent.putExtra("id", bean.meetingId);
                    activityIntent.putExtra("title", "支部活动详情");
                    startActivity(activityIntent);
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    /**
     * Puts the child classifications and the parent id in the arguments, where onCreate reads them
     * back.
     */
    public static OrgLifeListFragment newInstance(ArrayList<OrgLifeNewsTypeReply.ListBean> classifications, String parentId) {
        Bundle bundleData = new Bundle();
        bundleData.putParcelableArrayList("data", classifications);
        bundleData.putString("parentId", parentId);
        OrgLifeListFragment fragment = new OrgLifeListFragment();
        fragment.setArguments(bundleData);

        return fragment;
    }
}
