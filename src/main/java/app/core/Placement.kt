package app.core

import base.BindingActivity

/**
 * The activity an ad is loaded and shown for.
 */
typealias Placement<T> = BindingActivity<T>
