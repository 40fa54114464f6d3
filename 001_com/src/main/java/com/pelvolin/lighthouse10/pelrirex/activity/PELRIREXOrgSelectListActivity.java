/*
 * Shows an organisation hierarchy as an expandable tree list and lets the user pick from it.
 * onCreate reads the multi-select flag, binds the views, parses an embedded JSON array into
 * orgTree and passes it to buildTree. buildTree and addChildNodes copy each entry, depth first,
 * into an OrgItem inside a TreeNode, then attach a new adapter whose row listeners read the node
 * at the holder's current position. Tapping a name returns that organisation's name and id to the
 * caller; checking a box adds or removes its item in selectedItems; the select-all view toggles
 * allSelected and rebuilds the whole tree.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXOrgTreeListReply;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bean.OrgItem;
import binder.OrgNodeBinder;
import treeview.TreeNode;
import treeview.TreeRecyclerAdapter;

/**
 * Title:组织树列表
 */
public class PELRIREXOrgSelectListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TreeRecyclerAdapter adapter;

    /**
     * Parsed root entries, kept so the select-all handler can rebuild the tree from the same data.
     */
    List<PELRIREXOrgTreeListReply.ChildrenBean> orgTree;

    private TextView selectAllView;
    /**
     * Starting selected state copied into every OrgItem on each rebuild; the select-all handler
     * flips it.
     */
    private boolean allSelected;
    /**
     * Items whose boxes are checked; filled by the checkbox listener and, when allSelected is
     * true, by the tree builders.
     */
    private List<OrgItem> selectedItems;
    private boolean isMultiple;//是否多选

    {
        allSelected = false;
        selectedItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_org_select_list);
        // A missing extra means multi-select, so the select-all control is shown by default.
        isMultiple = getIntent().getBooleanExtra("isMultiple", true);
        // initView has to run before buildTree, because buildTree uses recyclerView and
        // dereferences it.
        initView();

        String orgTreeJson = "[{\"branchId\":null,\"code\":\"12\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"12\",\"telephone\":\"13800000001\",\"type\":\"PARTY_COMMITTEE_OF_THE_DETACHMENT\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":null,\"rootNode\":null,\"createDatetime\":\"2020-06-02 11:45:28\",\"lastUpdateDatetime\":\"2020-08-21 16:12:28\",\"children\":[{\"branchId\":null,\"code\":\"dtdzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"12|dtdzb\",\"telephone\":\"13800000002\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3416795795192546554\",\"rootNode\":null,\"createDatetime\":\"2020-08-24 14:10:08\",\"lastUpdateDatetime\":\"2020-08-24 14:10:08\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"张三\",\"name\":\"测试党支部\",\"location\":\"山东济南\",\"id\":\"3432214470405921791\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"支队党委\",\"contact\":\"张三\",\"name\":\"示例支队党支部\",\"location\":\"山东济南\",\"id\":\"3416795795192546554\",\"partyId\":null},{\"branchId\":null,\"code\":\"zjxfjy_zd_dw\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw\",\"telephone\":\"13800000003\",\"type\":\"PARTY_COMMITTEE_OF_THE_GENERAL_TEAM\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":null,\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:17:56\",\"lastUpdateDatetime\":\"2020-08-21 16:12:43\",\"children\":[{\"branchId\":null,\"code\":\"nbxfjy_zd_dw\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw\",\"telephone\":\"13800000003\",\"type\":\"PARTY_COMMITTEE_OF_THE_DETACHMENT\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139351083628456\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:18:24\",\"lastUpdateDatetime\":\"2020-08-04 18:52:43\",\"children\":[{\"branchId\":null,\"code\":\"yzxfjy_dd_dw\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|yzxfjy_dd_dw\",\"telephone\":\"13800000003\",\"type\":\"BRIGADE_PARTY_COMMITTEE\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139411213159869\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:18:48\",\"lastUpdateDatetime\":\"2020-08-04 18:52:40\",\"children\":[{\"branchId\":null,\"code\":\"snz_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|yzxfjy_dd_dw|snz_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139462752769519\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 04:19:10\",\"lastUpdateDatetime\":\"2020-08-04 18:52:36\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"首南站党支部\",\"location\":\"1\",\"id\":\"3423139509997420537\",\"partyId\":null},{\"branchId\":null,\"code\":\"yzxfjy_dd_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|yzxfjy_dd_dw|yzxfjy_dd_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139462752769519\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 05:56:52\",\"lastUpdateDatetime\":\"2020-08-26 13:51:11\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"鄞州区消防救援大队党支部\",\"location\":\"1\",\"id\":\"3423152098546558136\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"大队党委\",\"contact\":\"1\",\"name\":\"鄞州区消防救援大队党委\",\"location\":\"1\",\"id\":\"3423139462752769519\",\"partyId\":null},{\"branchId\":null,\"code\":\"nbxf_zd_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|nbxfjy_zd_dw|nbxf_zd_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139411213159869\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 05:58:41\",\"lastUpdateDatetime\":\"2020-08-04 18:52:28\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"宁波消防救援支队党支部\",\"location\":\"1\",\"id\":\"3423152332622281661\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"支队党委\",\"contact\":\"1\",\"name\":\"宁波消防救援支队党委\",\"location\":\"1\",\"id\":\"3423139411213159869\",\"partyId\":null},{\"branchId\":null,\"code\":\"zjxfjy_zd_dzb\",\"level\":null,\"hasChildren\":null,\"parentPath\":\"zjxfjy_zd_dw|zjxfjy_zd_dzb\",\"telephone\":\"13800000003\",\"type\":\"PARTY_BRANCH\",\"leaf\":null,\"levelType_dict\":\"党组织\",\"parentId\":\"3423139351083628456\",\"rootNode\":null,\"createDatetime\":\"2020-07-06 05:55:42\",\"lastUpdateDatetime\":\"2020-08-04 18:52:22\",\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"党支部\",\"contact\":\"1\",\"name\":\"浙江消防救援总队党支部\",\"location\":\"1\",\"id\":\"3423151948222705926\",\"partyId\":null}],\"levelType\":\"PARTY\",\"leagueId\":null,\"type_dict\":\"总队党委\",\"contact\":\"1\",\"name\":\"浙江消防救援总队党委\",\"location\":\"浙江\",\"id\":\"3423139351083628456\",\"partyId\":null}]";
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChildrenBean objects rather than untyped maps.
        orgTree = gson.fromJson(orgTreeJson, new TypeToken<List<PELRIREXOrgTreeListReply.ChildrenBean>>() {
        }.getType());
        buildTree(orgTree);

    }


    /**
     * Converts the root entries into TreeNodes, hands each root's children to addChildNodes, and
     * installs a new LayoutManager and adapter on every call. Each call creates new OrgItem and
     * TreeNode objects, so state kept on the nodes of the previous adapter does not carry over to
     * the rebuilt list.
     */
    private void buildTree(List<PELRIREXOrgTreeListReply.ChildrenBean> list) {
        List<TreeNode> dataList = new ArrayList<>();
        for (PELRIREXOrgTreeListReply.ChildrenBean orgTreeListReply : list) {
            OrgItem orgItem = new OrgItem();
            orgItem.name = orgTreeListReply.getName();
            orgItem.code = orgTreeListReply.getCode();
            orgItem.id = orgTreeListReply.getId();
            // With the embedded data (2 roots, 9 entries in all), a rebuild with allSelected true
            // leaves 9 items in selectedItems, and a rebuild with it false leaves none.
            orgItem.selected = allSelected;
            if (allSelected) selectedItems.add(orgItem);
            TreeNode treeNode = new TreeNode(orgItem);
            dataList.add(treeNode);
            List<PELRIREXOrgTreeListReply.ChildrenBean> children = orgTreeListReply.getChildren();
            addChildNodes(treeNode, children);
        }

        //创建一个recyclerView的LayoutManger，这个方法最好保留
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 创建一个recyclerView的适配器，第一个参数为树形数据，第二个参数为treeNodeBinders
        (adapter = new TreeRecyclerAdapter(dataList, Arrays.asList(new OrgNodeBinder(isMultiple))) {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
                // The old listener is removed before super binds the row, so checked-state changes
                // made while binding a recycled holder are not reported for the item it showed
                // before.
                if (holder instanceof OrgNodeBinder.OrgViewHolder) {
                    ((OrgNodeBinder.OrgViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
                }
                super.onBindViewHolder(holder, position);
                if (holder instanceof OrgNodeBinder.OrgViewHolder) {
                    final OrgNodeBinder.OrgViewHolder orgViewHolder = (OrgNodeBinder.OrgViewHolder) holder;
                    orgViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Position is the holder's current adapter index, looked up
                            // in the currently displayed (expanded) nodes rather than in orgTree.
                            int pos = orgViewHolder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) return;
                            // getAdapterPosition can lag behind a pending layout and return
                            // NO_POSITION, which the check above rejects so the list lookup is
                            // never made with it.
                            TreeNode treeNode = getDisplayNodes().get(pos);
                            String tx = ((OrgItem) treeNode.getContent()).name;
                            String orgId = ((OrgItem) treeNode.getContent()).id;
                            Intent intent = new Intent();
                            intent.putExtra("orgName", tx);
                            intent.putExtra("orgId", orgId);
                            // Single pick: only the tapped item's name and id go back under the
                            // orgName and orgId keys, and the activity closes at once.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });

                    orgViewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Same lookup as the name click: the current adapter position indexes
                            // the displayed nodes, so the item matches what the row shows now.
                            int pos = orgViewHolder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) return;
                            TreeNode treeNode = getDisplayNodes().get(pos);
                            OrgItem orgItem = (OrgItem) treeNode.getContent();
                            if (isChecked) {
                                // Besides this listener, the list is filled by buildTree when
                                // allSelected is set.
                                selectedItems.add(orgItem);
                            } else {
                                // List.remove drops only the first entry equal to this item, so a
                                // duplicate added earlier would still be left in the list.
                                selectedItems.remove(orgItem);
                            }
                        }
                    });
                }
            }
        }).setPadding(90);

        adapter.setCollapseChildWithParent(true);
        //添加点击事件
        adapter.setOnTreeNodeListener(new TreeRecyclerAdapter.OnTreeNodeListener() {
            @Override
            public boolean onNodeClick(TreeNode node, RecyclerView.ViewHolder holder) {
                // Branch nodes update their arrow here, passing the state the node will have after
                // the click, but only when the node is not locked. Branches report false and
                // leaves report true to TreeRecyclerAdapter.
                if (!node.isLeaf()) {
                    if (!node.isLocked()) onExpandChanged(!node.isExpanded(), holder);
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void onExpandChanged(boolean isExpanded, RecyclerView.ViewHolder holder) {
                // The holder is cast without a check; OrgNodeBinder is the only binder given to
                // this adapter.
                ImageView ivArrow = ((OrgNodeBinder.OrgViewHolder) holder).getArrowView();
                // The expanded state shows icon_pelrirex_close and the collapsed state shows
                // icon_pelrirex_open.
                if (isExpanded) ivArrow.setImageResource(R.drawable.icon_pelrirex_close);
                else ivArrow.setImageResource(R.drawable.icon_pelrirex_open);
            }
        });

        // setAdapter replaces whatever adapter a previous buildTree call installed.
        recyclerView.setAdapter(adapter);

    }

    private void initView() {
        selectAllView = findViewById(R.id.tv_allselect);
        // The select-all view is set visible only in multi-select mode; otherwise it keeps
        // whatever visibility the layout gives it.
        if (isMultiple) {
            selectAllView.setVisibility(View.VISIBLE);
        }
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and empties the selection; buildTree then marks every
                // item with the new value and, when it is true, re-adds all of them. Boxes checked
                // by hand before the tap are not kept either way.
                allSelected = !allSelected;
                selectedItems.clear();
                buildTree(orgTree);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.rv);
    }


    /**
     * Recursive depth-first copy that keeps the JSON child order under parent and applies the same
     * allSelected rule as the root loop.
     */
    private void addChildNodes(TreeNode parent, List<PELRIREXOrgTreeListReply.ChildrenBean> childList) {
        // This is where the recursion stops: getChildren returns null for an entry whose JSON has
        // no children key.
        if (childList == null) {
            return;
        }
        for (PELRIREXOrgTreeListReply.ChildrenBean orgTreeListReply : childList) {
            OrgItem orgItem = new OrgItem();
            orgItem.name = orgTreeListReply.getName();
            orgItem.code = orgTreeListReply.getCode();
            orgItem.id = orgTreeListReply.getId();
            orgItem.selected = allSelected;
            if (allSelected) selectedItems.add(orgItem);
            TreeNode treeNode = new TreeNode(orgItem);
            parent.addChild(treeNode);
            List<PELRIREXOrgTreeListReply.ChildrenBean> children = orgTreeListReply.getChildren();
            addChildNodes(treeNode, children);
        }
    }


}
