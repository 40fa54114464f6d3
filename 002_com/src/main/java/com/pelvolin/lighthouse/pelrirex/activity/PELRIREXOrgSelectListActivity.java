/*
 * Shows a tree of organizations so the user can pick one. onCreate reads the single- or
 * multi-select mode, binds the views, parses an embedded JSON array into ChildrenBean objects and
 * hands the list to initDataWithDataList. That method wraps each top-level entry in a TreeNode of
 * SuperOrg, lets recursiveBuild attach all descendants depth-first, and installs a
 * TreeViewAdapter. Tapping a row's choice text returns that org's name and id as the activity
 * result and finishes. Checkbox changes and the all-select toggle keep selectOrgs in step with the
 * checked nodes, and the toggle rebuilds the whole tree from dataList.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXOrgTreeListReply;
import com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.bean.SuperOrg;
import com.pelvolin.lighthouse.pelrirex.widget.recyclerTreeView.viewbinder.SuperOrgNodeBinder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tellh.com.recyclertreeviewlib.TreeNode;
import tellh.com.recyclertreeviewlib.TreeViewAdapter;

/**
 * Keeps the parsed source list, the adapter and the shared selection state across rebuilds of the
 * tree.
 */
public class PELRIREXOrgSelectListActivity extends BaseActivity {

    /**
     * Read once from the launching Intent; it shows the all-select button and is passed to
     * SuperOrgNodeBinder for every rebuild.
     */
    private boolean isMultiple;
    private TextView tv_allselect;
    /**
     * Initial check state given to every SuperOrg at build time, so after a toggle each node
     * starts either all checked or all unchecked.
     */
    private boolean isAllSelect = false;
    /**
     * Filled in tree pre-order when a build runs with isAllSelect set, then added to or removed
     * from by the checkbox listener.
     */
    private List<SuperOrg> selectOrgs = new ArrayList<>();
    private RecyclerView rv;
    /**
     * The parsed tree source, kept so the all-select toggle can rebuild every node from the same
     * data.
     */
    List<PELRIREXOrgTreeListReply.ChildrenBean> dataList;
    private TreeViewAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_org_select_list);

        // Defaults to true when the extra is missing, so a caller must pass false explicitly to
        // get single-select behaviour.
        isMultiple = getIntent().getBooleanExtra("isMultiple", true);

        // Must run before initDataWithDataList, because it assigns rv, which that method uses for
        // the layout manager and adapter.
        initView();
        // Each element carries name, code, id and an optional nested children array; the tree
        // build reads only those four fields.
        String json = "[{\"branchId\":null,\"code\":\"12\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"12\",\"telephone\":\"13800000001\",\"type\":\"PARTY_COMMITTEE_OF_THE_DETACHMENT\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":null,\"rootNode\":null,\"createDatetime\":\"2020-06-02 11:45:28\",\"lastUpdateDatetime\":\"2020-08-21 16:12:28\",\"children\":[{\"branchId\":null,\"code\":\"dtdzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"12|dtdzb\",\"telephone\":\"13800000002\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3416795795192546554\",\"rootNode\":null,\"createDatetime\":\"2020-08-24 14:10:08\",\"lastUpdateDatetime\":\"2020-08-24 14:10:08\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"王明\",\"name\":\"灯塔党支部\",\"location\":\"山东济南\",\"id\":\"3432214470405921791\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"支队党委\",\"contact\":\"王明\",\"name\":\"示例支队党支部\",\"location\":\"山东济南\",\"id\":\"3416795795192546554\",\"partyId\":null},{\"branchId\":null,\"code\":\"zjxfjy_zd_dw\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw\",\"telephone\":\"13800000003\",\"type\":\"PARTY_COMMITTEE_OF_THE_GENERAL_TEAM\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":null,\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:17:56\",\"lastUpdateDatetime\":\"2020-08-21 16:12:43\",\"children\":[{\"branchId\":null,\"code\":\"nbxfjy_zd_dw\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw\",\"telephone\":\"13800000003\",\"type\":\"PARTY_COMMITTEE_OF_THE_DETACHMENT\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139351083628456\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:18:24\",\"lastUpdateDatetime\":\"2020-08-04 18:52:43\",\"children\":[{\"branchId\":null,\"code\":\"yzxfjy_dd_dw\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|yzxfjy_dd_dw\",\"telephone\":\"13800000003\",\"type\":\"BRIGADE_PARTY_COMMITTEE\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139411213159869\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:18:48\",\"lastUpdateDatetime\":\"2020-08-04 18:52:40\",\"children\":[{\"branchId\":null,\"code\":\"snz_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|yzxfjy_dd_dw|snz_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139462752769519\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:19:10\",\"lastUpdateDatetime\":\"2020-08-04 18:52:36\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"首南站党支部\",\"location\":\"1\",\"id\":\"3423139509997420537\",\"partyId\":null},{\"branchId\":null,\"code\":\"yzxfjy_dd_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|yzxfjy_dd_dw|yzxfjy_dd_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139462752769519\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 05:56:52\",\"lastUpdateDatetime\":\"2020-08-26 13:51:11\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"鄞州区消防救援大队党支部\",\"location\":\"1\",\"id\":\"3423152098546558136\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"大队党委\",\"contact\":\"1\",\"name\":\"鄞州区消防救援大队党委\",\"location\":\"1\",\"id\":\"3423139462752769519\",\"partyId\":null},{\"branchId\":null,\"code\":\"nbxf_zd_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|nbxf_zd_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139411213159869\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 05:58:41\",\"lastUpdateDatetime\":\"2020-08-04 18:52:28\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"宁波消防救援支队党支部\",\"location\":\"1\",\"id\":\"3423152332622281661\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"支队党委\",\"contact\":\"1\",\"name\":\"宁波消防救援支队党委\",\"location\":\"1\",\"id\":\"3423139411213159869\",\"partyId\":null},{\"branchId\":null,\"code\":\"zjxfjy_zd_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|zjxfjy_zd_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139351083628456\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 05:55:42\",\"lastUpdateDatetime\":\"2020-08-04 18:52:22\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"浙江消防救援总队党支部\",\"location\":\"1\",\"id\":\"3423151948222705926\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"总队党委\",\"contact\":\"1\",\"name\":\"浙江消防救援总队党委\",\"location\":\"浙江\",\"id\":\"3423139351083628456\",\"partyId\":null}]";


        Gson gson = new Gson();
        // The anonymous TypeToken keeps the generic element type, so Gson builds ChildrenBean
        // objects instead of generic maps.
        dataList = gson.fromJson(json, new TypeToken<List<PELRIREXOrgTreeListReply.ChildrenBean>>() {
        }.getType());
        initDataWithDataList(dataList);

    }

    private void initView() {
        tv_allselect = findViewById(R.id.tv_allselect);


        // With isMultiple false the view keeps its existing visibility, but the click listener
        // below is attached either way.
        if (isMultiple) {
            tv_allselect.setVisibility(View.VISIBLE);
        }

        tv_allselect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag rebuilds the whole tree with new SuperOrg objects. Every
                // node's check state follows the flag, and all expansion resets to collapsed.
                // selectOrgs is refilled by the rebuild.
                isAllSelect = !isAllSelect;
                // Cleared before the rebuild so entries from the old tree are dropped; the rebuild
                // then adds fresh objects only if isAllSelect is now true.
                selectOrgs.clear();
                initDataWithDataList(dataList);

            }
        });
        rv = findViewById(R.id.rv);
    }

    /**
     * 递归建立树枝
     *
     * @param superOrgTreeNodeParam
     * @param childrenBeans
     */
    private void recursiveBuild(TreeNode superOrgTreeNodeParam, List<PELRIREXOrgTreeListReply.ChildrenBean> childrenBeans) {

        // A null children list marks a leaf; an empty list simply runs the loop zero times.
        if (childrenBeans == null) {
            return;
        }
        // Depth-first: each child's whole subtree is built before its next sibling. An org with
        // children A and B, where A has A1, yields A, A1, B in that order.
        for (PELRIREXOrgTreeListReply.ChildrenBean childrenBean : childrenBeans) {
            SuperOrg superOrg = new SuperOrg();
            superOrg.orgName = childrenBean.getName();
            superOrg.code = childrenBean.getCode();
            superOrg.id = childrenBean.getId();
            superOrg.isCheck = isAllSelect;
            // Added in the same pre-order as nodes are created, so selectOrgs mirrors tree order
            // after an all-select build.
            if (isAllSelect) selectOrgs.add(superOrg);
            TreeNode<SuperOrg> superOrgTreeNode = new TreeNode<>(superOrg);
            superOrgTreeNodeParam.addChild(superOrgTreeNode);
            TreeNode<SuperOrg> childTreeNode = superOrgTreeNode;
            recursiveBuild(childTreeNode, childrenBean.getChildren());
        }
    }

    /**
     * 初始化数据
     *
     * @param list
     */
    private void initDataWithDataList(List<PELRIREXOrgTreeListReply.ChildrenBean> list) {
        // Only top-level nodes go into this list; their descendants hang off them through
        // addChild, and the adapter starts with the roots only.
        final List<TreeNode> nodes = new ArrayList<>();
        for (PELRIREXOrgTreeListReply.ChildrenBean childrenBean : list) {
            SuperOrg superOrg = new SuperOrg();
            superOrg.orgName = childrenBean.getName();
            superOrg.code = childrenBean.getCode();
            superOrg.id = childrenBean.getId();
            superOrg.isCheck = isAllSelect;
            if (isAllSelect) selectOrgs.add(superOrg);
            TreeNode<SuperOrg> superOrgTreeNode = new TreeNode<>(superOrg);

            nodes.add(superOrgTreeNode);
            recursiveBuild(superOrgTreeNode, childrenBean.getChildren());
        }
        // A new layout manager is set on each rebuild, together with the new adapter set below.
        rv.setLayoutManager(new LinearLayoutManager(this));
        //setAdapter
        (adapter = new TreeViewAdapter(
                nodes, Arrays.asList(new SuperOrgNodeBinder(isMultiple))) {
            // Wraps the library binding so the per-row listeners always resolve the node from the
            // holder's current position, not the position captured at bind time.
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                // The old listener is removed before the base binding, so check-state changes made
                // while rebinding a recycled holder do not touch selectOrgs for the wrong row.
                if (holder instanceof SuperOrgNodeBinder.ViewHolder) {
                    ((SuperOrgNodeBinder.ViewHolder) holder).orgCheckBox.setOnCheckedChangeListener(null);
                }
                super.onBindViewHolder(holder, position);
                if (holder instanceof SuperOrgNodeBinder.ViewHolder) {
                    ((SuperOrgNodeBinder.ViewHolder) holder).choiceTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The holder's current adapter position is looked up in the
                            // currently displayed node list, which holds only the rows visible
                            // under expanded parents, not the full tree.
                            int pos = holder.getAdapterPosition();
                            // A holder with no adapter position, for example one being removed,
                            // ignores the tap.
                            if (pos == RecyclerView.NO_POSITION) return;
                            // getDisplayNodes holds only the rows currently visible under expanded
                            // parents, which is why the adapter position indexes it rather than
                            // the full tree.
                            TreeNode node = getDisplayNodes().get(pos);
                            String orgName = ((SuperOrg) node.getContent()).orgName;
                            String orgId = ((SuperOrg) node.getContent()).id;
                            Intent intent = new Intent();
                            intent.putExtra("orgName", orgName);
                            intent.putExtra("orgId", orgId);
                            // The caller reads the picked org from the orgName and orgId extras;
                            // the activity closes right after.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                    ((SuperOrgNodeBinder.ViewHolder) holder).orgCheckBox.setOnCheckedChangeListener(
                            new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    int pos = holder.getAdapterPosition();
                                    if (pos == RecyclerView.NO_POSITION) return;
                                    TreeNode superOrgTreeNode = getDisplayNodes().get(pos);
                                    SuperOrg superOrg = (SuperOrg) superOrgTreeNode.getContent();
                                    // A check adds the node's SuperOrg and an uncheck removes it
                                    // through List.remove, so the list tracks the checkboxes the
                                    // user changes.
                                    if (isChecked) {
                                        selectOrgs.add(superOrg);
                                    } else {
                                        selectOrgs.remove(superOrg);
                                    }
                                }
                            });
                }
            }
        }).setPadding(90);
        // Collapsing a parent also collapses its expanded descendants, so reopening it shows only
        // its direct children.
        adapter.ifCollapseChildWhileCollapseParent(true);
        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {
            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Locked nodes return true and get no arrow change; unlocked nodes return false so
                // the adapter can carry on with its own handling.
                if (!node.isLocked()) {
                    if (!node.isLeaf()) {
                        // Passes the state the node is about to enter, because the node's expand
                        // flag has not flipped yet at this point.
                        onToggle(!node.isExpand(), holder);
                    }
                    return false;
                }
                return true;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder holder) {
                // The cast holds because SuperOrgNodeBinder is the only binder given to this
                // adapter.
                SuperOrgNodeBinder.ViewHolder dirViewHolder = (SuperOrgNodeBinder.ViewHolder) holder;
                final ImageView ivArrow = dirViewHolder.getIvArrow();
                // An expanding node shows the close icon and a collapsing node shows the open
                // icon.
                if (isExpand) {
                    ivArrow.setImageResource(R.drawable.icon_pelrirex_close);
                } else {
                    ivArrow.setImageResource(R.drawable.icon_pelrirex_open);
                }
            }
        });
        rv.setAdapter(adapter);
    }
}
