/*
 * Forwards a changed coupon result from a CouponViewModelImpl to that view model's CouponView,
 * choosing the callback by index.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import androidx.lifecycle.Observer;

import com.shulin.tools.bean.Bean;

import app.main.core.mvvm.contract.CouponView;

/**
 * index 为 0 时对应 availableCouponsLiveData，为 1 时对应 usedCouponsLiveData
 */
public final class CouponObserver<T> implements Observer {
    public final int index;
    /**
     * Typed as Object but cast to CouponViewModelImpl on every change, so any other type fails
     * with a ClassCastException.
     */
    public final Object viewModel;

    public CouponObserver(int index, Object viewModel) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        // Index 0 calls onAvailableCoupons and index 1 calls onUsedCoupons; any other index throws
        // a NullPointerException through throw null.
        switch (index) {
            case 0:
                Bean availableCoupons = (Bean) o;
                // The view is read at each change rather than stored, and a null view is skipped,
                // so no callback runs while none is attached.
                CouponView availableView = (CouponView) ((CouponViewModelImpl) viewModel).view;
                if (availableView != null) availableView.onAvailableCoupons(availableCoupons);
                break;
            case 1:
                Bean usedCoupons = (Bean) o;
                CouponView usedView = (CouponView) ((CouponViewModelImpl) viewModel).view;
                if (usedView != null) usedView.onUsedCoupons(usedCoupons);
                break;
            default:
                throw null;
        }
    }
}
