/*
 * Builds the app's Kodein container at process start and stores it in injection.di, where classes
 * such as RefreshPlaylistTask look up their resolvers.
 */
package com.lempire.iptv

import android.app.Application
import android.content.Context
import app.updater.AppUpdater
import cd.HttpClient
import i2.injection
import kc.AppInfo
import kc.UpdateChannel
import mc.UpdateChecker
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import resolver.ChannelResolver
import resolver.ResolverCore
import resolver.VodResolver
import ua.AppSettings

/** Sets up the app's injection. */
class IptvApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // This must be set before any delegate on injection.di is read, since di is lateinit.
        injection.di = DI {
            bindSingleton<Context> { this@IptvApplication }
            bindSingleton<AppInfo> { AppSettings(UpdateChannel.plusS) }
            bindSingleton { HttpClient(OkHttpClient()) }
            bindSingleton<UpdateChecker> { AppUpdater() }
            // instance() supplies the single HttpClient, so the live, movie and series cores share
            // one OkHttpClient.
            bindSingleton { ChannelResolver(ResolverCore(instance(), ResolverCore.Kind.LIVE)) }
            // The tags keep the two VodResolver bindings apart, so lookups must use the same tag
            // strings.
            bindSingleton(tag = "movies") { VodResolver(ResolverCore(instance(), ResolverCore.Kind.MOVIE)) }
            bindSingleton(tag = "series") { VodResolver(ResolverCore(instance(), ResolverCore.Kind.SERIES)) }
        }
    }
}
