/*
 * Keeps one QuickItemAdapter per view type in a SparseArray keyed by the provider's viewType().
 * getProviders returns that same live array, not a copy.
 */
package app.adapter.multitype;

import android.util.SparseArray;

import adapter2.QuickItemAdapter;

import com.chad.library.adapter.base.util.ItemProviderException;

public class ItemProviderRegistry
{
    private SparseArray<QuickItemAdapter> providers = new SparseArray<>();

    public void addProvider(QuickItemAdapter provider)
    {
        // A null provider throws before viewType() is called.
        if (provider == null)
        {
            throw new ItemProviderException("ItemProvider can not be null");
        }

        int viewType = provider.viewType();
        // The first registration wins: a later provider with the same view type is ignored and
        // does not replace it.
        if (providers.get(viewType) == null)
        {
            providers.put(viewType, provider);
        }
    }

    public SparseArray<QuickItemAdapter> getProviders() {
        return providers;
    }
}
