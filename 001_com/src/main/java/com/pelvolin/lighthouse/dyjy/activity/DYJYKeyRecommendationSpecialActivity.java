/*
 * Shows a paged list of specials from querySpecialList, optionally narrowed by a keyword typed in
 * the search field. The list's refresh and load-more callbacks set pageNo and call requestSearch.
 * Its reply goes to showSpecials, which replaces or extends the adapter's rows, and tapping a row
 * opens DYJYKeySpecialActivity for that special. The search action stores keyword and sets
 * searchMode before calling h() on the list, and emptying the field resets both. Because
 * requestSearch reads the keyword field on each call, every later page request carries the current
 * keyword.
 */
package com.pelvolin.lighthouse.dyjy.activity;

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

import com.pelvolin.frame.app.ActivityLauncher;
import com.pelvolin.frame.http.BaseReplyCallback;
import com.pelvolin.frame.util.RefreshUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.ZClick;
import com.pelvolin.lighthouse.module.adapter.SpecialListAdapter;
import com.pelvolin.lighthouse.module.http.ApiRequests;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceTypeReply;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class DYJYKeyRecommendationSpecialActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    SpecialListAdapter adapter;

    private LinearLayout tagLayout;
    private TextView tvTag1, tvTag2;
    private ZEditTextWithClear searchEdit;
    private TextView searchView;


    /**
     * pageNo holds the page last asked for. Each reply compares the page its own request asked for
     * with firstPage to choose between replacing the rows and appending them.
     */
    int pageNo = 1;
    int firstPage = 1;
    int pageSize = 10;

    /**
     * 0 while every special is listed and 1 after a search with a non-empty keyword; search() sets
     * it and the text watcher resets it.
     */
    int searchMode = 0;
    /**
     * Sent with every page request; search() copies it from the field and the text watcher clears
     * it when the field empties.
     */
    String keyword = "";

    /**
     * Slot 0 keeps the String returned by the latest querySpecialList call.
     */
    private String[] requests = new String[2];

    /**
     * Finds the list, gives it the inflated empty-state layout and registers the listener that
     * turns the list's refresh and load-more callbacks into requestSearch calls.
     */
    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        //设置默认的空白页面

        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new ZRecyclerView.ZRecyclerListener() {
            @Override
            public void onRefresh() {
                // Reset before the request; the reply for firstPage replaces the list instead of
                // appending.
                pageNo = firstPage;
                if (searchMode == 0) {
                    requestSearch(RefreshUtil.TYPE_REFRESH, firstPage);
                } else {
                    requestSearch(RefreshUtil.TYPE_REFRESH, firstPage);
                }
            }


            @Override
            public void onLoadMore(int jumpPage, int totalPage) {
                // jumpPage comes from the list widget. onSuccess treats any requested page after
                // firstPage as an append.
                pageNo = jumpPage;
                if (searchMode == 0) {
                    requestSearch(RefreshUtil.TYPE_LOAD_MORE, jumpPage);
                } else {
                    requestSearch(RefreshUtil.TYPE_LOAD_MORE, jumpPage);
                }
            }
        });

    }


    /**
     * Hides the tag row and both tags and removes both tags' attached Type objects, so
     * clickTvTag2's null check finds no first tag afterwards; then calls h() on the list.
     */
    @ZClick(R.id.tv_tag_1)
    private void clickTvTag1(View view) {
        tagLayout.setVisibility(View.GONE);
        tvTag1.setVisibility(View.GONE);
        tvTag2.setVisibility(View.GONE);
        tvTag1.setTag(null);
        tvTag2.setTag(null);
        recyclerView.h();
    }

    /**
     * Removes only the second tag. h() is called only while the first tag still carries a Type, so
     * removing the second tag after the first was cleared changes nothing else.
     */
    @ZClick(R.id.tv_tag_2)
    private void clickTvTag2(View view) {
        tvTag2.setVisibility(View.GONE);
        tvTag2.setTag(null);
        CourseResourceTypeReply.Type t = (CourseResourceTypeReply.Type) tvTag1.getTag();
        if (t != null) {
            recyclerView.h();
        }
    }

    /**
     * The layout must be set before setupViews looks up its views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_main_filter);
        int queryflag = extras.getInt("queryflag");
        String typeId = extras.getString("typeId");
        setTitleText(extras.getString("title"));
        setupViews(typeId, queryflag);

    }


    /**
     * Binds the views, wires the search field so the keyboard's search action and an emptied field
     * both update the search state, then calls h() on the list.
     */
    private void setupViews(String typeId, int queryflag) {
        tagLayout = (LinearLayout) findView(R.id.ll_tag);
        tvTag1 = (TextView) findView(R.id.tv_tag_1);
        tvTag2 = (TextView) findView(R.id.tv_tag_2);
        searchEdit = (ZEditTextWithClear) findView(R.id.et_search);
        searchView = (TextView) findView(R.id.tv_search);

        initRecyclerView();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // editor actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v);
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // h() runs whenever the field becomes empty, after keyword and searchMode are
                // cleared so the refresh lists all specials.
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    keyword = "";
                    searchMode = 0;
                    recyclerView.h();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.h();
        recyclerView.a(new ZRecyclerView.ZRecyclerListener() {
            @Override
            public void onRefresh() {
                pageNo = firstPage;
                if (searchMode == 0) {
                    requestSearch(RefreshUtil.TYPE_REFRESH, firstPage);
                } else {
                    requestSearch(RefreshUtil.TYPE_REFRESH, firstPage);
                }
            }


            @Override
            public void onLoadMore(int jumpPage, int totalPage) {
                pageNo = jumpPage;
                if (searchMode == 0) {
                    requestSearch(RefreshUtil.TYPE_LOAD_MORE, jumpPage);
                } else {
                    requestSearch(RefreshUtil.TYPE_LOAD_MORE, jumpPage);
                }
            }
        });
    }

    /**
     * An empty field shows a toast and leaves keyword and searchMode unchanged. Otherwise it
     * stores the field text as keyword, sets searchMode to 1, calls h() and hides the soft
     * keyboard.
     */
    @ZClick(2131297301)
    final void search(View view) {
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            ToastUtil.showToast("请输入搜索关键字");
            return;
        }
        searchMode = 1;
        keyword = searchEdit.getText().toString();
        recyclerView.h();
        ViewUtil.hideSoftInput(view.getContext(), view);
    }

    /**
     * Asks for pages of 8 with the current keyword. type is passed to the callback and to the
     * list's b() on either outcome, and pageno is captured per call.
     */
    private void requestSearch(final int type, final int pageno) {
        requests[0] = ApiRequests.querySpecialList(keyword, pageno, 8,
                new BaseReplyCallback<SpecialListReply>(SpecialListReply.class, type) {
                    @Override
                    public void onFailure(String msg) {
                        recyclerView.b(type);
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(SpecialListReply zReply) {
                        // A null reply leaves the rows unchanged, and the list's b() is not
                        // called.
                        if (zReply != null) {
                            // For example, pageno 1 gives false and replaces the rows, while
                            // pageno 3 gives true and appends.
                            showSpecials(zReply.list, pageno > firstPage);
                            recyclerView.b(type, zReply.pageNo, zReply.pageCount);
                        }
                    }
                });
    }


    /**
     * Creates the adapter on the first reply and stores it as the list's view tag; the instanceof
     * check reattaches the adapter whenever that tag is no longer a SpecialListAdapter. isLoadMore
     * picks addDatas over setDatas.
     */
    private void showSpecials(List<SpecialListReply.OutPageCourseSpecial> datas, boolean isLoadMore) {
        if (adapter == null) {
            adapter = new SpecialListAdapter(false);
            adapter.setOnSearchSpecialListener(new SpecialListAdapter.OnSearchSpecialListener() {
                @Override
                public void onClickItem(SpecialListReply.OutPageCourseSpecial bean) {
                    // Wraps the special's id and name in a Type so DYJYKeySpecialActivity gets
                    // them under "type", together with position 1 and the isSpecial and searchMode
                    // flags set to true.
                    CourseResourceTypeReply.Type type = new CourseResourceTypeReply.Type();
                    type.classificationId = bean.id;
                    type.classificationName = bean.name;


                    Bundle extras = new Bundle();
                    extras.putSerializable("type", type);
                    extras.putInt("position", 1);
                    extras.putBoolean("isSpecial", true);
                    extras.putBoolean("searchMode", true);
                    ActivityLauncher.goActivity(activity, DYJYKeySpecialActivity.class, extras);

                }


            });

            recyclerView.setAdapter(adapter);
            recyclerView.setTag(adapter);
        }
        if (!(recyclerView.getTag() instanceof SpecialListAdapter)) {
            recyclerView.setAdapter(adapter);
        }
        if (isLoadMore) {
            adapter.addDatas(datas);
        } else {
            adapter.setDatas(datas);
        }
    }

    @Override
    protected void onTitleClick() {

    }
}
