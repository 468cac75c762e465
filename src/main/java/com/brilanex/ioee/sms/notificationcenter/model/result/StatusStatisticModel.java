/*
 * Declares an empty class with no fields, methods or supertypes, so its instances carry no data.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

public class StatusStatisticModel{
}
