package ua

import kc.AppInfo
import kc.UpdateChannel

/** The app's build settings: the channel it takes updates from. */
class AppSettings(val channel: UpdateChannel) : AppInfo
