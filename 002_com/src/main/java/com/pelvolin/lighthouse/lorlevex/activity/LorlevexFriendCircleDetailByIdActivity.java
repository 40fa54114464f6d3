/*
 * Shows one discussion post, chosen by the id passed in the intent, above a paged pull-to-refresh
 * list of its comments. requestDetailInfo fills a header view with the title, date and HTML body
 * once. requestCommentList loads page mPage. Refresh, load-more, a failed page and a successful
 * comment submit each set mPage before calling it, and setDataToRecyclerView then replaces or
 * appends the adapter data. Comments are sent from a dialog, and a local greenDAO record per user
 * and post holds back a second comment within five minutes. A like or unlike changes the adapter
 * item in place only after the server accepts it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexFriendCircleDetailRemarkAdapter;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailCommentDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 交流园地（讨论区）详细信息
 */
public class LorlevexFriendCircleDetailByIdActivity extends BaseActivity {

    private ZRecyclerView                       zRecyclerView;
    private View                                headerView;
    /**
     * edComment only serves as a tap target that opens the comment dialog.
     */
    private TextView                            tvTitle, tvTime, edComment;
    private RichTextView                        tvContent;
    private LorlevexFriendCircleDetailRemarkAdapter dtdktFriendCircleDetailRemarkAdapter;
    /**
     * mPage is zero-based and sent as pagenum. mPageSize (10) is sent as pagesize and is also used
     * to spot a short last page.
     */
    private int mPage = 0, mPageSize = 10;
    private String  mId;
    /**
     * Each slot keeps only the newest tag of its kind, so a repeated request of the same kind
     * overwrites the older tag.
     */
    private String[] requestTag = new String[4];
    /**
     * Kept in a field so a successful submit in addComment can clear and dismiss the dialog that
     * sent it.
     */
    private KeyMapDialog dialog;
    private ImageView is_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_friend_circle_detail);
        initView();
        initListener();
        // Paired with analyzeModuleBrowseEnd in onDestroy.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initListener() {

    }

    private void initView() {
        setToolbarTitle("交流园地");
        // 根据传过来的ID请求数据
        mId = getIntent().getStringExtra("Id");
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        edComment = getView(R.id.ed_comment); // 点击弹出
        edComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and its sendBack text goes straight to
                // addComment.
                dialog = new KeyMapDialog("欢迎发表您的观点", new KeyMapDialog.SendBackListener() {
                    @Override
                    public void sendBack(String data) {
                        addComment(data);
                    }
                });
                dialog.show(getSupportFragmentManager(), "KeyMapDialog");
            }
        });

        zRecyclerView.setIsProceeConflict(true);
        // Guards against inflating a second header. Only when the list has no header yet are the
        // view is added and the header fields looked up, so those fields stay null if a header
        // already existed.
        if (headerView == null) {
            // 初始化头部视图
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_dtdkt_friend_circle_headerview, null);
        }
        if (zRecyclerView.getHeaderLayout() == null) {
            zRecyclerView.addHeaderView(headerView);
            tvTitle = headerView.findViewById(R.id.tv_title);
            tvTime = headerView.findViewById(R.id.tv_datetime);
            tvContent = headerView.findViewById(R.id.tv_content);
            is_empty_view = headerView.findViewById(R.id.is_empty_view);
        }
        // 2、初始化交流园地详情
        requestDetailInfo();
        // 3、初始化下拉刷新
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestCommentList();
            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestCommentList();

            }
        });
        zRecyclerView.refreshWithPull();
    }

    // 请求交流园地详情
    private void requestDetailInfo() {
        Map<String, String> map = new HashMap<String, String>();
        // The "" + prefix turns a null mId into the text "null" rather than leaving a null value
        // in the map.
        map.put("id", "" + mId);
        String url = HttpUrlLorlevex.FIND_POST_BY_ID;
        requestTag[1] = HttpHeaderUtil.post(url, map, new ZResponse<DtdktFriendCircleDetailReply>(DtdktFriendCircleDetailReply.class) {
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailReply resObj) {
                tvTitle.setText(TextUtils.isEmpty(resObj.data.postName) ? "" : resObj.data.postName);

                String content = resObj.data.postContent;

                String sufix = "";

                try {
                    // Matches only an opening paragraph tag with a text-indent at the very start
                    // of the content. If there is no match, group() throws, the catch leaves sufix
                    // empty, and the content is used unchanged.
                    Pattern pattern = Pattern.compile("^<p style=\"white-space: normal; text-indent: [\\d]*em;\">");
                    Matcher m = pattern.matcher(content);
                    m.find();
                    sufix = m.toMatchResult().group();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(sufix)) {
                    // String.replace adds eight non-breaking spaces after every copy of that exact
                    // tag, not only the first. This gives the paragraph a visible indent once
                    // rendered.
                    content = content.replace(sufix, sufix + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                }

                Spanned spaned;
                // The flag form of fromHtml exists only from API 24. Older devices use the
                // one-argument form.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    spaned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spaned = Html.fromHtml(content);
                }

                tvContent.setText(spaned);

                // Parsing and formatting with the same pattern turns the server timestamp into a
                // plain date string.
                Date date = CalendarUtil.parse(resObj.data.createDatetime, "yyyy-MM-dd");
                String time = CalendarUtil.getDateTime(date, "yyyy-MM-dd");
                tvTime.setText("" + time);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull spinner even when only the detail request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int error_code, String message) {
                ToastUtil.toastShort("加载失败，请稍后重试");
            }
        });
    }

    // 请求交流园地详情的“评论列表”
    private void requestCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("postId", mId);
        map.put("userId", UserMgr.getHash());

        // Paging travels in the query string, while postId and userId go as a JSON body. For
        // example, page 2 asks for pagenum=2&pagesize=10.
        String url = HttpUrlLorlevex.FIND_POST_COMMENT_PAGE + "?pagenum=" + mPage + "&pagesize=" + mPageSize;
        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<LorlevexFriendCircleDetailCommentReply>(LorlevexFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexFriendCircleDetailCommentReply resObj) {
                // pagenum is compared as zero-based. With totalpages 3, pagenum 2 is the last
                // page, so load-more is switched off.
                if ((resObj.totalpages - 1) == resObj.pagenum)
                    zRecyclerView.setNoMore(true);
                else {
                    zRecyclerView.setNoMore(false);
                }
                // Page 0 replaces the list (refresh or after a submit). Any later page is
                // appended.
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, true);
                } else {
                    setDataToRecyclerView(resObj.data, false);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int error_code, String message) {
                // A failed later page restores mPage; only a failed first page shows the empty
                // image. Existing items stay in the adapter.
                if (mPage > 0) {
                    mPage--;
                } else {
                    setDataToRecyclerView(null, true);
                }
            }
        });
    }

    private void addComment(String data) {
        // 同一用户在五分钟内对同一帖子不能重复评论
        try {
            List<FriendCircleDetailComment> list;
            // Reads this user's newest saved comment record for this post (newest by comment time,
            // limit 1) to apply the five-minute throttle.
            QueryBuilder<FriendCircleDetailComment> queryBuilder = DaoManager.getDaoHelper().getQueryBuilder(FriendCircleDetailComment.class);
            queryBuilder.orderDesc(FriendCircleDetailCommentDao.Properties.CommentTime);
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.CreateUserId.eq(UserMgr.getHash()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.FriendCircleDetailId.eq(mId));
            queryBuilder.limit(1);
            list = DaoManager.getDaoHelper().queryObjects(queryBuilder);
            if (!(list == null || list.isEmpty())) {
                long cmtSuccTime = list.get(0).getCommetTime();
                String userId = list.get(0).getCreateUserId();
                if (UserMgr.getHash().equals(userId)) {
                    // 5 × 60 × 1000 = 300000 ms. A comment saved 200000 ms ago gives last =
                    // 200000, which is at most diff, so the new comment is refused.
                    long diff = 5 * 60 * 1000;
                    long nowTime = System.currentTimeMillis();
                    long last = nowTime - cmtSuccTime;
                    if (diff >= last) {
                        ToastUtil.toastShort("请稍后发表您的观点");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // A failed local query only prints the stack trace, and the comment is still
            // submitted.
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("postId", "" + mId);
        map.put("commentContent", data);
        map.put("userName", UserMgr.getName());
        map.put("createUserId", UserMgr.getHash());
        map.put("orgId", UserMgr.getOrgId());
        map.put("orgName", UserMgr.getBranchName());
        map.put("orgCode", UserMgr.getOrgCode());

        String url = HttpUrlLorlevex.ADD_POST_COMMENT;
        requestTag[2] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailCommentReply resObj) {
                ToastUtil.toastShort("您的观点已提交");
                FriendCircleDetailComment bean = new FriendCircleDetailComment();
                // The id joins the post id and the user hash, so every saved record for the same
                // user and post carries the same id.
                bean.setId(mId + UserMgr.getHash());
                bean.setFriendCircleDetailId(mId);
                bean.setCreateUserId(UserMgr.getHash());
                // The record stores the local success time, and the five-minute check in
                // addComment measures from it.
                bean.setCommentTime(System.currentTimeMillis());
                DaoManager.getDaoHelper().insertOrReplaceObject(bean);
                if (dialog != null) {
                    dialog.clearText();
                    dialog.hideSoftkeyboard();
                    dialog.dismiss();
                }
                // Reloads from page 0, so the list is replaced and the new comment is shown.
                mPage = 0;
                requestCommentList();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int error_code, String message) {
                ToastUtil.toastShort("提交失败，请稍后重试");
            }
        });
    }

    /**
     * 点赞或取消点赞
     */
    private void likeComment(final int position, String cmtId, final boolean isLike) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", cmtId);
        map.put("userId", UserMgr.getHash());

        String url;
        if (isLike) {
            url = HttpUrlLorlevex.LIKE_POST_COMMENT;
        } else {
            url = HttpUrlLorlevex.DELETE_LIKE_POST_COMMENT;
        }
        // The like and unlike requests share one tag slot, so only the newest of them can be
        // cancelled.
        requestTag[3] = HttpHeaderUtil.postJson(url, map, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                int likeNum = 0;
                try {
                    // A missing or non-numeric likeCount leaves likeNum at 0. For example, "5"
                    // becomes 6 after a like, and a bad value becomes "1".
                    likeNum = Integer.valueOf(dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isLike) {
                    ToastUtil.toastShort("点赞成功");
                    dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).isLike = "1";

                    try {
                        dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount = String.valueOf(likeNum + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.toastShort("取消点赞成功");
                    dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).isLike = "0";

                    // Unliking never takes the count below "0". For example, "3" becomes "2",
                    // while "0" or an unreadable value becomes "0".
                    if (likeNum > 0) {
                        dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount = String.valueOf(likeNum - 1);
                    } else {
                        dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount = "0";
                    }
                }

                dtdktFriendCircleDetailRemarkAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int error_code, String message) {
                super.onError(error_code, message);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any pull or load-more animation still running when the screen leaves view.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Closes the browse record opened in onCreate under the same "dtdkt" module key.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the latest comment list (0), detail (1), comment submit (2) and like (3)
        // requests.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 插入数列
     */
    public void setDataToRecyclerView(final List<LorlevexFriendCircleDetailCommentReply.DataBean> list, boolean isPullOrLoad) {
        if (dtdktFriendCircleDetailRemarkAdapter == null) {
            // The adapter is created lazily on the first result, including an empty one. From then
            // on, like taps are routed to likeComment with the row position, comment id and the
            // wanted state.
            dtdktFriendCircleDetailRemarkAdapter = new LorlevexFriendCircleDetailRemarkAdapter(mActivity);
            zRecyclerView.setAdapter(dtdktFriendCircleDetailRemarkAdapter);
            dtdktFriendCircleDetailRemarkAdapter.setOnLikeClickListener(new LorlevexFriendCircleDetailRemarkAdapter.OnLikeClickListener() {
                @Override
                public void OnClick(int pos, String cmtId, boolean isLike) {
                    likeComment(pos, cmtId, isLike);
                }
            });
        }
        // A null or empty first page shows the empty-state image and resets no-more so pulling
        // can still try again; an empty later page ends the list. The adapter data is untouched.
        if (list == null || list.isEmpty()) {
            zRecyclerView.setIsShowNoMore(false);
            zRecyclerView.setNoMore(!isPullOrLoad);
            if (isPullOrLoad) {
                is_empty_view.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (list != null) {
            is_empty_view.setVisibility(View.GONE);
            if (isPullOrLoad)
                dtdktFriendCircleDetailRemarkAdapter.setDatas(list);
            else
                dtdktFriendCircleDetailRemarkAdapter.addDatas(list);
            // A page shorter than mPageSize ends paging. For example, 7 items on page 0 turn
            // load-more off straight away.
            if (!list.isEmpty() && list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            }
        } else {
            dtdktFriendCircleDetailRemarkAdapter.setDatas(list);
        }
        dtdktFriendCircleDetailRemarkAdapter.notifyDataSetChanged();
    }

}
