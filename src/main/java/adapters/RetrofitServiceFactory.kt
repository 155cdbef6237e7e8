/*
 * get casts whatever the wrapped provider yields to Retrofit and throws ClassCastException for
 * anything else. create builds each service from the instance that get returns at that call.
 */
package adapters

import javax.inject.Provider
import retrofit2.Retrofit

/**
 * 共有の Retrofit から REST サービスを作る. get() はその Retrofit を返す.
 */
class RetrofitServiceFactory(private val retrofitProvider: Provider<*>) : Provider<Retrofit> {

    override fun get(): Retrofit = retrofitProvider.get() as Retrofit

    fun <T> create(service: Class<T>): T = get().create(service)
}
