package meteor.androidgpmusic.freemusic.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import meteor.androidgpmusic.freemusic.HttpsProxy;
import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.download.custom.DownloadActivity;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.player.YTService;
import meteor.androidgpmusic.freemusic.recommend.RecommendCallback;
import meteor.androidgpmusic.freemusic.recommend.RecommendUtils;
import meteor.androidgpmusic.freemusic.sp.SuperSp;
import meteor.androidgpmusic.freemusic.util.PermissionUtils;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommendations tab, its requests routed by HttpsProxy to a local server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Written on the server's thread and read on the test thread, hence a copy-on-write list.
     */
    private static final List<RecordedRequest> SEEN = new CopyOnWriteArrayList<>();
    private static MockWebServer server;
    /**
     * Returned for every request until the next start(); volatile because the server thread reads
     * what the test thread sets.
     */
    private static volatile MockResponse answer;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void historySongFetchesShowsAndCachesRecommendations() throws Exception {
        DBHelper.saveToHistory(song("h1"));
        RecyclerView list = start(ok(results(item("r1", "Chan A"), item("r2", "Chan B"))));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecordedRequest post = SEEN.get(0);
        assertEquals("POST /youtubei/v1/next?prettyPrint=false HTTP/1.1", post.getRequestLine());
        JSONObject body = new JSONObject(post.getBody().readUtf8());
        JSONObject client = body.getJSONObject("context").getJSONObject("client");
        // The body carries the history song's id, with language en and region US.
        assertEquals("h1 en US", body.getString("videoId") + " " + client.getString("hl") + " " + client.getString("gl"));
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Title r2 Chan B", text(row, R.id.title_tv) + " " + text(row, R.id.channel_tv));
        // the covers are the thumbnails' last (http) urls, loaded by ImageUtil through the proxy
        waitFor(() -> SEEN.stream().filter(r -> r.getPath().startsWith("/vi/")).count() == 2);
        // The cache holds both ids in answer order.
        assertEquals(List.of("r1", "r2"), ids(SuperSp.getRecommendCache(app)));

        // Playing a row starts YTService; running its command by hand puts r2 at the head of the
        // history folder, ahead of the earlier h1.
        row.findViewById(R.id.ll_root).performClick();
        Robolectric.buildService(YTService.class, shadowOf(app).getNextStartedService()).startCommand(0, 0);
        assertEquals("r2", DBHelper.getVideoByFolder(DBHelper.getHistoryFolder()).get(0).getVideoId());
    }

    @Test
    public void cacheIsShownAtOnceThenOnlyRefreshed() throws Exception {
        SuperSp.setRecommendCache(app, "[{\"videoId\":\"c1\",\"title\":\"Title c1\"}]");
        DBHelper.saveToHistory(song("h1"));
        // Renaming viewCountText leaves r2 without a view count, so it must be left out of what is
        // stored.
        String incomplete = item("r2", "Chan B").replace("viewCountText", "other");
        RecyclerView list = start(ok(results(item("r1", "Chan A"), incomplete)));
        // Checked right after launch, before the answer is in: the cached c1 is shown at once.
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> !SuperSp.getRecommendCache(app).contains("c1"));
        // settle gives the screen time to take the answer if it would. It must not, so c1 stays
        // the only row while the cache now holds only r1.
        settle();
        assertEquals(List.of("r1"), ids(SuperSp.getRecommendCache(app)));
        assertEquals("Title c1", text(firstRow(list), R.id.title_tv));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void noHistoryOrNoUsableAnswerShowsAndStoresNothing() throws Exception {
        // With no history song there is no query at all, so both the request count and the row
        // count stay 0.
        RecyclerView list = start(ok(results(item("r1", "Chan A"))));
        settle();
        assertEquals(0, SEEN.size() + list.getAdapter().getItemCount());
        DBHelper.saveToHistory(song("h1"));
        // Two unusable answers: a body without results, and a 500 status with a valid body.
        for (MockResponse bad : List.of(ok("{'contents':{}}"), ok(results(item("r1", "Chan A"))).setResponseCode(500))) {
            RecyclerView next = start(bad);
            waitFor(() -> !SEEN.isEmpty());
            settle();
            assertEquals(0, next.getAdapter().getItemCount());
            assertNull(SuperSp.getRecommendCache(app));
            // the caller hears the failure
            AtomicBoolean failed = new AtomicBoolean();
            // Calling the fetch directly shows that the same answer reaches the callback as
            // loadFail.
            RecommendUtils.INSTANCE.FetchRecommend(app, song("h1"), true, new RecommendCallback() {
                public void loadSuccess(List<? extends MusicBean> list) { }
                public void loadFail() { failed.set(true); }
            });
            waitFor(failed::get);
        }
    }

    @Test
    public void rowDownloadNeedsBothFlagsAndMoreOffersFavourite() throws Exception {
        SuperSp.setRecommendCache(app, "[{\"videoId\":\"c1\",\"title\":\"Title c1\"}]");
        shadowOf(app).grantPermissions(PermissionUtils.INSTANCE.getPermissionsToRequest());
        shadowOf(app).grantPermissions(PermissionUtils.INSTANCE.getNotificationPermission());
        SharedPreferences flags = app.getSharedPreferences("super_sp", 0);
        flags.edit().putBoolean("download_enable", true).commit();
        // start(null) sets no answer; the row shown is the cached c1. With only download_enable
        // set, the button is hidden, and clicking it anyway starts no activity.
        View down = firstRow(start(null)).findViewById(R.id.iv_down);
        down.performClick();
        assertEquals(View.GONE, down.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        flags.edit().putBoolean("download_work", true).commit();
        View row = firstRow(start(null));
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_down).getVisibility());
        row.findViewById(R.id.iv_down).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.more_iv).performClick();
        settle();
        // The more button opens a dialog fragment tagged dialog, and its positive action marks c1
        // as a favourite.
        DialogFragment more = (DialogFragment) ((MainActivity) row.getContext()).getSupportFragmentManager().findFragmentByTag("dialog");
        ((MaterialDialog) more.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(DBHelper.isFavoriteVideo(song("c1")));
    }

    private RecyclerView start(MockResponse response) throws Exception {
        if (server == null) {
            server = HttpsProxy.start(r -> {
                SEEN.add(r);
                return answer;
            }, "www.youtube.com", "i.ytimg.com");
        }
        SEEN.clear();
        answer = response;
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recommend_list);
    }

    private static View firstRow(RecyclerView list) {
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> ids(String json) {
        return List.of(new Gson().fromJson(json, MusicBean[].class)).stream().map(MusicBean::getVideoId).toList();
    }

    /** OkHttp answers on its own thread and the screen hears it on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 800 passes of 25 ms, about 20 s of real time. Each pass lets OkHttp work and moves
        // the main looper clock by 25 ms; a condition still false after that fails the test.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Time for an answer already received to be handled. */
    private static void settle() throws InterruptedException {
        // Half a second of real time, polled through waitFor so the main looper keeps running
        // meanwhile.
        long end = System.nanoTime() + 500_000_000L;
        waitFor(() -> System.nanoTime() > end);
    }

    private static MusicBean song(String id) {
        MusicBean song = new MusicBean();
        song.setVideoId(id);
        song.setTitle("Title " + id);
        return song;
    }

    private static MockResponse ok(String body) {
        // Lets the JSON helpers write single quotes, each turned into a double quote, so no value
        // may contain an apostrophe.
        return new MockResponse().setBody(body.replace('\'', '"'));
    }

    private static String item(String id, String channel) {
        // The thumbnail list ends with an https url on i.ytimg.com under /vi/<id>/, which is the
        // one fetched for the cover; lengthText, viewCountText and the first run of longBylineText
        // fill the rest.
        return "{'compactVideoRenderer':{'videoId':'" + id + "','title':{'simpleText':'Title " + id
                + "'},'thumbnail':{'thumbnails':[{'url':'small'},{'url':'https://i.ytimg.com/vi/" + id + "/hq.jpg'}]},"
                + "'lengthText':{'simpleText':'3:30'},'viewCountText':{'simpleText':'9 views'},"
                + "'longBylineText':{'runs':[{'text':'" + channel + "'}]}}}";
    }

    private static String results(String... items) {
        // Nests the items at
        // contents.twoColumnWatchNextResults.secondaryResults.secondaryResults.results.
        return "{'contents':{'twoColumnWatchNextResults':{'secondaryResults':{'secondaryResults':{'results':["
                + String.join(",", items) + "]}}}}}";
    }
}
