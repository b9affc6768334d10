/*
 * Launcher activity that fills the window content with a HomeFragment; it is added only on a fresh
 * start, because after recreation the fragment manager restores the existing one.
 */
package com.tool.matrix_talentedme

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tool.supertalent.home.view.HomeFragment

/**
 * Launcher: shows the quiz home screen.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HomeFragment())
                .commit()
        }
    }
}
