/*
 * Sends a task id to the shared model to add stamina points, then acts on the returned GradeInfo.
 * It shows an upgrade dialog if the activity is still alive and is_upgrade is set, marks a per-day
 * preference for one specific task id, and posts the new grade_level on a LiveEventBus channel.
 * The lazily created single instance and the companion's model and Handler are shared by all
 * calls. A failed request is ignored.
 */
package com.tool.supertalent.grade

import android.app.Activity
import android.os.Handler
import android.text.TextUtils

import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.baseutil.net.IResponse
import com.daltedex.dialer.base.pref.PrefUtil
import com.daltedex.matrixbase.utils.ContextUtil
import com.earn.matrix_callervideo.a_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tool.componentbase.utils.DateUtil
import com.tool.supertalent.grade.model.GradeInfo
import com.tool.supertalent.grade.model.StaminaPointModel
import com.tool.supertalent.grade.view.UpgradeDialog

class StaminaPointManager private constructor(){

    companion object {
        /**
         * SYNCHRONIZED lazy init builds the instance only once, even when threads race on first
         * access.
         */
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { StaminaPointManager() }
        val mModel: StaminaPointModel = StaminaPointModel()
        /**
         * Handler() binds to the Looper of the thread that first loads the companion, and delayed
         * dialogs run on that thread.
         */
        val mHandler = Handler()
    }

    fun addStaminaPoint(activity: Activity?, taskId: String) {
        TLog.i(javaClass, a_2.a("") + taskId + a_2.a(""))
        val params = HashMap<String, String>()
        params[a_2.a("")] = taskId
        mModel.addStaminaPoint(params, object : IResponse<GradeInfo> {
            override fun onSuccess(resp: GradeInfo) {
                TLog.i(StaminaPointManager::class.java, a_2.a("") + resp + "")
                if (ContextUtil.activityIsAlive(activity) && resp.is_upgrade) {
                    showUpgradeDialog(activity, resp)
                }
                // The preference key is formatted with today's date, so the flag counts only for
                // the current day.
                if (TextUtils.equals(taskId, a_2.a(""))) {
                    PrefUtil.setKey(String.format(a_2.a(""), DateUtil.today()), 1)
                }
                LiveEventBus.get<Any>(a_2.a("")).post(resp.grade_level)
            }

            override fun onFail(code: Int, msg: String) {
            }
        })
    }

    fun showUpgradeDialog(activity: Activity?, staminaPointRespBean: GradeInfo) {
        // The dialog opens 200 ms later, and liveness is checked again because the activity may
        // finish during the wait.
        mHandler.postDelayed({
            if (!ContextUtil.activityIsAlive(activity)) {
                return@postDelayed
            }
            activity?.let { UpgradeDialog(it, staminaPointRespBean).show() }
        }, 200)
    }

}
