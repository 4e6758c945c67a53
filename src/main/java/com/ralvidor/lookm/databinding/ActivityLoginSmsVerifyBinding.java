/*
 * Binds the SMS verification layout's views once at inflation, so screens reach them as fields
 * instead of looking each one up.
 */
package com.ralvidor.lookm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ralvidor.lookm.R;

/**
 * The view binding of activity_login_sms_verify.xml.
 */
public final class ActivityLoginSmsVerifyBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout fl;
    public final ImageView ivBack;
    public final TextView tvMobile;
    public final EditText et;
    public final TextView tvResend;
    public final TextView tvLogin;

    /**
     * findViewById returns null for an id missing from the inflated layout, so a field is null if
     * its view is not in the layout.
     */
    private ActivityLoginSmsVerifyBinding(View rootView) {
        this.rootView = rootView;
        fl = rootView.findViewById(R.id.fl);
        ivBack = rootView.findViewById(R.id.ivBack);
        tvMobile = rootView.findViewById(R.id.tvMobile);
        et = rootView.findViewById(R.id.et);
        tvResend = rootView.findViewById(R.id.tvResend);
        tvLogin = rootView.findViewById(R.id.tvLogin);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginSmsVerifyBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent drops the root's layout_* attributes; the screen attaches the
        // root afterwards through setContentView(getRoot()).
        return new ActivityLoginSmsVerifyBinding(inflater.inflate(R.layout.activity_login_sms_verify, null, false));
    }
}
