/*
 * Binds to VPNService on creation and, once the binder arrives, acts on the server id carried by
 * the launching intent. With the network up and that id already active, it shows a notice and
 * finishes; otherwise it disconnects any current session, starts the service with the same id, and
 * finishes. The binding made in onCreate is released in onStop.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.widget.Toast

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService

import app.text.StringTable
import status.NetworkState

/***
 * This Activity enables the users to connect directly with the VPN Service
 * without manually opening the app, by calling a shortcut.
 */
class ShortcutToServiceActivity : Activity() {
    /**
     * Null until onServiceConnected delivers the binder, and reset to null when the service goes
     * away.
     */
    var vpnService: VPNService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val serviceIntent = Intent(this, VPNService::class.java)
        serviceIntent.action = "start_service"
        // BIND_AUTO_CREATE creates the service if needed, so onServiceConnected runs even when it
        // was not running.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        unbindService(serviceConnection)
    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            vpnService = (service as VPNService.LocalBinder).service
            // Is -1 when the extra is missing; that value is still forwarded to the service below.
            val serverId = intent.getIntExtra(StringTable.decode(-48827013432737L), -1)
            if (vpnService != null && NetworkState.isConnected()) {
                val connected = vpnService != null && vpnService!!.activeServer != null && serverId == vpnService!!.activeServer!!.id
                if (connected) {
                    // already connected to the same server so no need to do anything.
                    Toast.makeText(this@ShortcutToServiceActivity, R.string.already_connected, Toast.LENGTH_SHORT).show()
                    finish()
                    return
                }
                // if service is connected then disconnect and reconnect
                vpnService?.disconnect()
            }
            Toast.makeText(this@ShortcutToServiceActivity, R.string.connecting, Toast.LENGTH_SHORT).show()
            val startIntent = Intent(this@ShortcutToServiceActivity, VPNService::class.java)
            startIntent.action = StringTable.decode(-48784063759777L)
            startIntent.putExtra(StringTable.decode(-48827013432737L), serverId)
            // Sent as a start command so the service keeps running after this activity unbinds in
            // onStop.
            startService(startIntent)
            finish()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            vpnService = null
        }
    }
}
