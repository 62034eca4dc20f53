package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities; the ads code takes any of them (BaseActivity, Placement).
 */
open class BindingActivity<T> : AppCompatActivity()
