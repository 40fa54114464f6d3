/*
 * Shows one class assignment, found by the "Id" intent extra, as a header above a paged list of
 * remarks that the user can like and add to. A pull-to-refresh sets the page to 0 and calls
 * doNetwork. With the release flag on, doNetwork fetches only the detail and the header hides the
 * remark area and input bar; with it off, it also fetches remark page 0. Load-more fetches only
 * the next remark page. Posting is blocked for five minutes after the user's last local post
 * record for this assignment, and a successful post rewrites that record, closes the input dialog
 * and reloads page 0.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktWorkDetailRemarkAdapter;
import com.pelvolin.lighthouse.dtdkt.http.BaseReplyBeanDtdkt;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkDetailReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleDetailCommentReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailComment;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.qhdj.BuildConfigyewu;
import com.pelvolin.lighthouse.dtdkt.http.entity.FriendCircleDetailCommentDao;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 课堂作业详情
 */
public class DtdktClassWorkDetailByIdActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    private DtdktWorkDetailRemarkAdapter adapter;
    /**
     * Holds the request tags, one slot per kind: detail (0), remark list (1), new remark (2) and
     * like (3). A newer request of a kind overwrites its slot, so onDestroy passes only the latest
     * tag of each kind to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[4];
    private TextView edComment;//发表观点

    private RichTextView content;//作业正文
    private TextView title;//作业标题
    private TextView tag;//标签
    private TextView time;//创建时间

    /**
     * Assignment id from the "Id" extra; it is sent as the detail's id and as the remark list's
     * postId, and it keys the local five-minute post record.
     */
    private String mId;
    /**
     * Holds the most recently opened input dialog, which addComment's success handler clears and
     * dismisses.
     */
    private KeyMapDialog dialog;
    /**
     * Zero-based remark page index: refresh and a successful post reset it to 0, and load-more
     * increments it before requesting.
     */
    private int mPage = 0;
    /**
     * Lives inside the header view; it is shown whenever the remark adapter reports no items after
     * a list response.
     */
    private ImageView is_empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_work_detail);
        initView();
        setClick();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initView() {
        setToolbarTitle("课堂作业");
        edComment = (TextView) getView(R.id.ed_comment);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        mId = getIntent().getStringExtra("Id");
        // Inflated with no parent and added as the recycler header, so title, tag, time and body
        // scroll together with the remark rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_dtdkt_class_work, null);
        title = (TextView) headerView.findViewById(R.id.title);
        tag = (TextView) headerView.findViewById(R.id.tag);
        time = (TextView) headerView.findViewById(R.id.time);
        content = (RichTextView) headerView.findViewById(R.id.content);
        is_empty_view = (ImageView) headerView.findViewById(R.id.is_empty_view);
        LinearLayout ll_bottom_layout = (LinearLayout) getView(R.id.ll_bottom_layout);

        // The release flag decides whether the remark section exists at all; doNetwork uses the
        // same flag to skip the remark request.
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {//发布环境
            ll_bottom_layout.setVisibility(View.GONE);
            is_empty_view.setVisibility(View.GONE);
            headerView.findViewById(R.id.line).setVisibility(View.GONE);
            headerView.findViewById(R.id.tv_guandain).setVisibility(View.GONE);
        } else {//测试环境
            ll_bottom_layout.setVisibility(View.VISIBLE);
            is_empty_view.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.line).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.tv_guandain).setVisibility(View.VISIBLE);
        }

        // The adapter must exist here because setClick, called after initView in onCreate,
        // registers the like listener on it.
        adapter = new DtdktWorkDetailRemarkAdapter(this);
        zRecyclerView.addHeaderView(headerView);
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                doNetwork();

            }

            @Override
            public void onLoadMore() {
                // Only the remark list is paged; the assignment detail is not fetched again on
                // load-more.
                mPage++;
                requestCommentList();
            }
        });
        // Starts the first load through onRefresh, so doNetwork runs with mPage already 0.
        zRecyclerView.refreshWithPull();
    }

    private void setClick() {
        edComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap creates a new dialog and replaces the field, so a later post closes the
                // latest dialog.
                dialog = new KeyMapDialog("欢迎发表您的观点", new KeyMapDialog.SendBackListener() {
                    @Override
                    public void sendBack(String inputText) {
                        addComment(inputText);
                    }
                });
                dialog.show(getSupportFragmentManager(), "KeyMapDialog");
            }
        });

        adapter.setOnLikeClickListener(new DtdktWorkDetailRemarkAdapter.OnLikeClickListener() {
            @Override
            public void OnClick(int position, String id, boolean isLike) {
                likeComment(position, id, isLike);
            }
        });
    }

    /**
     * Both branches fetch the detail; only the non-release branch also requests remarks at the
     * current mPage, which onRefresh has set to 0.
     */
    private void doNetwork() {
        if (BuildConfigyewu.SERVER_IS_RELEASE_URL) {
            requestHttp();
        } else {
            requestHttp();
            requestCommentList();
        }

    }


    //课堂作业数据
    private void requestHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mId);

        String url = HttpUrlDtdkt.FIND_ASSIGNMENT_DETAIL_BY_ID;
        requestTag[0] = HttpHeaderUtil.post(url, map, new ZResponse<DtdktClassWorkDetailReply>(DtdktClassWorkDetailReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassWorkDetailReply resObj) {
                setDataToRecyclerView(resObj);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull/load indicator whether or not the request succeeded.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    //留言评论列表
    private void requestCommentList() {
        Map<String, String> map = new HashMap<>();
        map.put("postId", mId);
        map.put("userId", UserMgr.getHash());//用户id
        map.put("pagenum", mPage + "");
        map.put("pagesize", "10");
        // The page and size go both into the query string and into the JSON body.
        String url = HttpUrlDtdkt.CLASS_WORK_LIST + "?pagenum=" + mPage + "&pagesize=" + 10;
        requestTag[1] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailCommentReply resObj) {

                // Pages are zero-based, so the last page is totalpages - 1; e.g. totalpages 3 and
                // pagenum 2 turns load-more off, while pagenum 1 leaves it on.
                if (resObj.totalpages - 1 == resObj.pagenum) {
                    zRecyclerView.setNoMore(true);
                } else {
                    zRecyclerView.setNoMore(false);
                }

                // Page 0 replaces the rows, so a refresh or a new post drops previously loaded
                // pages; later pages append.
                if (mPage == 0) {
                    adapter.setDatas(resObj.data);
                } else {
                    adapter.addDatas(resObj.data);
                }
                if (adapter.getItemCount() <= 0) {
                    is_empty_view.setVisibility(View.VISIBLE);
                } else {
                    is_empty_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    /**
     * The position indexes adapter.getDatas() and must still point at the same row when the reply
     * arrives. isLike picks the like or unlike URL, and only a successful reply changes the local
     * row.
     */
    private void likeComment(int position, String id, boolean isLike) {
        Map<String, String> map = new HashMap<>();
        map.put("commentId", id);
        map.put("userId", UserMgr.getHash());

        String url;
        if (isLike) {
            url = HttpUrlDtdkt.WORK_LIKE_POST_COMMENT;
        } else {
            url = HttpUrlDtdkt.WORKL_DELETE_LIKE_POST_COMMENT;
        }

        requestTag[3] = HttpHeaderUtil.postJson(url, map, new ZResponse<BaseReplyBeanDtdkt>(BaseReplyBeanDtdkt.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanDtdkt resObj) {

                // likeCount is stored as a string; if parsing fails, the error is printed and
                // count stays 0, so a like then shows "1".
                int count = 0;
                try {
                    count = Integer.valueOf(adapter.getDatas().get(position).likeCount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Worked example: a count of "7" becomes "8" after a like and "6" after an unlike,
                // and an unlike at "0" stays "0" instead of going negative.
                if (isLike) {
                    ToastUtil.toastShort("点赞成功");
                    adapter.getDatas().get(position).isLike = "1";
                    try {
                        adapter.getDatas().get(position).likeCount = (count + 1) + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.toastShort("取消点赞成功");
                    adapter.getDatas().get(position).isLike = "0";
                    if (count > 0) {
                        adapter.getDatas().get(position).likeCount = (count - 1) + "";
                    } else {
                        adapter.getDatas().get(position).likeCount = "0";
                    }
                }
                // Redraws the whole list, header included, rather than only the changed row.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * @param info 评论内容
     */
    private void addComment(String info) {
        // Finds the newest local record for this user and assignment. If it is at most 300000 ms
        // old (5 × 60 × 1000), the method shows a toast and returns without posting. Any exception
        // in this check is printed and the post goes ahead.
        try {//判断是否在5分钟内已发表过观点
            QueryBuilder<FriendCircleDetailComment> queryBuilder = DaoManager.getDaoHelper().getQueryBuilder(FriendCircleDetailComment.class);
            queryBuilder.orderDesc(FriendCircleDetailCommentDao.Properties.CommentTime);
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.CreateUserId.eq(UserMgr.getHash()));
            queryBuilder.where(FriendCircleDetailCommentDao.Properties.FriendCircleDetailId.eq(mId));
            queryBuilder.limit(1);
            List<FriendCircleDetailComment> comment = DaoManager.getDaoHelper().queryObjects(queryBuilder);
            if (comment != null && !comment.isEmpty()) {
                long preCommitSuccessTime = comment.get(0).getCommetTime();//前一次发表观点的时间
                String preCommentUserId = comment.get(0).getCreateUserId();
                // The query already filters on this user, but the id is checked again before the
                // time is compared.
                if (UserMgr.getHash().equals(preCommentUserId)) {//id 匹配
                    long fiveMinutes = 5 * 60 * 1000;//5分钟
                    long currentTime = System.currentTimeMillis();//当前时间
                    long timePeriod = currentTime - preCommitSuccessTime;
                    // The boundary is inclusive: a record 299000 ms or exactly 300000 ms old
                    // blocks the post, and one 300001 ms old lets it through.
                    if (fiveMinutes >= timePeriod) {//小于5分钟
                        ToastUtil.toastShort("请稍后发表您的观点");
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Map<String, String> map = new HashMap<>();
        map.put("postId", "" + mId);
        map.put("commentContent", info);
        map.put("userName", UserMgr.getName());//用户名
        map.put("createUserId", UserMgr.getHash());//用户id
        map.put("orgId", UserMgr.getOrgId());//机构id
        map.put("orgName", UserMgr.getBranchName());//机构名
        map.put("orgCode", UserMgr.getOrgCode());//机构代码

        String url = HttpUrlDtdkt.WORK_ADD_POST_COMMENT;
        requestTag[2] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktFriendCircleDetailCommentReply>(DtdktFriendCircleDetailCommentReply.class) {
            @Override
            public void onSuccess(Response response, DtdktFriendCircleDetailCommentReply resObj) {

                ToastUtil.toastShort("您的观点已提交");

                //用户发表的内容放在数据库里以便判断是否在5分钟内发表过评论
                FriendCircleDetailComment comment = new FriendCircleDetailComment();
                // The id is mId joined with the user hash, so insertOrReplaceObject keeps a single
                // record per user and assignment and just moves its time forward.
                comment.setId(mId + UserMgr.getHash());
                comment.setFriendCircleDetailId(mId);
                comment.setCreateUserId(UserMgr.getHash());
                comment.setCommentTime(System.currentTimeMillis());
                DaoManager.getDaoHelper().insertOrReplaceObject(comment);

                //取消键盘并清除数据
                if (dialog != null) {
                    dialog.clearText();
                    dialog.hideSoftkeyboard();
                    dialog.dismiss();
                }
                // Reloads remark page 0 so the new remark can appear; the assignment detail is not
                // refetched.
                mPage = 0;
                requestCommentList();
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any running pull or load indicator when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Passes the request tags in for cancellation before the views are torn down, so late
        // callbacks are not asked to touch them.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * 设置作业详情数据
     */
    public void setDataToRecyclerView(DtdktClassWorkDetailReply reply) {
        // Missing fields become empty text. A reply without data shows nothing.
        if (reply.data == null) {
            return;
        }
        title.setText(TextUtils.isEmpty(reply.data.name) ? "" : reply.data.name);
        // The label is fixed text; it is not read from the reply.
        tag.setText("课堂作业");
        time.setText(TextUtils.isEmpty(reply.data.createDatetime) ? "" : reply.data.createDatetime);
        // The body goes through RichTextView.setRichText instead of setText, and missing content
        // becomes an empty string.
        content.setRichText(!TextUtils.isEmpty(reply.data.content) ? reply.data.content : "");
    }
}
