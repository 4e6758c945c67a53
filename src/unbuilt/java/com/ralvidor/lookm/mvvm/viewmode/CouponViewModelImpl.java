/*
 * Builds two coupon live data holders in createModel, one for available coupons and one for used
 * coupons. Each holder is observed by a CouponObserver with index 0 or 1, and the method returns a
 * CouponModelImpl.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import com.ralvidor.lookm.mvvm.model.bean.CouponInfo;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import app.main.core.mvvm.model.CouponModelImpl;
import app.tools.mvvm.model.BaseModel;

/**
 * 优惠劵
 */
public final class CouponViewModelImpl extends BaseViewModel {
    /**
     * Null until createModel runs, as is usedCouponsLiveData.
     */
    public BaseLiveData<Bean<CouponInfo>> availableCouponsLiveData;

    public BaseLiveData<Bean<CouponInfo>> usedCouponsLiveData;

    @Override
    public BaseModel createModel() {
        availableCouponsLiveData = new BaseLiveData<>();
        CouponObserver availableObserver = new CouponObserver<>(0, this);
        // Registration is skipped when there is no lifecycle owner, leaving both holders
        // unobserved.
        if (lifecycleOwner != null) {
            availableCouponsLiveData.observe(lifecycleOwner, availableObserver);
        }

        usedCouponsLiveData = new BaseLiveData<>();
        CouponObserver usedObserver = new CouponObserver<>(1, this);
        if (lifecycleOwner != null) {
            usedCouponsLiveData.observe(lifecycleOwner, usedObserver);
        }
        return new CouponModelImpl();
    }
}
