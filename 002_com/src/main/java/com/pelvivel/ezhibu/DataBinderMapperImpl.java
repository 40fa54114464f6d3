/*
 * Resolves binding classes for ten layouts drawn from the common package's resources.
 * getDataBinder turns an R.layout id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP
 * and requires the root view to carry a tag. It builds the matching implementation only when that
 * tag equals the layout's expected string. getLayoutId runs the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup, and convertBrIdToString names variable ids through
 * InnerBrLookup. collectDependencies returns mappers from other packages for the binding layer to
 * consult as well. Both id tables and the tag strings in the switch have to describe the same ten
 * layouts.
 */
package com.pelvivel.ezhibu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvivel.ezhibu.databinding.ActivityBranchActivityBindingImpl;
import com.pelvivel.ezhibu.databinding.ActivityBranchElegantDeBindingImpl;
import com.pelvivel.ezhibu.databinding.ActivityBranchHonorBindingImpl;
import com.pelvivel.ezhibu.databinding.ActivityBranchMemberBindingImpl;
import com.pelvivel.ezhibu.databinding.FragmentAddOpinionBindingImpl;
import com.pelvivel.ezhibu.databinding.FragmentBranchDynamicTodolistBindingImpl;
import com.pelvivel.ezhibu.databinding.FragmentMyShareContentBindingImpl;
import com.pelvivel.ezhibu.databinding.FragmentMyShareDetailContentBindingImpl;
import com.pelvivel.ezhibu.databinding.FragmentMySharePublishContentBindingImpl;
import com.pelvivel.ezhibu.databinding.FragmentQpinionTodolistBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYBRANCHACTIVITY = 1;

  private static final int LAYOUT_ACTIVITYBRANCHELEGANTDE = 2;

  private static final int LAYOUT_ACTIVITYBRANCHHONOR = 3;

  private static final int LAYOUT_ACTIVITYBRANCHMEMBER = 4;

  private static final int LAYOUT_FRAGMENTADDOPINION = 5;

  private static final int LAYOUT_FRAGMENTBRANCHDYNAMICTODOLIST = 6;

  private static final int LAYOUT_FRAGMENTMYSHARECONTENT = 7;

  private static final int LAYOUT_FRAGMENTMYSHAREDETAILCONTENT = 8;

  private static final int LAYOUT_FRAGMENTMYSHAREPUBLISHCONTENT = 9;

  private static final int LAYOUT_FRAGMENTQPINIONTODOLIST = 10;

  /**
   * Keys are R.layout ids and values are the local indexes above. The capacity of 10 matches the
   * ten entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // The ids come from com.pelvivel.common.R. The same ids must be used in InnerLayoutIdLookup so
    // both lookups agree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.activity_branch_activity, LAYOUT_ACTIVITYBRANCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.activity_branch_elegant_de, LAYOUT_ACTIVITYBRANCHELEGANTDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.activity_branch_honor, LAYOUT_ACTIVITYBRANCHHONOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.activity_branch_member, LAYOUT_ACTIVITYBRANCHMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.fragment_add_opinion, LAYOUT_FRAGMENTADDOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.fragment_branch_dynamic_todolist, LAYOUT_FRAGMENTBRANCHDYNAMICTODOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.fragment_my_share_content, LAYOUT_FRAGMENTMYSHARECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.fragment_my_share_detail_content, LAYOUT_FRAGMENTMYSHAREDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.fragment_my_share_publish_content, LAYOUT_FRAGMENTMYSHAREPUBLISHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.pelvivel.common.R.layout.fragment_qpinion_todolist, LAYOUT_FRAGMENTQPINIONTODOLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id absent from the table, the lookup yields 0, the guard fails, and the method
    // returns null without reading the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a root with no tag is treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local index from 1 to 10 has a case, and each case accepts only its own tag string.
      // For example, layoutId fragment_add_opinion gives index 5, and the tag
      // "layout/fragment_add_opinion_0" then builds FragmentAddOpinionBindingImpl. Any other tag,
      // even another known layout's, throws IllegalArgumentException quoting the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANCHACTIVITY: {
          if ("layout/activity_branch_activity_0".equals(tag)) {
            return new ActivityBranchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANCHELEGANTDE: {
          if ("layout/activity_branch_elegant_de_0".equals(tag)) {
            return new ActivityBranchElegantDeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_elegant_de is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANCHHONOR: {
          if ("layout/activity_branch_honor_0".equals(tag)) {
            return new ActivityBranchHonorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_honor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANCHMEMBER: {
          if ("layout/activity_branch_member_0".equals(tag)) {
            return new ActivityBranchMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDOPINION: {
          if ("layout/fragment_add_opinion_0".equals(tag)) {
            return new FragmentAddOpinionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRANCHDYNAMICTODOLIST: {
          if ("layout/fragment_branch_dynamic_todolist_0".equals(tag)) {
            return new FragmentBranchDynamicTodolistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branch_dynamic_todolist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHARECONTENT: {
          if ("layout/fragment_my_share_content_0".equals(tag)) {
            return new FragmentMyShareContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHAREDETAILCONTENT: {
          if ("layout/fragment_my_share_detail_content_0".equals(tag)) {
            return new FragmentMyShareDetailContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHAREPUBLISHCONTENT: {
          if ("layout/fragment_my_share_publish_content_0".equals(tag)) {
            return new FragmentMySharePublishContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share_publish_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQPINIONTODOLIST: {
          if ("layout/fragment_qpinion_todolist_0".equals(tag)) {
            return new FragmentQpinionTodolistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qpinion_todolist is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not in the table, since every known index returns or throws
    // inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the presence of a tag on the first view is checked. No case builds
    // a binding from several roots, so the method returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null first keeps an unknown tag from being unboxed, which would throw
    // NullPointerException. It yields 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 25 equals the number of mappers added below. Each call builds a new
    // list of new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse.DataBinderMapperImpl());
    result.add(new com.pelvivel.appstudycenter.DataBinderMapperImpl());
    result.add(new com.pelvivel.biz1.DataBinderMapperImpl());
    result.add(new com.pelvivel.common.DataBinderMapperImpl());
    result.add(new com.pelvivel.libbase.DataBinderMapperImpl());
    result.add(new com.pelvivel.libgeek.DataBinderMapperImpl());
    result.add(new com.pelvivel.libncalendar.DataBinderMapperImpl());
    result.add(new com.pelvivel.libutils.DataBinderMapperImpl());
    result.add(new com.pelvivel.libzxinglite.DataBinderMapperImpl());
    result.add(new com.galdarix.cellarette.baselibrary.DataBinderMapperImpl());
    result.add(new com.previewlibrary.DataBinderMapperImpl());
    result.add(new com.vincent.videocompressor.DataBinderMapperImpl());
    result.add(new com.melvinor.libscreen.DataBinderMapperImpl());
    result.add(new com.zcolin.gui.DataBinderMapperImpl());
    result.add(new com.zcolin.gui.zrecyclerview.DataBinderMapperImpl());
    result.add(new com.zhihu.matisse.DataBinderMapperImpl());
    result.add(new com.zplayer.library.DataBinderMapperImpl());
    result.add(new tellh.com.recyclertreeviewlib.DataBinderMapperImpl());
    result.add(new xyz.doikki.videocontroller.DataBinderMapperImpl());
    result.add(new xyz.doikki.videoplayer.DataBinderMapperImpl());
    result.add(new xyz.doikki.videoplayer.ijk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it, and so fills its table, only on first use by
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Keys are integer variable ids from 0 to 4 and values are their names. Id 0 is the "_all"
      // entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean6");
      sKeys.put(2, "bean7");
      sKeys.put(3, "onclick6");
      sKeys.put(4, "onclick7");
    }
  }

  /**
   * Each tag here must equal the one getDataBinder accepts for the same layout. Otherwise
   * getLayoutId would return a layout whose binder then rejects that tag. The table is filled on
   * first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 10 matches the ten tags. HashMap lookups need the tag string to match
     * exactly, suffix included.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_branch_activity_0", com.pelvivel.common.R.layout.activity_branch_activity);
      sKeys.put("layout/activity_branch_elegant_de_0", com.pelvivel.common.R.layout.activity_branch_elegant_de);
      sKeys.put("layout/activity_branch_honor_0", com.pelvivel.common.R.layout.activity_branch_honor);
      sKeys.put("layout/activity_branch_member_0", com.pelvivel.common.R.layout.activity_branch_member);
      sKeys.put("layout/fragment_add_opinion_0", com.pelvivel.common.R.layout.fragment_add_opinion);
      sKeys.put("layout/fragment_branch_dynamic_todolist_0", com.pelvivel.common.R.layout.fragment_branch_dynamic_todolist);
      sKeys.put("layout/fragment_my_share_content_0", com.pelvivel.common.R.layout.fragment_my_share_content);
      sKeys.put("layout/fragment_my_share_detail_content_0", com.pelvivel.common.R.layout.fragment_my_share_detail_content);
      sKeys.put("layout/fragment_my_share_publish_content_0", com.pelvivel.common.R.layout.fragment_my_share_publish_content);
      sKeys.put("layout/fragment_qpinion_todolist_0", com.pelvivel.common.R.layout.fragment_qpinion_todolist);
    }
  }
}
