/*
 * Shows one post: a header with title, time and rich-text content, followed by a paged list of
 * comments. It also lets the user post comments and like or unlike them. initView reads the post
 * id from the "Id" extra, and every request built here uses it. loadDetail fills the header views.
 * The refresh and load-more callbacks set pageNum and call loadComments, whose replies go through
 * showComments. sendComment checks a local greenDAO table of this user's comments on this post,
 * and after a successful send it inserts a new row there, so that table drives the five-minute
 * limit. All requests share slot 0 of requestHandles, so onDestroy cancels only the latest one.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.core.db.DbManager;
import com.pelvolin.lighthouse.core.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.course.adapter.DtdktFriendCircleCommentAdapter;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.MVPJsonReplyHandler;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailCommentDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DtdktFriendCircleDetailByIdActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    /**
     * Created on the first showComments call. likeComment uses it to redraw a single row, so a
     * like reply is expected to arrive only after comments have been shown.
     */
    DtdktFriendCircleCommentAdapter adapter;

    /**
     * Inflated once and added as the list header only when the list has none yet. The title, time,
     * content and empty-image fields are looked up inside it.
     */
    private View headerView;
    RichTextView  contentView;
    TextView titleView;
    TextView datetimeView;


    private TextView  commentView;
    private ImageView emptyView;

    /**
     * A new dialog is built on every tap of the comment field. Its send callback hands the typed
     * text to sendComment.
     */
    CommentDialog commentDialog;

    String postId;
    /**
     * Zero-based comment page. The reply handlers compare it with 0 to choose between replacing
     * and appending.
     */
    int    pageNum = 0;

    private int pageSize = 10;

    private String[] requestHandles = new String[1];

    private void initView() {
        setToolbarTitle("交流园地");

        postId = getIntent().getStringExtra("Id");

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        commentView = (TextView) getView(R.id.ed_comment);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog = new CommentDialog(mActivity, v, new CommentDialog.CommentListener() {
                    @Override
                    public void onSend(String comment) {
                        sendComment(comment);
                    }
                });
                commentDialog.show();
            }
        });

        recyclerView.setIsProceeConflict(true);
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_dtdkt_friend_circle_headerview, null);
        }
        // The header is added, and its child views are looked up, only when the list has no header
        // layout yet. Otherwise the four view fields keep their previous values.
        if (recyclerView.getHeaderLayout() == null) {
            recyclerView.b(headerView);
            titleView = (TextView) headerView.findViewById(R.id.tv_title);
            datetimeView = (TextView) headerView.findViewById(R.id.tv_datetime);
            contentView = (RichTextView) headerView.findViewById(R.id.tv_content);
            emptyView = (ImageView) headerView.findViewById(R.id.is_empty_view);
        }
        // The detail request is sent before the list listener is registered. Its handle sits in
        // slot 0 until a comments request overwrites it.
        loadDetail();
        recyclerView.a(new ZRecyclerView.c() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                loadComments();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadComments();
            }
        });

        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_friend_circle_detail);

        initView();
        initData();
        StatisticsAgent.onModuleStart("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.onModuleEnd(DtdktFriendCircleDetailByIdActivity.this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    private void initData() {
    }

    /**
     * Posts postId and the session user id as a JSON body, with paging in the query string. Both
     * handlers read pageNum when the reply arrives, so pageNum == 0 at that moment means the reply
     * replaces the list. A failure passes null, which showComments treats like an empty page.
     */
    final void loadComments() {
        Map<String, String> reqBean = new HashMap<>();
        reqBean.put("postId", postId);
        reqBean.put("userId", UserSession.getUserId());
        String url = "http://course.example/web/postComment/findPostComment?pagenum=" + pageNum + "&pagesize=" + pageSize;
        requestHandles[0] = HttpHeaderUtil.postJson(url, reqBean, new MVPJsonReplyHandler<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onReceiveSuccess(DtdktFriendCircleDetailCommentReply reply) {
                List<DtdktFriendCircleDetailCommentReply.DataBean> rows = reply.getData();
                showComments(rows, pageNum == 0);
            }

            @Override
            public void onReceiveFail(String s, String s1) {
                showComments(null, pageNum == 0);
            }
        });
    }

    /**
     * Uses HttpHeaderUtil.post rather than postJson, with the id as a string. On success, the
     * reply's title, postContent and postTime fill the header. On failure, only the server message
     * is shown.
     */
    private void loadDetail() {
        Map reqBean = new HashMap();
        reqBean.put("id", postId + "");
        requestHandles[0] = HttpHeaderUtil.post("http://course.example/web/post/findPostById", reqBean, new MVPJsonReplyHandler<DtdktFriendCircleDetailReply>(DtdktFriendCircleDetailReply.class) {
            @Override
            public void onReceiveSuccess(DtdktFriendCircleDetailReply bean) {
                titleView.setText(bean.data.title);
                contentView.setRichText(bean.data.postContent);
                datetimeView.setText(bean.data.postTime);
            }

            @Override
            public void onReceiveFail(String errorCode, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }

    /**
     * Checks the local comment table first and returns with a toast if this user commented on this
     * post too recently. Otherwise it posts the comment with the session user's name, id and
     * organisation fields.
     */
    final void sendComment(final String content) {
        boolean hasPublished = false;
        try {
            // Queries the local FriendCircleDetailComment table, filtered by the current user id
            // and this post id, and also passes the CommentTime property and the number 1 to the
            // builder. Only the first returned row is examined.
            QueryBuilder queryBuilder = DbManager.getInstance().queryBuilder(FriendCircleDetailComment.class);
            queryBuilder.a(new Property[]{FriendCircleDetailCommentDao.Properties.CommentTime});
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.CreateUserId.a(UserSession.getUserId()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.FriendCircleDetailId.a(postId));
            queryBuilder.a(1);
            List<FriendCircleDetailComment> list = DbManager.getInstance().query(queryBuilder);
            if (list != null) {
                if (!list.isEmpty()) {
                    long commentTime = list.get(0).getCommetTime();
                    String createUserId = list.get(0).getCreateUserId();
                    if (UserSession.getUserId().equals(createUserId)) {
                        // the same user may comment at most once every five minutes
                        if (5*60*1000L >= System.currentTimeMillis() - commentTime) {
                            hasPublished = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (hasPublished) {
            ToastUtil.toastShort("请稍后发表您的观点");
            return;
        }
        Map reqBean = new HashMap();
        reqBean.put("postId", postId + "");
        reqBean.put("commentContent", content);
        reqBean.put("userName", UserSession.getUserName());
        reqBean.put("createUserId", UserSession.getUserId());
        reqBean.put("orgId", UserSession.getOrgId());
        reqBean.put("orgName", UserSession.getOrgName());
        reqBean.put("orgCode", UserSession.getOrgCode());
        requestHandles[0] = HttpHeaderUtil.postJson("http://course.example/web/postComment/add", reqBean, new MVPJsonReplyHandler<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onReceiveSuccess(DtdktFriendCircleDetailCommentReply bean) {
                List<DtdktFriendCircleDetailCommentReply.DataBean> rows = bean.getData();
                showComments(rows, pageNum == 0);
                FriendCircleDetailComment comment = new FriendCircleDetailComment();
                comment.setCreateUserId(UserSession.getUserId());
                comment.setFriendCircleDetailId(postId);
                comment.setCommetTime(System.currentTimeMillis());
                try {
                    DbManager.getInstance().insert(comment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceiveFail(String errorCode, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }

    /**
     * isLike chooses the endpoint: the add URL to like, or deleteByUserIdAndCommentId to unlike.
     * Both requests send the comment id and the session user id. On success, only the row at
     * position is redrawn; this method does not change the adapter's data.
     */
    private void likeComment(final int position, String commentId, final boolean isLike) {
        Map<String, String> reqBean = new HashMap<>();
        reqBean.put("commentId", commentId);
        reqBean.put("userId", UserSession.getUserId());
        String action;

        if (isLike) {
            action = "http://course.example/web/like/add";
        } else {
            action = "http://course.example/web/like/deleteByUserIdAndCommentId";
        }

        requestHandles[0] = HttpHeaderUtil.postJson(action, reqBean, new MVPJsonReplyHandler<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onReceiveSuccess(BaseReplyBeanDtdkt bean) {
                if (isLike) {
                    ToastUtil.toastShort("点赞成功");
                } else {
                    ToastUtil.toastShort("取消点赞");
                }
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onReceiveFail(String errorCode, String msg) {
                ToastUtil.toastShort(msg);
            }
        });
    }


    /**
     * Creates the adapter on its first call and routes its like clicks to likeComment with the row
     * position, comment id and like flag.
     */
    public void showComments(List<DtdktFriendCircleDetailCommentReply.DataBean> rows, boolean loadNew) {
        if (adapter == null) {
            adapter = new DtdktFriendCircleCommentAdapter(mActivity);
            recyclerView.setAdapter(adapter);

            adapter.setOnLikeClickListener(new DtdktFriendCircleCommentAdapter.OnLikeClickListener() {
                @Override
                public void onLikeClick(int position, String commentId, boolean isLike) {
                    likeComment(position, commentId, isLike);
                }
            });
        }
        // Null or empty rows leave the adapter's data as it was; the empty image in the header is
        // shown only when the list is being loaded anew.
        if (rows == null || rows.isEmpty()) { //无评论
            recyclerView.c(false);
            recyclerView.setNoMore(false);
            if (loadNew) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else if (rows != null) {
            // A non-empty page hides the empty image and then replaces or appends rows. A page
            // shorter than pageSize, e.g. 4 of 10, marks the end. A full page leaves the no-more
            // state unchanged.
            emptyView.setVisibility(View.GONE);
            if (loadNew) {
                adapter.setDatas(rows);
            } else {
                adapter.addDatas(rows);
            }

            if (rows != null && !rows.isEmpty()) {
                if (rows.size() < pageSize) {
                    recyclerView.setNoMore(true);
                    recyclerView.c(false);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(rows);
            adapter.notifyDataSetChanged();
        }
    }
}
