/*
 * Holds a total cash and its rewards, each with reason, cash and time.
 */
package com.tool.supertalent.personal.model

data class PersonalRewardDetailBean(val total_cash: Int, val detail_list: List<RewardItem>) {

    data class RewardItem(val reason: String, val cash: Int, val time: Long)
}
