package com.shulin.tools.base;

import androidx.lifecycle.LifecycleOwner;

import app.tools.mvvm.model.BaseModel;

/**
 * A view model with its view, the lifecycle owner its LiveData are observed with, and its model.
 * BaseActivity.getViewModel sets all three.
 */
public abstract class BaseViewModel<V, M> {
    public V view;
    public LifecycleOwner lifecycleOwner;
    public M model;

    public abstract BaseModel createModel();
}
