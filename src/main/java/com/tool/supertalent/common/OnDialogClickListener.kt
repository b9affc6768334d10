/*
 * Dialog callback: confirm carries a value of type T, close carries none.
 */
package com.tool.supertalent.common

interface OnDialogClickListener<T> {
    fun onClickConfirm(t: T)

    fun onClickClose()
}
