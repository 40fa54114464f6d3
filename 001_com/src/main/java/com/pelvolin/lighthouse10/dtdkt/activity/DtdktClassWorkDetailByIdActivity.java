/*
 * Shows one class assignment, looked up by the "Id" intent extra, with a paged list of remarks
 * under it that the user can add to and like. A refresh resets the page to 0 and fetches the
 * detail, and also the first page of remarks unless the release-server flag is set. Loading more
 * only fetches the next page of remarks. Before a remark is posted, the local greenDAO record of
 * this user's last remark on this work enforces a five-minute gap. After a successful post that
 * record is rewritten and page 0 is reloaded.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkDetailReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse10.dtdkt.http.entity.FriendCircleDetailComment;
import com.greendao.gen.FriendCircleDetailCommentDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.study.adapter.WorkRemarkAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.qhdj.BuildConfigyewu;
import db.DatabaseManager;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 课堂作业详情
 */
public class DtdktClassWorkDetailByIdActivity extends BaseActivity {

    /**
     * Part of the list header; it is shown after a remark load leaves the adapter with no items,
     * and hidden otherwise.
     */
    private ImageView emptyView;
    private TextView timeView;
    private RichTextView contentView;
    private TextView tagView;
    private TextView titleView;
    private TextView commentView;
    private ZRecyclerView recyclerView;

    /**
     * Holds one slot per request kind: 0 detail, 1 remark list, 2 posting a remark, 3 like toggle.
     * A newer request of the same kind overwrites the older handle, and all slots are cancelled
     * together in onDestroy.
     */
    private String[] requestHandles;
    /**
     * Zero-based page index of the remark list; it is reset to 0 on refresh and after a post, and
     * incremented on load-more.
     */
    private int pageNum = 0;
    /**
     * The same id is sent as the detail id and the remark postId, and it keys the local record of
     * the user's last remark.
     */
    private String workId;
    private WorkRemarkAdapter adapter;
    /**
     * Kept so the post-success callback can clear, hide the keyboard and dismiss the dialog; it
     * stays null until the comment bar is first tapped.
     */
    private CommentDialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_work_detail);
        // Must exist before any load writes a handle into it; the four slots match the indexes
        // used below.
        requestHandles = new String[4];
        // initView creates the adapter, and setClick registers a listener on it, so this order is
        // required.
        initView();
        setClick();

        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void setClick() {
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, and the field is replaced, so the success
                // callback dismisses the latest one.
                commentDialog = new CommentDialog("欢迎发表您的观点", new CommentDialog.CommentListener() {
                    @Override
                    public void onCommentSend(String comment) {
                        postComment(comment);
                    }
                });
                commentDialog.show(getSupportFragmentManager(), "KeyMapDialog");
            }
        });

        // The adapter reports the row position, the remark id and the wanted like state.
        adapter.setLikeListener(new WorkRemarkAdapter.RemarkLikeListener() {
            @Override
            public void onLikeClick(int position, String id, boolean like) {
                toggleLike(position, id, like);
            }
        });
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels whichever of the four stored requests are still pending.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    private void initView() {
        setToolbarTitle("课堂作业");
        commentView = (TextView) getView(R.id.ed_comment);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        workId = getIntent().getStringExtra("Id");

        // Inflated without a parent and attached to the list as a header, so the assignment detail
        // scrolls together with the remarks.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_dtdkt_class_work, null);
        titleView = headerView.findViewById(R.id.title);
        tagView = headerView.findViewById(R.id.tag);
        timeView = headerView.findViewById(R.id.time);
        contentView = headerView.findViewById(R.id.content);

        emptyView = headerView.findViewById(R.id.is_empty_view);

        LinearLayout llBottomLayout = (LinearLayout) getView(R.id.ll_bottom_layout);
        // On the release server the whole remark area is hidden: the bottom input bar, the empty
        // marker, the divider and the caption. doNetwork then also skips loading remarks.
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            llBottomLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            headerView.findViewById(R.id.line).setVisibility(View.GONE);
            headerView.findViewById(R.id.tv_guandain).setVisibility(View.GONE);
        }else {
            llBottomLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tv_guandain).setVisibility(View.VISIBLE);
        }

        adapter = new WorkRemarkAdapter(this);

        recyclerView.p(headerView);
        recyclerView.setAdapter(adapter);

        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh always reloads the detail; remarks only load when the release-server
                // flag is off.
                pageNum = 0;
                doNetwork();
            }

            @Override
            public void onLoadMore() {
                // Load-more only asks for the next remark page; the detail is left as it is.
                pageNum++;
                loadComments();
            }
        });
        recyclerView.A();
    }

    private void doNetwork() {
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            loadDetail();
        }else {
            loadDetail();
            loadComments();
        }
    }

    /**
     * Missing or empty fields are shown as empty text, and the tag label is fixed.
     */
    public void showDetail(DtdktClassWorkDetailReply classWorkDetailReply) {
        String title = TextUtils.isEmpty(classWorkDetailReply.data.name) ? "" : classWorkDetailReply.data.name;
        titleView.setText(title);
        tagView.setText("课堂作业");
        timeView.setText(TextUtils.isEmpty(classWorkDetailReply.data.createDatetime) ? "" : classWorkDetailReply.data.createDatetime);
        String srcContent = TextUtils.isEmpty(classWorkDetailReply.data.content) ? "" : classWorkDetailReply.data.content;
        contentView.setRichText(srcContent);
    }


    /**
     * Reads the newest local record for this user and this work, ordered by commentTime descending
     * with a limit of 1, to throttle posting.
     */
    private void postComment(String comment) {
            //1.从数据库获取数据
        try {
            QueryBuilder queryBuilder = DatabaseManager.getSessionHolder().queryBuilder(FriendCircleDetailComment.class);
            queryBuilder.orderDesc(FriendCircleDetailCommentDao.Properties.commentTime);
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.createUserId.eq(UserSession.getUserId()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.friendCircleDetailId.eq(workId));
            queryBuilder.limit(1);
            List<FriendCircleDetailComment> ticks = DatabaseManager.getSessionHolder().list(queryBuilder);

            if (ticks != null && ticks.isEmpty() == false) {

                long commentTime = ticks.get(0).getCommetTime();
                String createUserId = ticks.get(0).getCreateUserId();
                if (UserSession.getUserId().equals(createUserId)) {
                    //距上次评论不足5分钟则提示用户稍后发表
                    if (5 * 60 * 1000 >= System.currentTimeMillis() - commentTime) {
                        ToastUtil.toastShort("请稍后发表您的观点");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("postId", workId + "");
        params.put("commentContent", comment);
        params.put("userName", UserSession.getUserName());
        params.put("createUserId", UserSession.getUserId());
        params.put("orgId", UserSession.getOrgId());
        params.put("orgName", UserSession.getOrgName());
        params.put("orgCode", UserSession.getOrgCode());

        // The post handle goes into slot 2.
        requestHandles[2] = HttpHeaderUtil.postJson(HttpUrlDtdkt.WORK_ADD_POST_COMMENT, params, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response call, DtdktFriendCircleDetailCommentReply response) {
                ToastUtil.toastShort("您的观点已提交");

                // The row id joins workId and userId, so insertOrReplace overwrites the previous
                // row for the same pair and keeps only the latest time. For example, work "42" and
                // user "7" give id "427".
                FriendCircleDetailComment comment = new FriendCircleDetailComment();
                comment.setId(workId + UserSession.getUserId());
                comment.setFriendCircleDetailId(workId);
                comment.setCreateUserId(UserSession.getUserId());
                comment.setCommentTime(System.currentTimeMillis());
                DatabaseManager.getSessionHolder().insertOrReplace(comment);


                // The dialog is only cleared and dismissed on success, so the typed text stays if
                // the post fails.
                if (commentDialog != null) {
                    commentDialog.clearInput();
                    commentDialog.hideSoftInput();
                    commentDialog.dismiss();
                }
                // Reloads the first page so the new remark appears; page 0 replaces the adapter
                // data rather than appending.
                pageNum = 0;
                loadComments();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();


            }
        });
    }


    /**
     * 点赞或取消点赞
     */
    private void toggleLike(final int position, String id, final boolean like) {
        // Liking and unliking send the same two parameters, and only the endpoint differs.
        Map<String, String> param = new HashMap<>();
        param.put("commentId", id);
        param.put("userId", UserSession.getUserId());
        String url;
        if (like) {
            url = HttpUrlDtdkt.WORK_LIKE_POST_COMMENT;
        } else {
            url = HttpUrlDtdkt.WORKL_DELETE_LIKE_POST_COMMENT;
        }
        requestHandles[3] = HttpHeaderUtil.postJson(url, param, new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onSuccess(Response call, BaseReplyBeanDtdkt response) {
                // likeCount is a string. If it cannot be parsed, likes stays 0, so a like then
                // shows "1". Example: "3" becomes "4" on a like and "2" on an unlike.
                int likes = 0;
                try {
                    likes = Integer.valueOf(adapter.getDatas().get(position).likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (like) {
                    ToastUtil.toastShort("点赞成功");
                    // Only the local row is patched with "1" or "0"; the list is not reloaded from
                    // the server.
                    adapter.getDatas().get(position).isLike = "1";
                    try {
                        likes++;
                        adapter.getDatas().get(position).likeCount = String.valueOf(likes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.toastShort("取消点赞成功");
                    adapter.getDatas().get(position).isLike = "0";
                    // An unlike never takes the count below zero; a count of 0 stays "0".
                    if (likes > 0) {
                        likes--;
                        adapter.getDatas().get(position).likeCount = String.valueOf(likes);
                    } else {
                        adapter.getDatas().get(position).likeCount = "0";
                    }
                }

                // Redraws all rows after the single item changed.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 评论列表
     */
    private void loadComments() {
        // The page is sent both in the JSON body and in the query string, with a fixed page size
        // of 10.
        Map<String, String> params = new HashMap<>();
        params.put("postId", workId);
        params.put("userId", UserSession.getUserId());
        params.put("pagenum", pageNum + "");
        params.put("pagesize", "10");
        String url = HttpUrlDtdkt.CLASS_WORK_LIST + "?pagenum=" + pageNum + "&pagesize=10";
        requestHandles[1] = HttpHeaderUtil.postJson(url, params, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response call, DtdktFriendCircleDetailCommentReply response) {
                // The server's own pagenum is compared with the last page index. For example,
                // totalpages 3 and pagenum 2 means no more pages.
                if (response.totalpages - 1 == response.pagenum) {
                    recyclerView.setNoMore(true);
                } else {
                    recyclerView.setNoMore(false);
                }
                // Page 0, from a refresh or after a post, replaces the list; later pages are
                // appended.
                if (pageNum == 0) {
                    adapter.setDatas(response.data);
                } else {
                    adapter.addDatas(response.data);
                }

                if (adapter.getItemCount() <= 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * 课堂作业详情
     */
    private void loadDetail() {
        // The detail uses a plain post with the single id parameter, not a JSON body.
        Map<String, String> params = new HashMap<>();
        params.put("id", workId);
        requestHandles[0] = HttpHeaderUtil.post(HttpUrlDtdkt.FIND_ASSIGNMENT_DETAIL_BY_ID, params, new ZResponse<DtdktClassWorkDetailReply>(DtdktClassWorkDetailReply.class) {
            @Override
            public void onSuccess(Response call, DtdktClassWorkDetailReply response) {
                showDetail(response);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
