package i2

import org.kodein.di.DI
import org.kodein.di.DIAware

/** The app's dependency injection; the Application sets it up. */
object injection : DIAware {
    /**
     * Reading it before IptvApplication.onCreate sets it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var di: DI
}
