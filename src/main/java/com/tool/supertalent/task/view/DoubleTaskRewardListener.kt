/*
 * Handles the two buttons of a task reward dialog shown by TaskFragment. Closing refreshes the
 * fragment's cash and records a stat. Confirming shows a success dialog for the given cash, and
 * dismissing that dialog also refreshes cash and records a stat. So updateCash runs only after the
 * user has left the dialogs.
 */
package com.tool.supertalent.task.view

import android.content.DialogInterface

import com.daltedex.base.tplog.TLog
import com.daltedex.dialer.base.stat.StatRecorder
import com.earn.matrix_callervideo.a_2
import com.tool.componentbase.StatRec
import com.tool.supertalent.common.OnDialogClickListener

class DoubleTaskRewardListener(private val fragment: TaskFragment) : OnDialogClickListener<Int> {
    override fun onClickClose() {
        fragment.updateCash()
        StatRec.record(StatRecorder.PATH_TASK, a_2.a(""))
    }

    override fun onClickConfirm(cash: Int) {
        // 领取任务红包成功
        TLog.w(fragment.TAG, a_2.a(""))
        // The non-null assertion throws if the fragment is no longer attached when confirm is
        // clicked.
        val getRewardSuccessDialog = GetRewardSuccessDialog(fragment.context!!, cash)
        getRewardSuccessDialog.show()
        getRewardSuccessDialog.setOnDismissListener(RewardSuccessDismissListener())
    }

    /**
     * It is an inner class so that it can reach the enclosing fragment.
     */
    inner class RewardSuccessDismissListener : DialogInterface.OnDismissListener {
        override fun onDismiss(dialog: DialogInterface?) {
            // 领取任务红包成功
            TLog.w(fragment.TAG, a_2.a(""))
            fragment.updateCash()
            StatRec.record(StatRecorder.PATH_TASK, a_2.a(""))
        }

    }

}
