/*
 * Shows album and track search results in one RecyclerView, with the albums first and the tracks
 * after them. Adapter positions 0 to albumList.size()-1 map to albums with view type 1, and the
 * rest map to trackList with type 2, at index position minus albumList.size(). The first row of
 * each section shows a "more" header whose tap reports which section it belongs to. The last row
 * of the whole list swaps its margin divider for a full divider, and row taps go to listeners the
 * caller registers.
 */
package com.zenlevik.fm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenlevik.fm.R;
import com.zenlevik.pluginlib.StockholmLogger;
import com.zenlevik.pluginlib.util.GlideCircleTransform;
import com.zenlevik.pluginlib.util.GlideRoundCornerTransform;
import com.zenlevik.pluginlib.util.TimeUtils;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.MaskTransformation;

public class FmSearchResultAdapter extends RecyclerView.Adapter {

    private List<Album> albumList = new ArrayList<>();
    private List<Track> trackList = new ArrayList<>();

    private LayoutInflater layoutInflater;
    private Context context;
    private RequestManager glide;
    /**
     * The transforms are built once and reused for every bind rather than per row.
     */
    private GlideRoundCornerTransform glideRoundCornerTransform ;
    private GlideCircleTransform glideCircleTransform;

    public FmSearchResultAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        glide = Glide.with(context);
        glideRoundCornerTransform = new GlideRoundCornerTransform(context,4);
        glideCircleTransform = new GlideCircleTransform(context);

    }

    /**
     * The given list is copied into the adapter's own list, so later changes to the caller's list
     * are not seen. The RecyclerView is not notified here, so the caller must notify it after
     * setting.
     */
    public void setAlbumList(List<Album> albumList) {
        this.albumList.clear();
        this.albumList.addAll(albumList);
    }

    /**
     * Tracks are copied the same way as albums. Because tracks sit after albums, set both lists
     * before notifying, so that track positions are offset by the final album count.
     */
    public void setTrackList(List<Track> trackList) {
        this.trackList.clear();
        this.trackList.addAll(trackList);
    }

    /*
        Album
     */
    private OnAlbumClickListener onAlbumClickListener;

    /**
     * Receives the index into the album list, which equals the adapter position because albums
     * come first.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick(int position);
    }

    public void setOnAlbumClickListener(OnAlbumClickListener l) {
        onAlbumClickListener = l;
    }


    /*
        Track
     */
    private OnTrackClickListener onTrackClickListener;

    /**
     * Receives the index into the track list, not the adapter position.
     */
    public interface OnTrackClickListener {
        void onTrackClick(int position);
    }

    public void setOnTrackClickListener(OnTrackClickListener l) {
        onTrackClickListener = l;
    }

    private OnMoreClickListener onMoreClickListener;

    /**
     * isAlbum is true for the header of the album section and false for the header of the track
     * section.
     */
    public interface OnMoreClickListener {
        void onMoreClick(boolean isAlbum);
    }

    public void setOnMoreClickListener(OnMoreClickListener l) {
        onMoreClickListener = l;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // viewType comes from getItemViewType: 1 inflates an album row and 2 a track row, while
        // any other value leaves the holder null.
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_search_result_album_list, null);
            viewHolder = new AlbumViewHolder(view);
        }
        if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.item_search_result_track_list, null);
            viewHolder = new TrackViewHolder(view);
        }

        StockholmLogger.i("FmSearchResultAdapter","viewtype-->"+viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The section is found by recomputing the view type for this position, using the same rule
        // onCreateViewHolder used.
        if (getItemViewType(position) == 1) {
            StockholmLogger.i("FmSearchResultAdapter","draw-->1");

            // Only adapter position 0 carries the album section's "more" header. The listener is
            // called without a null check, so it must be set before the header can be tapped.
            if(position==0){
                ((AlbumViewHolder) holder).lyItemSearchAlbumMore.setVisibility(View.VISIBLE);
                ((AlbumViewHolder) holder).itemSearchAlbumMore.setOnClickListener(v -> {
                    onMoreClickListener.onMoreClick(true);
                });
            } else {
                // recycled holders must not keep the header of the first item
                ((AlbumViewHolder) holder).lyItemSearchAlbumMore.setVisibility(View.GONE);
            }

            ((AlbumViewHolder) holder).tvSearchAlbumName.setText(albumList.get(position).getAlbumTitle());
            ((AlbumViewHolder) holder).tvSearchAlbumDescribe.setText(albumList.get(position).getAlbumIntro());
            // Album covers show a placeholder while loading and use the shared rounded-corner
            // transform.
            glide.load(albumList.get(position).getCoverUrlLarge()).placeholder(R.drawable.shape_place_holder_rect)
                    .transform(glideRoundCornerTransform)
                    .into(((AlbumViewHolder) holder).ivSearchAlbumItemCover);


            ((AlbumViewHolder) holder).lySearchAlbumItem.setOnClickListener(v -> {
                // The lambda captures the position of this bind, so a later rebind replaces it
                // with the new index.
                onAlbumClickListener.onAlbumClick(position);
            });
            ((AlbumViewHolder) holder).albumMarginDivider.setVisibility(position == albumList.size() - 1 ? View.GONE : View.VISIBLE);
            ((AlbumViewHolder) holder).albumItemDivider.setVisibility(position == albumList.size() - 1 ? View.VISIBLE : View.GONE);

        } else if (getItemViewType(position) == 2) {
            StockholmLogger.i("FmSearchResultAdapter","draw-->2");

            // The first track row sits at position albumList.size(); with 3 albums and 5 tracks
            // that is position 3, which is track index 0.
            if(position==albumList.size()){
                ((TrackViewHolder) holder).lyItemSearchTrackMore.setVisibility(View.VISIBLE);
                ((TrackViewHolder) holder).itemSearchTrackMore.setOnClickListener(v -> {
                    onMoreClickListener.onMoreClick(false);
                });
            } else {
                // recycled holders must not keep the header of the first item
                ((TrackViewHolder) holder).lyItemSearchTrackMore.setVisibility(View.GONE);
            }

            ((TrackViewHolder) holder).tvSearchTrackName.setText(trackList.get(position-albumList.size()).getTrackTitle());
            ((TrackViewHolder) holder).tvSearchTrackDescribe.setText(trackList.get(position-albumList.size()).getAlbum().getAlbumTitle());
            ((TrackViewHolder) holder).tvSearchTrackDate.setText(TimeUtils.formatMill2DateString(trackList.get(position-albumList.size()).getUpdatedAt(),"yyyy-MM"));

            // Track covers are cached on disk as the source image and skip the memory cache. The
            // mask drawable is applied first and then the shared circle transform, and each bind
            // creates a new MaskTransformation.
            glide.load(trackList.get(position-albumList.size()).getCoverUrlLarge()).diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true)
                    .placeholder(R.drawable.shape_place_holder_round)
                    .bitmapTransform(new MaskTransformation(context,R.drawable.ic_fm_play_search), glideCircleTransform)
                    .into(((TrackViewHolder) holder).ivSearchTrackItemCover);

            ((TrackViewHolder) holder).lyItemSearchTrackItem.setOnClickListener(v -> {
                // Subtracting the album count turns the adapter position into a track-list index;
                // with 3 albums, position 7 reports 4, the last track.
                onTrackClickListener.onTrackClick(position-albumList.size());
            });
            ((TrackViewHolder) holder).itemMarginDivider.setVisibility(position == albumList.size()+trackList.size() - 1 ? View.GONE : View.VISIBLE);
            ((TrackViewHolder) holder).itemDivider.setVisibility(position == albumList.size()+trackList.size() - 1 ? View.VISIBLE : View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        StockholmLogger.i("FmSearchResultAdapter","size"+(albumList.size() + trackList.size()));
        // The row count is the sum of both lists; with 3 albums and 5 tracks it is 8, covering
        // positions 0 to 7.
        return albumList.size() + trackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 remains only when the position is past the albums and the track list is empty, which
        // no position below getItemCount reaches.
        int type = 0;
        // A position is an album while it is below the album count, and the size check sends every
        // position to tracks when there are no albums. With 3 albums, positions 0 to 2 give type 1
        // and positions 3 to 7 give type 2.
        if (albumList.size()>0&&position <= albumList.size()-1) {
            type =1;
        } else if (trackList.size()>0){
            type =2;
        }
        StockholmLogger.i("FmSearchResultAdapter","position-->"+position+"type-->"+type);
        return type;
    }

    /**
     * The generated binding assigns these fields when ButterKnife.bind runs in the constructor.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_search_album_item)
        LinearLayout lySearchAlbumItem;
        @BindView(R.id.ly_search_album_more)
        LinearLayout lyItemSearchAlbumMore;
        @BindView(R.id.item_search_album_more)
        TextView itemSearchAlbumMore;
        @BindView(R.id.iv_search_album_item_cover)
        ImageView ivSearchAlbumItemCover;
        @BindView(R.id.tv_search_album_name)
        TextView tvSearchAlbumName;
        @BindView(R.id.tv_search_album_describe)
        TextView tvSearchAlbumDescribe;
        @BindView(R.id.album_margin_divider)
        View albumMarginDivider;
        @BindView(R.id.album_item_divider)
        View albumItemDivider;

        AlbumViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }

    /**
     * Holds the views of a track row; ButterKnife.bind in the constructor fills them through the
     * generated binding class.
     */
    static class TrackViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ly_search_track_item)
        LinearLayout lyItemSearchTrackItem;

        @BindView(R.id.ly_search_track_more)
        LinearLayout lyItemSearchTrackMore;
        @BindView(R.id.item_search_track_more)
        TextView itemSearchTrackMore;
        @BindView(R.id.iv_search_track_item_cover)
        ImageView ivSearchTrackItemCover;
        @BindView(R.id.tv_search_track_name)
        TextView tvSearchTrackName;
        @BindView(R.id.tv_search_track_describe)
        TextView tvSearchTrackDescribe;
        @BindView(R.id.tv_search_track_date)
        TextView tvSearchTrackDate;
        @BindView(R.id.track_margin_divider)
        View itemMarginDivider;
        @BindView(R.id.track_item_divider)
        View itemDivider;

        TrackViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
