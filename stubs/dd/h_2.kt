// Stand-in for the OpenVPN engine's profile manager (dd.h_2, minified, engine library not served
// here): keeps the profiles it is given, by name, for the engine to start.
package dd

import android.content.Context

class h_2 private constructor() {
    private val profiles = HashMap<String, j_2>()

    /**
     * Stores the profile, replacing one of the same name.
     */
    fun b(profile: j_2) {
        synchronized(profiles) { profiles[profile.y] = profile }
    }

    fun get(name: String): j_2? = synchronized(profiles) { profiles[name] }

    companion object {
        private val instance = h_2()

        /**
         * The profile manager of the app.
         */
        fun a(context: Context): h_2 = instance
    }
}
