/*
 * Shows one news category's paged list, topped by a horizontal strip of sub-category tags that
 * pick which classification is queried. newInstance packs the sub-categories and parentId into the
 * arguments, and onCreate unpacks them before createView draws the tags. lazyLoad picks the
 * initial classification and starts a refresh. The pull listener, the tag clicks and
 * loadOrgLifeList all share selectedClassificationId and pageNo. Tapping a news row opens its
 * detail screen.
 */
package app.brisanix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsTypeReply.ListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.OrgLifeNewsAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class OrgLifeListFragment extends BaseFragment {
    private String                    parentId;
    private LinearLayout              tagLayout;
    private ArrayList<ListBean>       categories            = new ArrayList<>();
    /**
     * Classification sent with each list request; a tag click changes it before reloading.
     */
    private String                    selectedClassificationId;
    private ZRecyclerView             recyclerView;
    private OrgLifeNewsAdapter adapter;
    /**
     * Unlike the other lists, load-more advances this before the request and an error undoes it.
     */
    private int                       pageNo                = 1;
    private HorizontalScrollView      tagScrollView;
    private String[]                  requests              = new String[2];

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        tagLayout = (LinearLayout) getView(R.id.ll_tag);
        tagScrollView = (HorizontalScrollView) getView(R.id.hs_tag);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadOrgLifeList(0);
            }


            @Override
            public void onLoadMore() {
                // The page is advanced before the request, e.g. 1 becomes 2; if that request
                // fails, onError drops it back to 1, so the next load-more asks for page 2 again.
                pageNo++;
                loadOrgLifeList(1);
            }
        });
        // Drawing the tags needs categories, which onCreate has already filled from the arguments.
        renderTags();
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        //默认选中第一个分类
        selectedClassificationId = categories.size() == 0 ? parentId : categories.get(0).classificationId;
        recyclerView.refreshWithPull();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_org_life;
    }

    public static OrgLifeListFragment newInstance(ArrayList<ListBean> data, String parentId) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", data);
        args.putString("parentId", parentId);
        OrgLifeListFragment fragment = new OrgLifeListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared first so a recreated fragment does not keep old entries; a missing "data" list
        // leaves it empty.
        categories.clear();
        ArrayList<ListBean> data = getArguments().getParcelableArrayList("data");
        if (data != null) {
            categories.addAll(data);
        }
        parentId = getArguments().getString("parentId");
    }

    public void loadOrgLifeList(final int mode) {
        requests[1] = BranchRequests.getOrgLifeNewsList(selectedClassificationId, "", pageNo, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response data, OrgLifeNewsListReply reply) {
                setDataToRecyclerView(reply.data, mode == 0);
                // The list is marked finished once the adapter holds at least the server's count.
                // An empty reply with count 0 also counts as finished.
                if (adapter.getItemCount() >= reply.count) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int e, String s) {
                // Only a failed load-more rolls the page back; errors are not passed to the base
                // handler.
                if (mode == 1) {
                    pageNo--;
                }
                // Null still creates the adapter and, on a refresh, replaces the old rows.
                setDataToRecyclerView(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    @Override
    public void onDestroy() {
        //取消所有正在进行的网络请求
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> data, boolean isUpdat) {
        // The adapter and its row click handler are created once, on the first reply.
        if (adapter == null) {
            adapter = new OrgLifeNewsAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View v, int pos, OrgLifeNewsListReply.OrgLifeNewsBean itemData) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, NewBrisaNixOrgDetailActivity.class);
                    // The detail screen receives the row's meetingId and a fixed title.
                    intent.putExtra("id", itemData.meetingId);
                    intent.putExtra("title", "支部活动" + "详情");
                    startActivity(intent);
                }
            });
        }
        if (isUpdat) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    /**
     * 添加标签
     */
    private void renderTags() {
        tagLayout.removeAllViews();
        // With no sub-categories the whole tag strip is hidden and the list shows the parent's
        // items.
        if (categories.size() == 0) {
            tagScrollView.setVisibility(View.GONE);
        } else {
            tagScrollView.setVisibility(View.VISIBLE);
            //间距
            int dip2px3dp = DisplayUtil.dip2px(mActivity, 6);
            int dip2px2dp = DisplayUtil.dip2px(mActivity, 3);
            int dip2px3dp2 = DisplayUtil.dip2px(mActivity, 9);
            int dip2px1dp = DisplayUtil.dip2px(mActivity, 1);
            //竖杠
            LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(dip2px1dp, LinearLayout.LayoutParams.MATCH_PARENT);
            viewLayoutParams.topMargin = dip2px3dp;
            viewLayoutParams.bottomMargin = dip2px3dp;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = dip2px3dp;
            layoutParams.rightMargin = dip2px3dp;
            tagLayout.setPadding(dip2px3dp, 0, dip2px3dp, 0);
            for (int i = 0; i < categories.size(); i++) {
                ListBean categoryBean = categories.get(i);
                TextView tageTv = new TextView(mActivity);
                tageTv.setText(categoryBean.classificationName);
                // Only the first tag starts highlighted, matching the default that lazyLoad
                // selects.
                tageTv.setTextColor(getResources().getColor(i == 0 ? R.color.colorPrimary : R.color.black_light_light));
                tageTv.setPadding(dip2px3dp2, dip2px2dp, dip2px3dp2, dip2px2dp);
                tageTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                tageTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing colours by type skips the plain divider Views. With three
                        // categories the strip holds tag, divider, tag, divider, tag, and only the
                        // three tags are reset before the tapped one is highlighted.
                        int childCount = tagLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            if (tagLayout.getChildAt(i) instanceof TextView) {
                                ((TextView) tagLayout.getChildAt(i)).setTextColor(getResources().getColor(R.color.black_light_light));
                            }
                        }
                        selectedClassificationId = categoryBean.classificationId;

                        ((TextView) v).setTextColor(getResources().getColor(R.color.colorPrimary));
                        // The refresh resets pageNo to 1, so the new classification loads from its
                        // first page.
                        recyclerView.refreshWithPull();
                    }
                });
                tagLayout.addView(tageTv, layoutParams);
                // A divider goes between tags but not after the last one.
                if (i < categories.size() - 1) {
                    View view = new View(mActivity);
                    view.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                    tagLayout.addView(view, viewLayoutParams);
                }
            }
        }
    }

}
