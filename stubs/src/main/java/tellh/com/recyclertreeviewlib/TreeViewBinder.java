// Stand-in for RecyclerTreeView (tellh.com.recyclertreeviewlib), which no registry serves; written from the app's calls.
package tellh.com.recyclertreeviewlib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Makes and fills the rows of the nodes whose content has this binder's layout. */
public abstract class TreeViewBinder<VH extends RecyclerView.ViewHolder> implements LayoutItemType {
    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(VH holder, int position, TreeNode node);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }

        protected <T extends View> T findViewById(int id) {
            return itemView.findViewById(id);
        }
    }
}
