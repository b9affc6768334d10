/*
 * Loads a URL into the ImageView as a circle with a placeholder; a null or empty URL sets only the
 * placeholder and skips Glide.
 */
package com.tool.supertalent.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tool.supertalent.R

fun ImageView.loadCircle(url: String?) {
    if (url.isNullOrEmpty()) {
        setImageResource(R.drawable.super_avatar_placeholder)
        return
    }
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.super_avatar_placeholder)
        .circleCrop()
        .into(this)
}
