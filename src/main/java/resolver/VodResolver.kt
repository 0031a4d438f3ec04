package resolver

/** Resolves a playlist's movies or its series, one resolver each. */
class VodResolver(@JvmField val core: ResolverCore)
