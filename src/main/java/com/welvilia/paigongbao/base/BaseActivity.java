/*
 * Base for every screen: onCreate sets the keyboard mode, inflates the subclass layout, optionally
 * styles the status bar, then calls initViews before initData and registers the activity with
 * ActivityCollector; onDestroy unregisters it. The static appContext is shared by all subclasses
 * and is overwritten by each activity that runs onCreate; getAppContext and getLoginData read it.
 * The remaining methods are helpers for subclasses: toasts, the loading dialog, starting
 * activities, hiding the keyboard and setting the tv_title text. Back presses go to
 * BackHandlerHelper first.
 */
package com.welvilia.paigongbao.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.bean.LoginModel;
import com.welvilia.paigongbao.utils.BackHandlerHelper;
import com.welvilia.paigongbao.utils.DateTimeUtils;
import com.welvilia.paigongbao.utils.GsonUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.toast.XToast;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

/**
 * 描述：所有Activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Holds the activity that most recently ran onCreate, not the application object, and stays
     * null until the first onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;
    /**
     * ImmersionBar(沉浸式)
     */
    protected ImmersionBar immersionBar;
    /**
     * Only the dialog from the latest showLoading is kept, so calling showLoading twice before
     * hideLoading leaves the first dialog out of hideLoading's reach.
     */
    MiniLoadingDialog loadingDialog;
    //输入法控制类
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate, so each newly created screen becomes the context used by
        // getLoginData.
        appContext = this;
        //设置键盘模式
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A layout id of 0 skips setContentView and every init hook, but the activity is still
        // registered below.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            if (isImmersionEnabled()) {
                // Runs after setContentView and before initViews, so subclasses see the styled bar
                // when they set up views.
                initImmersionBar();
            }
            // initViews runs before initData so that data loading can fill views that already
            // exist.
            initViews(savedInstanceState);
            initData();
        }
        // Outside the layout check, so every activity is added; onDestroy removes it.
        ActivityCollector.addActivity(this);
    }


    /**
     * Initialize immersion bar
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Dark status-bar text on a white bar; init must come last to apply the chained settings.
        immersionBar.statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * Get layout resources id for activity.
     *
     * @return layout id for current activity.
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 初始化View，在这里添加事件监听及一些初始操作
     *
     * @param savedInstanceState
     */
    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /**
     * This method is used to init activity data .
     */
    public abstract void initData();

    /**
     * Override this method to return false will disable immersion loading bar,this method is open to subclass.
     *
     * @return true in most case.
     */
    protected boolean isImmersionEnabled() {
        // A subclass returning false skips initImmersionBar in onCreate.
        return true;
    }

    /**
     * toast，提示文字
     *
     * @param text
     */
    public void showToast(String text) {
        XToast.normal(this, text).show();
    }

    /**
     * toast,提示文字
     * 时间长
     *
     * @param text
     */
    public void showLongToast(String text) {
        XToast.normal(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示全屏loadingDialog
     */
    public void showLoading() {
        // Creates a new dialog on every call rather than reusing the stored one.
        loadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * loading消失
     */
    public void hideLoading() {
        // The null check lets hideLoading be called before any showLoading.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * activity切换
     *
     * @param activity
     */
    public void startActivity2(Class activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    /**
     * 切换activity，带参数
     *
     * @param activity
     * @param key
     * @param value
     */
    public void startActivityWithExtra(Class activity, String key, String value) {
        Intent intent = new Intent(this, activity);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    /**
     * 关闭activity
     */
    public void closeActivity() {
        finish();
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // The focused view supplies the window token the keyboard is hidden from; with no focus
        // there is nothing to hide.
        View v = getCurrentFocus();
        if (inputMethodManager == null) {
            // Fetched lazily and cached until onDestroy clears it.
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (v == null || inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(v
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a later hideKeyboard fetches the service again instead of using a stale
        // reference.
        inputMethodManager = null;
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, so closeActivity and the back button in BaseBackActivity also hide
        // the keyboard.
        hideKeyboard();
    }

    /**
     * 通过@StringRes注解来保证设置的必须是字符串资源，而不是其他
     *
     * @param titleId
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        ((AppCompatTextView) findViewById(R.id.tv_title)).setText(titleId);
    }

    /**
     * Like setTitle, needs the current layout to contain tv_title as an AppCompatTextView, or the
     * lookup and cast fail.
     */
    public void setTitleText(String myTitle) {
        ((AppCompatTextView) findViewById(R.id.tv_title)).setText(myTitle);
    }

    /**
     * 返回键
     */
    @Override
    public void onBackPressed() {
        // When handleBackPress returns true the press counts as consumed and the activity stays
        // open.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * 获取登录信息
     *
     * @return
     */
    public static LoginModel.DataBean getLoginData() {
        // Stored user info is JSON; a blank value per isBlank returns null, otherwise it is parsed
        // into a DataBean.
        String infoDataStr = SharedPreUtils.getUserInfo(appContext);
        if (!DateTimeUtils.isBlank(infoDataStr)) {
            return GsonUtils.fromJson(infoDataStr, LoginModel.DataBean.class);
        }
        return null;
    }
}
