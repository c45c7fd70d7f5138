// Stand-in for Firebase Remote Config, whose values an operator sets in Google's console. Here the
// operator sets them in a properties file (stubs/remote_config.properties, or the file named by the
// system property "remoteconfig.file"). Fetching reads that file; activating makes the values
// visible to getString, getBoolean and getLong (a missing key gives "", false or 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Task.done(null);
    }

    /** The task's result is true when the fetched values differ from the active ones. */
    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(
                System.getProperty("remoteconfig.file", "stubs/remote_config.properties"))) {
            fetched.load(in);
        } catch (IOException e) {
            return Task.done(false);
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Task.done(changed);
    }

    public String getString(String key) {
        return active.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key).trim());
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
