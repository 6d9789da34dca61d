/*
 * Starts a local BackendServer fed from a JSON data file, points the ad API at it, and checks how
 * the app applies the ad-list and shield-country answers. serve rewrites the data file, so each
 * test sets the answers it needs before requesting. setUp clears the model's derivativeUrl and
 * shield list and the ads manager singleton, so values left by one test cannot satisfy another's
 * wait. Results are posted to the main looper, which Robolectric runs only when idled, so
 * awaitMain and awaitAnswer poll and idle it until the result lands.
 */
package app.remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.game.humpbackwhale.recover.master.GpveModel.GpveAdsListBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveSplashActivity;
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.net.AdApi;
import backend.BackendServer;

/** Remote config from the backend stand-in: the ad list and the shield-country list. */
@RunWith(RobolectricTestRunner.class)
public class RemoteUtilsTest {

    /**
     * Shared by every test in the class. It is handed to the server at start, so serve can change
     * the answers between requests.
     */
    private static File dataFile;
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        dataFile = File.createTempFile("backend-data", ".json");
        dataFile.deleteOnExit();
        // AdApi reads the property once per JVM: serve on the port it names, else on a free one.
        String url = System.getProperty("gpve.backend.url");
        // With no property set, port 0 lets the server choose any free port.
        backend = BackendServer.start(url == null ? 0 : URI.create(url).getPort(), dataFile);
        // Set after start so the property names the port actually bound. The first test checks
        // that AdApi.BASE_URL equals this address.
        System.setProperty("gpve.backend.url", "http://127.0.0.1:" + backend.getPort() + "/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // Clears the values the waits test for, so only this test's answers can make them
        // non-null.
        GpveControllerModel.getInstanceGpve().derivativeUrl = null;
        GpveControllerModel.getInstanceGpve().setAdsShieldBean(null);
        GpveAdsManager.instance = null;
    }

    @Test
    public void splashFillsTheModelFromTheBackendAndTheShieldListStopsAds() throws Exception {
        assertEquals("http://127.0.0.1:" + backend.getPort() + "/", AdApi.BASE_URL);
        // One ad entry, and a shield list holding the device's own country, so ads must end up
        // off.
        serve("{\"data\":[{\"googleUrl\":\"https://play.example/partner\",\"iconUrl\":\"https://img.example/p.png\","
                + "\"apkName\":\"Partner\"}]}", "{\"data\":[\"" + Locale.getDefault().getCountry() + "\"]}");
        GpveSplashActivity splash = Robolectric.buildActivity(GpveSplashActivity.class).setup().get();
        GpveControllerModel model = GpveControllerModel.getInstanceGpve();

        // Polls until both answers have been applied to the model.
        awaitMain(() -> model.derivativeUrl != null && model.getAdsShieldBean() != null);

        assertEquals("https://play.example/partner", model.derivativeUrl);
        List<GpveAdsListBean.Data> stored = Hawk.get("GpveAdsListBean");
        assertEquals("https://img.example/p.png", stored.get(0).getIconUrl());
        assertEquals("Partner", stored.get(0).getApkName());
        // canShowAds is false because the default locale's country is in the shield list.
        assertFalse(GpveAdsManager.getInstance(splash).canShowAds());
    }

    @Test
    public void emptyOrMalformedAnswersKeepTheEarlierValues() throws Exception {
        GpveControllerModel model = GpveControllerModel.getInstanceGpve();
        // Earlier values that failed answers must not replace. assertSame checks that the very
        // same list object survives.
        model.derivativeUrl = "https://play.example/earlier";
        List<String> earlierShield = Collections.singletonList("ZZ");
        model.setAdsShieldBean(earlierShield);

        // First round: an empty ad answer and a cut-off shield list.
        serve("", "{\"data\":[\"ZZ\",");
        awaitAnswer(RemoteUtils.getInstance()::loadAds);
        awaitAnswer(RemoteUtils.getInstance()::loadShieldCountry);
        // Second round, the other way round: a cut-off ad list and an empty shield answer.
        serve("{\"data\":[{\"googleUrl\":", "");
        awaitAnswer(RemoteUtils.getInstance()::loadAds);
        awaitAnswer(RemoteUtils.getInstance()::loadShieldCountry);

        assertEquals("https://play.example/earlier", model.derivativeUrl);
        assertSame(earlierShield, model.getAdsShieldBean());
    }

    @Test
    public void aCountryNotInTheShieldListKeepsAdsOn() throws Exception {
        // Precondition: the test locale must not be ZZ, or the shield list would match it.
        assertNotEquals("ZZ", Locale.getDefault().getCountry());
        // The ad answer is an empty object; only the shield list matters here.
        serve("{}", "{\"data\":[\"ZZ\"]}");
        RemoteUtils.getInstance().loadShieldCountry();
        awaitMain(() -> GpveControllerModel.getInstanceGpve().getAdsShieldBean() != null);

        assertTrue(GpveAdsManager.getInstance(RuntimeEnvironment.getApplication()).canShowAds());
    }

    /** Writes the data file: AdApi's fixed query values select these two answers. */
    private static void serve(String adListAnswer, String shieldAnswer) throws IOException {
        Gson gson = new Gson();
        // Keys are request paths, each holding parameter sets and the response for a request whose
        // query matches them. gson.toJson turns each answer into a quoted JSON string, so even
        // malformed answers keep the data file valid JSON.
        String data = "{\"/appAdList\":[{\"params\":{\"applicationId\":\"all\",\"channel\":\"G_GooglePlay_Restore\","
                + "\"type\":\"3\"},\"response\":" + gson.toJson(adListAnswer) + "}],"
                + "\"/common/shieldcountry\":[{\"params\":{\"applicationId\":\"com.game.bluewhale.restore.app\","
                + "\"channel\":\"G_GooglePlay_Restore\"},\"response\":" + gson.toJson(shieldAnswer) + "}]}";
        Files.write(dataFile.toPath(), data.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the condition holds (the answers arrive on OkHttp's threads). */
    private static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, idling the main looper each round so
        // posted results run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("no answer from the backend stand-in", condition.getAsBoolean());
    }

    /** Sends the request, waits for its answer to be posted to the main thread, then delivers it. */
    private static void awaitAnswer(Runnable request) throws InterruptedException {
        // Runs anything already queued first, so the idle check below turns false only for this
        // request's answer.
        shadowOf(getMainLooper()).idle();
        request.run();
        // The looper stays idle until the answer is posted; this waits up to about five seconds
        // for it.
        for (int i = 0; i < 200 && shadowOf(getMainLooper()).isIdle(); i++) {
            Thread.sleep(25);
        }
        assertFalse("no answer from the backend stand-in", shadowOf(getMainLooper()).isIdle());
        // Delivers the posted answer to the code under test.
        shadowOf(getMainLooper()).idle();
    }
}
