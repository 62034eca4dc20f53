package app.intro

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.databinding.ServersBinding
import app.servers.ServersAdapter
import app.settings.MainActivityServerClickListener
import app.settings.ServersClickListener
import app.text.StringTable
import app.vpn.ui.ShortcutSync
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AppState
import utils.ServerRefresher
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The server list: the automatic entry first, then the stored servers with their pings. A tap
 * chooses a server and returns to the main screen; refresh reloads the list from the API.
 */
class ServersFragment : BaseFragment() {

    val adapter by lazy { ServersAdapter(requireContext(), ServerSelectHandler(this)) }

    override val binding: ServersBinding get() = super.binding as ServersBinding

    override fun createBinding(): ViewBinding =
        ServersBinding.inflate(requireActivity().layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The server the main screen uses is marked in the list and shown at the top.
        val current = arguments?.get(StringTable.decode(-50948727276961L)) as Server? ?: Server.auto()
        AppState.selectedServer = current
        binding.flag?.setImageDrawable(
            getDrawableCompat(R.drawable.flash_icon)?.let { current.getFlagDrawable(requireContext(), it) }
        )
        binding.location?.text = current.getLocationName(requireContext())
        if (current.city.isNotBlank()) {
            binding.city?.visibility = View.VISIBLE
            binding.city?.text = current.city
        }
        binding.serversList.adapter = adapter
        binding.refresh.setOnClickListener(ServersClickListener(this, 2))
        binding.close.setOnClickListener(MainActivityServerClickListener(this, 1))

        // The stored list is shown first; refresh asks the API again.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val servers = AppDB.getInstance(requireContext()).serverDao().getAll()
            withContext(Dispatchers.Main) {
                ServersUpdateCoroutine(this@ServersFragment, servers).invokeSuspend()
            }
        }
    }

    /**
     * Reloads the servers from the API into the database, drops shortcuts of servers no longer
     * listed and shows the stored list again; a failed reload shows the list stored before.
     * completion, when given, is resumed once the list is shown.
     */
    class UpdateServersTask(
        private val fragment: ServersFragment,
        private val completion: Continuation<Unit>?
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val context = fragment.requireContext().applicationContext
            ServerRefresher.refresh(context)
            val servers = AppDB.getInstance(context).serverDao().getAll()
            ShortcutSync.removeStaleShortcuts(context, servers)
            withContext(Dispatchers.Main) {
                ServersUpdateCoroutine(fragment, servers).invokeSuspend()
            }
            completion?.resume(Unit)
        }
    }
}
