/*
 * Runs the screen where the user types the SMS code sent to a phone number passed in through the
 * intent extras. On start it either requests a new code or resumes the wait left from an earlier
 * send, using the send time and number kept in AppConfig. A countdown keeps the resend button
 * disabled until the wait ends. Entering at least four characters enables the login button. The
 * view models report back through the login and send-code callbacks, and a main-thread event can
 * close the screen.
 */
package com.ralvidor.lookm.mvvm.view.activity

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import app.common.core.config.AppConfig
import app.common.core.mvvm.base.utils.ContextHolder
import app.common.core.mvvm.base.utils.StringUtils
import app.common.core.mvvm.base.utils.ToastUtils
import app.common.core.mvvm.contract.SendCodeCallback
import app.common.core.mvvm.contract.UserLoginCallback
import app.event.bus.model.ActionEvent

import com.ralvidor.lookm.R
import com.ralvidor.lookm.databinding.ActivityLoginSmsVerifyBinding
import com.ralvidor.lookm.mvvm.model.bean.UserInfo
import com.ralvidor.lookm.mvvm.viewmode.UserLoginViewModelImpl
import com.ralvidor.lookm.mvvm.viewmode.UserVerifyViewModelImpl
import com.shulin.tools.base.BaseActivity
import com.shulin.tools.bean.Bean

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener and as the callback target for both the login and the code-send
 * requests.
 */
class LoginSmsVerifyActivity : BaseActivity<ActivityLoginSmsVerifyBinding>(),
        UserLoginCallback,
        SendCodeCallback {


    /**
     * Read from the "mobile" extra in initData, and left empty when the extra is missing.
     */
    private var mobile: String = ""

    private val verifyViewModel: UserVerifyViewModelImpl by lazy { getViewModel(this, UserVerifyViewModelImpl::class.java) }

    private val loginViewModel : UserLoginViewModelImpl by lazy { getViewModel(this, UserLoginViewModelImpl::class.java) }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when a login request starts and cleared in both onLoginResult and onError, so repeated
     * taps send only one request at a time.
     */
    private var requesting:Boolean = false


    /**
     * Sixty seconds. startCountdown also compares against this value to tell a fresh send from a
     * resumed wait.
     */
    private val resendIntervalMillis: Long = 60 * 1000
    private val defaultCode: Int = 0x000000

    override fun initData() {
        setLightBar(true)
        //状态栏高度
        val statusBarH: Int
        // Looks up the platform's status bar height so the top container can be padded below it.
        val resourceId =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarH = resources.getDimensionPixelSize(resourceId)
        } else {
            statusBarH = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.fl.setPadding(0, statusBarH, 0, 0)

        val bundle: Bundle? = intent.extras
        if (null != bundle) {
            mobile = bundle.getString("mobile") ?: ""
            binding.tvMobile.text = mobile
        }

        //将光标设置到输入框
        binding.et.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            requestFocus()
            imm.showSoftInput(this, 0)
        }
        val currentTime = System.currentTimeMillis()

        // Sends a new code only when the last send was more than 60 s ago or went to a different
        // number. Otherwise the remaining time is counted down.
        if (currentTime - AppConfig.smsSendTime > resendIntervalMillis || mobile != AppConfig.smsMobile){
            verifyViewModel.sendSmsCode(mobile, 4)
            startCountdown(resendIntervalMillis)
        }else{
            // Example: a send 20,000 ms ago on the same number resumes with 40,000 ms. This value
            // differs from the full interval, so the stored send time is kept.
            startCountdown(resendIntervalMillis - (currentTime - AppConfig.smsSendTime))
        }
    }

    override fun inflateBinding() = ActivityLoginSmsVerifyBinding.inflate(layoutInflater)

    override fun initListeners() {

        binding.ivBack.setOnClickListener(this)

        binding.et.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Enables login and switches to the active style at 4 or more characters. Below that,
            // login is disabled and greyed.
            override fun afterTextChanged(s: Editable?) {
                if(s.toString().length >= 4){
                    binding.tvLogin.setBackgroundResource(R.drawable.bg_gradient_login_btn)
                    binding.tvLogin.setTextColor(ContextHolder.context.get()?.let { ContextCompat.getColor(it, R.color.white) } ?: 0)
                    binding.tvLogin.isEnabled = true
                }else{
                    binding.tvLogin.setBackgroundResource(R.drawable.bg_non_gradient_login_btn)
                    binding.tvLogin.setTextColor(ContextHolder.context.get()?.let { ContextCompat.getColor(it, R.color.textLoginBtnUncanntGo) } ?: 0)
                    binding.tvLogin.isEnabled = false
                }
            }

        })

        binding.tvResend.setOnClickListener(this)

        binding.tvLogin.setOnClickListener(this)
    }

    /**
     * A full-interval call marks a new send and stores the number and current time in AppConfig.
     * Shorter calls only restart the display.
     */
    fun startCountdown(millis: Long) {

        if(millis == resendIntervalMillis){
            AppConfig.updateSmsMobile(mobile)
            AppConfig.smsSendTime = System.currentTimeMillis()
        }

        // Ticks every second and finishes after millis.
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up for display. For example, 59,400 ms left shows 59 + 1 = "60s".
                binding.tvResend.text = "${millisUntilFinished / 1000 + 1}s"
            }

            override fun onFinish() {
                binding.tvResend.text = StringUtils.convert(getString(R.string.send_again), "lf")
                binding.tvResend.setTextColor(ContextCompat.getColor(this@LoginSmsVerifyActivity, R.color.textUserServiceAndSecretLottery))
                binding.tvResend.isEnabled = true
            }
        };

        // Locks the resend button until onFinish re-enables it.
        binding.tvResend.isEnabled = false
        binding.tvResend.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.textLoginBtnUncanntGo
            )
        )
        countDownTimer?.start()
    }

    override fun onDestroy() {
        // Stops further ticks from touching the views after the screen is gone.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.tvLogin -> {
                if (requesting)
                    return
                loginViewModel.login(mobile, binding.et.text.toString());
                requesting = true
            }
            R.id.tvResend -> {
                verifyViewModel.sendSmsCode(mobile, 4)
                startCountdown(resendIntervalMillis)
            }
        }
    }

    /**
     * Runs on the main thread. It finishes this screen when an event with action 103 arrives and
     * ignores all other actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(value: ActionEvent<Any>) {
        when (value.action) {
            103 -> finish()
        }
    }

    /**
     * Function invoked after return login request
     */
    override fun onLoginResult(responseData: Bean<UserInfo>) {
        requesting = false
        // Shows the server message on a non-200 code or missing data. A successful result does
        // nothing here.
        if ((responseData.getCode() != 200 || null == responseData.getData())) {
            ToastUtils.show(
                this@LoginSmsVerifyActivity,
                responseData.getMsg()
            )
        }
    }

    override fun onError(throwable: Throwable) {
        // Clears the flag so the user can retry after a failed request.
        requesting = false
        ToastUtils.show(this@LoginSmsVerifyActivity, throwable.message)
    }

    override fun onSendCodeResult(responseData: Bean<Any>) {
        // Shows a confirmation only for code 200. Other codes are ignored silently.
        if (responseData.getCode() == 200) {
            ToastUtils.show(this, StringUtils.convert(getString(R.string.sms_send_success), "lf"))
        }
    }
}
