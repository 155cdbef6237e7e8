package analytics2

import analytics.Dispatcher
import analytics.JobOfferPostJFListViewModel
import android.content.Context
import android.content.res.Resources
import app.core.JobOfferNonAppliedModel
import app.core.ServiceHolder
import app.network.NonAppliedApplyClient
import app.remote.CaInterviewScheduleClient
import binding.StatementBinder
import com.google.android.gms.internal.measurement.InterviewScheduleModule
import common.Checks
import di.KarteModule
import javax.inject.Provider
import inject.Lazy
import playservices.StringIds
import requests.Request
import requests.RequestHandler
import java.lang.ref.ReferenceQueue
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds two values whose meaning depends on [mode]: a query with its bind arguments, a string
 * resource reader, a target for analytics XML configuration values, a cache, or a factory.
 */
class AnalyticsConfig : ConfigurationDetailsProvider, Provider<Any?> {
    /**
     * Mode 0 is a query, 2 is resources, 3 is configuration setters, and 4 is the map/queue pair.
     * Any other mode selects a factory branch in get().
     */
    @JvmField
    var mode: Int
    @JvmField
    val stringToBind: Any?
    @JvmField
    val valueArgs: Any?

    constructor(mode: Int, stringToBind: Any?, valueArgs: Lazy<*>?) {
        this.mode = mode
        this.stringToBind = stringToBind
        this.valueArgs = valueArgs
    }

    constructor() {
        mode = 4
        stringToBind = ConcurrentHashMap<Any, Any>(16, 0.75f, 10)
        valueArgs = ReferenceQueue<Any>()
    }

    /**
     * A constructor to determine and store the resources and their package name on construction.
     */
    constructor(context: Context) {
        mode = 2
        Checks.checkNotNull(context)
        val resources = context.resources
        valueArgs = resources
        // The package name comes from a resource id that is always present and serves as the
        // default package for getIdentifier lookups.
        stringToBind = resources.getResourcePackageName(StringIds.common_google_play_services_unknown_issue)
    }

    /**
     * Constructs an instance whose configuration setters store into a fresh set of values, reporting
     * unknown names through the dispatcher's logger.
     */
    constructor(campaignAnalyticsDispatcher: Dispatcher) {
        mode = 3
        stringToBind = campaignAnalyticsDispatcher
        valueArgs = JobOfferPostJFListViewModel()
    }

    /**
     * Query string without bind arguments.
     */
    constructor(configurationDetailsString: String) : this(0, configurationDetailsString, null)

    override fun sql(): String? {
        // Valid only when stringToBind holds a String; any other value throws ClassCastException.
        return stringToBind as String?
    }

    override fun bindTo(binder: StatementBinder) {
        // Null arguments bind nothing, which is always the case for the single-string constructor.
        val args = valueArgs as Array<*>?
        if (args == null) return

        // Bind indexes start at 1
        for (i in args.indices) {
            // Example: arguments [a, b] bind at indexes 1 and 2.
            val index = i + 1
            val arg = args[i]
            if (arg == null) {
                binder.bindNull(index)
            } else if (arg is ByteArray) {
                binder.bindBlob(arg, index)
            } else if (arg is Float) {
                binder.bindDouble(index, arg.toDouble())
            } else if (arg is Double) {
                binder.bindDouble(index, arg)
            } else if (arg is Long) {
                binder.bindLong(index, arg)
            } else if (arg is Int) {
                binder.bindLong(index, arg.toLong())
            } else if (arg is Short) {
                binder.bindLong(index, arg.toLong())
            } else if (arg is Byte) {
                binder.bindLong(index, arg.toLong())
            } else if (arg is String) {
                binder.bindString(index, arg)
            } else if (arg is Boolean) {
                binder.bindLong(index, if (arg) 1L else 0L)
            } else {
                // Arguments bound before the unsupported one stay bound when this throws.
                throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types: null, byte[], float, double, long, int, short, byte, string"
                )
            }
        }
    }

    /**
     * Returns the String resource if it exists, null otherwise.
     *
     * @param name The name of the String resource.
     */
    fun getStringResource(name: String?): String? {
        val resources = valueArgs as Resources
        val res = resources.getIdentifier(
            name,
            "string", stringToBind as String?
        )
        // getIdentifier returns 0 when no resource matches the name.
        return if (res == 0) {
            null
        } else resources.getString(res)
    }

    /**
     * Sets the configuration value corresponding to XML key name which is of type boolean.
     */
    fun setBooleanConfig(configName: String?, value: Boolean) {
        if ("ga_dryRun" == configName) {
            (valueArgs as JobOfferPostJFListViewModel).dryRun = if (value) 1 else 0
        } else {
            // Unknown names are only logged, and the value is dropped.
            val logger = (stringToBind as Dispatcher).errorLogger
            Dispatcher.checkInitialized(logger)
            logger.warn(configName, "Bool xml configuration name not recognized")
        }
    }

    /**
     * Sets the configuration value corresponding to XML key name which is of type int.
     */
    fun setIntConfig(value: Int, configName: String?) {
        if ("ga_dispatchPeriod" == configName) {
            (valueArgs as JobOfferPostJFListViewModel).dispatchPeriod = value
        } else {
            val logger = (stringToBind as Dispatcher).errorLogger
            Dispatcher.checkInitialized(logger)
            logger.warn(configName, "Int xml configuration name not recognized")
        }
    }

    /**
     * Sets the configuration value corresponding to XML key name which is of type String.
     */
    fun setStringConfig(configName: String?, value1: String?) {
        if ("ga_appName" == configName) {
            (valueArgs as JobOfferPostJFListViewModel).appName = value1
        } else if ("ga_appVersion" == configName) {
            (valueArgs as JobOfferPostJFListViewModel).appVersion = value1
        } else if ("ga_logLevel" == configName) {
            (valueArgs as JobOfferPostJFListViewModel).logLevel = value1
        } else {
            val logger = (stringToBind as Dispatcher).errorLogger
            Dispatcher.checkInitialized(logger)
            logger.warn(configName, "String xml configuration name not recognized")
        }
    }

    override fun get(): Any? {
        // Every call builds a new instance and resolves the lazies again.
        when (mode) {
            1 -> return RequestHandler(
                (stringToBind as Lazy<*>).get() as Context,
                (valueArgs as Lazy<*>).get() as Request
            )

            5 -> {
                // The adapter lazy is resolved before the module null check runs.
                val module = stringToBind as InterviewScheduleModule?
                val adapter = (valueArgs as Lazy<*>).get() as CaInterviewScheduleClient
                // the module has to be present even though only the adapter builds the result
                Objects.requireNonNull(module)
                return ServiceHolder(adapter)
            }

            else -> {
                val module = stringToBind as KarteModule?
                val client = (valueArgs as Lazy<*>).get() as NonAppliedApplyClient
                val value = JobOfferNonAppliedModel(client)
                // Throws NullPointerException when the module is null, after the client lazy has
                // already been resolved.
                value.context = module!!.context
                return value
            }
        }
    }
}
