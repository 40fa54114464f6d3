/*
 * Displays a class description passed in as an argument, rendering its HTML markup in a text view.
 * onCreate reads the argument before createView uses it. No network load is needed, so lazyLoad
 * does nothing.
 */
package app.selrilio.home;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;

public class ClassIntroductionFragment extends BaseFragment
{


    private String description;


    public static ClassIntroductionFragment newInstance(String description)
    {
        Bundle bundle = new Bundle();
        bundle.putString("classDescription", description);
        ClassIntroductionFragment fragment = new ClassIntroductionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.fragment_dyjy_class_introduction;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState)
    {
        super.createView(savedInstanceState);
        TextView tv_description = getView(R.id.tv_description);
        // Html.fromHtml turns the markup into styled text instead of showing the tags literally.
        tv_description.setText(Html.fromHtml(description));
    }


    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState)
    {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        description = getArguments().getString("classDescription");
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
