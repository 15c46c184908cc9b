/*
 * Shows the user's playlist folders from the local database, opens the local music, favorites,
 * recent history and download screens, and imports YouTube playlists after a Google sign-in. An
 * import runs as a chain: the import row launches sign-in, onActivityResult passes the result to
 * handleSignInResult, and fetchYoutubePlaylist gets an OAuth token on a background thread, lists
 * the user's playlists and shows a picker. Picking a folder calls fetchFolderPlaylist, which for
 * an ordinary playlist collects video IDs before fetchVideos stores the songs, reloads the list
 * and signs out. The steps share auth_token, mYoutubeClient, mOnlinePlaylist and mVideoIDList, so
 * fetchFolderPlaylist only works after fetchYoutubePlaylist has filled them.
 */
package meteor.androidgpmusic.freemusic.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.lib_ads.AdUtils;
import com.example.lib_ads.AdmobInterstitialSingleton;
import com.example.lib_ads.AdmobListener;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import meteor.androidgpmusic.freemusic.R;
import meteor.androidgpmusic.freemusic.activity.BaseActivity;
import meteor.androidgpmusic.freemusic.activity.FolderActivity;
import meteor.androidgpmusic.freemusic.activity.ManageListActivity;
import meteor.androidgpmusic.freemusic.activity.NewArtistListActivity;
import meteor.androidgpmusic.freemusic.activity.TopListActivity;
import meteor.androidgpmusic.freemusic.adapter.AddToPlaylistAdapter;
import meteor.androidgpmusic.freemusic.adapter.FolderAdapter;
import meteor.androidgpmusic.freemusic.bus.FBEvent;
import meteor.androidgpmusic.freemusic.database.local.DBHelper;
import meteor.androidgpmusic.freemusic.database.local.bean.Folder;
import meteor.androidgpmusic.freemusic.dialog.CreateFolderDialog;
import meteor.androidgpmusic.freemusic.dialog.FetchOnlinePlaylist;
import meteor.androidgpmusic.freemusic.dialog.IDialogInterface;
import meteor.androidgpmusic.freemusic.dialog.LoadingDialog;
import meteor.androidgpmusic.freemusic.dialog.PermissionCallback;
import meteor.androidgpmusic.freemusic.dialog.ToastUtil;
import meteor.androidgpmusic.freemusic.download.custom.DownloadActivity;
import meteor.androidgpmusic.freemusic.download.custom.DownloadUtil;
import meteor.androidgpmusic.freemusic.module.ArtistBean;
import meteor.androidgpmusic.freemusic.module.MusicBean;
import meteor.androidgpmusic.freemusic.sp.SuperSp;
import meteor.androidgpmusic.freemusic.util.FirebaseUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views annotated with BindView are null until ButterKnife.bind runs in onCreateView, so nothing
 * may touch them before the view is created.
 */
public class MyFragment extends Fragment {
    @BindView(R.id.view_local_music)
    View mLocalMusic;
    @BindView(R.id.rl_create_folder)
    RelativeLayout mRlCreateFolder;
    @BindView(R.id.view_my_favorite)
    View mRlMyFavorite;
    @BindView(R.id.view_recently)
    View mRlRecently;
    @BindView(R.id.ll_sign_in)
    LinearLayout mLlSignin;
    @BindView(R.id.btn_manage)
    TextView mBtnEdit;
    @BindView(R.id.rl_download_task)
    RelativeLayout rlDownloadTask;
    @BindView(R.id.view_import_youtube)
    RelativeLayout importYoutube;
    @BindView(R.id.rv_my_playlist)
    RecyclerView mRvPlaylist;
    /**
     * Both are replaced on every loadAllData call, so a reference kept from an earlier call points
     * at a list the RecyclerView no longer shows.
     */
    List<Folder> mFolderList;
    FolderAdapter mFolderAdapter;

    /**
     * Built in initYoutubeLogin; signOutYoutube checks it for null because it does not exist
     * before the view is created.
     */
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Used both for the first sign-in intent and for the consent intent started after a
     * UserRecoverableAuthException; onActivityResult sends any result with this code to
     * handleSignInResult.
     */
    private final int RC_SIGN_IN = 212;
    /**
     * Folders offered in the import picker: first the liked-videos folder, then whatever
     * parsePlaylist adds. Cleared when a fetch starts and again after a successful import, so
     * repeated imports do not pile up entries.
     */
    ArrayList<Folder> mOnlinePlaylist = new ArrayList<>();
    /**
     * Created fresh by each fetchYoutubePlaylist call and reused by fetchFolderPlaylist and
     * fetchVideos, which is why those two need an earlier fetch.
     */
    private OkHttpClient mYoutubeClient;
    /**
     * Filled by parsePlaylistVideoID from a playlistItems response and joined by processID into
     * the id parameter of the videos request.
     */
    ArrayList<String> mVideoIDList = new ArrayList<>();
    /**
     * Set by credential.getToken on the background thread; if that call throws, the field keeps
     * whatever value it held before and later requests send that value.
     */
    private String auth_token;

    public MyFragment() {
    }

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before the visibility check and initYoutubeLogin, both of which use
        // bound views; registering with EventBus here pairs with unregistering in onDestroyView.
        View view = inflater.inflate(R.layout.new_my_fragment, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The download row appears only when both SuperSp flags are true; in every other case it
        // is hidden.
        if (SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(getActivity())) {
            rlDownloadTask.setVisibility(View.VISIBLE);
        } else {
            rlDownloadTask.setVisibility(View.GONE);
        }
        initYoutubeLogin();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering is wrapped in try so that an exception from the bus is printed instead of
        // being thrown out of onDestroyView.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread for any FBEvent. It can only make the download row visible,
     * never hide it, so a row shown once stays visible for the life of the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void countryNotice(FBEvent type) {
        if (SuperSp.isDownloadEnable(getContext()) && SuperSp.isDownloadWork(getActivity())) {
            rlDownloadTask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up folders created or imported while another screen was
        // in front.
        loadAllData();
    }

    void loadAllData() {
        mFolderList = DBHelper.getFoldersToManage();
        // Click routing: a folder whose db type is "artist" becomes an ArtistBean (title, id and
        // thumbnail copied from the folder) for the artist screen, a folder of type
        // FOLDER_TYPE_USER opens FolderActivity, and anything else opens TopListActivity.
        mFolderAdapter = new FolderAdapter(getContext(), mFolderList, mRvPlaylist, new FolderAdapter.IFolderListener() {
            @Override
            public void onFolderItemClick(Folder folder) {
                if ("artist".equals(folder.getDb_type())) {
                    ArtistBean artistBean = new ArtistBean();
                    artistBean.setTitle(folder.getFolder_name());
                    artistBean.setId(folder.getUnique_id());
                    artistBean.setThumbnail(folder.getThumbnail());
                    NewArtistListActivity.actionStart(artistBean, getContext());
                } else if ("FOLDER_TYPE_USER".equals(folder.getFolder_type())) {
                    FolderActivity.actionStart(getContext(), folder);
                } else {
                    TopListActivity.actionStart(getContext(), folder);
                }
            }
        });
        mRvPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvPlaylist.setAdapter(mFolderAdapter);
    }

    @OnClick(R.id.view_local_music)
    public void onLocalMusic() {
        DownloadUtil.startLocalMusic(getActivity());
    }

    @OnClick(R.id.btn_manage)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ManageListActivity.class));
        // The ManageListActivity start does not wait on the ad; if AdUtils.getRandomBoolean(100)
        // returns true an interstitial is also shown, and because every listener callback is empty
        // the ad outcome changes nothing here.
        if(AdUtils.INSTANCE.getRandomBoolean(100)) {
            AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new AdmobListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }
            }).showInterstitial();
        }
    }

    @OnClick(R.id.view_recently)
    void OnRecently() {
        // The history folder comes from DBHelper and opens in the same FolderActivity used for
        // user folders; the ad step matches onViewClicked.
        FolderActivity.actionStart(getContext(), DBHelper.getHistoryFolder());
        if(AdUtils.INSTANCE.getRandomBoolean(100)) {
            AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new AdmobListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }
            }).showInterstitial();
        }
    }

    @OnClick(R.id.view_my_favorite)
    void OnMyFavorite() {
        // Same flow as OnRecently, but with the favorites folder from DBHelper.
        FolderActivity.actionStart(getContext(), DBHelper.getFavoriteFolder());
        if(AdUtils.INSTANCE.getRandomBoolean(100)) {
            AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new AdmobListener() {
                @Override
                public void success() {
                }

                @Override
                public void failed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }
            }).showInterstitial();
        }
    }

    @OnClick(R.id.rl_download_task)
    public void onDownClicked() {
        // The cast requires the host activity to be a BaseActivity; any other host raises
        // ClassCastException.
        BaseActivity baseActivity = (BaseActivity) getContext();
        // The callback ignores its request flag and opens DownloadActivity whenever
        // checkPermission invokes it, with the same optional interstitial as the other rows.
        baseActivity.checkPermission(requireActivity(), new PermissionCallback() {
            @Override
            public void permissionRequest(Boolean request) {
                startActivity(new Intent(getActivity(), DownloadActivity.class));
                if(AdUtils.INSTANCE.getRandomBoolean(100)) {
                    AdmobInterstitialSingleton.Companion.getInstance(getActivity(), new AdmobListener() {
                        @Override
                        public void success() {
                        }

                        @Override
                        public void failed() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    }).showInterstitial();
                }
            }
        });
        // Apart from the BaseActivity check, when write access is not granted the fragment itself
        // requests both storage permissions with request code 24.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, 24);
        }
    }

    @OnClick(R.id.rl_create_folder)
    void onCreateFolder() {
        // Confirming the dialog reloads the folder list so the new folder appears at once;
        // cancelling does nothing.
        CreateFolderDialog.createAddDialog(getActivity(), new IDialogInterface() {
            @Override
            public void OnPositiveClick() {
                loadAllData();
            }

            @Override
            public void OnNegativeClick() {

            }
        }, false).show();
    }

    private void initYoutubeLogin() {
        // Requests an ID token for the server client id from resources plus the email address; the
        // YouTube scope is requested later through GoogleAccountCredential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.server_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
        importYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first time, a non-cancelable notice must be confirmed, which stores the flag
                // and then starts sign-in. Later clicks skip the notice, log a Firebase fetch
                // event with true, and start sign-in at once, so the first import logs no such
                // event.
                if (!SuperSp.isAskImport()) {
                    new MaterialDialog.Builder(getActivity())
                            .title(R.string.sever_attention)
                            .content(R.string.server_import_attention)
                            .positiveText(R.string.dialog_confirm)
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    SuperSp.setAskImport(true);
                                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                                    startActivityForResult(signInIntent, RC_SIGN_IN);
                                }
                            })
                            .show();
                } else {
                    FirebaseUtil.addYoutubeFetchEvent(true);
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_SIGN_IN);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: a cancelled sign-in still reaches handleSignInResult, where
        // getResult throws ApiException and the user sees the error toast.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult rethrows a failed sign-in as ApiException, which is the only error turned
            // into a toast here.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            fetchYoutubePlaylist(account);
        } catch (ApiException e) {
            ToastUtil.showMessage("service error, please try later");
        }
    }

    private void fetchYoutubePlaylist(GoogleSignInAccount account) {
        // The credential carries the YouTube scope for the signed-in Google account; its token
        // becomes the Bearer header on every later request.
        final GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(
                getContext(), Collections.singleton("https://www.googleapis.com/auth/youtube"));
        credential.setSelectedAccount(account.getAccount());
        mYoutubeClient = new OkHttpClient();
        try {
            // The loading dialog goes up before the background work starts; the request callbacks
            // below dismiss it on success and on failure.
            final LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(getActivity().getSupportFragmentManager(), "loading");
            runThread(new Runnable() {
                @Override
                public void run() {
                    // Both lists are cleared at the start so a second import does not show the
                    // playlists from the first one.
                    mOnlinePlaylist.clear();
                    mVideoIDList.clear();
                    try {
                        // getToken blocks on the network, which is why this code runs through
                        // runThread and not on the main thread.
                        auth_token = credential.getToken();
                    } catch (UserRecoverableAuthException e) {
                        mOnlinePlaylist.clear();
                        mVideoIDList.clear();
                        getActivity().startActivityForResult(e.getIntent(), RC_SIGN_IN);
                        runUI(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    } catch (GoogleAuthException | IOException e) {
                        e.printStackTrace();
                    }
                    // Lists the signed-in user's own playlists, up to 50; the response's paging
                    // fields are never read, so only that first page is imported.
                    Request request = new Request.Builder()
                            .url("https://www.googleapis.com/youtube/v3/playlists?part=snippet&mine=true&maxResults=50")
                            .get()
                            .addHeader("Accept", "application/json")
                            .addHeader("Authorization", "Bearer " + auth_token)
                            .build();
                    // The liked-videos folder is added first so it always heads the picker;
                    // fetchFolderPlaylist treats its id "LIKED-USER-VIDEOS" specially and asks for
                    // the user's liked videos instead of a playlist.
                    Folder favoriteFolder = new Folder();
                    favoriteFolder.setFolder_name("Liked Videos");
                    favoriteFolder.setPlaylist_id("LIKED-USER-VIDEOS");
                    favoriteFolder.setCreate_time(System.currentTimeMillis() + "");
                    favoriteFolder.setUpdate_time(System.currentTimeMillis() + "");
                    favoriteFolder.setFolder_type("FOLDER_TYPE_USER");
                    mOnlinePlaylist.add(favoriteFolder);
                    // OkHttp runs these callbacks on its own threads, so every UI step is sent
                    // through runUI.
                    mYoutubeClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runUI(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadingDialog != null) {
                                        loadingDialog.dismiss();
                                    }
                                    ToastUtil.showMessage("service error, please try later");
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                // Items from the response are appended after the liked-videos
                                // folder. A body without an items array throws JSONException and
                                // shows the error toast; an IOException from reading the body
                                // leaves the method.
                                parsePlaylist(response.body().string());
                                runUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        // The picker shows mOnlinePlaylist, and tapping a folder
                                        // starts the second stage of the import.
                                        FetchOnlinePlaylist fetchOnlinePlaylist = FetchOnlinePlaylist.newInstance(mOnlinePlaylist);
                                        fetchOnlinePlaylist.show(getActivity().getSupportFragmentManager(), "liked");
                                        fetchOnlinePlaylist.setFolderListener(new AddToPlaylistAdapter.FolderListener() {
                                            @Override
                                            public void onFolderClick(Folder playlist) {
                                                fetchFolderPlaylist(playlist);
                                            }
                                        });
                                    }
                                });

                            } catch (JSONException e) {
                                runUI(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        ToastUtil.showMessage("service error, please try later");
                                    }
                                });
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the fragment is detached the runnable is dropped without running, so a pending dismiss
     * or toast never happens.
     */
    private void runUI(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /**
     * Each call starts a new thread; nothing joins or cancels it, and the network requests it
     * issues finish on OkHttp threads anyway.
     */
    private void runThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    private void fetchFolderPlaylist(Folder playlist) {
        // fetchFolderPlaylist is called from the picker callback, and showing the dialog is routed
        // through runUI before the background work starts.
        final LoadingDialog loadingDialog = new LoadingDialog();
        runUI(new Runnable() {
            @Override
            public void run() {
                loadingDialog.show(getActivity().getSupportFragmentManager(), "loading");
            }
        });
        // The liked-videos folder needs only the videos request; an ordinary playlist first needs
        // a playlistItems request to learn its video IDs.
        if (playlist.getPlaylist_id().equals("LIKED-USER-VIDEOS")) {
            runThread(new Runnable() {
                @Override
                public void run() {
                    fetchVideos(playlist, true, loadingDialog);
                }
            });
        } else {
            runThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads up to 50 items of the chosen playlist; only the contentDetails
                        // part is requested because only video IDs are needed.
                        String url = "https://www.googleapis.com/youtube/v3/playlistItems?part=contentDetails&maxResults=50&playlistId=" + playlist.getPlaylist_id();
                        Request request = new Request.Builder()
                                .url(url)
                                .get()
                                .addHeader("Accept", "application/json")
                                .addHeader("Authorization", "Bearer " + auth_token)
                                .build();
                        mYoutubeClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                try {
                                    runUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (loadingDialog != null) {
                                                loadingDialog.dismiss();
                                            }
                                            ToastUtil.showMessage("service error, please try later");
                                        }
                                    });
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The IDs are appended to mVideoIDList and fetchVideos is called
                                // right here on the OkHttp thread; a failed parse leaves the list
                                // empty and the videos request goes out with an empty id.
                                parsePlaylistVideoID(response.body().string());
                                fetchVideos(playlist, false, loadingDialog);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fetches snippet data for the chosen videos, turns each into a MusicBean, stores the folder
     * and its songs in the local database, then resets the shared import state.
     */
    private void fetchVideos(final Folder playlist, boolean isFavoriteVideos, final LoadingDialog loadingDialog) {
        try {
            String url;
            final List<MusicBean> musicList = new ArrayList<>();
            // Liked videos come from myRating=like; an ordinary playlist is looked up by the IDs
            // gathered from playlistItems.
            if (isFavoriteVideos) {
                url = "https://www.googleapis.com/youtube/v3/videos?part=snippet&maxResults=50&myRating=like";
            } else {
                // Example: IDs a, b and c become id=a%2Cb%2Cc, since processID URL-encodes the
                // comma-joined string.
                url = "https://www.googleapis.com/youtube/v3/videos?part=snippet&id=" + processID(mVideoIDList) + "&maxResults=50";
            }
            Request request = new Request.Builder()
                    .url(url)
                    .get()
                    .addHeader("Accept", "application/json")
                    .addHeader("Authorization", "Bearer " + auth_token)
                    .build();
            mYoutubeClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    try {
                        runUI(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                ToastUtil.showMessage("service error, please try later");
                            }
                        });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The list is filled in place; parse errors are printed, so a bad body yields
                    // an empty or partial list, and the folder is still saved.
                    parseVideoInfo(musicList, response.body().string());
                    // Only the liked-videos folder takes its thumbnail from the first video;
                    // ordinary playlists keep the thumbnail set by parsePlaylist.
                    if (isFavoriteVideos) {
                        if (musicList.size() != 0) {
                            playlist.setThumbnail(musicList.get(0).getThumbnails());
                        }
                    }
                    // The folder is created in the database before its songs are saved into it.
                    DBHelper.createUserFolder(playlist);
                    DBHelper.saveListToFolder(musicList, playlist);
                    runUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reloading the list shows the imported folder in the RecyclerView as
                            // soon as the dialog closes.
                            loadingDialog.dismiss();
                            ToastUtil.showMessage("success get playlist info");
                            loadAllData();
                        }
                    });
                    // State is reset and the Google account signed out, so the next import starts
                    // a fresh sign-in; the Firebase event is logged with false to mark a completed
                    // fetch.
                    mOnlinePlaylist.clear();
                    mVideoIDList.clear();
                    FirebaseUtil.addYoutubeFetchEvent(false);
                    signOutYoutube();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the IDs with commas, none after the last, then URL-encodes the result. Example:
     * ["x","y"] gives "x,y" and then "x%2Cy"; an empty list gives "".
     */
    private String processID(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                builder.append(list.get(i));
            } else {
                builder.append(list.get(i) + ",");
            }
        }
        try {
            // The encoding error cannot happen with UTF-8 on Android, but if it did the id
            // parameter would be empty.
            return URLEncoder.encode(builder.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    private void signOutYoutube() {
        // The sign-out task is started but not waited for, and its result is ignored.
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut();
        }
    }

    /**
     * Each item becomes a FOLDER_TYPE_USER folder with the current time as create and update time.
     * A missing id, thumbnail or title is printed and left unset while the folder is still added;
     * a missing items array is thrown to the caller.
     */
    private void parsePlaylist(String body) throws JSONException {
        JSONObject jsonObject = new JSONObject(body);
        JSONArray jsonArray = jsonObject.getJSONArray("items");
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                Folder folder = new Folder();
                folder.setCreate_time(System.currentTimeMillis() + "");
                folder.setUpdate_time(System.currentTimeMillis() + "");
                folder.setFolder_type("FOLDER_TYPE_USER");
                try {
                    folder.setPlaylist_id(jo.getString("id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    folder.setThumbnail(jo.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    folder.setFolder_name(jo.getJSONObject("snippet").getString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mOnlinePlaylist.add(folder);
            }
        }
    }

    /**
     * Collects contentDetails.videoId from each item into mVideoIDList. Items without it are
     * skipped, and a body that does not parse leaves the list unchanged.
     */
    private void parsePlaylistVideoID(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    try {
                        String id = jo.getJSONObject("contentDetails").getString("videoId");
                        mVideoIDList.add(id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each item becomes one MusicBean, with id, high-quality thumbnail, title and channel title
     * read on their own, so a missing field leaves only that value unset and the bean is still
     * added.
     */
    private void parseVideoInfo(List<MusicBean> musicList, String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    MusicBean musicBean = new MusicBean();
                    try {
                        musicBean.setVideoId(jo.getString("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        musicBean.setThumbnails(jo.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        musicBean.setTitle(jo.getJSONObject("snippet").getString("title"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        musicBean.setChannelTitle(jo.getJSONObject("snippet").getString("channelTitle"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    musicList.add(musicBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
