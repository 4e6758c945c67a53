/*
 * Gives each screen its view binding, an edge-to-edge window with a transparent status bar, and an
 * EventBus registration for as long as the activity exists. onCreate inflates the binding, shows
 * it, registers with EventBus, then calls initData and then initListeners, so both can use
 * binding; onDestroy unregisters. getViewModel builds a view model and wires it to the screen.
 */
package com.shulin.tools.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ComponentActivity;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * VB is the binding that inflateBinding returns; it is null until onCreate has called
 * inflateBinding.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends ComponentActivity implements View.OnClickListener {
    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is laid out behind a transparent status bar; screens pad their top bar by its height.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        // EventBus throws on register when the class has no @Subscribe method, so every subclass
        // needs one.
        EventBus.getDefault().register(this);
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps events from reaching a screen that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract VB inflateBinding();

    protected abstract void initData();

    protected abstract void initListeners();

    /**
     * Dark status-bar icons when light is true, for a light screen.
     */
    protected void setLightBar(boolean light) {
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(light);
    }

    /**
     * The owner serves as both the view and the lifecycle owner, so it must implement the view
     * model's callback type. If it does not, the cast fails when an observer first reads view.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseViewModel<?, ?>> T getViewModel(LifecycleOwner owner, Class<T> clazz) {
        BaseViewModel<Object, Object> viewModel;
        try {
            // The view model class needs a constructor with no arguments; any reflection failure
            // is rethrown as IllegalStateException.
            viewModel = (BaseViewModel<Object, Object>) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        viewModel.view = owner;
        viewModel.lifecycleOwner = owner;
        // createModel runs only after view and lifecycleOwner are set, because it registers its
        // observers with lifecycleOwner. Its result is stored as M, so it must be the model type
        // the subclass declares.
        viewModel.model = viewModel.createModel();
        return (T) viewModel;
    }
}
