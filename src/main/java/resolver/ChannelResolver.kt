package resolver

/** Resolves a playlist's live channels. */
class ChannelResolver(@JvmField val core: ResolverCore)
