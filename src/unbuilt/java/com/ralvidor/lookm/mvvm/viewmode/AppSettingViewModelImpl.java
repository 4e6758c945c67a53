/*
 * Holds the app setting result in settingLiveData. When the model is created, it returns an
 * AppSettingModelImpl and subscribes an AppSettingObserver to that live data.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import com.ralvidor.lookm.mvvm.model.bean.AppSetting;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import app.main.core.mvvm.contract.AppSettingView;
import app.main.core.mvvm.contract.AppSettingModel;
import app.main.core.mvvm.model.AppSettingModelImpl;
import app.main.core.mvvm.observer.AppSettingObserver;
import app.tools.mvvm.model.BaseModel;

/**
 * 获取App配置
 */
public final class AppSettingViewModelImpl extends BaseViewModel<AppSettingView, AppSettingModel> {
    /**
     * Assigned in the constructor, so it is never null, even before createModel runs.
     */
    public final BaseLiveData<Bean<AppSetting>> settingLiveData;

    public AppSettingViewModelImpl() {
        settingLiveData = new BaseLiveData<>();
    }

    @Override
    public BaseModel createModel() {
        AppSettingModelImpl model = new AppSettingModelImpl();
        AppSettingObserver observer = new AppSettingObserver<>(this);
        // With no lifecycle owner the observer is never registered, so setting changes are not
        // forwarded by it.
        if (lifecycleOwner != null) {
            settingLiveData.observe(lifecycleOwner, observer);
        }
        return model;
    }
}
