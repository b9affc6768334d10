/*
 * Callback that receives a selected answer option.
 */
package com.tool.supertalent.answer.view

import com.tool.supertalent.answer.model.OptionBean

interface OnSelectedOption {
    fun onSelected(optionBean: OptionBean)
}
