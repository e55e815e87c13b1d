package com.welvilia.paigongbao.ser;

import cn.jpush.android.service.JCommonService;

/**
 * 使用JPush自定义处理的服务
 */
public class PushService extends JCommonService {
}
