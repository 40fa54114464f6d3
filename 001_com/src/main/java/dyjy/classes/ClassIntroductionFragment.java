/*
 * Shows a class description, passed in through the newInstance arguments, as HTML-formatted text
 * in a single TextView. onCreate reads the text and createView renders it, so nothing is fetched
 * and lazyLoad has no work.
 */
package dyjy.classes;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;

public class ClassIntroductionFragment extends BaseFragment {

    private String description;

    public static ClassIntroductionFragment newInstance(String classDescription) {
        Bundle bundle = new Bundle();
        bundle.putString("classDescription", classDescription);
        ClassIntroductionFragment instance = new ClassIntroductionFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_introduction;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        TextView textView = getView(R.id.tv_description);
        // Html.fromHtml turns the markup into styled text; it depends on onCreate having already
        // filled description.
        textView.setText(Html.fromHtml(description));
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        description = getArguments().getString("classDescription");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
