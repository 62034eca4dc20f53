package app.security

import android.content.pm.PackageManager
import app.core.App
import java.security.MessageDigest

/**
 * What ApiClient signs its requests with: signature (a header) is the SHA-256 of the app's signing
 * certificate in hex, empty when the package reports none; input is the PEM public key the
 * current time is encrypted with for the query parameter.
 */
object SignatureHelper {
    val signature: String by lazy {
        val context = App.instance
        @Suppress("DEPRECATION")
        val signatures = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        signatures?.firstOrNull()?.let { cert ->
            MessageDigest.getInstance("SHA-256").digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }
        } ?: ""
    }

    val input: String = """-----BEGIN PUBLIC KEY-----
MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAyAJkX2x2btLDsdvXKUjR
FSAPLxdauc6yxJYTFZOU2zBpNvELpH5mTnDhdFPm7MvmEshmzjhbJ1nxJveGEYkF
yUn2vxi6/Q/uMa8TedVrpntZHpeR9rH8pg3iTa9M8oQWqVF+Hpnkmypln3Fy+utW
Q0B50jIekSK+5fqNpfI8Aob85hTi+mIz+bDu3ti4OOfvfkXjdjt4YS8hZkSvN7EM
0iH0PkcJhBy4N/K5IyeV10cTo8AB2IhDvPpAMIHCytIOz2Mft/2jhRZrE706T32x
1U4J1Q1vexQQ8+RHuFqMf2xj4RRp3Jux6w7ttJ2YSoc8TIWyPVakzD6ZC4rqfx7O
mwIDAQAB
-----END PUBLIC KEY-----
"""
}
