/*
 * Tests the update flow of UpdateChecker under Robolectric, with a MockWebServer standing in for
 * every remote host. The checker helper replaces the global DI container with one that extends the
 * existing container and overrides two bindings. AppInfo gets settings for the chosen channel, and
 * HttpClient gets an OkHttp client whose interceptor redirects each request to the mock server.
 * The server answers requests strictly in the order responses were enqueued. Each takeRequest call
 * therefore checks the next request path in the sequence the checker made its calls.
 */
package app.updater

import android.content.Intent
import android.provider.Settings
import cd.HttpClient
import com.lempire.iptv.MainActivity
import i2.injection
import kc.AppInfo
import kc.UpdateChannel
import kotlinx.coroutines.runBlocking
import mc.UpdateChecker
import mc.UpdateInfo
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.AppSettings
import java.io.File

/** The release server is a MockWebServer: the HttpClient bound here sends every request to it. */
@RunWith(RobolectricTestRunner::class)
class AppUpdaterTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, shut down
     * afterwards in stop.
     */
    private val server = MockWebServer()
    /**
     * The activity is built and driven through its lifecycle by Robolectric; its filesDir is where
     * the download is expected and its package manager controls install permission.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stop() = server.shutdown()

    /**
     * The channel picks the release path: plusS and plusSBeta hit different repository paths
     * below, and store makes no request at all.
     */
    private fun checker(channel: UpdateChannel): UpdateChecker {
        val app = injection.di
        val toServer = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme("http").host(server.hostName).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        injection.di = DI {
            // Copy.All carries over every existing binding so the checker's other dependencies
            // still resolve, and allowOverride lets the two bindings below replace theirs.
            extend(app, allowOverride = true, copy = Copy.All)
            bindSingleton<AppInfo>(overrides = true) { AppSettings(channel) }
            bindSingleton<HttpClient>(overrides = true) { HttpClient(toServer) }
        }
        return injection.direct.instance()
    }

    private fun serveRelease() {
        // First queued response is the release JSON, with a metadata asset and an APK asset
        // distinguished by content type.
        server.enqueue(MockResponse().setBody("""{"name": "v2.0", "body": "Fixes", "assets": [
            {"name": "output-metadata.json", "content_type": "application/json", "browser_download_url": "https://dl.example/output-metadata.json"},
            {"name": "app.apk", "content_type": "application/vnd.android.package-archive", "browser_download_url": "https://dl.example/app.apk"}]}"""))
        // Second response is the metadata; the test expects version 42, the first element's
        // versionCode, not 41.
        server.enqueue(MockResponse().setBody("""{"elements": [{"versionCode": 42}, {"versionCode": 41}]}"""))
    }

    @Test
    fun fetchesDownloadsAndInstallsTheRelease() = runBlocking {
        serveRelease()
        val updater = checker(UpdateChannel.plusS)
        val info = updater.fetchLatestRelease().getOrThrow()
        assertEquals(UpdateInfo("https://dl.example/app.apk".toHttpUrl(), 42, "Fixes", "v2.0"), info)
        assertEquals("/repos/sample-apps/android-tv/releases/latest", server.takeRequest().path)
        assertEquals("/output-metadata.json", server.takeRequest().path)

        // Enqueued only now because the two earlier responses were already consumed by
        // fetchLatestRelease.
        server.enqueue(MockResponse().setBody("apk bytes"))
        val file = updater.downloadUpdate(info).getOrThrow()
        assertEquals(File(activity.filesDir, "update.apk"), file)
        assertEquals("apk bytes", file.readText())
        assertEquals("/app.apk", server.takeRequest().path)

        // With installs allowed, installApk goes on to launch the viewer intent instead of the
        // settings screen.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(true)
        updater.installApk(activity, file).getOrThrow()
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // Dropping the last two path segments leaves only the provider authority, so the file path
        // beneath it is not checked.
        assertEquals("content://com.lempire.iptv.provider", install.data.toString().substringBeforeLast('/').substringBeforeLast('/'))
        assertEquals("application/vnd.android.package-archive", install.type)

        // The beta checker makes fresh requests, so both responses are queued again; only the
        // first request path is asserted.
        serveRelease()
        checker(UpdateChannel.plusSBeta).fetchLatestRelease().getOrThrow()
        assertEquals("/repos/sample-apps/android-tv-beta-test/releases/latest", server.takeRequest().path)
    }

    @Test
    fun storeBuildGetsNoUpdate() = runBlocking {
        // Nothing is enqueued; a request count of zero shows the store channel fails before any
        // network call.
        val result = checker(UpdateChannel.store).fetchLatestRelease()
        assertEquals("Updates are not available outside the play store with this version", result.exceptionOrNull()?.message)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun installWithoutPermissionOpensTheSetting() = runBlocking {
        // Denied permission should yield a failed result and an intent opening the unknown-sources
        // setting for this package.
        shadowOf(activity.packageManager).setCanRequestPackageInstalls(false)
        val result = checker(UpdateChannel.plusS).installApk(activity, File(activity.filesDir, "update.apk"))
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:com.lempire.iptv", settings.data.toString())
        assertEquals(true, result.isFailure)
    }
}
