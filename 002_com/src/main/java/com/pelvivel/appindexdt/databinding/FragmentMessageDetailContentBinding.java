/*
 * Gives typed access to the views of the fragment_message_detail_content layout: a RichTextView
 * for the body, two RecyclerViews, and four TextViews, including title, time and publisher name.
 * Instances come from the static inflate overloads, which inflate this layout, or from bind, which
 * wraps a view that is already inflated. Overloads without a component add DataBindingUtil's
 * default component and forward to the deprecated component-taking forms. Only those forms call
 * inflateInternal or the base bind with R.layout.fragment_message_detail_content. A subclass
 * passes the resolved views into the protected constructor, and each is then held in a final
 * field.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentMessageDetailContentBinding extends ViewDataBinding {
    @NonNull
    public final RichTextView contents;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewFile;
    @NonNull
    public final TextView tvCkwj;
    @NonNull
    public final TextView tvPublishName;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    protected FragmentMessageDetailContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RichTextView contents, RecyclerView recyclerView,
            RecyclerView recyclerViewFile, TextView tvCkwj, TextView tvPublishName, TextView tvTime,
            TextView tvTitle) {
        // The base class is told how many observable local fields to track before any view field
        // is set; the seven fields are final and keep these instances.
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
        this.recyclerView = recyclerView;
        this.recyclerViewFile = recyclerViewFile;
        this.tvCkwj = tvCkwj;
        this.tvPublishName = tvPublishName;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentMessageDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the four-argument overload does the inflating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the detail layout, and root supplies layout parameters; the root is attached to
        // it only when attachToRoot is true.
        return ViewDataBinding.<FragmentMessageDetailContentBinding>inflateInternal(inflater, R.layout.fragment_message_detail_content, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMessageDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
        // The parentless form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMessageDetailContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The parent is null and attachToRoot is false, so the returned root has no parent until
        // the caller places it.
        return ViewDataBinding.<FragmentMessageDetailContentBinding>inflateInternal(inflater, R.layout.fragment_message_detail_content, null, false, component);
    }

    public static FragmentMessageDetailContentBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessageDetailContentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Gives the base bind the component, the view and this layout's id, then casts the result
        // to FragmentMessageDetailContentBinding.
        return (FragmentMessageDetailContentBinding)bind(component, view, R.layout.fragment_message_detail_content);
    }
}
