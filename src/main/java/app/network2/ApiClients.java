package app.network2;

import app.astro.api.ApiConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the AstroApi services. The astrology API's calls carry its Basic credentials (read from
 * ApiConfig on every call, so keys stored after start are used) and the language header; the
 * orders lambda and the API gateway take the callers' JSON text as it is.
 */
public final class ApiClients {
    public static final String ASTROLOGY_URL = "https://astrology-api.example/v1/";
    public static final String LAMBDA_URL = "https://app-lambda.example/";
    public static final String GATEWAY_URL = "https://api-gateway.example/";

    /** Replies as text, for calls typed String or Object. */
    static final Converter.Factory TEXT = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return type == String.class || type == Object.class ? (Converter<ResponseBody, Object>) ResponseBody::string : null;
        }
    };

    public static final Retrofit.Builder lambdaUrlRetrofitBuilder = retrofit(LAMBDA_URL);
    public static final Retrofit.Builder apiGatewayRetrofitBuilder = retrofit(GATEWAY_URL);
    public static final OkHttpClient.Builder defaultClientBuilder = new OkHttpClient.Builder();
    /** Order calls wait longer: the lambda answers only once the order is stored. */
    public static final OkHttpClient.Builder tertiaryClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS);

    private ApiClients() {
    }

    private static Retrofit.Builder retrofit(String url) {
        // Replies reach the callers on the main thread, as Retrofit hands them on Android.
        return new Retrofit.Builder().baseUrl(url).addConverterFactory(TEXT).addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command));
    }

    public static AstroApi createAuthenticatedService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    ApiConfig config = ApiConfig.getInstance();
                    return new BasicAuthInterceptor(config.userId, config.apiKey).intercept(chain);
                })
                .build();
        return retrofit(ASTROLOGY_URL).client(client).build().create(AstroApi.class);
    }

    public static AstroApi createSecondaryService() {
        return apiGatewayRetrofitBuilder.client(defaultClientBuilder.build()).build().create(AstroApi.class);
    }
}
