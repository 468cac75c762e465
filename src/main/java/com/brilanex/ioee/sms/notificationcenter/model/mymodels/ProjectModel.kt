/*
 * Holds the followed projects and the chosen ids as mutable lists. The alias property and both
 * getters hand out the stored lists themselves, not copies.
 */
package com.brilanex.ioee.sms.notificationcenter.model.mymodels

import com.brilanex.ioee.sms.notificationcenter.model.result.RecordBean

/**
 * The user's followed projects and the ids chosen among them, saved under
 * "<user>projectKey". records is the chooser's name for focusProjects; getProjectIds and
 * getIdList both give the chosen ids that requests send as their projectId header.
 */
class ProjectModel {
    var focusProjects: ArrayList<RecordBean> = arrayListOf()
    var selectProjectIds: ArrayList<String> = arrayListOf()

    /**
     * Setting records replaces focusProjects, so both names always refer to the same list.
     */
    var records: ArrayList<RecordBean>
        get() = focusProjects
        set(value) {
            focusProjects = value
        }

    fun getProjectIds(): List<String> = selectProjectIds

    fun getIdList(): List<String> = selectProjectIds
}
