/*
 * Relays custom push messages by re-broadcasting them in-process under one action string; a
 * message arriving while the boss home screen is not in the foreground is dropped.
 */
package com.welvilia.paigongbao.rece;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import com.welvilia.paigongbao.activity.boss.HomeBossActivity;

/**
 * 极光推送的自定义消息：老板首页在前台时交给它的 MessageReceiver
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Reads a static flag of HomeBossActivity, so delivery depends on that activity keeping it
        // current.
        if (HomeBossActivity.isForeground) {
            Intent msgIntent = new Intent("com.welvilia.paigongbao.MESSAGE_RECEIVED_ACTION");
            // Both extras are copied as strings and are null when the push lacked them.
            msgIntent.putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
