package base

/**
 * Any of the app's activities, as the ads code names it.
 */
typealias BaseActivity = BindingActivity<*>
