/*
 * Before each test a new AdServer answers from a temporary folder and its URL goes into the
 * Keys.serverProperty system property; after each, the server stops, the property is cleared and
 * static instances are reset by reflection. Subclasses serve content with serve and image, fake
 * installs with install, and wait for asynchronous work with waitFor.
 */
package com.syrania.applock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import adserver.AdServer;
import com.briratia.impl.Keys;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the Robolectric tests: the app has started; an ad server stand-in answers from a temporary
 * folder. Singletons are dropped after each test, so the next test's app starts them anew.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * JUnit deletes the folder after each test, so served files never carry over.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    protected AdServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new AdServer(data.getRoot());
        System.setProperty(Keys.serverProperty, server.url());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty(Keys.serverProperty);
        dropSingletons();
    }

    /**
     * Nulls the static instance fields so the next app start creates new ones; OptAdLoader gets a
     * new instance instead of null, and the image loader is destroyed so it can be set up again.
     */
    private static void dropSingletons() throws Exception {
        set("com.syrania.applock.ad.AdManager", "INSTANCE", null);
        set("com.syrania.applock.ad.AdConfig", "instance", null);
        set("com.syrania.applock.ad.InterstitialManager", "instance", null);
        set("com.syrania.applock.ad.business.BusinessAdManager", "instance", null);
        set("com.syrania.applock.optimize.OptAdLoader", "instance",
                Class.forName("com.syrania.applock.optimize.OptAdLoader").getDeclaredConstructor().newInstance());
        set("com.briratia.impl.refresh.ConfigRefresher", "instance", null);
        set("com.briratia.impl.dsp.DspHelper", "handler", null);
        ImageLoader.getInstance().destroy();
    }

    /**
     * Starts the app again, against this test's ad server.
     */
    protected void restart() throws Exception {
        dropSingletons();
        // Runs Application.onCreate again, so startup code rebuilds the singletons against the
        // current server property.
        app.onCreate();
    }

    private static void set(String type, String name, Object value) throws Exception {
        // getDeclaredField also finds private fields, and setAccessible lets them be written; the
        // target is null because the fields are static.
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @SuppressWarnings("deprecation")
    protected SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Registers a bare package with the shadow package manager, so install checks in app code find
     * it.
     */
    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Writes a file that the ad server answers with.
     */
    protected void serve(String path, String content) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Serves a small solid PNG and returns its URL.
     */
    protected String image(String path) throws Exception {
        File file = new File(data.getRoot(), path);
        file.getParentFile().mkdirs();
        // The icon path is relative, so it resolves against the working directory.
        Files.copy(new File("stubs/sample/img/icon_vault.png").toPath(), file.toPath());
        return server.url() + "/" + path;
    }

    /**
     * Runs the main thread's tasks until the condition holds, for at most 10 s.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Idling the main looper runs posted callbacks, which many of the conditions wait on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
