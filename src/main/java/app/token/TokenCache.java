/*
 * Decides whether a cached token must be fetched again. It must when the token's value is null or
 * empty, or when its expiry falls within refreshWindowSeconds (one hour) of the current time; a
 * null token throws NullPointerException.
 */
package app.token;

import android.text.TextUtils;

import app.cache.CachedToken;
import app.settings.SettingsStore;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenCache {
    public static TokenCache sharedInstance;
    public final SettingsStore preferences;

    // True when the token is missing or expires within the refresh window.
    public final boolean needsRefresh(CachedToken token) {
        if (TextUtils.isEmpty(token.value)) {
            return true;
        }
        // issuedAt plus lifetime is compared in seconds. For example, issuedAt 1000 and lifetime
        // 3600 give an expiry of 4600; at now = 1100 s this is below 1100 + 3600, so the token is
        // refreshed.
        long expiry = token.issuedAt + token.lifetime;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        preferences.getClass();
        return expiry < timeUnit.toSeconds(System.currentTimeMillis()) + refreshWindowSeconds;
    }

    public static final long refreshWindowSeconds = TimeUnit.HOURS.toSeconds(1);
    /**
     * The whole input must be a literal A followed by exactly 38 letters, digits, underscores or
     * hyphens.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public TokenCache(SettingsStore preferences) {
        this.preferences = preferences;
    }

}
