/*
 * Builds one Retrofit ApiService lazily and shares it through the volatile instance field, with
 * double-checked locking in ClientFactory.get; the host is chosen by isDebugBuild when the service
 * is first built. Each request passes the interceptors in order: logging first, so it sees the
 * request before SignatureInterceptor adds two headers and a query parameter holding the current
 * time encrypted with a public key, then NoCacheInterceptor, which rewrites each response's cache
 * headers.
 */
package app.net

import android.content.Context
import android.util.Base64
import app.json.BooleanAdapter
import app.security.SignatureHelper
import app.text.StringTable
import com.google.gson.GsonBuilder
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.BuildConfig
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object ApiClient
{
    // Volatile so a service assigned inside the lock is visible to threads reading it on the
    // unlocked fast path.
    @Volatile private var instance: ApiService? = null
    val factory = ClientFactory()
    private val basePath: String
        get() = StringTable(-44892823389601L)

    private val hostUrl: String
        get() = runCatching {
            // runCatching followed by getOrThrow rethrows any failure, so this acts as a plain
            // conditional, re-evaluated on each read.
            if(factory.isDebugBuild()) StringTable(-44798334109089L) else StringTable(-44927183127969L) }.getOrThrow()

    class ClientFactory
    {
        // Returns the stored service when set; otherwise, under the factory's lock, the one another
        // thread built meanwhile, or a new one. The context is used only for its cache directory.
        operator fun get(context: Context) = instance ?: synchronized(this) {
            // Second check under the lock: a caller that waited while another thread built the
            // service returns that one rather than building a duplicate.
            instance?.let { return@synchronized it }
            val loggingInterceptor = HttpLoggingInterceptor().apply {
                level = if(BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BASIC else HttpLoggingInterceptor.Level.NONE
            }

            val client = OkHttpClient.Builder().run {
                interceptors().add(loggingInterceptor)
                interceptors().add(SignatureInterceptor())
                interceptors().add(NoCacheInterceptor())

                // Disk cache capped at 10 × 1024 × 1024 = 10,485,760 bytes, under the app cache
                // directory.
                cache(Cache(File(context.cacheDir, StringTable(-44532046136737L)),
                    10L * 1024 * 1024))

                build()
            }

            val gson = GsonBuilder().registerTypeAdapter(Boolean::class.java, BooleanAdapter()).create()

            // Scalars is registered before Gson, so String and primitive bodies such as getEntry's
            // are converted by it; other types fall through to Gson.
            val retrofit = Retrofit.Builder().baseUrl(hostUrl + basePath)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build()

            val service = retrofit.create(ApiService::class.java)
            instance = service
            service
        }

        fun isDebugBuild() = StringTable(-44231398426017L).isBlank()

        class SignatureInterceptor : Interceptor
        {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val builder = request.newBuilder()

                val signatureHeaderKey = StringTable(-44063894701473L)
                val signatureHeaderValue = SignatureHelper.signature
                builder.addHeader(signatureHeaderKey, signatureHeaderValue)
                builder.addHeader(StringTable(-44124024243617L), StringTable(-44171268883873L))

                // Encrypt the current time with the public key for the query parameter.
                var parameterValue = StringTable(-60496439575969L)
                // Any failure in decoding, key creation or encryption is printed, and the request
                // still goes out with the initial parameter value.
                try {
                    // Chained regex and literal replacements, including the platform line
                    // separator, turn SignatureHelper.input into the Base64 text decoded below.
                    val publicKeyBase64 = SignatureHelper.input.replace(StringTable(-60157137159585L).toRegex(),
                        StringTable(-60170022061473L)).replace(StringTable(-60174317028769L).toRegex(),
                        StringTable(-60187201930657L)).replace(System.lineSeparator().toRegex(),
                        StringTable(-60260216374689L)).replace(StringTable(-60264511341985L),
                        StringTable(-60380475458977L)).replace(StringTable(-60384770426273L),
                        StringTable(-60492144608673L))
                    val keyBytes = Base64.decode(publicKeyBase64,Base64.DEFAULT)
                    // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding, or
                    // generatePublic throws into the catch.
                    val spec = X509EncodedKeySpec(keyBytes)
                    val keyFactory = KeyFactory.getInstance(StringTable(-60616698660257L))
                    val pubKey = keyFactory.generatePublic(spec)

                    val cipher = Cipher.getInstance(StringTable(-60865806763425L))
                    cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                    // Plaintext is the epoch milliseconds as decimal text, so a 13-digit value
                    // becomes 13 bytes; it changes with every request.
                    val signatureBytes = System.currentTimeMillis().toString().toByteArray()
                    parameterValue = Base64.encodeToString(cipher.doFinal(signatureBytes), Base64.DEFAULT)
                }
                catch(e : Exception) { e.printStackTrace() }

                // Base64.DEFAULT output can hold '+', '/', '=' and a trailing line break, which
                // are percent-encoded here, once: the builder takes the value as already encoded.
                val encodedParameterValue = URLEncoder.encode(parameterValue, StandardCharsets.UTF_8.toString())
                // Rebuilding from the unchanged original URL and applying it to builder keeps the
                // headers added above on the request that proceeds.
                return chain.request().url.newBuilder().addEncodedQueryParameter(StringTable(-44222808491425L),
                    encodedParameterValue).let {
                    chain.proceed(
                        builder.url(it.build()).build()
                    )
                }
            }
        }
    }
}
