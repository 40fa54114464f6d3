/*
 * Shows a list of strings in a RecyclerView. Each row is inflated from a layout resource, and its
 * text view is filled with the string at the row's position.
 */
package app.demo.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galdarix.cellarette.baselibrary.R;

import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemViewHolder> {
    List<String> items;

    public ItemListAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_coordinatorlayoutact4_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.nameView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty list here, so the adapter reports zero rows instead of
        // throwing.
        return items == null ? 0 : items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding a recycled row only has to
            // set its text.
            nameView = itemView.findViewById(R.id.listitem_name);
        }
    }
}
