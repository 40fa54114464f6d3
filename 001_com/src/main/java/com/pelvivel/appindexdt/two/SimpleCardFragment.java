/*
 * SimpleCardFragment is a single card page that shows a title string in a TextView. getInstance
 * sets the title, onCreate reads it back from the arguments, and onCreateView puts it in the card.
 */
package com.pelvivel.appindexdt.two;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvivel.appindexdt.R;

/**
 * This suppresses the lint check on fragment construction. The fragment has only the implicit
 * no-argument constructor and gets its title through getInstance.
 */
@SuppressLint("ValidFragment")
public class SimpleCardFragment extends Fragment {


    private String mTitle;

    /**
     * The title is kept in this field and in the arguments, so a fragment recreated by the
     * system gets mTitle back.
     */
    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment sf = new SimpleCardFragment();
        sf.mTitle = title;
        Bundle args = new Bundle();
        args.putString("title", title);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mTitle keeps whatever was set directly, so a plain no-argument
        // instance shows a null title.
        if (getArguments() != null) {
            mTitle = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root is not attached, and its layout_ attributes get no parent to
        // apply to. The fragment system adds the returned view itself.
        View v = inflater.inflate(R.layout.fr_simple_cardta, null);
        TextView cardTitleTv = (TextView) v.findViewById(R.id.card_title_tv);
        cardTitleTv.setText(mTitle);
        return v;
    }
}
