/*
 * Holds the MyInfo result in myInfoLiveData. When createModel runs, it subscribes an observer that
 * passes each change to the MyHomeView callback onMyInfo, then returns a MyHomeModelImpl.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import androidx.lifecycle.Observer;

import com.ralvidor.lookm.mvvm.model.bean.message.MyInfo;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import app.main.core.mvvm.contract.MyHomeModel;
import app.main.core.mvvm.contract.MyHomeView;
import app.main.core.mvvm.model.MyHomeModelImpl;
import app.tools.mvvm.model.BaseModel;

public final class MyHomeViewModelImpl extends BaseViewModel<MyHomeView, MyHomeModel> {
    /**
     * Null until createModel assigns it.
     */
    public BaseLiveData<Bean<MyInfo>> myInfoLiveData;

    @Override
    public BaseModel createModel() {
        myInfoLiveData = new BaseLiveData<>();
        Observer<Bean<MyInfo>> myInfoObserver = new Observer<Bean<MyInfo>>() {
            @Override
            public void onChanged(Bean<MyInfo> myInfoBean) {
                // The view field is typed by the class's generic parameter, so no cast is needed;
                // a null view drops the change.
                MyHomeView myHomeView = MyHomeViewModelImpl.this.view;
                if (myHomeView != null) myHomeView.onMyInfo(myInfoBean);
            }
        };
        if (lifecycleOwner != null) {
            myInfoLiveData.observe(lifecycleOwner, myInfoObserver);
        }
        return new MyHomeModelImpl();
    }
}
