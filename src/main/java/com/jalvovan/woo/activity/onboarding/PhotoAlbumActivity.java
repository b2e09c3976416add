/*
 * Shows the photos of one album in a three-column grid and lets the user pick one. onCreate binds
 * the views and reads the album id and name from the launching intent; when an id is present, it
 * starts the photo request, and the success callback fills a ThumbPhotoAdapter. Tapping a photo
 * opens DownloadingImageActivity for a result. When that activity reports a downloaded image, the
 * same result code and data are passed back to this screen's caller and the screen closes. The
 * loader shown before the request is hidden on both success and failure.
 */
package com.jalvovan.woo.activity.onboarding;

import android.content.Context;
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
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.onboarding.albumsapi.Album;
import com.jalvovan.woo.network.model.onboarding.photosapi.FBPhotosResponse;
import com.jalvovan.woo.network.model.onboarding.photosapi.Photo;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.util.List;

public class PhotoAlbumActivity extends OnBoardingBaseActivity    implements AlbumInteractionListener {

	@BindView(R.id.toolbar)
	Toolbar mToolBar;
	private Context mContext;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;
	/**
	 * Column count for the grid; the same value goes to both the layout manager and the adapter so
	 * that they agree.
	 */
	private int spanCount= 3;


	private String mAlbumId;
	private String mAlbumName;

	ThumbPhotoAdapter thumbPhotoAdapter;


	private boolean isFBLogin;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fb_album);
		ButterKnife.bind(this);
		// Must run before setDataOnView, because the toolbar title reads the mAlbumName that is
		// set here.
		extractDataFromIntent();
		setDataOnView();
		setUpStatusBar(R.color.colorPrimary);
		isFBLogin = WooUtility.isFbLogin();

	}

	public GridLayoutManager bindGridLayoutManager(final int spanCount) {
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
		return gridLayoutManager;
	}



	@Override
	public void addListeners() {
	}

	@Override
	public void setDataOnView() {
		setSupportActionBar(mToolBar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(mAlbumName);
		mToolBar.setBackgroundResource(R.color.colorPrimary);
		mRecyclerView.setLayoutManager(bindGridLayoutManager(spanCount));
	}

	@Override
	public void extractDataFromIntent() {
		Intent i = getIntent();
		mContext = this;
		if (i.hasExtra("albumId")) {
			// The id arrives as a long extra and is sent as text, for example 12345 becomes
			// "12345"; an extra that cannot be read as a long gives "0".
			mAlbumId = String.valueOf(i.getLongExtra("albumId", 0));
			// String.valueOf turns a missing name into the text "null", which would then appear as
			// the toolbar title.
			mAlbumName = String.valueOf(i.getStringExtra("albumName"));
			getDataFromServer();
		}
	}

	@Override
	public void getDataFromServer() {


		wooLoader.show();
		final String userId = SharedPreferenceUtil.getInstance().getWooUserId(this);
		// The stored access token is sent only when isFBLogin is false; otherwise null is passed
		// in its place.
		OnBoardingNetworkService.getInstance().getPhotosForAnAlbum(mAlbumId, userId,
			isFBLogin ? null: SharedPreferenceUtil.getInstance().getFBAccessToken(this)

			, new DataResponseListener() {
			@Override
			public void onSuccess(Object data) {
				FBPhotosResponse response = (FBPhotosResponse) data;
				List<Photo> photoList = response.getPhotos();
				setPhotoDataInGrid(photoList);
				wooLoader.hide();
			}

			@Override
			public void onFailure(int responseCode, Object error,String url) {
				wooLoader.hide();
				// Only a 500 response shows a message, and only while the activity is not
				// finishing; any other failure just hides the loader.
				if (responseCode == 500) {
					if (!isFinishing())
						showSnackBar(getString(R.string.error_500));
				}
			}
		});

	}

	void setPhotoDataInGrid(List<Photo> photoList) {
		// The first result creates and attaches the adapter; later results replace its contents
		// and refresh the existing adapter instead of creating a new one.
		if (thumbPhotoAdapter == null) {
			thumbPhotoAdapter = new ThumbPhotoAdapter(this, spanCount);
			thumbPhotoAdapter.addData(photoList);
			mRecyclerView.setAdapter(thumbPhotoAdapter);
		} else {
			thumbPhotoAdapter.clearAdapter();
			thumbPhotoAdapter.addData(photoList);
			thumbPhotoAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onAlbumClicked(final Album album) {

	}



	@Override
	public void onPhotoClicked(final Photo photo) {
		Intent intent = new Intent(this, DownloadingImageActivity.class);
		intent.putExtra("photoUrl", photo.getSrcBig());
		intent.putExtra("photoId", photo.getObjectId());
		intent.putExtra("photoId_from_fb", true);
		startActivityForResult(intent, 107);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, including a cancel, leaves this screen open so the user can pick a
		// different photo.
		if (resultCode == DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED) {
			setResult(DownloadingImageActivity.RESULT_IMAGE_DOWNLOADED, data);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// The toolbar's up arrow, enabled in setDataOnView, simply closes the screen.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
