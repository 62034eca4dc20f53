package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored push message. id 0 lets the table assign the next id on insert; receiveTime is in
 * epoch milliseconds.
 */
@Entity(tableName = "notifications")
class Notification {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var title: String? = null
    var body: String? = null
    var receiveTime: Long = 0
    var read: Boolean = false
}
