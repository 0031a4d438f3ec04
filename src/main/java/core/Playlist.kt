package core

/** A user's playlist: the address of its M3U list. */
class Playlist(val url: String)
