/*
 * onCreate binds the views, reads the albums from the intent and fills a three-column grid through
 * ThumbPhotoAdapter, which reports taps back through AlbumInteractionListener. A tapped album
 * starts PhotoAlbumActivity for a result. When that result is 108 from DownloadingImageActivity,
 * this screen passes the same code and data on and closes; any other result leaves it open.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvovan.woo.R;
import com.jalvovan.woo.adapter.ThumbPhotoAdapter;
import com.jalvovan.woo.listener.AlbumInteractionListener;
import com.jalvovan.woo.network.model.onboarding.albumsapi.Album;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.network.model.onboarding.photosapi.Photo;

/**
 * Shows the user's Facebook albums ("fb_albums_response") in a grid. Picking an album opens its
 * photos in PhotoAlbumActivity; the 108 result of a picked photo is handed back to whoever
 * started this screen.
 */
public class FbAlbumActivity extends OnBoardingBaseActivity implements AlbumInteractionListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The same value goes to both the grid layout and the adapter, so both work with three
     * columns.
     */
    private final int spanCount = 3;
    private FBAlbumsResponse mAlbumsResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_album);
        // Binding must follow setContentView, because the @BindView ids are looked up in the
        // content just set; mToolBar and mRecyclerView are null before this call.
        ButterKnife.bind(this);
        extractDataFromIntent();
        setDataOnView();
        setUpStatusBar(R.color.colorPrimary);
    }

    @Override
    public void extractDataFromIntent() {
        mAlbumsResponse = getIntent().getParcelableExtra("fb_albums_response");
    }

    @Override
    public void setDataOnView() {
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolBar.setBackgroundResource(R.color.colorPrimary);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        ThumbPhotoAdapter adapter = new ThumbPhotoAdapter(this, spanCount);
        // A missing response or album list leaves the grid empty instead of failing.
        if (mAlbumsResponse != null && mAlbumsResponse.getAlbums() != null) {
            adapter.addData(mAlbumsResponse.getAlbums());
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void addListeners() {
    }

    @Override
    public void getDataFromServer() {
    }

    @Override
    public void onAlbumClicked(Album album) {
        Intent intent = new Intent(this, PhotoAlbumActivity.class);
        intent.putExtra("albumId", album.getAlbumId());
        intent.putExtra("albumName", album.getAlbumName());
        // onActivityResult never checks this request code 106; it acts on the result code alone.
        startActivityForResult(intent, 106);
    }

    /**
     * This screen lists albums, so the photo callback has nothing to do here.
     */
    @Override
    public void onPhotoClicked(Photo photo) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
