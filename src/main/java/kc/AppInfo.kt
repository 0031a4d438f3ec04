package kc

/** What the app knows of its own build. */
interface AppInfo
