/*
 * Shows one friend-circle post with its paged comments and lets the user comment on it and like or
 * unlike comments. initView reads the post id from the launching Intent, builds the list header,
 * loads the post detail once and wires refresh and load-more to loadComments. loadComments shares
 * the pageNum counter with those handlers and with submitComment. Each comment reply reaches
 * showComments, which creates the adapter on first use and routes its like callbacks to
 * likeComment, and likeComment edits the adapter item in place. submitComment first checks a local
 * database row to enforce the per-user five-minute limit, then writes a new row after a successful
 * post.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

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
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktFriendCircleDetailReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexFriendCircleDetailCommentReply;
import com.greendao.gen.FriendCircleDetailCommentDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;

import lorlevex.adapter.FriendCommentAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

import db.DatabaseManager;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import app.analytics.AnalyticsReporter;

public class LorlevexFriendCircleDetailByIdActivity extends BaseActivity {
    private String postId;

    private ZRecyclerView        recyclerView;
    private TextView             titleView;
    private TextView             dateView;
    private RichTextView         contentView;
    private ImageView            emptyView;
    private TextView             commentView;
    private CommentDialogFragment commentDialog;
    private FriendCommentAdapter adapter;
    private View                 headerView;
    /**
     * Zero-based page index sent as pagenum. Refresh and a successful comment reset it to 0,
     * load-more increments it, and a failed later page decrements it back.
     */
    private int                  pageNum  = 0;
    /**
     * Sent with each comment request; a page shorter than this marks the list as finished in
     * showComments.
     */
    private int                  pageSize = 10;

    /**
     * Comment list, post detail, comment submit and like each keep their handle in their own slot,
     * so onDestroy cancels the latest of each.
     */
    private String[] httpCalls = new String[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_friend_circle_detail);
        initView();
        initExtra();
        // Clears the visit record under the "dtdkt" key; onDestroy reports under the same key, so
        // the two calls pair up around this screen's life.
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the requests held in httpCalls before the base class tears the activity down.
        RequestHelper.cancelRequests(httpCalls);
        super.onDestroy();
    }

    private void initExtra() {
    }

    private void initView() {
        setToolbarTitle("交流园地");
        // Must be set before loadPostDetail and any loadComments call, since both send it; a
        // missing "Id" extra leaves it null.
        postId = getIntent().getStringExtra("Id");
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        commentView = (TextView) getView(R.id.ed_comment);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap; the field keeps the latest one so the
                // submit success callback can clear and close it.
                commentDialog = new CommentDialogFragment("欢迎发表您的观点", new CommentDialogFragment.CommentListener() {
                    @Override
                    public void onSend(String text) {
                        submitComment(text);
                    }
                });
                commentDialog.show(getSupportFragmentManager(), "KeyMapDialog");
            }
        });

        recyclerView.setIsProceeConflict(true);

        // The header is inflated at most once, and its child views are looked up only when the
        // list has no header layout yet; the later callbacks write into those views.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_dtdkt_friend_circle_headerview, null);
        }
        if (recyclerView.getHeaderLayout() == null) {
            recyclerView.p(headerView);
            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            dateView = (TextView) headerView.findViewById(R.id.tv_datetime);
            contentView = (RichTextView) headerView.findViewById(R.id.tv_content);
            emptyView = (ImageView) headerView.findViewById(R.id.is_empty_view);
        }

        // The post detail is requested only here; refresh reloads comments only.
        loadPostDetail();
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Restarting at page 0 makes showComments replace the list instead of appending to
                // it.
                pageNum = 0;
                loadComments();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadComments();
            }
        });
        recyclerView.A();
    }

    private void submitComment(String text) {
        try {
            // Finds the newest locally stored comment by this user on this post (limit 1). The
            // check below compares its time with now: stored at T and now T+200000 ms gives 200000
            // ≤ 300000, so the submit is refused, while T+300001 ms passes.
            QueryBuilder<FriendCircleDetailComment> queryBuilder = DatabaseManager.getSessionHolder().queryBuilder(FriendCircleDetailComment.class);
            queryBuilder.orderDesc(FriendCircleDetailCommentDao.Properties.commentTime);
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.createUserId.eq(UserSession.getUserId()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.friendCircleDetailId.eq(postId));
            queryBuilder.limit(1);
            List<FriendCircleDetailComment> commentList = DatabaseManager.getSessionHolder().list(queryBuilder);
            if (commentList != null && !commentList.isEmpty()) {
                long commetTime = commentList.get(0).getCommetTime();
                String createUserId = commentList.get(0).getCreateUserId();
                long startTem = commetTime;
                long endTem = System.currentTimeMillis();
                long distanceTime = endTem - startTem;
                // 同一用户五分钟内只能发表一次
                if ((UserSession.getUserId()).equals(createUserId) && (1000 * 60 * 5 >= distanceTime)) {
                    ToastUtil.toastShort("请稍后发表您的观点");
                    return;
                }
            }
        } catch (Exception e) {
            // A failure in the local lookup is only printed, and the comment is still sent.
            e.printStackTrace();
        }

        // The body carries the post id, the text and the current user's name, id and organisation
        // fields.
        Map<String, String> params = new HashMap<>();
        params.put("postId", "" + postId);
        params.put("commentContent", text);
        params.put("userName", UserSession.getUserName());
        params.put("createUserId", UserSession.getUserId());
        params.put("orgId", UserSession.getOrgId());
        params.put("orgName", UserSession.getOrgName());
        params.put("orgCode",UserSession.getOrgCode());
        String url = HttpUrlLorlevex.ADD_POST_COMMENT;
        httpCalls[2] = HttpHeaderUtil.postJson(url, params, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {

            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailCommentReply reply) {
                ToastUtil.toastShort("您的观点已提交");
                FriendCircleDetailComment friendCircleDetailComment = new FriendCircleDetailComment();
                // The id joins post id and user id, so insertOrReplace keeps one row per user and
                // post, holding the last submit time that the check above reads.
                friendCircleDetailComment.setId(postId + UserSession.getUserId());
                friendCircleDetailComment.setFriendCircleDetailId(postId);
                friendCircleDetailComment.setCreateUserId(UserSession.getUserId());
                friendCircleDetailComment.setCommentTime(System.currentTimeMillis());
                DatabaseManager.getSessionHolder().insertOrReplace(friendCircleDetailComment);
                if (commentDialog != null) {
                    commentDialog.clearInput();
                    commentDialog.hideSoftInput();
                    commentDialog.dismiss();
                }
                // Reloads from page 0, so the list is replaced and the new comment is shown.
                pageNum = 0;
                loadComments();
            }

            @Override
            public void onError(int id, String msg) {
                ToastUtil.toastShort("提交失败，请稍后重试");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    private void likeComment(int pos, String commentId, boolean isLike) {
        Map<String, String> params = new HashMap<>();
        params.put("commentId", commentId);
        params.put("userId", UserSession.getUserId());
        String url = isLike ? HttpUrlLorlevex.LIKE_POST_COMMENT : HttpUrlLorlevex.DELETE_LIKE_POST_COMMENT;
        httpCalls[3] = HttpHeaderUtil.postJson(url, params, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {

            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex reply) {
                // The count is read from the adapter item at pos once the server replies; a
                // non-numeric count leaves likeNum at 0, so a like then shows "1".
                int likeNum = 0;
                try {
                    likeNum = Integer.valueOf(adapter.getDatas().get(pos).likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isLike) {
                    ToastUtil.toastShort("点赞成功");
                    adapter.getDatas().get(pos).isLike = "1";
                    try {
                        adapter.getDatas().get(pos).likeCount = (likeNum + 1) + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.toastShort("取消点赞成功");
                    adapter.getDatas().get(pos).isLike = "0";
                    // An unlike never drops below zero: "3" becomes "2", and "0" stays "0".
                    if (likeNum > 0) {
                        adapter.getDatas().get(pos).likeCount = (likeNum - 1) + "";
                    } else {
                        adapter.getDatas().get(pos).likeCount = "0";
                    }
                }
                // Redraws the whole list to show the changed flag and count.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int id, String msg) {
                super.onError(id, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void loadComments() {

        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("userId", UserSession.getUserId());

        // Paging goes in the query string, while the JSON body carries the post and user ids.
        String url = HttpUrlLorlevex.FIND_POST_COMMENT_PAGE + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
        httpCalls[0] = HttpHeaderUtil.postJson(url, params, new ZResponse<LorlevexFriendCircleDetailCommentReply>(LorlevexFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexFriendCircleDetailCommentReply reply) {
                // The server's pagenum is compared as zero-based: with totalpages 3, pagenum 2 is
                // the last page and load-more is switched off.
                if (reply.totalpages - 1 == reply.pagenum) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
                // pageNum is read when the reply arrives, so page 0 replaces the list and any
                // later page appends.
                if (pageNum == 0) {
                    showComments(reply.data, true);
                } else {
                    showComments(reply.data, false);
                }
            }

            @Override
            public void onError(int id, String msg) {
                // A failed later page restores the counter; only a failed first page shows the
                // empty image. Items already listed stay.
                if (pageNum > 0) {
                    pageNum--;
                } else {
                    showComments(null, true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    private void loadPostDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", postId + "");

        String url = HttpUrlDtdkt.FIND_POST_BY_ID;
        httpCalls[1] = HttpHeaderUtil.post(url, params, new ZResponse<DtdktFriendCircleDetailReply>(DtdktFriendCircleDetailReply.class) {
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailReply reply) {
                // A null or empty postName shows as a blank title.
                titleView.setText(TextUtils.isEmpty(reply.data.postName) ? "" : reply.data.postName);
                String p = "";
                String value = reply.data.postContent;
                try {
                    // If the content does not start with this tag, group throws; the catch prints
                    // it and p stays empty, so the content is shown unchanged.
                    Pattern pattern = Pattern.compile("^<p style=\"white-space: normal; text-indent: [\\d]*em;\">"); // 匹配带段首缩进样式的标签
                    Matcher matcher = pattern.matcher(value);
                    matcher.find(); // 部分匹配 matches 必须要全部符合
                    MatchResult matchResult = matcher.toMatchResult();
                    p = matchResult.group();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String content = value;
                if (!TextUtils.isEmpty(p)) {
                    // String.replace changes every identical copy of the tag, not just the first.
                    // The eight &nbsp; give the two-character indent.
                    content = value.replace(p, p + ("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;")); // 缩进两个字
                }
                // Legacy mode turns the HTML, including the inserted &nbsp; run, into styled text
                // for the rich text view.
                Spanned sd = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                contentView.setText(sd);

                // Parses and re-formats createDatetime with the same yyyy-MM-dd pattern through
                // DateUtil.
                String date = DateUtil.formatDate(DateUtil.parseDate(reply.data.createDatetime, "yyyy-MM-dd"), "yyyy-MM-dd");

                dateView.setText(date + "");
            }

            @Override
            public void onError(int id, String msg) {
                ToastUtil.toastShort("加载失败，请稍后重试");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * Creates the adapter on first use and binds its like callback to likeComment. The clear flag
     * chooses replace (page 0) or append (later pages).
     */
    public void showComments(List<LorlevexFriendCircleDetailCommentReply.DataBean> list, boolean clear) {
        if (adapter == null) {
            adapter = new FriendCommentAdapter(mActivity);
            recyclerView.setAdapter(adapter);
            adapter.setLikeListener(new FriendCommentAdapter.OnLikeListener() {
                @Override
                public void onLikeChanged(int pos, String commentId, boolean isLike) {
                    likeComment(pos, commentId, isLike);
                }
            });
        }
        // For a null or empty first page, the empty image is shown; an empty later page ends the
        // list. The adapter is left as it was.
        if (list == null || list.isEmpty()) {
            recyclerView.L(false);
            recyclerView.setNoMore(!clear);
            if (clear) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            emptyView.setVisibility(View.GONE);
        }

        if (clear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }

        // A short page ends paging: 7 items with pageSize 10 sets no more, while a full page of 10
        // leaves the decision to the totalpages check in loadComments.
        if (!list.isEmpty() && list.size() < pageSize) {
            recyclerView.setNoMore(true);
            recyclerView.L(false);
        }

        adapter.notifyDataSetChanged();

    }
}
