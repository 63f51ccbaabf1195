/*
 * Wraps an inflated fragment_player view as its binding and passes a local field count of zero, so
 * it observes no fields and only holds the root.
 */
package com.raltanex.moviesapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the layout fragment_player, over its root view.
 */
public class FragmentPlayerBindingImpl extends ViewDataBinding {
    public FragmentPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
