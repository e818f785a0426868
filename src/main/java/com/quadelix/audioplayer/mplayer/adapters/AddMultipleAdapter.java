/*
 * Binds songs to rows showing title and artist with a checkbox, and keeps a selection list that
 * survives swapping in a new result list. A row tap goes through ViewHolder.onClick. Outside
 * ringtone mode it toggles the song in the selection, rebinds that row and rewrites the counter
 * text. In either mode it then calls the optional listener with the position and whether anything
 * is selected. Selection membership relies on Song equality by id, so a song found again by a
 * later search shows as checked.
 */
package com.quadelix.audioplayer.mplayer.adapters;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.model.Song;

import java.util.ArrayList;

/**
 * The picker's song list. A tap toggles the song's selection and rewrites the counter; in ringtone
 * mode a tap only reports the song's position.
 */
public class AddMultipleAdapter extends RecyclerView.Adapter<AddMultipleAdapter.ViewHolder> {

    private final Activity activity;
    private ArrayList<Song> dataSet;
    /**
     * Outlives every dataset swap. contains and remove match by song id, so they work even on Song
     * objects from a fresh query.
     */
    private final ArrayList<Song> dataSetSelected = new ArrayList<>();
    @LayoutRes
    private final int itemLayoutRes;
    private final TextView counterView;
    private final boolean isRingtone;
    private OnSelectedListener selectedListener;

    public AddMultipleAdapter(Activity activity, ArrayList<Song> dataSet, @LayoutRes int itemLayoutRes, TextView counterView, boolean isRingtone) {
        this.activity = activity;
        this.dataSet = dataSet;
        this.itemLayoutRes = itemLayoutRes;
        this.counterView = counterView;
        this.isRingtone = isRingtone;
    }

    public ArrayList<Song> getDataSet() {
        return dataSet;
    }

    public ArrayList<Song> getDataSetSelected() {
        return dataSetSelected;
    }

    /**
     * Shows the songs found for the query; the selection is kept across searches.
     */
    public void swapDataSet(ArrayList<Song> dataSet, String query) {
        // Replaces the list wholesale and redraws every row. dataSetSelected is left as is, so
        // rows for songs picked earlier bind as checked again.
        this.dataSet = dataSet;
        notifyDataSetChanged();
    }

    public void setSelectedListener(OnSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Song song = dataSet.get(position);
        holder.title.setText(song.title);
        holder.text.setText(song.artistName);
        holder.checkBox.setVisibility(isRingtone ? View.GONE : View.VISIBLE);
        // Checked state comes from the selection list rather than the view, because a recycled
        // holder still carries the previous row's checkbox state.
        holder.checkBox.setChecked(dataSetSelected.contains(song));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public interface OnSelectedListener {
        /**
         * selected tells whether any song is selected after the tap.
         */
        void onSelected(int position, boolean selected);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView title;
        final TextView text;
        final CheckBox checkBox;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            text = itemView.findViewById(R.id.text);
            checkBox = itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A tap can arrive after the row was removed or during a layout pass, when the holder
            // has no position; indexing with NO_POSITION (-1) would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (!isRingtone) {
                Song song = dataSet.get(position);
                // remove returns false when the song was not selected, so one call both unselects
                // a selected song and decides whether to add it. Example: with an empty selection,
                // tapping song id 7 adds it and the counter shows 1; a second tap removes it and
                // the counter shows 0.
                if (!dataSetSelected.remove(song)) {
                    dataSetSelected.add(song);
                }
                // Rebinds only this row so its checkbox follows the new selection.
                notifyItemChanged(position);
                counterView.setText(activity.getString(R.string.x_selected, dataSetSelected.size()));
            }
            if (selectedListener != null) {
                // In ringtone mode nothing is added above, so the flag reflects only the selection
                // as it already stood.
                selectedListener.onSelected(position, !dataSetSelected.isEmpty());
            }
        }
    }
}
