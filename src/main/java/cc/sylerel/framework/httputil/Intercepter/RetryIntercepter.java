package cc.sylerel.framework.httputil.Intercepter;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request again, up to maxRetry more times, while it fails: a network error or an answer
 * that is not 2xx. The last try's answer or error is handed on.
 */
public class RetryIntercepter implements Interceptor {
    private final int maxRetry;

    public RetryIntercepter(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        for (int retryNum = 0; ; retryNum++) {
            try {
                Response response = chain.proceed(request);
                if (response.isSuccessful() || retryNum >= maxRetry) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (retryNum >= maxRetry) {
                    throw e;
                }
            }
        }
    }
}
