// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview), which no registry serves; written from the app's calls.
package drawthink.expandablerecyclerview.adapter;

import android.view.View;

public interface OnRecyclerViewListener {
    interface OnItemClickListener {
        void onGroupItemClick(int position, int groupPosition, View view);

        void onChildItemClick(int position, int groupPosition, int childPosition, View view);
    }
}
