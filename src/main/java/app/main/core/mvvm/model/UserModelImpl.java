package app.main.core.mvvm.model;

import com.ralvidor.lookm.mvvm.model.bean.UserInfo;
import com.shulin.tools.base.BaseLiveData;
import com.shulin.tools.bean.Bean;

import java.util.concurrent.Callable;

import app.main.core.api.UserApi;
import app.tools.mvvm.model.BaseModel;

/**
 * Asks the account server. Replies and failures are posted, so they reach the view model's
 * observers on the main thread after the caller has returned, as a network reply does.
 */
public final class UserModelImpl extends BaseModel {

    public void sendSmsCode(String mobile, int type, BaseLiveData<Bean<Object>> result, BaseLiveData<Throwable> error) {
        request(() -> UserApi.sendSmsCode(mobile, type), result, error);
    }

    public void login(String mobile, String code, BaseLiveData<Bean<UserInfo>> result, BaseLiveData<Throwable> error) {
        request(() -> UserApi.login(mobile, code), result, error);
    }

    private static <T> void request(Callable<T> call, BaseLiveData<T> result, BaseLiveData<Throwable> error) {
        try {
            result.postValue(call.call());
        } catch (Exception e) {
            error.postValue(e);
        }
    }
}
