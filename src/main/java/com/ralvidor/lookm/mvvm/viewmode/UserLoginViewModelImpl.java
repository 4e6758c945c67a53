/*
 * Sends a phone number and code to the account server through UserModelImpl and hands the reply to
 * the screen. createModel builds the two LiveData and observes them with the screen as lifecycle
 * owner; the model posts each reply or exception to one of them, and the observers then pass it to
 * the view's UserLoginCallback. A reply with code 200 and data also goes to every EventBus
 * subscriber as action 103. login works only after BaseActivity.getViewModel has run createModel,
 * because it needs both the model and the LiveData.
 */
package com.ralvidor.lookm.mvvm.viewmode;

import androidx.lifecycle.Observer;

import com.ralvidor.lookm.mvvm.model.bean.UserInfo;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.base.BaseViewModel;
import com.shulin.tools.bean.Bean;

import org.greenrobot.eventbus.EventBus;

import app.common.core.mvvm.contract.UserLoginCallback;
import app.event.bus.model.ActionEvent;
import app.main.core.mvvm.model.UserModelImpl;
import app.tools.mvvm.model.BaseModel;

/**
 * 验证码登录
 */
public final class UserLoginViewModelImpl extends BaseViewModel<UserLoginCallback, UserModelImpl> {
    /**
     * Receives each login reply; a wrong code arrives here as code 401 with null data, not as an
     * error.
     */
    public BaseLiveData<Bean<UserInfo>> loginLiveData;

    /**
     * Receives the exception thrown by the login request.
     */
    public BaseLiveData<Throwable> errorLiveData;

    @Override
    public BaseModel createModel() {
        loginLiveData = new BaseLiveData<>();
        Observer<Bean<UserInfo>> loginObserver = new Observer<Bean<UserInfo>>() {
            @Override
            public void onChanged(Bean<UserInfo> userInfoBean) {
                // view is read when the reply arrives, not when the observer is built; the screen
                // gets nothing if view is null.
                UserLoginCallback callback = view;
                if (callback != null) callback.onLoginResult(userInfoBean);
                // A login is announced to every screen, which closes the login screens.
                if (userInfoBean.getCode() == 200 && userInfoBean.getData() != null) {
                    // The view's callback runs before this post, so the screen handles the reply
                    // before the subscribers get the event. A 401 reply has null data and posts
                    // nothing.
                    EventBus.getDefault().post(new ActionEvent<>(103, userInfoBean.getData()));
                }
            }
        };
        errorLiveData = new BaseLiveData<>();
        Observer<Throwable> errorObserver = new Observer<Throwable>() {
            @Override
            public void onChanged(Throwable throwable) {
                UserLoginCallback callback = view;
                if (callback != null) callback.onError(throwable);
            }
        };
        // Without a lifecycle owner nothing observes the two LiveData, and every reply is dropped.
        if (lifecycleOwner != null) {
            loginLiveData.observe(lifecycleOwner, loginObserver);
            errorLiveData.observe(lifecycleOwner, errorObserver);
        }
        return new UserModelImpl();
    }

    public void login(String mobile, String code) {
        model.login(mobile, code, loginLiveData, errorLiveData);
    }
}
