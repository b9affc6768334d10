/*
 * Lists the withdraw progress row first, but only while the user has not withdrawn, and then the
 * task items. Row positions are shifted by withdrawRows(), so both setters must keep that count
 * and the list in step. Clicks go back to the owning TaskFragment: gotoWithdraw for the withdraw
 * row and onClick(item) for a task row.
 */
package com.tool.supertalent.task

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tool.supertalent.R
import com.tool.supertalent.personal.model.UserInfo
import com.tool.supertalent.task.bean.TaskInfo
import com.tool.supertalent.task.view.TaskFragment

/**
 * Task rows: the withdraw progress first (while not withdrawn), then the question tasks.
 * A click on the withdraw row goes to withdrawing, on a task row to its reward.
 */
class TaskListAdapter(private val fragment: TaskFragment) : RecyclerView.Adapter<TaskListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTv: TextView = itemView.findViewById(R.id.taskItemTitleTv)
        val progressTv: TextView = itemView.findViewById(R.id.taskItemProgressTv)
    }

    /**
     * A copy owned by the adapter: changes to the caller's list show only after setItems is called
     * again.
     */
    private val items = mutableListOf<TaskInfo.TaskItem>()
    private var withdrawInfo: UserInfo? = null

    fun setItems(list: List<TaskInfo.TaskItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setWithDrawItems(userInfo: UserInfo) {
        // withdraw_status true drops the withdraw row, and false shows the row with this user's
        // counts.
        withdrawInfo = if (userInfo.withdraw_status) null else userInfo
        notifyDataSetChanged()
    }

    /**
     * Either 0 or 1; it offsets every task position, so getItemCount and onBindViewHolder must
     * both use it.
     */
    private fun withdrawRows(): Int = if (withdrawInfo == null) 0 else 1

    override fun getItemCount(): Int = withdrawRows() + items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.super_view_task_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val info = withdrawInfo
        // Position 0 is the withdraw row only while withdrawInfo is set; otherwise position 0 is
        // the first task.
        if (info != null && position == 0) {
            holder.titleTv.setText(R.string.super_task_withdraw_title)
            // Example: with next_withdraw_total 3 and next_withdraw_count 2, the text is built
            // from 1 and 3.
            holder.progressTv.text = context.getString(
                R.string.super_task_progress,
                info.next_withdraw_total - info.next_withdraw_count,
                info.next_withdraw_total
            )
            // The listener is set again on every bind because holders are recycled; otherwise a
            // reused row would keep the previous row's click.
            holder.itemView.setOnClickListener { fragment.gotoWithdraw() }
        } else {
            // Example: with the withdraw row shown, position 2 maps to items[1]; without it,
            // position 2 maps to items[2].
            val item = items[position - withdrawRows()]
            holder.titleTv.text = item.title
            holder.progressTv.text = context.getString(R.string.super_task_progress, item.progress, item.total)
            holder.itemView.setOnClickListener { fragment.onClick(item) }
        }
    }
}
