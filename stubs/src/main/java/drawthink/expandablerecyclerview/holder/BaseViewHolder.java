// Stand-in for ExpandableRecyclerView (drawthink.expandablerecyclerview), which no registry serves; written from the app's calls.
package drawthink.expandablerecyclerview.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of both row kinds; viewType says which one (VIEW_TYPE_PARENT or VIEW_TYPE_CHILD). */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE_PARENT = 1;
    public static final int VIEW_TYPE_CHILD = 2;

    protected final Context ctx;
    public final int viewType;

    public BaseViewHolder(Context ctx, View itemView, int viewType) {
        super(itemView);
        this.ctx = ctx;
        this.viewType = viewType;
    }

    /** Id of the child row's root view (the tap target of a child). */
    public abstract int getChildViewResId();

    /** Id of the group row's root view (the tap target that opens and closes the group). */
    public abstract int getGroupViewResId();
}
