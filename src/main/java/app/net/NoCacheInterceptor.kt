package app.net

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class NoCacheInterceptor : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response =
        CacheControl.Builder().maxAge(10, TimeUnit.MINUTES).build().let { cacheControl ->
            chain.proceed(chain.request()).let {
                // The server's cache headers are replaced, so the disk cache may reuse each
                // response for ten minutes.
                it.newBuilder().removeHeader("Pragma").removeHeader("Cache-Control")
                    .header("Cache-Control", cacheControl.toString()).build()
            }
        }
}
