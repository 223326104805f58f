/*
 * Prepares the plug-in when RePlugin loads it. attachBaseContext, which Android runs before
 * onCreate, sets up the helpers, the HTTP client and the SDK config. onCreate then registers a
 * PublicImpl binder under a fixed name so the host can reach it.
 */
package cc.sylerel.reyun;

import android.app.Application;
import android.content.Context;

import cc.sylerel.framework.AkSDKConfig;
import okhttp3.OkHttpClient;
import cc.sylerel.framework.httputil.Intercepter.RetryIntercepter;
import cc.sylerel.framework.httputil.OkHttpUtils;
import cc.sylerel.framework.util.dkmHttp;
import cc.sylerel.framework.utils.x;

import com.qihoo360.replugin.RePlugin;

import java.util.concurrent.TimeUnit;

public class MainApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		RePlugin.registerPluginBinder("AkSDK_Binder_PublicImpl", new PublicImpl());
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);

		Context hostContext = RePlugin.getHostContext();
		// instanceof is false for null, so a missing or non-Application host context falls back to
		// this plug-in's own Application.
		if (hostContext instanceof Application) {
			x.Ext.init((Application)hostContext);
		} else {
			x.Ext.init(this);
		}

		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				// 配置重连拦截器
				.addInterceptor(new RetryIntercepter(3))
				// 连接超时时间
				.connectTimeout(30, TimeUnit.SECONDS)
				// 读超时时间
				.readTimeout(30, TimeUnit.SECONDS)
				.build();

		// 配置OkHttpUtils
		OkHttpUtils.initClient(okHttpClient);
		AkSDKConfig.getInstance().loadConfig(RePlugin.getHostContext());
		dkmHttp.initURL();

	}
}
