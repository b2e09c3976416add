/*
 * Extends Robolectric's test environment so each test's app starts more as it would on a device.
 * The constructor turns on content-provider installation. setUpApplicationState gives the Facebook
 * SDK its own daemon executor before the application is built. resetState runs between tests: it
 * re-enables ButterKnife clicks and clears the statics that would otherwise carry one test's app
 * into the next (the held Realm, controllers, Remote Config, the SQLite helper, AndroidX's view
 * model factory). The nested Spec is the class the service registration names.
 */
package com.jalvovan.woo;

import javax.inject.Named;

import androidx.lifecycle.ViewModelProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.facebook.FacebookSdk;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.database.migration.SqliteManager;

import io.realm.Realm;

import java.util.concurrent.Executors;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy.Configuration;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of an app start that Robolectric leaves out by default: like a device, install the
 * content providers the manifest declares before Application.onCreate (the Facebook SDK initialises
 * itself from its FacebookInitProvider); and, as a device's main looper would have done, re-enable
 * ButterKnife's clicks that the last test left waiting for it. Registered for every test through
 * META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec.
 */
public class DeviceStartEnvironment extends AndroidTestEnvironment {

    public DeviceStartEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                                  ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        // Set in the constructor so the flag already holds when setUpApplicationState creates the
        // application and runs its onCreate.
        setInstallContentProviders(true);
    }

    @Override
    public void setUpApplicationState(String tmpDirName, Configuration configuration, AndroidManifest appManifest) {
        // The Facebook SDK's start waits on the ad-id service, which never answers here; on its own
        // daemon threads that wait cannot fill the app's shared AsyncTask pool test after test.
        FacebookSdk.setExecutor(Executors.newCachedThreadPool(runnable -> {
            // A cached pool gives each blocked task its own thread instead of queueing it behind
            // the others, and daemon threads don't keep the JVM alive at the end of the run.
            Thread thread = new Thread(runnable, "facebook-sdk");
            thread.setDaemon(true);
            return thread;
        }));
        // The executor is swapped in before super builds the application, because the SDK's
        // provider start during that build already runs on it.
        super.setUpApplicationState(tmpDirName, configuration, appManifest);
    }

    @Override
    public void resetState() {
        // After each click ButterKnife ignores clicks until the main looper has run its re-enable
        // message; Robolectric drops the messages still queued when a test ends.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // A new app process holds no Realm: close the one the app keeps in a static field, so that
        // the last test's screens stop listening on it.
        Realm held = ReflectionHelpers.getStaticField(RealmConnectionManager.class, "mRealm");
        // Realm counts opens per thread and close() drops one count, so this loops until isClosed
        // reports the instance fully released.
        while (held != null && !held.isClosed()) {
            held.close();
        }
        // Nor does it hold the last app's MeController or DashBoardUtils, which keep that app's context.
        ReflectionHelpers.setStaticField(MeController.class, "meController", null);
        ReflectionHelpers.setStaticField(DashBoardUtils.class, "mInstance", null);
        // Nor the last app's Remote Config instance, with the values that app fetched and activated.
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        // Nor the last app's helper of the old SQLite store, opened on that app's files.
        ReflectionHelpers.setStaticField(SqliteManager.DatabaseHelper.class, "mInstance", null);
        // Nor the view model factory that AndroidX keeps with the first app it saw, which would
        // build this app's AndroidViewModels on that app's preferences.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        super.resetState();
    }

    /**
     * Public with a no-argument constructor, as the service loader needs; it only passes this
     * environment's class to Robolectric.
     */
    public static class Spec extends AndroidSandbox.TestEnvironmentSpec {
        public Spec() {
            super(DeviceStartEnvironment.class);
        }
    }
}
