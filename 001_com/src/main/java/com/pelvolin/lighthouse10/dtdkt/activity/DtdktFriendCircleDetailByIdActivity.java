/*
 * Shows one discussion post, identified by the "Id" intent extra, above a paged, pull-to-refresh
 * list of its comments, and lets the user post comments and like or unlike them. Start-up fetches
 * the post body into a header view, while the refresh and load-more callbacks drive loadComments
 * through the shared pageNum, and showComments either replaces or appends the returned page in the
 * adapter. New comments are throttled using a local database record of the user's last comment on
 * this post, and a like toggle patches the already loaded item in place instead of reloading the
 * list. All network calls store their handle in one slot that onDestroy cancels.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktFriendCircleDetailReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.FriendCircleDetailComment;
import com.greendao.gen.FriendCircleDetailCommentDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.study.adapter.CommentAdapter;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import db.DatabaseManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

public class DtdktFriendCircleDetailByIdActivity extends BaseActivity {

    private String postId;
    private ZRecyclerView recyclerView;
    /**
     * Zero-based page index sent as the pagenum query parameter; refresh resets it to 0 and
     * load-more increments it before each fetch.
     */
    private int pageNum = 0;
    /**
     * Also read by showComments: a non-empty page smaller than this is treated as the last page.
     */
    private int pageSize = 10;
    /**
     * Single slot shared by every request; each new call overwrites it, so it holds the handle of
     * the most recently started request.
     */
    private String[] requestHandles = new String[1];
    private View headerView;
    private TextView titleView;
    private TextView dateView;
    private RichTextView contentView;
    private CommentAdapter adapter;
    private ImageView emptyView;
    private TextView commentEditView;
    /**
     * Kept in a field so the submit success callback can hide the keyboard, clear and dismiss the
     * dialog that sent the comment.
     */
    private CommentDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_friend_circle_detail);
        initView();
        initData();
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {
        // Reports the visit under the "dtdkt" module key, pairing with the clearModuleVisit call
        // made at the end of onCreate.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancelled before super.onDestroy so the request in the handle slot is stopped while the
        // activity is still being torn down.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initView() {
        setToolbarTitle("交流园地");
        postId = getIntent().getStringExtra("Id");
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        //点击发表观点，弹出对话框
        commentEditView = (TextView) getView(R.id.ed_comment);
        commentEditView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap and replaces the field, so only the latest
                // dialog is closed after a successful submit.
                commentDialog = new CommentDialog("欢迎发表您的观点", new CommentDialog.CommentListener() {
                    @Override
                    public void onCommentSend(String contents) {
                        //提交观点
                        submitComment(contents);
                    }
                });
                commentDialog.show(getSupportFragmentManager(), "KeyMapDialog");
            }
        });

        recyclerView.setIsProceeConflict(true);

        // The header is inflated once with no parent; the null check keeps it from being rebuilt
        // if initView runs again.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_dtdkt_friend_circle_headerview, null);
        }
        // The header child views are looked up only when the header is attached here;
        // loadPostDetail writes to the title, date and content views, and showComments toggles
        // emptyView.
        if (recyclerView.getHeaderLayout() == null) {
            recyclerView.p(headerView);

            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            dateView = (TextView) headerView.findViewById(R.id.tv_datetime);
            contentView = (RichTextView) headerView.findViewById(R.id.tv_content);
            emptyView = (ImageView) headerView.findViewById(R.id.is_empty_view);
        }
        // The post detail request starts before the list callbacks are registered; its completion
        // callback and those of the comment requests share the same handle slot.
        loadPostDetail();


        recyclerView.V(new ZRecyclerView.d_2() {

            @Override
            public void onLoadMore() {
                // Load-more advances to the next page, and loadComments appends it because pageNum
                // is then non-zero.
                pageNum = pageNum + 1;
                loadComments();
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 0, which makes loadComments replace the adapter
                // contents instead of appending.
                pageNum = 0;
                loadComments();
            }

        });
        recyclerView.A();
    }

    private void initData() {
    }

    //提交观点，同一用户五分钟内只能发表一次
    private void submitComment(String contents) {
        try {
            // Finds the newest locally saved comment record by this user on this post: sorted by
            // commentTime descending, filtered on user and post, limited to one row.
            QueryBuilder queryBuilder = DatabaseManager.getSessionHolder().queryBuilder(FriendCircleDetailComment.class);

            queryBuilder.orderDesc(FriendCircleDetailCommentDao.Properties.commentTime);
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.CreateUserId.eq(UserSession.getUserId()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.FriendCircleDetailId.eq(postId));
            queryBuilder.limit(1);
            List<FriendCircleDetailComment> list = DatabaseManager.getSessionHolder().query(queryBuilder);
            if (list != null && !list.isEmpty()) {
                long commentTime = list.get(0).getCommetTime();
                String createUserId = list.get(0).getCreateUserId();
                if (UserSession.getUserId().equals(createUserId)) {
                    long intervalTime = System.currentTimeMillis() - commentTime;//当前时间与上条评论时间间隔
                    // Blocks posting when the last local comment is at most 300000 ms (5 minutes)
                    // old; for example, a comment 120000 ms ago is rejected, while one 301000 ms
                    // ago lets the request proceed.
                    if (5 * 60 * 1000 >= intervalTime) {
                        ToastUtil.toastShort("请稍后发表您的观点");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the database lookup is only printed, so the submission still goes
            // ahead without the throttle check.
            e.printStackTrace();
        }


        Map<String, String> f = new HashMap<>();
        f.put("postId", postId + "");
        f.put("commentContent", contents);
        f.put("userName", UserSession.getUserName());
        f.put("createUserId", UserSession.getUserId());
        f.put("orgId", UserSession.getOrgId());
        f.put("orgName", UserSession.getOrgName());
        f.put("orgCode", UserSession.getOrgCode());
        String requestUrl = HttpUrlDtdkt.ADD_POST_COMMENT;

        requestHandles[0] = HttpHeaderUtil.postJson(requestUrl, f, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response call, DtdktFriendCircleDetailCommentReply response) {
                ToastUtil.toastShort("您的观点已提交");
                FriendCircleDetailComment comment = new FriendCircleDetailComment();
                // The local record id is the post id followed by the user id, giving one record
                // per user and post; its commentTime is stamped here and is what the five-minute
                // check reads back.
                comment.setId(postId + UserSession.getUserId());//postId+用户id
                comment.setFriendCircleDetailId(postId);
                comment.setCreateUserId(UserSession.getUserId());
                comment.setCommentTime(System.currentTimeMillis());
                DatabaseManager.getSessionHolder().save(comment);

                if (commentDialog != null) {
                    commentDialog.hideSoftInput();
                    commentDialog.clearContent();
                    commentDialog.dismiss();
                }


                // Reloads the page at the current pageNum; this replaces the whole list only when
                // pageNum is 0, otherwise that page is appended again.
                loadComments();
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    //点赞
    private void likeComment(final int position, final String commentId, final boolean isLike) {
        Map<String, String> f = new HashMap<>();
        f.put("commentId", commentId);
        f.put("userId", UserSession.getUserId());
        String requestUrl = null;
        // The same request body goes to either the like or the unlike endpoint; only the URL
        // differs.
        if (isLike) {
            requestUrl = HttpUrlDtdkt.LIKE_POST_COMMENT;
        } else {
            requestUrl = HttpUrlDtdkt.DELETE_LIKE_POST_COMMENT;
        }
        requestHandles[0] = HttpHeaderUtil.postJson(requestUrl, f, new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onSuccess(Response call, BaseReplyBeanDtdkt response) {
                int likeNum = 0;
                try {
                    // The loaded item's likeCount is parsed as a number; if parsing fails, likeNum
                    // stays 0, so a like then sets the count to "1".
                    likeNum = Integer.valueOf(adapter.getDatas().get(position).likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Updates the item at the clicked position locally instead of reloading: a like
                // sets isLike to "1" and adds one, e.g. "5" becomes "6".
                if (isLike) {
                    ToastUtil.toastShort("点赞成功");
                    adapter.getDatas().get(position).isLike = "1";
                    try {
                        adapter.getDatas().get(position).likeCount = (likeNum + 1) + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtil.toastShort("取消点赞成功");
                    adapter.getDatas().get(position).isLike = "0";
                    // Unlike subtracts one but never goes below zero, so a count of "0" stays "0".
                    if (likeNum > 0) {
                        adapter.getDatas().get(position).likeCount = (likeNum - 1) + "";
                    } else {
                        adapter.getDatas().get(position).likeCount = "0";
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

        });

    }


    //查询帖子详情
    private void loadPostDetail() {
        Map<String, String> f = new HashMap<>();
        f.put("id", postId + "");
        String requestUrl = HttpUrlDtdkt.FIND_POST_BY_ID;
        requestHandles[0] = HttpHeaderUtil.post(requestUrl, f, new ZResponse<DtdktFriendCircleDetailReply>(DtdktFriendCircleDetailReply.class) {
            @Override
            public void onSuccess(Response call, DtdktFriendCircleDetailReply response) {
                titleView.setText(TextUtils.isEmpty(response.data.postName) ? "" : response.data.postName);

                String htmlStr = response.data.postContent;
                // Matches only an opening paragraph tag with a whole-number em text indent at the
                // very start of the content; without MULTILINE the ^ anchor allows at most one
                // match, which the loop copies into tempStr.
                String patternStr = "^<p style=\"white-space: normal; text-indent: [\\d]*em;\">";
                String tempStr = "";
                try {
                    Pattern pattern = Pattern.compile(patternStr);
                    Matcher matcher = pattern.matcher(htmlStr);
                    while (matcher.find()) {
                        MatchResult matchResult = matcher.toMatchResult();
                        tempStr = matchResult.group();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //首段缩进后补充空格
                if (!TextUtils.isEmpty(tempStr)) {
                    // String.replace adds eight non-breaking spaces after every occurrence of the
                    // matched tag text, not only the first; when nothing matched, tempStr stays
                    // empty and the HTML is left unchanged.
                    htmlStr = htmlStr.replace(tempStr, tempStr + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                }

                Spanned htmlSpan = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
                contentView.setText(htmlSpan);

                // The creation time is parsed and formatted with the same yyyy-MM-dd pattern, so
                // only the date part is shown.
                String date = DateUtil.format(DateUtil.parse(response.data.createDatetime, "yyyy-MM-dd"), "yyyy-MM-dd");
                dateView.setText(date + "");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    //加载评论
    private void loadComments() {
        Map<String, String> f = new HashMap<>();
        f.put("postId", postId);
        f.put("userId", UserSession.getUserId());
        String requestUrl = HttpUrlDtdkt.FIND_POST_COMMENT_PAGE + "?pagenum=" + this.pageNum + "&pagesize=" + pageSize;
        requestHandles[0] = HttpHeaderUtil.postJson(requestUrl, f, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response call, DtdktFriendCircleDetailCommentReply response) {
                // The server page number is zero-based, so the last page is totalpages - 1; for
                // example, totalpages 3 and pagenum 2 turn load-more off.
                if (response.totalpages - 1 == response.pagenum) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
                // Page 0 replaces the adapter contents and any later page is appended.
                if (pageNum == 0) {
                    showComments(response.data, true);
                } else {
                    showComments(response.data, false);
                }

            }

            @Override
            public void onError(int code, String msg) {
                // On error the empty-state handling runs as if no comments came back.
                showComments(null, true);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

        });
    }

    public void showComments(List<DtdktFriendCircleDetailCommentReply.DataBean> datas, boolean isClean) {

        // The adapter is created and attached once, on the first result, and its like clicks are
        // routed to likeComment with the item position.
        if (adapter == null) {
            adapter = new CommentAdapter(mActivity);
            recyclerView.setAdapter(adapter);
            adapter.setLikeListener(new CommentAdapter.LikeListener() {
                @Override
                public void onLikeClick(int position, String commentId, boolean isLike) {
                    likeComment(position, commentId, isLike);
                }
            });
        }

        // Null or empty data shows the empty image and returns early, so the adapter keeps
        // whatever items it already held and no notify is sent.
        if (datas == null || datas.isEmpty()) {
            recyclerView.L(false);
            recyclerView.setNoMore(false);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);

        if (isClean) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
        // A short non-empty page marks the end of the list; with pageSize 10, a page of 7 items
        // turns load-more off, while a page of exactly 10 leaves it on.
        if (datas.size() >= 1 && datas.size() < pageSize) {
            recyclerView.setNoMore(true);
            recyclerView.L(false);
        }

        adapter.notifyDataSetChanged();

    }

}
