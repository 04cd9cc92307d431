package com.sellara.calrolix.service.retrofit.chat

import app.astro.api.ApiConfig
import app.network2.ApiClients
import app.network2.BasicAuthInterceptor
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The RetrofitApiInterface services. The app's REST backend (baseUrlLambda, chatBaseUrl,
 * paymentApi) learns the user from the x-app-user header (the Google login's token) or, before a
 * login, x-app-guest-user (the guest id), read on every request, and the language from
 * Accept-Language. The astrology API (astrologyBaseUrl) takes the Basic credentials of
 * services_keys.php instead, through BasicAuthInterceptor.
 */
object RetroApiClient {
    const val BASE_URL_LAMBDA = "https://app-api.example/api/"
    const val CHAT_BASE_URL = "https://chat-api.example/api/"
    const val PAYMENT_BASE_URL = "https://payments-api.example/api/"
    const val MOCK_BASE_URL = "https://mock-api.example/api/"

    @get:JvmName("baseUrlLambdaApi")
    val baseUrlLambda: RetrofitApiInterface by lazy { provideBaseUrlApi() }

    @get:JvmName("chatBaseUrlApi")
    val chatBaseUrl: RetrofitApiInterface by lazy { provideChatApi() }

    @get:JvmName("paymentApiService")
    val paymentApi: RetrofitApiInterface by lazy { providePaymentApi() }

    /** Built on each use, so credentials stored after start are sent. */
    val astrologyBaseUrl: RetrofitApiInterface
        get() = provideAstrologyApi()

    // Callers also ask for the services in getter form.
    fun getBaseUrlLambda(): RetrofitApiInterface = baseUrlLambda

    fun getChatBaseUrl(): RetrofitApiInterface = chatBaseUrl

    fun getPaymentApi(): RetrofitApiInterface = paymentApi

    fun provideAstrologyApi(): RetrofitApiInterface {
        val config = ApiConfig.getInstance()
        return create(ApiClients.ASTROLOGY_URL, OkHttpClient.Builder()
            .addInterceptor(BasicAuthInterceptor(config.userId, config.apiKey)).build())
    }

    fun provideMockApi(): RetrofitApiInterface = create(MOCK_BASE_URL, appClient())

    fun provideBaseUrlApi(): RetrofitApiInterface = create(BASE_URL_LAMBDA, appClient())

    fun provideChatApi(): RetrofitApiInterface = create(CHAT_BASE_URL, appClient())

    fun providePaymentApi(): RetrofitApiInterface = create(PAYMENT_BASE_URL, appClient())

    private fun create(baseUrl: String, client: OkHttpClient): RetrofitApiInterface =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            // Replies reach the callers on the main thread, as Retrofit hands them on Android.
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
            .create(RetrofitApiInterface::class.java)

    private fun appClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            val builder = chain.request().newBuilder().header("Accept-Language", language())
            val token = CommonFunction.getUserToken()
            val guestId = CommonFunction.getGuestUserId()
            if (token.isNotEmpty()) builder.header("x-app-user", token)
            if (guestId.isNotEmpty()) builder.header("x-app-guest-user", guestId)
            chain.proceed(builder.build())
        })
        .build()

    /** The device language; Marathi's "mr" is sent as "ma", as the backends name it. */
    private fun language(): String {
        val language = Locale.getDefault().language
        return if (language == "mr") "ma" else language
    }
}
