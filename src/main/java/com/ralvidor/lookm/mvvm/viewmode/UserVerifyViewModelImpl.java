/*
 * Asks the account server to text a code to a number and passes the reply to the view's
 * SendCodeCallback. createModel builds the result and error LiveData and observes them with the
 * lifecycle owner; UserModelImpl posts to one of them, so the callback runs on the main thread
 * after sendSmsCode has returned. A blank number makes the server throw, and that exception
 * reaches onError.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import androidx.lifecycle.Observer;

import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import app.common.core.mvvm.contract.SendCodeCallback;
import app.main.core.mvvm.model.UserModelImpl;
import app.tools.mvvm.model.BaseModel;

/**
 * 发送验证码
 */
public final class UserVerifyViewModelImpl extends BaseViewModel<SendCodeCallback, UserModelImpl> {
    public BaseLiveData<Bean<Object>> sendCodeLiveData;

    public BaseLiveData<Throwable> errorLiveData;

    @Override
    public BaseModel createModel() {
        sendCodeLiveData = new BaseLiveData<>();
        Observer<Bean<Object>> sendCodeObserver = new Observer<Bean<Object>>() {
            @Override
            public void onChanged(Bean<Object> objectBean) {
                // Each posted reply goes to the view current at delivery; a null view receives
                // nothing.
                SendCodeCallback callback = view;
                if (callback != null) callback.onSendCodeResult(objectBean);
            }
        };
        errorLiveData = new BaseLiveData<>();
        Observer<Throwable> errorObserver = new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                SendCodeCallback callback = view;
                if (callback != null) callback.onError(throwable);
            }
        };
        // These observers are only registered if getViewModel set the owner before calling
        // createModel.
        if (lifecycleOwner != null) {
            sendCodeLiveData.observe(lifecycleOwner, sendCodeObserver);
            errorLiveData.observe(lifecycleOwner, errorObserver);
        }
        return new UserModelImpl();
    }

    /**
     * The model and the LiveData exist only after createModel has run.
     */
    public void sendSmsCode(String mobile, int type) {
        model.sendSmsCode(mobile, type, sendCodeLiveData, errorLiveData);
    }
}
