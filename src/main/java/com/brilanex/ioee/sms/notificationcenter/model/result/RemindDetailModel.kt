package com.brilanex.ioee.sms.notificationcenter.model.result

/**
 * Answer of the inspection-remind detail endpoint, which nothing calls.
 */
class RemindDetailModel
