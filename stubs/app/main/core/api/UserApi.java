/*
 * Stand-in for the account server, a sign-in service that is not rebuilt here. It keeps one valid
 * code per mobile in this process and delivers the SMS by printing it to standard output.
 */
package app.main.core.api;

import com.ralvidor.lookm.mvvm.model.bean.UserInfo;
import com.shulin.tools.bean.Bean;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    public static Bean<Object> sendSmsCode(String mobile, int type) {
        if (mobile == null || mobile.trim().isEmpty()) {
            throw new IllegalArgumentException("The mobile number is blank");
        }
        String code = String.format("%04d", RANDOM.nextInt(10000));
        CODES.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return new Bean<>(200, "OK", null);
    }

    public static Bean<UserInfo> login(String mobile, String code) {
        if (CODES.remove(mobile, code)) {
            return new Bean<>(200, "OK", new UserInfo(mobile));
        }
        return new Bean<>(401, "The verification code is wrong", null);
    }
}
