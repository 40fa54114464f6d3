/*
 * Reuses the filter adapter's selection logic unchanged, only inflating a different item layout.
 */
package app.adapter5;

import com.pelvolin.lighthouse10.R;

public class FlowScreenAdapter extends ScreenAdapter {

    public FlowScreenAdapter(int mode) {
        super(mode);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_sceen_flox;
    }
}
