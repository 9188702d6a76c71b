/*
 * Checks the query strings AdRequester sends for ad requests and the links AdCampaignHandler
 * opens. Before each test, a local HTTP server on a free port records each request's raw path and
 * query into a queue, and the app.server property points at it. Each test triggers one request and
 * compares the first recorded line with the expected one. Afterwards the property and the static
 * device id are cleared and the server stops, so one test's state does not carry into the next.
 */
package com.syledor.tapatalkpro.ads;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.bean.TapatalkForum;
import com.syledor.tapatalkpro.bean.UserSession;
import com.syledor.tapatalkpro.util.StringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdRequesterTest {

    /**
     * Parameters expected at the end of every ad request, describing the device and locale under
     * Robolectric.
     */
    private static final String COMMON = "&platform=android&os_version=15&device_model=robolectric&locale=en_US&build=0";

    private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
    private HttpServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which is read back from the server address
        // below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            requests.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
            // A length of -1 sends the 200 status with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("app.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.server");
        StringUtil.deviceId = null;
        server.stop(0);
    }

    private String received() throws InterruptedException {
        // Waits up to ten seconds for a request; on timeout it returns null, so the assertion
        // fails instead of the test hanging.
        return requests.poll(10, TimeUnit.SECONDS);
    }

    private static ForumStatus forum(boolean login) {
        ForumStatus status = new ForumStatus();
        status.tapatalkForum = new TapatalkForum();
        status.tapatalkForum.setId(12);
        status.setLogin(login);
        return status;
    }

    @Test
    public void bannerAdForSignedInForum() throws Exception {
        ForumStatus status = forum(true);
        status.setUserGroupId(5);
        status.setAdsDisabledGroup("3");
        UserSession.signIn(app, 42, "7");
        StringUtil.deviceId = "dev 9";
        new AdRequester(app).loadBannerAd(status, "unit/1 a", "my app", 20);
        // Values are encoded in two styles. The forum id "unit/1 a" becomes unit%2F1+a, with a
        // plus for the space, while the "from" value and the device id get %20. The signed-in user
        // adds au_id=42, and the group settings add no_ad_usergroup=3 and in_usergroup=5.
        assertEquals("/pt_get_ad.php?tfid=12&fid=unit%2F1+a&can_gemini=1&can_dfp=1&can_admob=1"
                + "&can_300x250=1&can_300x100=1&from=my%20app&posts_in_page=20&no_ad_usergroup=3"
                + "&in_usergroup=5&au_id=42&device_id=dev%209" + COMMON, received());
    }

    @Test
    public void nativeAdForGuest() throws Exception {
        ForumStatus status = forum(false);
        status.setGuestGroupId("1");
        // With no static device id set, the request is expected to fall back to this ANDROID_ID,
        // encoded as abc%2F1. A guest forum sends its guest group as in_usergroup and sends no
        // au_id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc/1");
        new AdRequester(app).loadNativeAd(status, "n1");
        assertEquals("/pt_get_ad.php?tfid=12&fid=n1&can_gemini=1&can_dfp=1&can_admob=1&can_native=1"
                + "&in_usergroup=1&device_id=abc%2F1" + COMMON, received());
    }

    @Test
    public void blankValuesLeftOutAndDebugBuildTime() throws Exception {
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 7;
        info.lastUpdateTime = 1234L;
        ForumStatus status = forum(false);
        status.setGuestGroupId(" ");
        StringUtil.deviceId = "d";
        new AdRequester(app).loadBannerAd(status, "u", " ", 0);
        // Blank " " values for the guest group and the "from" value are left out entirely. The
        // debuggable flag turns version code 7 into build=7 and appends build_time taken from
        // lastUpdateTime.
        assertEquals("/pt_get_ad.php?tfid=12&fid=u&can_gemini=1&can_dfp=1&can_admob=1&can_300x250=1"
                + "&can_300x100=1&posts_in_page=0&device_id=d" + COMMON.replace("build=0", "build=7")
                + "&build_time=1234", received());
    }

    @Test
    public void genericNativeAd() throws Exception {
        UserSession.signIn(app, 42, "7");
        StringUtil.deviceId = "d";
        new AdRequester(app).loadGenericNativeAd();
        // Without a forum there is no tfid or fid, only the native flag plus the user and device
        // ids.
        assertEquals("/pt_get_ad.php?can_native=1&au_id=42&device_id=d" + COMMON, received());
    }

    @Test
    public void campaignLinksOpenImpressionAndClickUrls() {
        AdCampaignHandler handler = new AdCampaignHandler(app);
        handler.openCampaignUrl(12, new ForumAdCampaign("c 1"), null);
        assertViewStarted("pt_ad_impression.php");
        handler.openCampaignAltUrl(12, new ForumAdCampaign("c 1"), null);
        assertViewStarted("pt_ad_click.php");
    }

    private void assertViewStarted(String page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link carries the forum id and the campaign id, with its space as a plus, but no
        // locale or build parameters. The new-task flag is needed because the handler starts the
        // activity from the application context.
        assertEquals(Uri.parse("https://ads.example/" + page
                + "?tfid=12&campaign_id=c+1&platform=android&os_version=15&device_model=robolectric"), intent.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
