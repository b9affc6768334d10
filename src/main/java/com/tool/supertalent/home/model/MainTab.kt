/*
 * Names the three home tabs that BottomNavigationView builds.
 */
package com.tool.supertalent.home.model

enum class MainTab {
    ANSWER, TASK, WITHDRAW
}
