/*
 * Splash screen that waits three seconds and then routes by the stored session. A blank token
 * leads to login. Otherwise app initialization runs and the user goes to the boss home or the
 * worker home, depending on the stored user type.
 */
package com.welvilia.paigongbao.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.welvilia.paigongbao.R;
import com.welvilia.paigongbao.app.AppInitializer;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;
import com.welvilia.paigongbao.activity.worker.HomeWorkActivity;
import com.welvilia.paigongbao.base.BaseActivity;
import com.welvilia.paigongbao.utils.DateTimeUtils;
import com.welvilia.paigongbao.utils.SharedPreUtils;

import libs.eiokey.logger.Logger;

 public class WelcomeActivity extends BaseActivity {
	private final Handler handler = new Handler();

	@Override
	public int getLayoutId() {
		return R.layout.activity_welcome;
	}

	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {

	}

	@Override
	public void initData() {
		String token = SharedPreUtils.getToken(appContext);
		String userType=SharedPreUtils.getUserType(appContext);
		Logger.getInstance().log("----userType----"+userType);
		// Token and type are read before the 3000 ms delay, so the route uses the values stored
		// when this screen opened.
		handler.postDelayed(() -> navigate(token,userType), 3000);
	}

	@Override
	protected void onDestroy() {
		// Clearing every pending callback keeps navigate from starting a screen after this one is
		// destroyed, for example when the user backs out during the wait.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void navigate(String token, String userType) {
		if (DateTimeUtils.isBlank(token)) {
			startActivity2(LoginActivity.class);
			finish();
		} else {
			// AppInitializer.init runs only on the signed-in path, before the home screen starts.
			AppInitializer.init(this);
			if ("BOSS".equals(userType)){
				startActivity2(HomeBossActivity.class);
				finish();
			}else{
				startActivity2(HomeWorkActivity.class);
				finish();
			}

		}
	}
	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this)
				.statusBarDarkFont(false)
				.hideBar(BarHide.FLAG_HIDE_BAR)
				.init();
	}
}
