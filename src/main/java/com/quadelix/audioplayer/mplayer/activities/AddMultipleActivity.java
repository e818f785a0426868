/*
 * Shows a searchable list of device songs so the user can either pick several to add to a playlist
 * or pick one to open in the ringtone cutter, the mode being fixed by an intent flag read in
 * onCreate. The mode chooses between two background loaders, which read the current query when
 * they are created. Search text changes store the query and restart the active loader, and
 * finished results are pushed into the adapter together with that query. In playlist mode, the
 * select-all row, the adapter's selected set and the done button together decide which songs go
 * into the playlist before the activity returns a refresh flag to its caller.
 */
package com.quadelix.audioplayer.mplayer.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kabouzeid.appthemehelper.ThemeStore;
import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.activities.base.AbsMusicServiceActivity;
import com.quadelix.audioplayer.mplayer.adapters.AddMultipleAdapter;
import com.quadelix.audioplayer.mplayer.loader.PlaylistSongLoader;
import com.quadelix.audioplayer.mplayer.loader.SongLoader;
import com.quadelix.audioplayer.mplayer.misc.WrappedAsyncTaskLoader;
import com.quadelix.audioplayer.mplayer.model.AbsCustomPlaylist;
import com.quadelix.audioplayer.mplayer.model.Playlist;
import com.quadelix.audioplayer.mplayer.model.Song;
import com.quadelix.audioplayer.mplayer.util.Event;
import com.quadelix.audioplayer.mplayer.util.NavigationUtil;
import com.quadelix.audioplayer.mplayer.util.PlaylistsUtil;
import com.quadelix.audioplayer.mplayer.utils.Util;
import com.quadelix.audioplayer.mplayer.utils.ViewUtil;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;

/**
 * Acts as its own loader callback and search listener, so the loader and the search view both
 * report back into this instance.
 */
public class AddMultipleActivity extends AbsMusicServiceActivity implements
        LoaderManager.LoaderCallbacks<ArrayList<Song>>,
            SearchView.OnQueryTextListener {

    /**
     * Result extra key; its boolean tells the caller whether any songs were added to the playlist.
     */
    public static final String PLAYLIST_REFRESH = "playlist_refresh";

    @NonNull
    public static String EXTRA_PLAYLIST = "extra_playlist";
    /**
     * Intent extra key; true switches the screen to single-track ringtone selection, and a missing
     * value means playlist mode.
     */
    public static String IS_RINGTONE = "is_ringtone_activity";

    /**
     * Only one of the two loader ids is used per instance, chosen by isRingtone, so search always
     * restarts the loader that onCreate started.
     */
    private static final int LOADER_ID = 21;
    private static final int RINGTONE_CUTTER_LOADER_ID = 22;

    private AddMultipleAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_counter)
    TextView tvCounter;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.select_all_checkbox)
    CheckBox selectAllChecbox;
    @BindView(R.id.select_all)
    LinearLayout selectAll;

    /**
     * Target playlist, read from the intent only in playlist mode.
     */
    private Playlist playlist;
    /**
     * Current search text, read by onCreateLoader; null or empty means all songs are loaded.
     */
    private String query;
    private boolean isRingtone ;

    public AddMultipleActivity() {
        query = null;
        isRingtone = false ;
    }

    private void hideSoftKeyboard() {
        Util.hideSoftKeyboard(this);
        if(mSearchView != null)
            mSearchView.clearFocus();
    }

    private void search(@NonNull String query) {
        // The query must be stored before the restart, because onCreateLoader copies this field
        // into the new loader.
        this.query = query;
        getSupportLoaderManager().restartLoader(isRingtone ? RINGTONE_CUTTER_LOADER_ID: LOADER_ID, null,this);
    }

    private void setFooter(boolean show){
        bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setUpToolBar(){
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(isRingtone ? R.string.select_a_track: R.string.choose_tracks);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        toolbar.setNavigationOnClickListener( v -> onBackPressed());
    }
    private void setUpViews(){

        setUpToolBar();
        ViewUtil.setUpFastScrollRecyclerViewColor(this, ((FastScrollRecyclerView) recyclerView), ThemeStore.accentColor(this));
        adapter =  new AddMultipleAdapter(
                this,
                new ArrayList<>(),
                R.layout.item_list_select,
                tvCounter,
                isRingtone);
        // In ringtone mode a tap opens the cutter for the tapped song at once, while in playlist
        // mode the footer with the done button follows the row's selected flag.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setSelectedListener( (position, selected) -> {
            if(isRingtone) {
                NavigationUtil.startRingtoneCutter(this, adapter.getDataSet().get(position));
            }else {
                setFooter(selected);
            }
        });

        TextView tvDone = findViewById(R.id.cv_done);
        tvDone.setTextColor(ThemeStore.accentColor(this));
    }

    private void setupSearchView() {
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if(searchManager != null) {
            mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            mSearchView.setQueryHint(getString(R.string.search_hint));
            mSearchView.setImeOptions(mSearchView.getImeOptions() | EditorInfo.IME_FLAG_NO_FULLSCREEN |
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEARCH);
            // Posting the listener attaches it only after the setup calls below have run, so query
            // changes made while the view is being configured here are not delivered as a search.
            mSearchView.post(() -> mSearchView.setOnQueryTextListener(AddMultipleActivity.this));
            mSearchView.onActionViewExpanded();
            mSearchView.setIconified(false);
            mSearchView.clearFocus();
            // Only reacts while no query has been typed: focusing hides select-all and empties the
            // list, and losing focus reloads the full song list through a null query.
            mSearchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
                if (TextUtils.isEmpty(query)) {
                    selectAll.setVisibility(hasFocus?  View.GONE: View.VISIBLE);
                    // Ringtone mode picks one track, so select-all stays hidden whatever the
                    // focus.
                    if(isRingtone) selectAll.setVisibility(View.GONE);
                    if(hasFocus){
                        adapter.getDataSet().clear();
                        adapter.notifyDataSetChanged();
                    }else{
                        search(null);
                    }
                }
            });
        }
    }
    @OnClick(R.id.cv_done) public void onClick(View v){
        // Adds the selected songs to the playlist, then finishes with RESULT_OK either way; only
        // the extra tells the caller whether anything changed.
        if(adapter.getDataSetSelected().size() >0) {
            PlaylistsUtil.addToPlaylist(this, adapter.getDataSetSelected(), playlist.id, true);
            giveBackResult(true);
        }else{
            giveBackResult(false);
        }
    }
    @OnClick(R.id.select_all) public void onClickCheck(View v){
        // Toggles on the checkbox's state rather than on the selected set: if unchecked, every
        // song in the currently shown list becomes selected and the counter is updated, otherwise
        // the selection is cleared and the footer hidden.
        if(!selectAllChecbox.isChecked()){
            adapter.getDataSetSelected().clear();
            adapter.getDataSetSelected().addAll(adapter.getDataSet());
            adapter.notifyDataSetChanged();
            selectAllChecbox.setChecked(true);
            tvCounter.setText(getString(R.string.x_selected,adapter.getDataSetSelected().size()));
            setFooter(true);
        }else{
            adapter.getDataSetSelected().clear();
            adapter.notifyDataSetChanged();
            selectAllChecbox.setChecked(false);
            setFooter(false);
        }
    }

    public void giveBackResult(boolean hasChanged) {
        Intent intent = new Intent();
        intent.putExtra(PLAYLIST_REFRESH, hasChanged);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_songs);

        ButterKnife.bind(this);
        Event.logEvent("Playlist Add Activity");
        setStatusbarColorAuto();
        setNavigationbarColorAuto();
        setTaskDescriptionColorAuto();
        // isRingtone has to be set before setUpViews, since the toolbar title, the adapter and the
        // selection callback all depend on it.
        isRingtone = getIntent().getBooleanExtra(IS_RINGTONE,false);
        if(!isRingtone) {
            playlist = getIntent().getExtras().getParcelable(EXTRA_PLAYLIST);
        }
        setUpViews();
        setupSearchView();
        // query is still null here, so the first load returns all songs.
        if(isRingtone){
            getSupportLoaderManager().initLoader(RINGTONE_CUTTER_LOADER_ID,null, this);
            selectAll.setVisibility(View.GONE);
        }else{
            getSupportLoaderManager().initLoader(LOADER_ID,null, this);
        }
    }

    @NonNull
    @Override
    public Loader<ArrayList<Song>> onCreateLoader(int id, @Nullable Bundle args) {
        // Each loader copies the query at creation, so a new search needs restartLoader rather
        // than reusing the running loader.
        switch (id) {
            case LOADER_ID:
                return new AsyncSongLoader(this, playlist, query);
            case RINGTONE_CUTTER_LOADER_ID:
                return new AsyncRingtoneSongLoader(this, query);
            default:
                return null;
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ArrayList<Song>> loader, ArrayList<Song> data) {
        if (adapter != null) {
            // The query is passed along with the results so the adapter receives the search that
            // produced them.
            adapter.swapDataSet(data,query);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ArrayList<Song>> loader) {
        if (adapter != null) {
            // On reset the adapter gets an empty list instead of keeping stale songs.
            adapter.swapDataSet(new ArrayList<>(),query);
        }
    }

    @Override
    public boolean onQueryTextChange(String s) {
        search(s);
        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        hideSoftKeyboard();
        return false;
    }

    /**
     * Loads songs for playlist mode: all songs when the query is empty, matching songs otherwise,
     * then drops songs already in the target playlist.
     */
    private static class AsyncSongLoader extends WrappedAsyncTaskLoader<ArrayList<Song>> {
        private final Playlist playlist;
        private final String query;

        public AsyncSongLoader(Context context, Playlist playlist, String query) {
            super(context);
            this.playlist = playlist;
            this.query = query;
        }

        @Override
        public ArrayList<Song> loadInBackground() {

            ArrayList<Song> songs ;
            if (TextUtils.isEmpty(query) || query == "") {
                songs =SongLoader.getAllSongs(getContext());
            } else {
                songs = SongLoader.getSongs(getContext(), query);
            }
            //查询条件+ 结合提取掉歌单已有的
            if(!(playlist instanceof AbsCustomPlaylist)){
                songs.removeAll(PlaylistSongLoader.getSongList(getContext(), playlist.id));
            }
            return songs;
        }
    }
    /**
     * 自定义loader 提取单曲数据
     */
    private static class AsyncRingtoneSongLoader extends WrappedAsyncTaskLoader<ArrayList<Song>> {
        private final String query;

        public AsyncRingtoneSongLoader(Context context,String query) {
            super(context);
            this.query = query;
        }

        @Override
        public ArrayList<Song> loadInBackground() {

            ArrayList<Song> songs ;
            if (TextUtils.isEmpty(query) || query == "") {
                songs =SongLoader.getAllSongs(getContext());
            } else {
                songs = SongLoader.getSongs(getContext(), query);
            }
            return songs;
        }
    }
}
