/*
 * Puts spacePx of vertical space above every row except the first, so gaps appear only between
 * rows.
 */
package com.tool.supertalent.task

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space of spacePx between list rows.
 */
class SpacesItemDecoration(private val spacePx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first row (position 0) gets no offset, and neither does a view with no adapter
        // position (NO_POSITION, -1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacePx
        }
    }
}
