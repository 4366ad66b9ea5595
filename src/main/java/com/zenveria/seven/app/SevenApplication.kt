/*
 * Sets up process-wide state when the application starts: stores the process id and application
 * context in companion fields, zeroes the activity counter, starts Koin with the app's modules,
 * registers the Koin-provided ActivityCounter for activity lifecycle callbacks, then runs
 * InitManager. Koin must be started before the ActivityCounter lookup, since GlobalContext.get()
 * only works once startKoin has run. The companion exposes the context, pid and a lock-guarded
 * counter, JvmStatic where marked, for Java callers.
 */
package com.zenveria.seven.app

import android.annotation.SuppressLint
import android.content.Context
import android.os.Process
import androidx.multidex.MultiDexApplication
import com.zenveria.seven.appModule
import com.zenveria.seven.core.di.coreModule
import com.zenveria.seven.data.di.dataModule
import com.zenveria.seven.data.di.networkModule
import com.zenveria.seven.domain.di.domainModule
import com.zenveria.seven.legacy.core.common.di.legacyCoreModules
import com.zenveria.seven.legacy.di.legacyManagerModule
import com.zenveria.seven.legacy.di.legacyUseCaseModule
import com.zenveria.seven.legacy.InitManager
import com.zenveria.seven.legacy.di.legacyViewModelModule
import com.zenveria.seven.util.ActivityCounter
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.option.viewModelScopeFactory
import timber.log.Timber

class SevenApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        processId = Process.myPid()
        appContext = applicationContext
        activityCounter = 0

        // Bootstrap Koin; the analytics controller is one of its definitions.
        startKoin {
            androidLogger()
            androidContext(this@SevenApplication)
            options(viewModelScopeFactory())
            modules(
                listOf(
                    appModule, coreModule, dataModule, domainModule, networkModule,
                    legacyViewModelModule, legacyManagerModule, legacyUseCaseModule, legacyCoreModules
                )
            )
        }
        // The login flow and the splash read the resumed activity from this counter.
        registerActivityLifecycleCallbacks(GlobalContext.get().get<ActivityCounter>())
        // Runs after Koin is started and the lifecycle callbacks are registered.
        InitManager.initImportantStuff(this)

        Timber.d("onCreate called on process with id $processId")
    }

    companion object {
        /**
         * lateinit: reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        @SuppressLint("StaticFieldLeak") // This field contains the ApplicationContext - not an
                                         // Activity/Service context, so we can proudly ignore
                                         // this lint error
        lateinit var appContext: Context
            private set

        /**
         * Zero until onCreate stores the pid.
         */
        var processId: Int = 0
            private set

        @JvmStatic
        @Volatile
        var activityCounter: Int = 0
            @Synchronized get
            private set

        /**
         * Synchronized, so concurrent calls do not lose updates: two increments from 0 end at 2.
         */
        @JvmStatic
        @Synchronized
        fun increaseActivityCounter() {
            activityCounter = activityCounter + 1
        }
    }
}
