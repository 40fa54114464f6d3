/*
 * Holds typed references to the RecyclerView and TitleView of the fragment_education_teacher
 * layout, and provides static ways to get such a binding. The inflate overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated overloads,
 * which inflate the layout through inflateInternal. bind wraps a view that has already been
 * inflated. A subclass supplies the actual view instances through the protected constructor.
 */
package com.pelvivel.appindexdt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appcommon.widget.title.TitleView;
import com.pelvivel.appindexdt.R;

public abstract class FragmentEducationTeacherBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcyTeacher;
    @NonNull
    public final TitleView titleviewTeacher;

    protected FragmentEducationTeacherBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rcyTeacher, TitleView titleviewTeacher) {
        // _localFieldCount tells the base class how many observable fields the subclass watches;
        // the two views are final, so they are fixed once stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcyTeacher = rcyTeacher;
        this.titleviewTeacher = titleviewTeacher;
    }

    @NonNull
    public static FragmentEducationTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Callers that have no component get the default one; the work itself is done by the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEducationTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, the inflated root is not added to root, which then only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentEducationTeacherBinding>inflateInternal(inflater, R.layout.fragment_education_teacher, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEducationTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentEducationTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and no attach, the new root has no parent layout parameters until the
        // caller adds it somewhere.
        return ViewDataBinding.<FragmentEducationTeacherBinding>inflateInternal(inflater, R.layout.fragment_education_teacher, null, false, component);
    }

    public static FragmentEducationTeacherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEducationTeacherBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the base bind which layout the view came from, and the result is
        // cast to this type.
        return (FragmentEducationTeacherBinding)bind(component, view, R.layout.fragment_education_teacher);
    }
}
