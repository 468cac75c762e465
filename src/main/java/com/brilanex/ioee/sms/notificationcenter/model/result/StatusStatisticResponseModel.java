/*
 * Declares a final, empty class with no fields or methods; it cannot be subclassed and carries no
 * data.
 */
package com.brilanex.ioee.sms.notificationcenter.model.result;

public final class StatusStatisticResponseModel {
}
