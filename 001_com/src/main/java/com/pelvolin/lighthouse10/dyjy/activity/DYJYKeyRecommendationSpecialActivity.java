/*
 * Shows a paged list of special topics that can be narrowed by a keyword, with a normal mode and a
 * search mode that each keep their own page counter. onCreate sets the title and calls
 * setupSearch, which binds the views, builds the list through setupRecyclerView and wires the
 * search box and item clicks. The refresh and load-more callbacks call requestSpecials for the
 * current mode's page. Each reply goes to showSpecials, which creates the adapter on first use and
 * then replaces or appends rows. searchMode and keyword are shared: the search box and search
 * button write them, the paging callbacks read searchMode, and every request sends keyword.
 */
package com.pelvolin.lighthouse10.dyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.SpecialAndCoursewareSearchListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.zallevio.adapter.SpecialListAdapter;
import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 功能：堂主推荐-专题班列表页面
 */
public class DYJYKeyRecommendationSpecialActivity extends BaseActivity implements View.OnClickListener {

    private       ZRecyclerView      recyclerView;//RecycleView组件
    private       SpecialListAdapter specialAdapter;//专题列表
    private       LinearLayout       tagLayout;//显示选中标签的布局
    private       TextView           firstTag;//第一个标签
    private       TextView           secondTag;//第二个标签
    private       ZEditTextWithClear searchEdit;//搜索框
    private       TextView           searchButton;//搜索按钮
    /**
     * Page counter for normal mode; it is reset to 1 on refresh and incremented before each
     * load-more while searchMode is 0.
     */
    private       int normalPage = 1;//非搜索模式的页码
    /**
     * Page counter for search mode, kept separately so paging in one mode does not move the other.
     */
    private       int searchPage = 1;//搜索模式的页码
    /**
     * Passed to recyclerView.S together with the adapter's rows once every record has been loaded.
     */
    private       int pageSize = 10;//一页获取多少条数据
    /**
     * Only the IME search action or the search button set this to 1; emptying the search box sets
     * it back to 0.
     */
    private int searchMode = 0;//筛选数据，0表示默认，1表示搜索
    /**
     * Sent with every list request, so normal mode asks with an empty keyword.
     */
    private       String   keyword = "";
    /**
     * Only slot 0 is written, by requestSpecials, and each new request overwrites the previous
     * handle.
     */
    private       String[] requestHandles = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        // queryflag and typeId are only handed on to setupSearch.
        int    queryflag = mBundle.getInt("queryflag");//查询标志
        String typeId    = mBundle.getString("typeId");//课程分类id
        String title     = mBundle.getString("title");//头部标题
        setToolbarTitle(title);

        setupSearch(typeId, queryflag);
    }

    /**
     * 绑定搜索按钮
     */
    private void setupSearch(String typeId, int queryflag) {
        //搜索控件
        tagLayout = getView(R.id.ll_tag);
        firstTag = getView(R.id.tv_tag_1);
        secondTag = getView(R.id.tv_tag_2);
        searchEdit = getView(R.id.et_search);
        searchButton = getView(R.id.tv_search);
        //按钮事件
        getView(R.id.tv_search).setOnClickListener(this);
        getView(R.id.tv_tag_2).setOnClickListener(this);
        getView(R.id.tv_tag_1).setOnClickListener(this);
        // Must run before the listeners below and the call after them, because they use
        // recyclerView, which is assigned only there.
        setupRecyclerView();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed by returning true; other actions return false
                // and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchMode = 1;
                    // The keyword is captured when the search is submitted, so later typing does
                    // not change requests until the next submit or until the box is emptied.
                    keyword = searchEdit.getText().toString();
                    recyclerView.A();
                    KeyBoardUtil.closeKeybord(v.getContext(), v);
                    return true;
                }
                return false;
            }
        });
        /* 当搜索框改变时 */
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box switches back to normal mode without reloading, so the next
                // refresh or load-more uses normalPage and an empty keyword.
                if (0 == s.length()) {
                    searchMode = 0;
                    keyword = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (0 == s.length()) {
                    searchMode = 0;
                    keyword = "";
                }
            }
        });
        recyclerView.A();
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<Object>() {
            @Override
            public void onItemClick(View v, int position, Object object) {
                // Clicked rows are dispatched by runtime type: both course types open the video
                // page with an empty specialId and the course id as text, while a special opens
                // its detail page by specialId.
                if (object instanceof SpecialAndCoursewareSearchListReply.OutCourse) {
                    SpecialAndCoursewareSearchListReply.OutCourse bean = (SpecialAndCoursewareSearchListReply.OutCourse) object;
                    Intent intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationSpecialActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(bean.courseId));
                    startActivity(intent);
                } else if (object instanceof CourseResourceListReply.DataBean) {
                    CourseResourceListReply.DataBean bean = (CourseResourceListReply.DataBean) object;
                    Intent                           intent = new Intent();
                    intent.setClass(DYJYKeyRecommendationSpecialActivity.this, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    intent.putExtra("courseId", String.valueOf(bean.courseId));
                    startActivity(intent);
                } else if (object instanceof SpecialListReply.OutPageCourseSpecial) {
                    SpecialListReply.OutPageCourseSpecial special = (SpecialListReply.OutPageCourseSpecial) object;
                    Intent                                intent  = new Intent();
                    intent.setClass(DYJYKeyRecommendationSpecialActivity.this, DYJYSpecialDetailActivity.class);
                    intent.putExtra("ID", special.specialId);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRecyclerView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh resets only the current mode's counter to 1 and requests with type 0,
                // so the reply replaces the rows; setNoMore(false) allows load-more again after an
                // earlier end of list.
                if (searchMode == 1) {
                    searchPage = 1;
                    requestSpecials(0, searchPage);
                } else {
                    normalPage = 1;
                    requestSpecials(0, normalPage);
                }
                recyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // The counter is incremented before the request, so with normalPage at 1 the call
                // asks for page 2 with type 1 and the rows are appended.
                if (searchMode == 1) {
                    searchPage++;
                    requestSpecials(1, searchPage);
                } else {
                    normalPage++;
                    requestSpecials(1, normalPage);
                }
            }
        });
    }

    /*
     * 显示专题列表
     */
    private void showSpecials(List<SpecialListReply.OutPageCourseSpecial> list, boolean isRefresh) {
        // The adapter is built only on the first reply; its own click listener opens the special
        // detail and calls recyclerView.A() when that page returns RESULT_OK.
        if (specialAdapter == null) {
            specialAdapter = new SpecialListAdapter(false);
            specialAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SpecialListReply.OutPageCourseSpecial>() {
                @Override
                public void onItemClick(View v, int position, SpecialListReply.OutPageCourseSpecial data) {
                    try {
                        Intent bundle = new Intent();
                        bundle.putExtra("ID", data.specialId);
                        bundle.setClass(mActivity, DYJYSpecialDetailActivity.class);
                        startActivityWithCallback(bundle, new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onResult(int resultCode, Intent data) {
                                if (resultCode == Activity.RESULT_OK) {
                                    recyclerView.A();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            recyclerView.setAdapter(specialAdapter);
            // The tag marks that this adapter is installed; the check below installs it again
            // whenever the tag holds something else.
            recyclerView.setTag(specialAdapter);
        }

        if (!(recyclerView.getTag() instanceof SpecialListAdapter)) {
            recyclerView.setAdapter(specialAdapter);
        }

        // type 0 from requestSpecials means refresh, so the rows are replaced; otherwise they are
        // appended.
        if (isRefresh) {
            specialAdapter.setDatas(list);
        } else {
            specialAdapter.addDatas(list);
        }
    }

    /**
     * type is 0 for a refresh and 1 for load-more; each call asks for one page of 8 specials
     * matching keyword.
     */
    private void requestSpecials(final int type, final int page) {
        String handle = StudyApi.getSpecialList(keyword, page, 8, new ZResponse<SpecialListReply>(SpecialListReply.class) {
            @Override
            public void onSuccess(Response response, SpecialListReply resp) {
                try {
                    showSpecials(resp.data, type == 0);

                    //数据全部加载完毕
                    if (specialAdapter.getItemCount() >= resp.count) {
                        recyclerView.S(true, pageSize, specialAdapter.getDatas());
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

            @Override
            public void onError(int code, String msg) {
                // On error, null is passed with the same refresh-or-append choice as a successful
                // reply.
                showSpecials(null, type == 0);
            }
        });
        requestHandles[0] = handle;
    }

    /**
     * 子部件点击事件
     */
    @Override
    public void onClick(View v) {
        // Closing the second tag hides and clears it, and the list is touched only while the first
        // tag still holds a type.
        if (v.getId() == R.id.tv_tag_2) {
            secondTag.setVisibility(View.GONE);
            secondTag.setTag(null);
            CourseResourceTypeReply.Type tag = (CourseResourceTypeReply.Type) firstTag.getTag();
            if (tag != null) {
                recyclerView.A();
            }
        } else if (v.getId() == R.id.tv_tag_1) {
            // Closing the first tag clears both tags and hides the whole tag row.
            tagLayout.setVisibility(View.GONE);
            firstTag.setVisibility(View.GONE);
            secondTag.setVisibility(View.GONE);
            firstTag.setTag(null);
            secondTag.setTag(null);
            recyclerView.A();
        } else {
            // Only three views get this listener, so this branch is the search button; empty input
            // shows a toast and leaves the mode and keyword unchanged.
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                ToastUtil.toastShort("请输入搜索关键字");
                return;
            }
            searchMode = 1;
            keyword = searchEdit.getText().toString();
            recyclerView.A();
            KeyBoardUtil.closeKeybord(v.getContext(), v);
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
    }
}
