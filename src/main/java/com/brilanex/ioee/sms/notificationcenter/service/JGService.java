/*
 * Empty subclass of the JPush common service; all its behaviour comes from JCommonService.
 */
package com.brilanex.ioee.sms.notificationcenter.service;

import cn.jpush.android.service.JCommonService;

public final class JGService extends JCommonService {

}
