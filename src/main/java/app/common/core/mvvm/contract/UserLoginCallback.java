/*
 * Receives the reply to a login request, or the exception the request threw, from
 * UserLoginViewModelImpl.
 */
package app.common.core.mvvm.contract;

import com.ralvidor.lookm.mvvm.model.bean.UserInfo;
import com.shulin.tools.bean.Bean;

public interface UserLoginCallback {
    void onLoginResult(Bean<UserInfo> responseData);

    void onError(Throwable throwable);
}
