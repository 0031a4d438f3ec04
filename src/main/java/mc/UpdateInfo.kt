package mc

import okhttp3.HttpUrl

/** The newest release: where its APK is, its version code, changelog and name. */
data class UpdateInfo(val downloadUrl: HttpUrl, val versionCode: Long, val changelog: String?, val name: String)
