package mc

import androidx.fragment.app.FragmentActivity
import java.io.File

/** Finds, downloads and installs the newest build of the app. */
interface UpdateChecker {
    /**
     * Each step reports through its Result, so callers check it before going on to the next step.
     */
    suspend fun fetchLatestRelease(): Result<UpdateInfo>

    suspend fun downloadUpdate(info: UpdateInfo): Result<File>

    suspend fun installApk(activity: FragmentActivity, file: File): Result<Unit>
}
