/*
 * Orders applications by name using plain, case-sensitive String comparison.
 */
package app.intro

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Application

object AppNameComparator : Comparator<Application> {
    override fun compare(app1: Application, app2: Application): Int {
        return app1.name.compareTo(app2.name)
    }
}
