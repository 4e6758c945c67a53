/*
 * Backs VIP exchange with four live data holders: member coins, the exchange list, the exchange
 * result and currency details. createModel creates each holder and attaches an anonymous observer
 * that forwards its value to the matching ExchangeVipView callback. Each observer is registered
 * only when a lifecycle owner exists, and the method returns a VipModelImpl.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import androidx.lifecycle.Observer;

import com.ralvidor.lookm.mvvm.model.bean.MemberCoins;
import com.ralvidor.lookm.mvvm.model.bean.VipCurrencyDetails;
import com.ralvidor.lookm.mvvm.model.bean.VipExchange;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import app.main.core.mvvm.contract.ExchangeVipView;
import app.main.core.mvvm.model.VipModelImpl;
import app.tools.mvvm.model.BaseModel;

import java.util.List;

/**
 * 兑换VIP
 */
public final class ExchangeVipViewModelImpl extends BaseViewModel {

    /**
     * All four holders stay null until createModel runs, so they must not be used before it.
     */
    public BaseLiveData<Bean<List<VipExchange>>> exchangeListLiveData;

    public BaseLiveData<Bean<Object>> exchangeResultLiveData;

    public BaseLiveData<Bean<List<VipCurrencyDetails>>> currencyDetailsLiveData;

    public BaseLiveData<Bean<MemberCoins>> memberCoinsLiveData;

    @Override
    public BaseModel createModel() {
        memberCoinsLiveData = new BaseLiveData<>();
        Observer<Bean<MemberCoins>> memberCoinsObserver = new Observer<Bean<MemberCoins>>() {
            @Override
            public void onChanged(Bean<MemberCoins> memberCoinsBean) {
                // The view is read when the value changes, not when the observer is made, so a
                // view set later still receives it; a null view drops the value.
                ExchangeVipView vipView = (ExchangeVipView) view;
                if (vipView != null)
                    vipView.onMemberCoins(memberCoinsBean);
            }
        };
        // Without a lifecycle owner this registration and the three after it are skipped, so no
        // value reaches the view.
        if (lifecycleOwner != null) {
            memberCoinsLiveData.observe(lifecycleOwner, memberCoinsObserver);
        }

        exchangeListLiveData = new BaseLiveData<>();
        Observer<Bean<List<VipExchange>>> exchangeListObserver = new Observer<Bean<List<VipExchange>>>() {
            @Override
            public void onChanged(Bean<List<VipExchange>> listBean) {
                // Each observer repeats the same null check, so a view cleared between changes is
                // skipped rather than called.
                ExchangeVipView vipView = (ExchangeVipView) view;
                if (vipView != null)
                    vipView.onExchangeList(listBean);
            }
        };
        if (lifecycleOwner != null) {
            exchangeListLiveData.observe(lifecycleOwner, exchangeListObserver);
        }

        exchangeResultLiveData = new BaseLiveData<>();
        Observer<Bean<Object>> exchangeResultObserver = new Observer<Bean<Object>>() {
            @Override
            public void onChanged(Bean<Object> objectBean) {
                ExchangeVipView vipView = (ExchangeVipView) view;
                if (vipView != null)
                    vipView.onExchangeResult(objectBean);
            }
        };
        if (lifecycleOwner != null) {
            exchangeResultLiveData.observe(lifecycleOwner, exchangeResultObserver);
        }

        currencyDetailsLiveData = new BaseLiveData<>();
        Observer<Bean<List<VipCurrencyDetails>>> currencyDetailsObserver = new Observer<Bean<List<VipCurrencyDetails>>>() {
            @Override
            public void onChanged(Bean<List<VipCurrencyDetails>> listBean) {
                ExchangeVipView vipView = (ExchangeVipView) view;
                if (vipView != null)
                    vipView.onCurrencyDetails(listBean);
            }
        };
        if (lifecycleOwner != null) {
            currencyDetailsLiveData.observe(lifecycleOwner, currencyDetailsObserver);
        }
        // The model is created after all four registrations, none of which depend on it.
        return new VipModelImpl();
    }
}
