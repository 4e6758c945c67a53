/*
 * Holds the member coin result. In createModel it returns a VipModelImpl and, when a lifecycle
 * owner exists, subscribes a MemberCoinsObserver bound to this view model.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import com.ralvidor.lookm.mvvm.model.bean.MemberCoins;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import app.main.core.mvvm.model.VipModelImpl;
import app.main.core.mvvm.observer.MemberCoinsObserver;
import app.tools.mvvm.model.BaseModel;

public final class MemberCoinsViewModelImpl extends BaseViewModel {

    public final BaseLiveData<Bean<MemberCoins>> memberCoinsLiveData;

    public MemberCoinsViewModelImpl() {
        // Unlike in ExchangeVipViewModelImpl, the holder is created in the constructor and is
        // final, so it is never null.
        memberCoinsLiveData = new BaseLiveData<>();
    }

    @Override
    public BaseModel createModel() {
        VipModelImpl model = new VipModelImpl();
        MemberCoinsObserver observer = new MemberCoinsObserver<>(this);
        if (lifecycleOwner != null) {
            memberCoinsLiveData.observe(lifecycleOwner, observer);
        }
        return model;
    }

}
