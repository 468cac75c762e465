/*
 * Declares an empty class whose instances carry no fields or methods of their own.
 */
package com.brilanex.ioee.sms.notificationcenter.bean;

public class VersionBean {
}
