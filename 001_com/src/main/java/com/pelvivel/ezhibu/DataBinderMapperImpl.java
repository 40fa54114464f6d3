/*
 * Resolves layout resource ids and root view tags to this module's ten binding classes. It also
 * lists the mappers of dependent modules and libraries, so the data binding library can search
 * those as well. getDataBinder turns a resource id into a private index through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks that the root tag names the same layout before building
 * the binding. getLayoutId maps a tag string back to a resource id, and convertBrIdToString turns
 * a BR id into its name. Each lookup returns 0 or null for input it does not own.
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
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this module.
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
   * Capacity 10 matches the ten layouts put below. Keys are R.layout ids and values are the
   * indices above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_activity, LAYOUT_ACTIVITYBRANCHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_elegant_de, LAYOUT_ACTIVITYBRANCHELEGANTDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_honor, LAYOUT_ACTIVITYBRANCHHONOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_branch_member, LAYOUT_ACTIVITYBRANCHMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_opinion, LAYOUT_FRAGMENTADDOPINION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_branch_dynamic_todolist, LAYOUT_FRAGMENTBRANCHDYNAMICTODOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_share_content, LAYOUT_FRAGMENTMYSHARECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_share_detail_content, LAYOUT_FRAGMENTMYSHAREDETAILCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_share_publish_content, LAYOUT_FRAGMENTMYSHAREPUBLISHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qpinion_todolist, LAYOUT_FRAGMENTQPINIONTODOLIST);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 25 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(25);
    // Layouts from these modules are resolved through their own mappers, not through the switch in
    // getDataBinder.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.example.slbyanzheng.DataBinderMapperImpl());
    result.add(new com.pelvolin.appmusicplayer.DataBinderMapperImpl());
    result.add(new com.pelvolin.frame.DataBinderMapperImpl());
    result.add(new com.pelvolin.lighthouse10.DataBinderMapperImpl());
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layout id from another module is absent, so get returns 0, the view is never
    // touched, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged root cannot be matched to a layout, so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBRANCHACTIVITY: {
          // The tag must equal this exact string, including its _0 suffix. A matching id alone is
          // not enough.
          if ("layout/activity_branch_activity_0".equals(tag)) {
            return new ActivityBranchActivityBindingImpl(bindingComponent, view);
          }
          // Reached when the id matched but the root carries another layout's tag, for example a
          // view from a different file passed with this id.
          throw new IllegalArgumentException("The tag for activity_branch_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANCHELEGANTDE: {
          if ("layout/activity_branch_elegant_de_0".equals(tag)) {
            return new ActivityBranchElegantDeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_elegant_de is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANCHHONOR: {
          if ("layout/activity_branch_honor_0".equals(tag)) {
            return new ActivityBranchHonorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_honor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRANCHMEMBER: {
          if ("layout/activity_branch_member_0".equals(tag)) {
            return new ActivityBranchMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_branch_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDOPINION: {
          if ("layout/fragment_add_opinion_0".equals(tag)) {
            return new FragmentAddOpinionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_opinion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBRANCHDYNAMICTODOLIST: {
          if ("layout/fragment_branch_dynamic_todolist_0".equals(tag)) {
            return new FragmentBranchDynamicTodolistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_branch_dynamic_todolist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHARECONTENT: {
          if ("layout/fragment_my_share_content_0".equals(tag)) {
            return new FragmentMyShareContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHAREDETAILCONTENT: {
          if ("layout/fragment_my_share_detail_content_0".equals(tag)) {
            return new FragmentMyShareDetailContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share_detail_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHAREPUBLISHCONTENT: {
          if ("layout/fragment_my_share_publish_content_0".equals(tag)) {
            return new FragmentMySharePublishContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share_publish_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQPINIONTODOLIST: {
          if ("layout/fragment_qpinion_todolist_0".equals(tag)) {
            // Same pattern as every case above: an exact tag match builds the binding, anything
            // else throws.
            return new FragmentQpinionTodolistBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qpinion_todolist is invalid. Received: " + tag);
        }
      }
    }
    // A null result means this mapper does not own the layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same answer as an unknown tag.
      return 0;
    }
    // Example: "layout/fragment_add_opinion_0" yields R.layout.fragment_add_opinion, and any
    // string not in the map yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Overload for a layout that inflates into several top-level views. Only the first view's tag
    // is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known id, an untagged first view still throws. No case builds a binding here, so a
      // tagged one falls through to null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 4 return null, because SparseArray.get has no default here.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The nested holder builds its table only on first use, since the JVM initialises a class when
   * it is first accessed.
   */
  private static class InnerBrLookup {
    /**
     * Keys and names mirror the constants in BR, so both must change together.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bean6");
      sKeys.put(2, "bean7");
      sKeys.put(3, "onclick6");
      sKeys.put(4, "onclick7");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Inverse of the tag checks in getDataBinder: each tag maps to the layout id whose case
     * expects it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_branch_activity_0", R.layout.activity_branch_activity);
      sKeys.put("layout/activity_branch_elegant_de_0", R.layout.activity_branch_elegant_de);
      sKeys.put("layout/activity_branch_honor_0", R.layout.activity_branch_honor);
      sKeys.put("layout/activity_branch_member_0", R.layout.activity_branch_member);
      sKeys.put("layout/fragment_add_opinion_0", R.layout.fragment_add_opinion);
      sKeys.put("layout/fragment_branch_dynamic_todolist_0", R.layout.fragment_branch_dynamic_todolist);
      sKeys.put("layout/fragment_my_share_content_0", R.layout.fragment_my_share_content);
      sKeys.put("layout/fragment_my_share_detail_content_0", R.layout.fragment_my_share_detail_content);
      sKeys.put("layout/fragment_my_share_publish_content_0", R.layout.fragment_my_share_publish_content);
      sKeys.put("layout/fragment_qpinion_todolist_0", R.layout.fragment_qpinion_todolist);
    }
  }
}
