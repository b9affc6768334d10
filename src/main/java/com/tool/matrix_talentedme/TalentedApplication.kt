/*
 * Wires host services into the SuperEntry component at startup: a SettingsMainFragment on request,
 * the application itself as context, and Controller results as config values.
 */
package com.tool.matrix_talentedme

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.daltedex.business.func.noah.usage.ActiveStatisticHelper
import com.daltedex.smartdialer.settings.SettingsMainFragment
import com.tool.controller.Controller
import com.tool.supertalent.base.SuperAdapter
import com.tool.supertalent.base.SuperEntry

/**
 * The host application: hands the quiz component its adapter and reports usage on each activity's resume.
 */
class TalentedApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        SuperEntry.init(object : SuperAdapter {
            // newInstance is called on every request rather than returning a stored fragment.
            override fun getSettingsFragment(): Fragment = SettingsMainFragment.newInstance()

            override fun getAppContext(): Context = this@TalentedApplication

            // Only a null Controller result falls back to defVal; any non-null result, even a
            // blank one, is returned as is.
            override fun getEzValue(key: String, defVal: String): String =
                Controller.getInst().getResult(key) ?: defVal
        })
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Both reports run on every resume, not only the first, with the resumed
                // activity's class name, so coming back to an activity reports again.
                ActiveStatisticHelper.reportDau(activity.javaClass.name)
                ActiveStatisticHelper.reportRdau(activity.javaClass.name)
            }

            // The remaining lifecycle callbacks are required by the interface and do nothing.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
