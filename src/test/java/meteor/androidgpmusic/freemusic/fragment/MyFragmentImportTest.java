package meteor.androidgpmusic.freemusic.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import meteor.androidgpmusic.freemusic.HttpsProxy;
import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.main.MainActivity;
import meteor.androidgpmusic.freemusic.sp.SuperSp;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The YouTube import: Google's sign-in activity is answered with the library's own result intent
 * and the googleapis requests go through HttpsProxy. No Play services here: the token can't be had.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentImportTest {
    private static final String ERROR = "service error, please try later";
    /**
     * Response bodies keyed by the API resource before the query, such as playlists; static and
     * concurrent because the server's threads read them.
     */
    private static final Map<String, String> BODIES = new ConcurrentHashMap<>();
    /**
     * Each request path after /youtube/v3/, in arrival order.
     */
    private static final List<String> SEEN = new CopyOnWriteArrayList<>();
    /**
     * Started on first use and kept for the rest of the run.
     */
    private static MockWebServer server;
    /**
     * Null until tapImport builds it; each test instance starts with null, so SEEN is cleared once
     * per test.
     */
    private MainActivity activity;

    @Test
    public void importsAPickedPlaylistIntoANewFolder() throws Exception {
        BODIES.put("playlists", "{'items':[{'id':'PL1','snippet':{'title':'Road Trip','thumbnails':{'high':{'url':'pl.jpg'}}}}]}");
        // The middle item has no contentDetails and must be skipped: the videos request names only
        // a1 and b2.
        BODIES.put("playlistItems", "{'items':[{'contentDetails':{'videoId':'a1'}},{'kind':'x'},{'contentDetails':{'videoId':'b2'}}]}");
        BODIES.put("videos", "{'items':[" + video("a1") + "," + video("b2") + "]}");
        tapImport();
        // The attention dialog can't be cancelled; confirming it sets the ask-import flag and goes
        // on to sign-in.
        MaterialDialog attention = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(attention).isCancelable());
        attention.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(SuperSp.isAskImport());
        signIn(GoogleSignInAccount.createDefault());
        RecyclerView choices = choices();
        // Row 0 is Liked Videos, and the account's playlists follow it.
        assertEquals("Liked Videos", name(choices, 0));
        assertEquals("Road Trip", name(choices, 1));
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "success get playlist info".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly these three requests, in this order; %2C is the URL-encoded comma between the
        // video ids.
        assertEquals(List.of("playlists?part=snippet&mine=true&maxResults=50",
                "playlistItems?part=contentDetails&maxResults=50&playlistId=PL1",
                "videos?part=snippet&id=a1%2Cb2&maxResults=50"), SEEN);
        Folder folder = DBHelper.getFoldersToManage().get(0);
        // Folder name and thumbnail come from the picked playlist's title and high thumbnail url.
        assertEquals("Road Trip pl.jpg", folder.getFolder_name() + " " + folder.getThumbnail());
        assertEquals("a1 A1 Chan, b2 B2 Chan", songs(folder));
        RecyclerView mine = activity.findViewById(R.id.rv_my_playlist);
        // The new folder reaches the My list only after posted work runs, hence the wait.
        waitFor(() -> mine.getChildCount() == 1);
        assertEquals("Road Trip", name(mine, 0));
        // Once done, the loading fragment is gone and the fragment's import lists are emptied.
        assertNull(fragment("loading"));
        MyFragment fragment = (MyFragment) fragment("my");
        waitFor(() -> fragment.mOnlinePlaylist.isEmpty() && fragment.mVideoIDList.isEmpty());
    }

    @Test
    public void cancelledSignInOrABadPlaylistsBodyShowsTheError() throws Exception {
        SuperSp.setAskImport(true);
        tapImport();
        // Tapping logs the youtube_fetch start event before sign-in.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.contains("youtube_fetch {start=true}"));
        // A cancelled sign-in shows the error and makes no request.
        signIn(new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
        for (String bad : List.of("not json", "{'kind':'none'}")) {
            BODIES.put("playlists", bad);
            // Counted first so the wait ends on a new toast, not on the one already shown.
            int toasts = ShadowToast.shownToastCount();
            tapImport();
            signIn(GoogleSignInAccount.createDefault());
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
            // A bad body ends loading without showing the choice dialog.
            waitFor(() -> fragment("loading") == null);
            assertNull(fragment("liked"));
        }
        // One playlists request per bad body; the cancelled sign-in made none.
        assertEquals(2, SEEN.size());
    }

    @Test
    public void likedVideosAndItemsWithMissingFieldsAreKept() throws Exception {
        SuperSp.setAskImport(true);
        // A playlist without an id is still listed; a video with only an id is kept with a null
        // title and channel.
        BODIES.put("playlists", "{'items':[{'snippet':{'title':'No id'}}]}");
        BODIES.put("videos", "{'items':[" + video("a1") + ",{'id':'b2'}]}");
        tapImport();
        signIn(GoogleSignInAccount.createDefault());
        RecyclerView choices = choices();
        assertEquals("No id", name(choices, 1));
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> "success get playlist info".equals(ShadowToast.getTextOfLatestToast()));
        // Index 0 is the playlists request; Liked Videos asks the videos resource for the user's
        // likes.
        assertEquals("videos?part=snippet&maxResults=50&myRating=like", SEEN.get(1));
        Folder folder = DBHelper.getFoldersToManage().get(0);
        // The liked folder takes the first video's thumbnail.
        assertEquals("Liked Videos a1.jpg", folder.getFolder_name() + " " + folder.getThumbnail());
        assertEquals("a1 A1 Chan, b2 null null", songs(folder));
    }

    private void tapImport() throws Exception {
        if (activity == null) {
            if (server == null) {
                server = HttpsProxy.start(r -> {
                    // Strips the API prefix, so SEEN holds paths such as
                    // playlists?part=snippet&mine=true&maxResults=50.
                    String path = r.getPath().substring("/youtube/v3/".length());
                    SEEN.add(path);
                    // The key is the path before '?'; a path with no body set makes replace fail
                    // on null. Single quotes become double quotes so the fixtures are valid JSON.
                    return new MockResponse().setBody(BODIES.get(path.substring(0, path.indexOf('?'))).replace('\'', '"'));
                }, "www.googleapis.com");
            }
            SEEN.clear();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.findViewById(R.id.tab_my).performClick();
        }
        activity.findViewById(R.id.view_import_youtube).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers Google's sign-in activity as it does: the account or the status in the result intent. */
    private void signIn(Parcelable result) {
        // The sign-in must have been started for result and aimed at SignInHubActivity.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), intent.getComponent().getClassName());
        boolean ok = result instanceof GoogleSignInAccount;
        // An account comes back with RESULT_OK under googleSignInAccount, and a status with
        // RESULT_CANCELED under googleSignInStatus; receiveResult matches the request by this
        // intent.
        shadowOf(activity).receiveResult(intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                new Intent().putExtra(ok ? "googleSignInAccount" : "googleSignInStatus", result));
    }

    private RecyclerView choices() throws InterruptedException {
        waitFor(() -> fragment("liked") != null);
        // The choice list is the custom view of the MaterialDialog that the liked fragment shows.
        return (RecyclerView) ((MaterialDialog) ((DialogFragment) fragment("liked")).getDialog()).getCustomView();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.folder_name)).getText().toString();
    }

    /**
     * One "id title channel" string per song, sorted so the order of saving doesn't matter.
     */
    private static String songs(Folder folder) {
        return DBHelper.getVideoByFolder(folder).stream().map(s -> s.getVideoId() + " " + s.getTitle() + " " + s.getChannelTitle())
                .sorted().collect(Collectors.joining(", "));
    }

    /**
     * The title is the uppercased id and the thumbnail is id.jpg: a1 gives A1, Chan, a1.jpg.
     */
    private static String video(String id) {
        return "{'id':'" + id + "','snippet':{'title':'" + id.toUpperCase() + "','channelTitle':'Chan','thumbnails':{'high':{'url':'" + id + ".jpg'}}}}";
    }

    /** OkHttp and the import's own thread answer off the main looper, which runUI posts to. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 800 rounds of 25 ms real sleep plus 25 ms of looper time, about 20 s in all. The
        // sleep lets the threads run, and the idle runs what they posted.
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // Fails if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
