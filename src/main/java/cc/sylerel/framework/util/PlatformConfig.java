/*
 * Holds one Properties set for the process; load adds keys from a stream and getData reads them
 * with a fallback.
 */
package cc.sylerel.framework.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The SDK's settings by key, as AkSDKConfig loads them.
 */
public class PlatformConfig {
    private static final PlatformConfig instance = new PlatformConfig();
    private final Properties data = new Properties();

    public static PlatformConfig getInstance() {
        return instance;
    }

    public void load(InputStream in) throws IOException {
        // Read as UTF-8 rather than the ISO-8859-1 that Properties uses for raw streams; loading
        // again keeps old keys and overwrites repeated ones.
        data.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public String getData(String key, String defaultValue) {
        return data.getProperty(key, defaultValue);
    }
}
