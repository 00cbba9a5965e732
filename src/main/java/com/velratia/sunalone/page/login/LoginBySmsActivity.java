/*
 * Drives a login screen where the user enters a phone number and an SMS code, requests a code and
 * signs in through two request objects that call back into this activity. Text and focus listeners
 * check both fields, and the login button is enabled only while both pass their format checks.
 * Requesting a code starts a 60-second countdown whose state, held in smsCounterState, blocks
 * repeat requests and sets the send button's text. A successful login stores the mobile number and
 * tokens in shared preferences, then routes by loginSource. On destroy the timer is cancelled and
 * the Bluetooth view models restore their key settings.
 */
package com.velratia.sunalone.page.login;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.jieli.component.utils.ToastUtil;
import com.velratia.sunalone.R;
import com.velratia.sunalone.base.BaseActivity;
import com.velratia.sunalone.entity.LoginSkipMode;
import com.velratia.sunalone.entity.login.UserTokenVO;
import com.velratia.sunalone.page.MainActivity;
import com.velratia.sunalone.page.mine.StatementActivity;
import com.velratia.sunalone.tools.FormatUtil;
import com.velratia.sunalone.tools.SPUtils;
import com.velratia.sunalone.tools.StringUtils;
import com.velratia.sunalone.tools.common.Constant;
import com.velratia.sunalone.widget.CustomTextWatcher;
import com.velratia.sunalone.widget.dialog.WaitingLoginDialog;

import unnamed.ActivityLoginBySmsBinding;
import unnamed.DeviceViewModel;
import unnamed.BleManager;
import unnamed.BluetoothViewModel;
import unnamed.LoginApi;
import unnamed.SmsCodeApi;
import unnamed.SmsCounter;

public class LoginBySmsActivity extends BaseActivity<ActivityLoginBySmsBinding>
        implements LoginContract.StringFlagView, LoginContract.TokenFlagView {

    public SmsCodeApi smsCodeApi;
    /**
     * Last counter state shown; it is null until the first send, and any op other than 0 makes
     * handleSendSmsCodeClick ignore the click.
     */
    public SmsCounter smsCounterState;
    /**
     * Kept so onDestroy can cancel a running countdown; onFinish sets it back to null.
     */
    public CountDownTimer smsCountDownTimer;

    /**
     * 登录来源：1：主页跳转，2：传译页跳转，其他：返回上一页
     */
    public int loginSource;
    /**
     * Code read from the intent (0 when absent) that LoginSkipMode maps to the activity opened by
     * toAiTransActivity.
     */
    public int aiLoginMode;
    public LoginApi loginApi;

    public DeviceViewModel lxKeyViewModel;
    public BluetoothViewModel bluetoothViewModel;
    /**
     * Set only in initView when the Bluetooth view model reports a connected device; onDestroy
     * restores this device's key setting only in that case.
     */
    public BleManager boxDevice;
    /**
     * Created lazily and shared by the login request and the SMS send states, so a callback from
     * either path can dismiss the same dialog.
     */
    public WaitingLoginDialog waitingDialog;

    /**
     * Runs after every edit of either field and re-checks both values, so editing one field can
     * still disable the button because of the other.
     */
    public TextWatcher inputWatcher = new CustomTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            String phone = binding.phoneEdit.getText().toString().trim();
            String smsCode = binding.smsCodeEdit.getText().toString().trim();
            boolean enable = FormatUtil.checkPhoneNumber(phone) && FormatUtil.checkSmsCode(smsCode);
            binding.loginButton.setEnabled(enable);
        }
    };

    public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Checks only on focus loss, and an empty field or a value that passes its check gets
            // no error, so the user is not warned about a field left blank.
            if (hasFocus) {
                return;
            }
            if (v == binding.phoneEdit) {
                String phone = binding.phoneEdit.getText().toString().trim();
                boolean result = FormatUtil.checkPhoneNumber(phone);
                if (result) {
                    return;
                }
                if (StringUtils.isEmpty(binding.phoneEdit.getText().toString().trim())) {
                    return;
                }
                showEditError(binding.phoneEdit, getString(R.string.phone_tips_format_err));
                return;
            }
            if (v == binding.smsCodeEdit) {
                String smsCode = binding.smsCodeEdit.getText().toString().trim();
                boolean result = FormatUtil.checkSmsCode(smsCode);
                if (result) {
                    return;
                }
                if (StringUtils.isEmpty(binding.smsCodeEdit.getText().toString().trim())) {
                    return;
                }
                showEditError(binding.smsCodeEdit, getString(R.string.sms_code_tips_format_err));
                return;
            }
        }
    };

    @Override
    public ActivityLoginBySmsBinding getViewBinding() {
        return ActivityLoginBySmsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        // Without an intent the screen closes before loginSource and aiLoginMode are read.
        if (intent == null) {
            finish();
            return;
        }
        loginSource = intent.getIntExtra(Constant.IS_OTHER_LOGIN, 0);
        aiLoginMode = intent.getIntExtra(Constant.IS_AI_LOGIN, 0);
    }

    @Override
    public void initView() {
        super.initView();

        // Both view models are scoped to this activity through the provider.
        bluetoothViewModel = new ViewModelProvider(this).get(BluetoothViewModel.class);
        lxKeyViewModel = new ViewModelProvider(this).get(DeviceViewModel.class);

        // The light background is shown unless the stored theme is dark ("dark" when none is stored).
        if (TextUtils.equals(SPUtils.getInstance().getString("THEMES_NEW", "dark"), "dark")) {
            binding.lightThemeBackground.setVisibility(View.GONE);
        } else {
            binding.lightThemeBackground.setVisibility(View.VISIBLE);
        }
        loginApi = new LoginApi(this);
        smsCodeApi = new SmsCodeApi(this);

        initUserServiceView();
        //跳过登录
        binding.skipLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping stores the skip flag and clears any stored mobile, then routes the same
                // way as a successful login; the translation source also sets its own skip flag.
                SPUtils.getInstance().putBoolean("SP_KEY_LOGIN_SKIP", true);
                SPUtils.getInstance().putString("KEY_LOGIN_MOBILE", "");
                if (loginSource == 1) {//主页跳转
                    toHomeActivity();
                } else if (loginSource == 2) {//传译页跳转
                    SPUtils.getInstance().putBoolean("SP_KEY_TRANS_LOGIN_SKIP", true);
                    toAiTransActivity();
                } else {//其他：上一页
                    finish();
                }
            }
        });

        binding.phoneEdit.addTextChangedListener(inputWatcher);
        binding.phoneEdit.setOnFocusChangeListener(focusListener);
        binding.smsCodeEdit.addTextChangedListener(inputWatcher);
        binding.smsCodeEdit.setOnFocusChangeListener(focusListener);
        binding.sendSmsCodeText.setOnClickListener(view -> {
            handleSendSmsCodeClick();
        });

        binding.loginButton.setOnClickListener(view -> {
            String phone = binding.phoneEdit.getText().toString().trim();
            String smsCode = binding.smsCodeEdit.getText().toString().trim();

            // The watcher already gates the button on format, but these empty checks still run on
            // click; the agreement checkbox is enforced only here.
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.showToastShort(getString(R.string.hint_input_phone_number));
                return;
            }
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToastShort(getString(R.string.sms_code_tips_empty));
                return;
            }
            if (!binding.agreeCheckBox.isChecked()) {
                ToastUtil.showToastShort(getString(R.string.agree_privacy_policy_user_agreement));
                return;
            }
            // The request is sent before the dialog is shown; the dialog is later dismissed by
            // setDataSuccess with a token or by loadFail(int, String).
            loginApi.refreshData(phone, smsCode);
            if (waitingDialog == null) {
                waitingDialog = new WaitingLoginDialog(this);
            }
            waitingDialog.show();
        });

        // Builds a BleManager for the connected device's address so onDestroy can restore that
        // device's key setting.
        if (bluetoothViewModel.getConnectedDevice() != null) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boxDevice = BleManager.getInstance(this, bluetoothAdapter.getRemoteDevice(bluetoothViewModel.getConnectedDevice().getAddress()));
        }
    }

    /**
     * Closes the waiting dialog and shows the message as a long toast; a null or empty message
     * only closes the dialog.
     */
    public void loadFail(int errCode, String msg) {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showToastLong(msg);
    }

    /**
     * A successful code request is reported as op 3, which closes the waiting dialog and resets
     * the stored state to idle.
     */
    public void setDataSuccess(String data, boolean isEnd, boolean isDel) {
        showSmsCounterUI(new SmsCounter(3, 0));
    }

    /**
     * Only a non-null token is handled: it stores the trimmed mobile, the access token and the
     * refresh token, then routes the same way as the skip button; a null token leaves the dialog
     * showing.
     */
    public void setDataSuccess(UserTokenVO userTokenVO, boolean isEnd, boolean isDel) {
        if (userTokenVO != null) {
            if (waitingDialog != null) {
                waitingDialog.dismiss();
            }
            SPUtils.getInstance().putString("KEY_LOGIN_MOBILE", binding.phoneEdit.getText().toString().trim());
            SPUtils.getInstance().putString("KEY_TOKEN", userTokenVO.getAccessToken());
            SPUtils.getInstance().putString("SP_KEY_REFRESH_TOKEN", userTokenVO.getRefreshToken());
            if (loginSource == 1) {//主页跳转
                toHomeActivity();
            } else if (loginSource == 2) {//传译页跳转
                toAiTransActivity();
            } else {//其他：上一页
                finish();
            }
        }
    }

    public void loadFail() {
        // A failed code request goes through op 4, which takes the same reset path as success.
        showSmsCounterUI(new SmsCounter(4, 0));
    }

    private void handleSendSmsCodeClick() {
        String phone = binding.phoneEdit.getText().toString().trim();
        // The send path accepts an email as well as a phone number, while the watcher and the
        // focus check test only the phone format.
        boolean result = (FormatUtil.checkPhoneNumber(phone) || FormatUtil.checkEmail(phone));

        if (!result) {
            ToastUtil.showToastShort(getString(R.string.phone_tips_format_err));
            return;
        }

        // 倒计时或请求进行中时不重复发送
        if (smsCounterState != null && (smsCounterState.getOp() != 0)) {
            return;
        }
        // The countdown starts at once without waiting for the request's result; a later op 3 or 4
        // callback stores op 0, and the next tick sets the state back to op 1.
        smsCodeApi.refreshData(phone);
        startCountDownActual();
    }

    private void initUserServiceView() {
        binding.privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrivacyPolicy();
            }
        });
        binding.userServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUserService();
            }
        });
    }

    private void showEditError(EditText editText, String errorMsg) {
        // A null field is ignored rather than failing on setError.
        if (editText == null) {
            return;
        }
        editText.setError(errorMsg);
    }

    private void onPrivacyPolicy() {
        // Opens StatementActivity with isUserAgreement false and the privacy policy page address
        // in the extras.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(LoginBySmsActivity.this, StatementActivity.class);
        bundle.putBoolean("isUserAgreement", false);
        bundle.putString("url", "https://docs.example/app-about-h5?code=privacy_policy_zh");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void onUserService() {
        // Same as onPrivacyPolicy, but with isUserAgreement true and the user agreement page
        // address.
        Bundle bundle = new Bundle();
        Intent intent = new Intent(LoginBySmsActivity.this, StatementActivity.class);
        bundle.putBoolean("isUserAgreement", true);
        bundle.putString("url", "https://docs.example/app-about-h5?code=user_agreement_zh");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    // op：0 空闲，1 倒计时，2 发送中，3 发送成功，4 发送失败
    private void showSmsCounterUI(SmsCounter s) {
        // Stores s before branching, though ops 3 and 4 replace it with an idle state.
        smsCounterState = s;
        switch (smsCounterState.getOp()) {
            case 0:
                // Idle restores the send text and re-enables the button; the text color set in
                // case 1 is left unchanged.
                binding.sendSmsCodeText.setText(getString(R.string.send_sms_code));
                binding.sendSmsCodeText.setEnabled(true);
                break;
            case 2:
                if (waitingDialog == null) {
                    waitingDialog = new WaitingLoginDialog(this);
                }
                waitingDialog.show();
                break;
            case 3:
            // Success and failure both close the dialog and store op 0 without touching the
            // button, so a running countdown keeps its text and disabled state.
            case 4:
                if (waitingDialog != null) {
                    waitingDialog.dismiss();
                }
                smsCounterState = new SmsCounter(0, 0);
                break;
            case 1:
                // Disables the button and shows the seconds left, so time 59 becomes "59s" inside
                // the resend text.
                binding.sendSmsCodeText.setTextColor(getResources().getColor(R.color.blue_4));
                binding.sendSmsCodeText.setEnabled(false);
                String timeFormat = Math.round(s.getTime()) + "s";
                binding.sendSmsCodeText.setText(getString(R.string.resend_sms_code, timeFormat));
                break;
        }
    }

    private void startCountDownActual() {
        // Shows 60 seconds at once, because the timer's first tick arrives only after about a
        // second.
        showSmsCounterUI(new SmsCounter(1, 60));
        // Runs 60 000 ms in total with 1 000 ms ticks; integer division turns 59 800 ms left into
        // 59.
        smsCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = (int) (millisUntilFinished / 1000);
                SmsCounter s = new SmsCounter(1, progress);
                showSmsCounterUI(s);
            }

            @Override
            public void onFinish() {
                Log.i("sms", "-onFinish- ");
                SmsCounter s = new SmsCounter(0, 0);
                // Cleared before the idle state is shown, so onDestroy has no timer left to
                // cancel.
                smsCountDownTimer = null;
                showSmsCounterUI(s);
            }
        };
        smsCountDownTimer.start();
    }

    private void toAiTransActivity() {
        // aiLoginMode selects the target class, and this screen finishes after starting it.
        Class<?> target = LoginSkipMode.getActivityClassByCode(aiLoginMode);
        Intent intent = new Intent(LoginBySmsActivity.this, target);
        startActivity(intent);
        finish();
    }

    private void toHomeActivity() {
        // Sets the first-reconnect flag and opens MainActivity; unlike toAiTransActivity, this
        // method does not finish the screen.
        SPUtils.getInstance().putBoolean("KEY_RETRY_CONNECT_FIRST", true);
        Intent intent = new Intent(LoginBySmsActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise update views after the activity is
        // destroyed.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }

        // Restores key settings on both view models, and for the box device only when one was
        // found in initView.
        bluetoothViewModel.recoveryKeySetting();
        lxKeyViewModel.recoveryLxKeySetting();
        if (boxDevice != null) {
            bluetoothViewModel.recoveryBoxKeySetting(boxDevice);
        }
    }
}
