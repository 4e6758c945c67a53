/*
 * Receives the reply to a send-code request, or the exception the request threw.
 */
package app.common.core.mvvm.contract;

import com.shulin.tools.bean.Bean;

public interface SendCodeCallback {
    void onSendCodeResult(Bean<Object> responseData);

    void onError(Throwable throwable);
}
