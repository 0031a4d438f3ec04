/*
 * Finds the latest release for the configured update channel, downloads its APK into app-private
 * storage and starts the system installer. fetchLatestRelease reads the release JSON and builds an
 * UpdateInfo with the APK's download URL, its version code, the changelog and the release name.
 * downloadUpdate saves that URL to filesDir/update.apk, the same fixed path that
 * fetchLatestRelease clears. installApk then passes that file to the installer, or opens the
 * unknown-sources settings screen when the permission is missing. Network and file work run on
 * Dispatchers.IO, and activities are started through runOnMain.
 */
package app.updater

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import cd.HttpClient
import fc.runOnMain
import i2.injection
import kc.AppInfo
import kc.UpdateChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mc.UpdateChecker
import mc.UpdateInfo
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.kodein.di.direct
import org.kodein.di.instance
import pd.DownloadResult
import ua.AppSettings
import java.io.File

class AppUpdater: UpdateChecker {
    private val configuration: AppInfo by injection.di.instance()

    override suspend fun fetchLatestRelease(): Result<UpdateInfo> {
        val channel = (configuration as AppSettings).channel
        return runCatching {
            // Only plusS and plusSBeta map to a release path. Any other channel throws, and
            // runCatching turns that into a failed Result.
            val githubProject = when(channel) {
                UpdateChannel.plusS -> "sample-apps/android-tv/releases/latest"
                UpdateChannel.plusSBeta -> "sample-apps/android-tv-beta-test/releases/latest"
                else -> throw Exception("Updates are not available outside the play store with this version")
            }
            val context: Context = injection.direct.instance<Context>()
            // Removes any APK left from an earlier download before the check runs.
            File(context.filesDir, "update.apk").delete()
            val json = fetchJson("https://api.releases.example/repos/$githubProject")
            // This key selects the array in output-metadata.json, and the version code is taken
            // from that array's first entry.
            val abi ="elements"

            // The version code is read from the release's output-metadata.json asset
            val abiVersionCode =
                fetchJson(json["assets"]!!.jsonArray.first{it.jsonObject["name"]!!.jsonPrimitive.content == "output-metadata.json"}.jsonObject["browser_download_url"]!!.jsonPrimitive.content)[abi]!!.jsonArray.first().jsonObject["versionCode"]!!.jsonPrimitive.content.toLong()
            // Takes the first asset object that has a primitive name and whose content_type is the
            // APK MIME type. If no asset matches, first throws NoSuchElementException, which
            // runCatching captures.
            val downloadUrl = json["assets"]!!.jsonArray
                .mapNotNull { it as? JsonObject }
                .first { json ->
                    val contentType = json["content_type"]?.takeIf { it is JsonPrimitive }
                    val name = json["name"]?.takeIf { it is JsonPrimitive }
                    contentType != null && name != null && contentType.jsonPrimitive.content == "application/vnd.android.package-archive"
                }["browser_download_url"]!!.jsonPrimitive.content
            // A missing or non-primitive body gives a null changelog, while a missing name falls
            // back to an empty string.
            val changelog = (json["body"] as? JsonPrimitive)?.contentOrNull
            val name = (json["name"] as? JsonPrimitive)?.contentOrNull.orEmpty()
            // toHttpUrl throws on a malformed URL, and runCatching captures that as well.
            UpdateInfo(downloadUrl.toHttpUrl(),abiVersionCode, changelog, name)
        }
    }

    override suspend fun downloadUpdate(info: UpdateInfo): Result<File> {
        val context: Context by injection.di.instance()
        val client: HttpClient by injection.di.instance()
        val file = File(context.filesDir, "update.apk")
        return runCatching {
            // The old file is deleted first so that a failed download leaves no stale file behind.
            if (file.exists()) withContext(Dispatchers.IO) { file.delete() }
            // Both the download and the save run on IO, and any exception from either becomes a
            // failed Result.
            val fileResult: DownloadResult = withContext(Dispatchers.IO) { client.download(info.downloadUrl) }
            withContext(Dispatchers.IO) { fileResult.saveTo(file) }
            file
        }
    }

    override suspend fun installApk(activity: FragmentActivity, file: File): Result<Unit> {
        val pkManager: PackageManager = activity.packageManager
        // Before Android O, install permission is not granted per app, so only O and later check
        // canRequestPackageInstalls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || pkManager.canRequestPackageInstalls()) {
            // getUriForFile throws if this authority is not a FileProvider configured to cover
            // filesDir.
            val installUri = FileProvider.getUriForFile(activity, "com.lempire.iptv.provider", file)
            val intent = Intent(Intent.ACTION_VIEW, installUri)
            intent.setDataAndType(installUri, "application/vnd.android.package-archive")
            // The read grant lets the installer open the content URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
            return runCatching {
                runOnMain {
                    activity.startActivity(intent)
                }
            }
        }
        // Without the permission, this opens the settings screen for this package and returns a
        // failure, so the caller must call installApk again once the user has granted it.
        runOnMain {
            val settingsInstallIntent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:${activity.packageName}")).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            activity.startActivity(settingsInstallIntent)
        }
        return Result.failure(Exception("Installing update from app requires special permission"))
    }

    /**
     * Runs the client's fetch on IO. Errors propagate to the caller, and in fetchLatestRelease
     * they are captured by runCatching.
     */
    suspend fun fetchJson(url: String): JsonObject {
        val client: HttpClient by injection.di.instance()
        return withContext(Dispatchers.IO) {
            client.fetchJson(url)
        }
    }
}
