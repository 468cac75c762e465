/*
 * Wraps a single invoice number given as a string value.
 */
package com.brilanex.ioee.sms.notificationcenter.bean

data class InvoiceReportBean(

    val invoiceNo : String

)
