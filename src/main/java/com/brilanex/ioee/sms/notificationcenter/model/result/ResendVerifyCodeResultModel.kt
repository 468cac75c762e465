package com.brilanex.ioee.sms.notificationcenter.model.result

/**
 * Answer to a resent verification code; its content is not read.
 */
class ResendVerifyCodeResultModel
