/*
 * Shows one post, chosen by the "Id" intent extra, with its title, date and HTML body in a list
 * header and its comments paged underneath. initView sets up the header and the pull listeners,
 * and the pull listeners drive requestCommentList through mPage. Each comment page goes to
 * setDataToRecyclerView, which creates the adapter on first use and then replaces or appends rows.
 * addComment checks a local record of the user's last comment on this post before posting; on
 * success it stores the post time and reloads page 0. Every request writes its tag into the single
 * slot of requestTag, so onDestroy cancels only the most recently started request.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktFriendCircleDetailRemarkAdapter;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse.master.biz.UserMgr;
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

public class DtdktFriendCircleDetailByIdActivity extends BaseActivity {

    private ZRecyclerView                   zRecyclerView;
    private View                           headerView;
    private String                         mId;
    /**
     * One-element holder for a request tag; each of the four request methods overwrites slot 0.
     */
    private String[]                       requestTag     = new String[1];
    /**
     * Zero-based page index sent as pagenum; 0 means the next result replaces the list rather than
     * appending to it.
     */
    private int                            mPage          = 0;
    /**
     * Sent as pagesize and also compared against the returned row count to detect the last page.
     */
    private int                            mPageSize      = 10;
    private DtdktFriendCircleDetailRemarkAdapter dtdktFriendCircleDetailRemarkAdapter;
    private TextView                       tvTitle;
    private TextView                       tvTime;
    private RichTextView                   tvContent;
    private TextView                       edComment;
    /**
     * Kept so the add-comment success callback can clear, hide and dismiss the dialog that sent
     * the text.
     */
    private KeyMapDialog                   dialog;
    //没有评论时的视图
    private ImageView                      is_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_friend_circle_detail);
        initView();
        initListener();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initListener() {

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        setToolbarTitle("交流园地");

        mId = getIntent().getStringExtra("Id");

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        edComment = getView(R.id.ed_comment);
        //发表评论
        edComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every click and replaces the field; its send callback
                // passes the typed text straight to addComment.
                dialog = new KeyMapDialog("欢迎发表您的观点", new KeyMapDialog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        addComment(inputText);
                    }
                });
                dialog.show(getSupportFragmentManager(), "KeyMapDialog");
            }
        });

        zRecyclerView.setIsProceeConflict(true);
        // The header is inflated once, and the header TextViews are looked up only when the
        // recycler has no header yet. requestDetailInfo writes into those views, so they must be
        // found before its response arrives.
        if (headerView == null) {
            headerView = LayoutInflater.from(mActivity).inflate(R.layout.include_dtdkt_friend_circle_headerview, null);
        }
        if (zRecyclerView.getHeaderLayout() == null) {
            zRecyclerView.addHeaderView(headerView);
            tvTitle = headerView.findViewById(R.id.tv_title);
            tvTime = headerView.findViewById(R.id.tv_datetime);
            tvContent = headerView.findViewById(R.id.tv_content);

            is_empty_view = headerView.findViewById(R.id.is_empty_view);
        }
        // The detail request runs next to the comment refresh; both call setPullLoadMoreCompleted
        // when they finish.
        requestDetailInfo();
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 0 makes setDataToRecyclerView replace the list and show the
                // empty view when there are no comments.
                mPage = 0;
                requestCommentList();
            }

            @Override
            public void onLoadMore() {
                // Advances before the request; onError steps the page back if the load fails.
                mPage++;
                requestCommentList();
            }
        });
        zRecyclerView.refreshWithPull();
    }

    private void requestDetailInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + mId);
        String url = HttpUrlDtdkt.FIND_POST_BY_ID;

        requestTag[0] = HttpHeaderUtil.post(url, map, new ZResponse<DtdktFriendCircleDetailReply>(
                DtdktFriendCircleDetailReply.class) {
            @SuppressLint("ObsoleteSdkInt")
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailReply resObj) {

                // An empty or null post name shows as a blank title.
                tvTitle.setText(TextUtils.isEmpty(resObj.data.postName) ? "" : resObj.data.postName);
                String content = resObj.data.postContent;

                String replace = "";
                try {
                    // Looks only at the very start of the content for an opening paragraph tag
                    // with an em text-indent. For example, "<p style=\"white-space: normal;
                    // text-indent: 2em;\">Hi</p>" matches the whole opening tag. When nothing
                    // matches, find() returns false, group() throws IllegalStateException, the
                    // catch swallows it, and replace stays empty.
                    Pattern pattern = Pattern.compile("^<p style=\"white-space: normal; text-indent: [\\d]*em;\">");
                    Matcher m = pattern.matcher(content);
                    m.find();
                    replace = m.toMatchResult().group();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(replace)) {
                    // Adds eight non-breaking spaces after every copy of the matched tag, because
                    // String.replace replaces all occurrences, not only the first.
                    content = content.replace(replace, replace + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
                }
               CharSequence charSequence;
                // Uses the flag-taking overload on API 24 and later, and the single-argument form
                // on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    charSequence = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence = Html.fromHtml(content);
                }
                tvContent.setText(charSequence);
                
                // Parses and formats with the same day-only pattern, so only the date part is
                // shown.
                Date parse = CalendarUtil.parse(resObj.data.createDatetime, "yyyy-MM-dd");
                String dateTime = CalendarUtil.getDateTime(parse, "yyyy-MM-dd");
                tvTime.setText(dateTime + "");
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull indicator when the detail request finishes, whether or not the
                // comment request is still running.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });

    }


    private void requestCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("postId", mId);
        map.put("userId", UserMgr.getHash());
        // Paging goes in the query string; the post and user ids go in the JSON body.
        String url = HttpUrlDtdkt.FIND_POST_COMMENT_PAGE + "?pagenum=" + mPage + "&pagesize=" + mPageSize;

        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktFriendCircleDetailCommentReply>(
                DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailCommentReply resObj) {

                // Treats pagenum as zero-based. With totalpages 3, a reply carrying pagenum 2
                // marks the end. setDataToRecyclerView may later change the no-more state again.
                if ((resObj.totalpages - 1) == resObj.pagenum) {
                    zRecyclerView.setNoMore(true);
                }
                else {
                    zRecyclerView.setNoMore(false);
                }


                // Uses mPage as it stands when the reply arrives, so a refresh replaces the list
                // and a load-more appends to it.
                if (mPage == 0) {
                    setDataToRecyclerView(resObj.data, true);
                }
                else {
                    setDataToRecyclerView(resObj.data, false);
                }
            }

            @Override
            public void onFinished() {

                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // A failed load is treated like an empty result; the empty view is shown only for
                // the first page. A failed load-more steps the page back.
                setDataToRecyclerView(null, mPage == 0);
                if (mPage > 0) {
                    mPage--;
                }
            }

        });
    }


    /**
     * Throttles posting with the newest locally stored comment record for this user and post. Any
     * exception during that lookup is printed, and posting goes ahead.
     */
    private void addComment(String info) {
        //防止刷评论
        try {
            QueryBuilder<FriendCircleDetailComment> queryBuilder = DaoManager.getDaoHelper()
                    .getQueryBuilder(FriendCircleDetailComment.class);
            queryBuilder.orderDesc(FriendCircleDetailCommentDao.Properties.CommentTime);
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.CreateUserId.eq(UserMgr.getHash()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.FriendCircleDetailId.eq(mId));
            queryBuilder.limit(1);
            List<FriendCircleDetailComment> comment = DaoManager.getDaoHelper()
                    .queryObjects(queryBuilder);

            // No earlier record for this user and post, so the comment is posted without a wait.
            if (comment == null || comment.isEmpty()) {//本地没有上次评论记录
            }
            else {
                long preCommitSuccessTime = comment.get(0).getCommetTime();
                String preCommentUserId = comment.get(0).getCreateUserId();
                if (UserMgr.getHash().equals(preCommentUserId)) {
                    long fiveMinutes = 5 * 60 * 1000;
                    long currentTime = System.currentTimeMillis();
                    long timePeriod = currentTime - preCommitSuccessTime;
                    // The wait is inclusive. A record stored 200,000 ms ago is within 300,000 ms,
                    // so the method toasts and returns. At 300,001 ms the comment is posted.
                    if (fiveMinutes >= timePeriod) {
                        ToastUtil.toastShort("请稍后发表您的观点");
                        return;
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        // The comment body carries the post id, the text, and the user's name, hash and
        // organisation fields from UserMgr.
        Map<String, String> map = new HashMap<>();
        map.put("postId", "" + mId);
        map.put("commentContent", info);
        map.put("userName", UserMgr.getName());
        map.put("createUserId", UserMgr.getHash());
        map.put("orgId", UserMgr.getOrgId());
        map.put("orgName", UserMgr.getBranchName());
        map.put("orgCode", UserMgr.getOrgCode());

        String url = HttpUrlDtdkt.ADD_POST_COMMENT;

        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktFriendCircleDetailCommentReply>(
                DtdktFriendCircleDetailCommentReply.class) {

            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailCommentReply resObj) {
                ToastUtil.toastShort("您的观点已提交");
                FriendCircleDetailComment comment = new FriendCircleDetailComment();
                // The key combines post id and user hash, so insertOrReplaceObject keeps one row
                // per user and post, overwritten on each successful post. That row is the one the
                // throttle query reads.
                comment.setId(mId+UserMgr.getHash());
                comment.setFriendCircleDetailId(mId);
                comment.setCreateUserId(UserMgr.getHash());
                comment.setCommentTime(System.currentTimeMillis());
                DaoManager.getDaoHelper().insertOrReplaceObject(comment);

                if (dialog != null) {
                    dialog.clearText();
                    dialog.hideSoftkeyboard();
                    dialog.dismiss();
                }

                // Reloads the comments from the first page.
                mPage = 0;
                // After a successful post, the list reloads from the first page.
                requestCommentList();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }


    /**
     * isLike picks the like or unlike endpoint; position is the row index in the adapter's data
     * when the click happened.
     */
    private void likeComment(final int position, String id, final boolean isLike) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", id);
        map.put("userId", UserMgr.getHash());

        String url = isLike ? HttpUrlDtdkt.LIKE_POST_COMMENT : HttpUrlDtdkt.DELETE_LIKE_POST_COMMENT;

        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<BaseReplyBeanDtdkt>(
                BaseReplyBeanDtdkt.class) {

            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {
                // The count falls back to 0 when likeCount cannot be parsed.
                int count = 0;
                try {
                    count = Integer.valueOf(dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Updates only the local row, without a reload. With likeCount "5", a like makes
                // it "6" and sets isLike to "1". An unlike makes it "4", and an unlike from 0
                // stays at "0".
                if (isLike) {
                    ToastUtil.toastShort("点赞成功");
                    dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).isLike = "1";
                    try {
                        dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount = "" + (count + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    ToastUtil.toastShort("取消点赞成功");
                    dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).isLike = "0";
                    if (count > 0) {
                        dtdktFriendCircleDetailRemarkAdapter.getDatas().get(position).likeCount = "" + (count - 1);
                    }
                    else {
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
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops any pull or load-more indicator still showing when the screen is no longer
        // visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels only the tag left in requestTag, the last request started.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Creates the adapter on first call and routes its like clicks to likeComment. A null or empty
     * list hides the no-more footer, clears the no-more state, and leaves the existing rows as
     * they are; the empty view is shown only when isClear is true. A non-empty list hides the
     * empty view and replaces or appends rows. A short page, such as 7 rows against a page size of
     * 10, marks no more. A full page of 10 keeps the state set from totalpages.
     */
    public void setDataToRecyclerView(List<DtdktFriendCircleDetailCommentReply.DataBean> list, boolean isClear) {
        if (dtdktFriendCircleDetailRemarkAdapter == null) {
            dtdktFriendCircleDetailRemarkAdapter = new DtdktFriendCircleDetailRemarkAdapter(mActivity);
            zRecyclerView.setAdapter(dtdktFriendCircleDetailRemarkAdapter);


            dtdktFriendCircleDetailRemarkAdapter.setOnLikeClickListener(new DtdktFriendCircleDetailRemarkAdapter.OnLikeClickListener() {
                @Override
                public void OnClick(int position, String id, boolean isLike) {
                    likeComment(position, id, isLike);
                }

            });
        }

        if (list == null || list.isEmpty()) {

            zRecyclerView.setIsShowNoMore(false);
            zRecyclerView.setNoMore(false);
            if (isClear) {
                is_empty_view.setVisibility(View.VISIBLE);
            }

        }
        else {
            if (list != null) {
                is_empty_view.setVisibility(View.GONE);
                if (isClear) {
                    dtdktFriendCircleDetailRemarkAdapter.setDatas(list);
                }
                else {
                    dtdktFriendCircleDetailRemarkAdapter.addDatas(list);
                }
                if (!list.isEmpty()) {
                    if (list.size() < mPageSize) {
                        zRecyclerView.setNoMore(true);
                        zRecyclerView.setIsShowNoMore(false);
                    }
                }

            }
            else {
                dtdktFriendCircleDetailRemarkAdapter.setDatas(list);
            }
            dtdktFriendCircleDetailRemarkAdapter.notifyDataSetChanged();
        }
    }
}
