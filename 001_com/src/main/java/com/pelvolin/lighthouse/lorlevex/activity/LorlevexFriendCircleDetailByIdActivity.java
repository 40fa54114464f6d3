/*
 * Shows one post and the comment list beneath it. initView reads the post id from the intent and
 * builds the list header once. It then requests the post detail and registers a load-more listener
 * on the list. showComments fills the list with a page of comment replies and sets the empty and
 * no-more states. submitComment checks the local database for this user's last comment on the post
 * and refuses a new one within five minutes; otherwise it posts the comment together with the
 * session's user and organisation fields. likeComment picks one of two endpoints from its flag.
 * Every request handle goes into the requests array, and onDestroy cancels them all.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.app.db.DbManager;
import com.pelvolin.lighthouse.app.statistics.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailCommentDao;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.study.adapter.FriendCircleCommentAdapter;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields without the private modifier have package access, so the listener and callback classes in
 * this package that are given this activity can read and set them.
 */
public class LorlevexFriendCircleDetailByIdActivity extends BaseActivity {
    /**
     * The post detail request keeps its handle in the second slot; every other request stores its
     * handle in the first slot, so each new one replaces the handle of the one before.
     */
    private final String[] requests = new String[2];
    TextView titleView;
    TextView dateView;
    RichTextView contentView;
    private TextView commentEntry;
    FriendCircleCommentAdapter adapter;
    String postId;
    CircleDetailHelper detailHelper;
    ZRecyclerView recyclerView;
    private ImageView emptyView;
    /**
     * Used both as the page size sent in loadComments and as the threshold in showComments below
     * which a page counts as the last one.
     */
    private int pageSize = 10;
    /**
     * Starts at 0 and goes into the query string of loadComments; nothing in this class changes
     * it.
     */
    int pageNum = 0;
    private View headerView;

    /**
     * 点评回复
     */
    public void showComments(List<LorlevexFriendCircleDetailCommentReply.DataBean> commentReplies, boolean isRefresh){
        // The adapter is created on the first result, so the click listener is attached only once.
        if (adapter == null){
            adapter = new FriendCircleCommentAdapter(activity);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CircleCommentItemListener(LorlevexFriendCircleDetailByIdActivity.this));
        }
        // A null or empty refresh shows the header's empty view and clears the no-more state; a
        // null or empty load-more marks the list as having no more pages.
        if (commentReplies != null && !commentReplies.isEmpty()){
            if (commentReplies != null){
                emptyView.setVisibility(View.GONE);
                if (isRefresh){
                    adapter.replaceData(commentReplies);
                } else {
                    adapter.appendData(commentReplies);
                }
                // A non-empty page shorter than pageSize is treated as the last page; for example,
                // 7 items is fewer than 10, so no-more is set. A full page of 10 leaves the state
                // as it was.
                if (!commentReplies.isEmpty() && commentReplies.size() < pageSize){
                    recyclerView.setNoMore(true);
                    recyclerView.c(false);
                }
            } else {
                adapter.replaceData(commentReplies);
            }
            adapter.refresh();
        } else {
            recyclerView.c(false);
            recyclerView.setNoMore(!isRefresh);
            if (isRefresh) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(){
        setTitle("交流园地");
        postId = getIntent().getStringExtra("Id");
        recyclerView = (ZRecyclerView) $(R.id.pullLoadMoreRecyclerView);
        commentEntry = (TextView) $(R.id.ed_comment);
        commentEntry.setOnClickListener(new CircleCommentClickListener(this));
        recyclerView.setIsProceeConflict(true);
        // The header is inflated only once, and it is added only if the list has no header yet.
        // Its child views are looked up only in that case, so titleView, dateView, contentView and
        // emptyView stay null if a header was already present.
        if (headerView == null){
            headerView = LayoutInflater.from(activity).inflate(R.layout.include_dtdkt_friend_circle_headerview, null);
        }
        if (recyclerView.getHeaderLayout() == null){
            recyclerView.b(headerView);
            titleView = headerView.findViewById(R.id.tv_title);
            dateView = headerView.findViewById(R.id.tv_datetime);
            contentView = headerView.findViewById(R.id.tv_content);
            emptyView = headerView.findViewById(R.id.is_empty_view);
        }
        // The post detail handle goes into slot 1, so later comment, like and submit requests in
        // slot 0 cannot overwrite it before onDestroy cancels it.
        loadPostDetail();
        recyclerView.a(new CircleLoadMoreListener(this));
        recyclerView.h();
    }

    private void initData() {
    }

    /**
     * 点评回复
     */
    final void loadComments(){
        // Sends the post id and the current user id in a JSON body; the paging values go in the
        // query string instead.
        Map<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("userId", UserSession.getUserId());
        String api = "https://study.example/web/postComment/findPostComment?pagenum=" + pageNum + "&pagesize=" + pageSize;
        requests[0] = HttpHeaderUtil.postJson(api, params, new CircleCommentListCallback(this, LorlevexFriendCircleDetailCommentReply.class));

    }

    /**
     * 贴吧详情
     */
    private void loadPostDetail(){
        Map<String, String> parms = new HashMap<>();
        parms.put("id", "" + postId);
        requests[1] = HttpHeaderUtil.post("https://classroom.example/web/post/findPostById", parms, new CircleDetailCallback(this, DtdktFriendCircleDetailReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_friend_circle_detail);
        initView();
        initData();
        // The page key "dtdkt" matches the key passed to endPage in onDestroy.
        StatisticsAgent.startPage("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.endPage(this, "灯塔大课堂-课程表", "dtdkt");
        // Outstanding requests are cancelled before the base class tears down the activity.
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * Any exception during the local lookup is printed and skipped, so the comment is still sent.
     */
    final void submitComment(String content) {
        try {
            QueryBuilder query = DbManager.getInstance().queryBuilder(FriendCircleDetailComment.class);
            query.a(FriendCircleDetailCommentDao.Properties.CommentTime);
            WhereCondition whereCondition = FriendCircleDetailCommentDao.Properties.CreateUserId.a(UserSession.getUserId());
            query.a(whereCondition);
            WhereCondition firstWhereCondition = FriendCircleDetailCommentDao.Properties.FriendCircleDetailId.a(postId);
            query.a(firstWhereCondition);
            query.a(1);
            List<FriendCircleDetailComment> temp = DbManager.getInstance().query(query);
            // Only the first row returned is examined.
            if (temp != null && !temp.isEmpty()) {
                long nowTime = temp.get(0).getCommetTime();
                String userId = temp.get(0).getCreateUserId();
                long now = System.currentTimeMillis();
                // The limit is 5 × 60 × 1000 = 300000 ms. For example, a last comment 240000 ms
                // ago by the same user gives 300000 >= 240000, so a toast is shown and nothing is
                // sent. At 360000 ms ago the check fails and the post proceeds.
                if (UserSession.getUserId().equals(userId) && 5 * 60 * 1000 >= now - nowTime) {
                    ToastUtil.show("请稍后发表您的观点");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The comment is tagged with the session's user name, user id and organisation id, name
        // and code.
        Map<String, String> parms = new HashMap<>();
        parms.put("postId", "" + postId);
        parms.put("commentContent", content);
        parms.put("userName", UserSession.getUserName());
        parms.put("createUserId", UserSession.getUserId());
        parms.put("orgId", UserSession.getOrgId());
        parms.put("orgName", UserSession.getOrgName());
        parms.put("orgCode", UserSession.getOrgCode());
        requests[0] = HttpHeaderUtil.postJson("https://study.example/web/postComment/add", parms, new CircleCommentAddCallback(this, DtdktFriendCircleDetailCommentReply.class));
    }

    /**
     * The position and the isLike flag are handed to the callback along with the expected reply
     * type.
     */
    private void likeComment(int position, String commentId, boolean isLike) {
        Map<String, String> parms = new HashMap<>();
        parms.put("commentId", commentId);
        parms.put("userId", UserSession.getUserId());
        String url;
        // True calls the add endpoint; false calls the endpoint that deletes the like by user id
        // and comment id.
        if (isLike){
            url = "https://study.example/web/like/add";
        } else {
            url = "https://study.example/web/like/deleteByUserIdAndCommentId";
        }
        requests[0] = HttpHeaderUtil.postJson(url, parms, new CircleLikeCallback(this, BaseReplyBeanLorlevex.class, position, isLike));
    }
}
