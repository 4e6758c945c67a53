/*
 * Runs the SMS login screen under Robolectric and checks its countdown, login button, toasts and
 * closing, using the codes that the account server prints to standard output. Each test opens
 * screens through open, and tearDown destroys every one of them and restores standard output. idle
 * moves the main looper's clock forward, which runs countdown ticks and posted server replies.
 * AppConfig's send time is reset first because it is process-wide; otherwise one test could start
 * inside another test's resend interval.
 */
package com.ralvidor.lookm.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralvidor.lookm.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.core.config.AppConfig;
import app.event.bus.model.ActionEvent;

@RunWith(RobolectricTestRunner.class)
public class LoginSmsVerifyActivityTest {
    private static final String MOBILE = "13800138000";

    /**
     * Destroying each screen unregisters it from the default EventBus, so old screens cannot react
     * to later tests' events.
     */
    private final List<ActivityController<LoginSmsVerifyActivity>> controllers = new ArrayList<>();
    /**
     * Autoflush on the capturing stream makes each printed SMS line appear in the buffer at once.
     */
    private final ByteArrayOutputStream sms = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() {
        AppConfig.INSTANCE.setSmsSendTime(0);
        out = System.out;
        System.setOut(new PrintStream(sms, true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
        for (ActivityController<LoginSmsVerifyActivity> controller : controllers) controller.destroy();
    }

    private LoginSmsVerifyActivity open(String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginSmsVerifyActivity.class);
        // With no extra, the screen gets no number, which openingWithoutMobileShowsRefusal relies
        // on.
        if (mobile != null) intent.putExtra("mobile", mobile);
        ActivityController<LoginSmsVerifyActivity> controller = Robolectric.buildActivity(LoginSmsVerifyActivity.class, intent);
        controllers.add(controller);
        controller.setup();
        // Server replies are posted, so toasts and countdown text only appear once the looper has
        // run.
        idle(Duration.ZERO);
        return controller.get();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The codes the account server has texted to the number, in order. */
    private List<String> codesSentTo(String mobile) {
        List<String> codes = new ArrayList<>();
        // The server formats each code with %04d, so a code is always exactly four digits, e.g.
        // "0042".
        Matcher matcher = Pattern.compile("SMS to " + mobile + ": (\\d{4})").matcher(sms.toString());
        while (matcher.find()) codes.add(matcher.group(1));
        return codes;
    }

    private static <T extends View> T view(LoginSmsVerifyActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * All taps happen before the looper runs, so no reply has arrived when the later taps come.
     */
    private static void logIn(LoginSmsVerifyActivity activity, String code, int taps) {
        TextView input = view(activity, R.id.et);
        input.setText(code);
        for (int i = 0; i < taps; i++) view(activity, R.id.tvLogin).performClick();
        idle(Duration.ZERO);
    }

    @Test
    public void openingSendsCodeAndCountsDownToResend() {
        LoginSmsVerifyActivity activity = open(MOBILE);
        TextView resend = view(activity, R.id.tvResend);

        TextView mobile = view(activity, R.id.tvMobile);
        assertEquals(MOBILE, mobile.getText().toString());
        assertEquals(1, codesSentTo(MOBILE).size());
        assertEquals(activity.getString(R.string.sms_send_success), ShadowToast.getTextOfLatestToast());
        assertEquals("60s", resend.getText().toString());
        assertFalse(resend.isEnabled());

        idle(Duration.ofSeconds(30));
        assertEquals("30s", resend.getText().toString());
        idle(Duration.ofSeconds(30));
        assertEquals(activity.getString(R.string.send_again), resend.getText().toString());
        assertTrue(resend.isEnabled());
    }

    @Test
    public void reopeningWithinIntervalResumesCountdownAndAnotherNumberSends() {
        TextView left = view(open(MOBILE), R.id.tvResend);
        controllers.remove(0).destroy();
        AppConfig.INSTANCE.setSmsSendTime(System.currentTimeMillis() - 20_000);

        TextView resend = view(open(MOBILE), R.id.tvResend);
        assertEquals(1, codesSentTo(MOBILE).size());
        idle(Duration.ofSeconds(38));
        assertFalse(resend.isEnabled());
        idle(Duration.ofSeconds(2));
        assertTrue(resend.isEnabled());
        assertEquals("60s", left.getText().toString());

        open("13900139000");
        assertEquals(1, codesSentTo("13900139000").size());
    }

    @Test
    public void resendAfterCountdownSendsNewCodeAndRestarts() {
        LoginSmsVerifyActivity activity = open(MOBILE);
        idle(Duration.ofSeconds(60));
        TextView resend = view(activity, R.id.tvResend);
        resend.performClick();
        idle(Duration.ZERO);

        List<String> codes = codesSentTo(MOBILE);
        assertEquals(2, codes.size());
        assertEquals("61s", resend.getText().toString());
        assertFalse(resend.isEnabled());
        logIn(activity, codes.get(0), 1);
        // The server keeps one code per number, so the second code replaced the first. The first
        // code logs in only if the two happen to be equal.
        assertEquals(codes.get(0).equals(codes.get(1)), activity.isFinishing());
    }

    @Test
    public void loginButtonEnabledFromFourCharacters() {
        LoginSmsVerifyActivity activity = open(MOBILE);
        TextView code = view(activity, R.id.et);
        TextView login = view(activity, R.id.tvLogin);
        assertFalse(login.isEnabled());

        code.setText("1234");
        assertTrue(login.isEnabled());
        assertEquals(activity.getColor(R.color.white), login.getCurrentTextColor());
        assertEquals(R.drawable.bg_gradient_login_btn, shadowOf(login.getBackground()).getCreatedFromResId());

        code.setText("123");
        assertFalse(login.isEnabled());
        assertEquals(activity.getColor(R.color.textLoginBtnUncanntGo), login.getCurrentTextColor());
        assertEquals(R.drawable.bg_non_gradient_login_btn, shadowOf(login.getBackground()).getCreatedFromResId());
    }

    @Test
    public void wrongCodeShowsServerMessageThenReceivedCodeLogsInOnce() {
        LoginSmsVerifyActivity activity = open(MOBILE);
        String code = codesSentTo(MOBILE).get(0);

        // Adding one modulo 10000 always gives a different code, e.g. "9999" becomes "0000". A
        // wrong code is not removed on the server, so the real code still works afterwards.
        logIn(activity, String.format("%04d", (Integer.parseInt(code) + 1) % 10000), 1);
        // The toast shows the message the server sends with its 401 reply.
        assertEquals("The verification code is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The second tap comes while the first request is pending; were it sent, the used-up
        // code would answer wrong and the screen would stay.
        logIn(activity, code, 2);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openingWithoutMobileShowsRefusal() {
        open(null);
        assertEquals("The mobile number is blank", ShadowToast.getTextOfLatestToast());
        assertEquals("", sms.toString());
    }

    @Test
    public void backAndLoginEventClose() {
        LoginSmsVerifyActivity activity = open(MOBILE);
        view(activity, R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());

        activity = open(MOBILE);
        EventBus.getDefault().post(new ActionEvent<>(104, null));
        assertFalse(activity.isFinishing());
        EventBus.getDefault().post(new ActionEvent<>(103, null));
        assertTrue(activity.isFinishing());
    }
}
