/*
 * Wraps an inflated include_player_controllers view as its data binding and passes a local field
 * count of zero, so it observes no fields and exposes the view through getRoot().
 */
package com.raltanex.moviesapp.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the layout include_player_controllers, over its root view.
 */
public class IncludePlayerControllersBindingImpl extends ViewDataBinding {
    public IncludePlayerControllersBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
