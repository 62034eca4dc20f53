/*
 * Tests two OkHttp interceptors without a network. through() adds a final interceptor that records
 * the request it receives and answers 200 itself, so the request seen is the one produced by the
 * interceptor under test. The signature test sends one request with extra system properties set
 * and one without. It checks the shared headers on both, the fixed time value on the second, and
 * the first one's time parameter by RSA-decrypting it with the key from the data file.
 */
package intro

import app.net.ApiClient
import app.net.NoCacheInterceptor
import app.security.SignatureHelper
import app.text.StringTable
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import kotlin.math.abs
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /** One request through the interceptor; a last one answers without a network. */
    private fun through(interceptor: Interceptor, reply: Response.Builder.() -> Unit = {}): Pair<Request, Response> {
        var sent: Request? = null
        // This last interceptor never calls proceed, so the request stops here and the local URL
        // is never contacted.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).apply(reply).build()
        }.build()
        val response = client.newCall(Request.Builder().url("http://127.0.0.1/api/list").build()).execute()
        return sent!! to response
    }

    private fun time(request: Request) = request.url.queryParameter(StringTable(-44222808491425L))!!

    @Test
    fun signatureAddsItsHeadersAndTheEncryptedTimeOrElseTheDefault() {
        // settings under which the key can be read
        val readable = mapOf(-60157137159585L to "-----[A-Z ]+-----", -60170022061473L to "", -60260216374689L to "",
            -60616698660257L to "RSA", -60865806763425L to "RSA/ECB/PKCS1Padding")
        // The properties exist only for the first request. The finally block removes them even if
        // it fails, so the second request and later tests run without them.
        readable.forEach { (id, value) -> System.setProperty("stringtable.$id", value) }
        val signed = try {
            through(ApiClient.ClientFactory.SignatureInterceptor()).first
        } finally {
            readable.keys.forEach { System.clearProperty("stringtable.$it") }
        }
        val unreadable = through(ApiClient.ClientFactory.SignatureInterceptor()).first
        for (request in listOf(signed, unreadable)) {
            // Both requests must carry the same two headers, with or without the properties.
            assertEquals(SignatureHelper.signature, request.header(StringTable(-44063894701473L)))
            assertEquals(StringTable(-44171268883873L), request.header(StringTable(-44124024243617L)))
        }
        // Without the properties, the time parameter falls back to a fixed StringTable value.
        assertEquals(StringTable(-60496439575969L), time(unreadable))

        val key = KeyFactory.getInstance("RSA")
            .generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(standInData()["timeKey"].asString)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        // The MIME decoder accepts line breaks in the Base64 text. The decrypted text must parse
        // as milliseconds since the epoch.
        val sentAt = String(cipher.doFinal(Base64.getMimeDecoder().decode(time(signed)))).toLong()
        // The decrypted time must lie within one minute of now.
        assertTrue(abs(System.currentTimeMillis() - sentAt) < 60_000)
    }

    @Test
    fun noCacheReplacesTheResponsesCacheHeaders() {
        val response = through(NoCacheInterceptor()) {
            header("Cache-Control", "no-store")
            header("Pragma", "no-cache")
        }.second
        assertEquals(listOf("max-age=600"), response.headers("Cache-Control"))
        assertNull(response.header("Pragma"))
    }
}
