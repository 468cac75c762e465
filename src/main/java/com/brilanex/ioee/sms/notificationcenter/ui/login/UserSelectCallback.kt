/*
 * Sends a login again after the user picks an account in the choice dialog. It carries over the
 * password or the code from the first request, depending on its type. For any other type, both
 * fields stay as empty strings.
 */
package com.brilanex.ioee.sms.notificationcenter.ui.login

import com.brilanex.ioee.sms.notificationcenter.model.request.LoginRequestModel

import app.dialog.UserChooseDialog

class UserSelectCallback(val loginRequest: LoginRequestModel, val activity: LoginActivity) :
    UserChooseDialog.UserChooseListener {
    override fun onUserSelected(username: String?) {
        val requestModel = LoginRequestModel(username, "", loginRequest.type, "", "")
        if (loginRequest.type == "password") {
            requestModel.password = loginRequest.password
        } else if (loginRequest.type == "code") {
            requestModel.code = loginRequest.code
        }
        LoginActivity.getPresenter(activity).submitLogin(requestModel)
    }

}
