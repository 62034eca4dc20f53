package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers

import app.text.StringTable
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader

/**
 * Reads the engine config the API serves for file servers: the remote lines, proto, auth-user-pass
 * and the inline <ca>, <cert>, <key> and <tls-auth> blocks. Other directives are skipped.
 */
class ConfigParser {
    private val remotes = ArrayList<List<String>>()
    private var proto = "udp"
    private var userPass = false
    private val blocks = HashMap<String, String>()

    /**
     * Throws an IOException for a config without a remote or with an unclosed block.
     */
    fun parse(reader: Reader) {
        var block: String? = null
        val content = StringBuilder()
        for (raw in BufferedReader(reader).readLines()) {
            val line = raw.trim()
            if (block != null) {
                if (line == "</$block>") {
                    blocks[block] = content.toString()
                    content.setLength(0)
                    block = null
                } else {
                    content.append(line).append('\n')
                }
                continue
            }
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue
            if (line.startsWith("<") && line.endsWith(">")) {
                block = line.substring(1, line.length - 1)
                continue
            }
            val args = line.split(Regex("\\s+"))
            when (args[0]) {
                "remote" -> if (args.size > 1) remotes.add(args.drop(1))
                "proto" -> if (args.size > 1) proto = args[1]
                "auth-user-pass" -> userPass = true
            }
        }
        if (block != null) throw IOException("Unclosed <$block> block")
        if (remotes.isEmpty()) throw IOException("No remote in the config")
    }

    /**
     * The parsed config as an engine profile. A remote without port or proto takes the defaults.
     */
    fun toProfile(): dd.j_2 {
        val profile = dd.j_2()
        profile.b()
        profile.x = if (userPass) dd.j_2.AUTH_USER_PASS else dd.j_2.AUTH_CERTIFICATES
        // The inline material is marked as ProfileFetcher marks it for profiles built in place.
        blocks["ca"]?.let { profile.E = StringTable.decode(-64817176675745L) + it }
        blocks["cert"]?.let { profile.F = StringTable.decode(-64864421316001L) + it }
        blocks["key"]?.let { profile.B = StringTable.decode(-64911665956257L) + it }
        blocks["tls-auth"]?.let { profile.D = StringTable.decode(-64958910596513L) + it }
        profile.p0 = remotes.map { remote ->
            dd.a_2().apply {
                x = remote[0]
                y = remote.getOrElse(1) { "1194" }
                z = remote.getOrElse(2) { proto }.startsWith("udp", ignoreCase = true)
            }
        }.toTypedArray()
        return profile
    }
}
