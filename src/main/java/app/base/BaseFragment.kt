package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R

/**
 * Base of the app's screens. The view comes from the binding a subclass creates, either through
 * createBinding or createViewBinding, or from the layout named by getContentLayoutId. The binding
 * is held only while the view exists.
 */
abstract class BaseFragment : Fragment() {

    /**
     * The activity the fragment is attached to, or null while detached.
     */
    @JvmField
    var hostActivity: Activity? = null

    private var currentBinding: ViewBinding? = null

    /**
     * Throws when called before onCreateView or after onDestroyView.
     */
    fun requireBinding(): ViewBinding =
        currentBinding ?: throw IllegalStateException("$logTag has no view binding now")

    open val binding: ViewBinding
        get() = requireBinding()

    open val title: Int
        get() = getTitleRes()

    open val logTag: String
        get() = javaClass.simpleName

    /**
     * 0 means the screen sets no title.
     */
    open fun getTitleRes(): Int = 0

    open fun getScreenName(): String = logTag

    open fun getFragmentTag(): String = getScreenName()

    open fun getContentLayoutId(): Int = 0

    open fun createViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(getContentLayoutId(), null, false)
        return ViewBinding { view }
    }

    open fun createBinding(): ViewBinding = createViewBinding()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding()
        currentBinding = created
        return created.root
    }

    override fun onStart() {
        super.onStart()
        if (title != 0) requireActivity().setTitle(title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    fun getDrawableCompat(id: Int): Drawable? = ContextCompat.getDrawable(requireContext(), id)

    fun openPrivacyPolicy() = openUrl(R.string.privacy_policy_url)

    fun openTermsOfService() = openUrl(R.string.terms_of_service_url)

    private fun openUrl(urlRes: Int) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))))
    }
}
