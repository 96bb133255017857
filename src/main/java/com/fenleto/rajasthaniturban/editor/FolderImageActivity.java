/*
 * Shows the photos of one gallery album in a three-column grid, with a banner ad at the top.
 * onCreate sets up a Universal Image Loader instance that PhotoListAdapter uses to draw
 * thumbnails, then fills the adapter with the photos of the album at index Utils.imagePo in
 * MediaGalleryController.videoAlbumsSorted. Both the on-screen back control and the device back
 * key open PhotoDisplayViewImage and finish this screen.
 */
package com.fenleto.rajasthaniturban.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Ads.AdBanner;
import com.facebook.ads.AdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import photoart.media.ApplicationLoader;
import photoart.media.MediaGalleryController;
import photoart.media.PhotoListAdapter;

@SuppressLint("NewApi")
public class FolderImageActivity extends Activity{

	PhotoListAdapter listAdapter;
	RecyclerView image;
	protected static Object fa;
	public static TextView selectedIm;

	Activity act;

	TextView TotalaImg,Buckname;

	ImageView coverPho;

	ImageLoader imageLoader;
	TextView backImageF;

	Context t;
	TextView         grid;
	Context context;
	public FolderImageActivity() {}

	AdView adView;
	com.google.android.gms.ads.AdView  adview;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features cannot be requested once content is set, so this must precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_folder_image);
		context = this;
		RelativeLayout bannerLayout = findViewById(R.id.bannerads);
		AdBanner.getInstance().showBanner(this, bannerLayout);


		// Runs before the adapter is built because the adapter receives the imageLoader field,
		// which is null until this call.
		initImageLoader();
		act = this;
		image = findViewById(R.id.recycler_album);

		backImageF=findViewById(R.id.backImageF);

		backImageF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FolderImageActivity.this, PhotoDisplayViewImage.class));
				FolderImageActivity.this.finish();
				Utils.preventTwoClick(v);
			}
		});
		// A span count of 3 puts three thumbnails in each row; the layout manager gets the
		// application-wide context from ApplicationLoader rather than this activity.
		GridLayoutManager mLayoutManager = new GridLayoutManager(ApplicationLoader.applicationContext, 3);
		image.setLayoutManager(mLayoutManager);

		listAdapter = new PhotoListAdapter(this, act, imageLoader);

		image.setAdapter(listAdapter);
		// Utils.imagePo must be a valid index into videoAlbumsSorted; the photos are added after
		// the adapter is attached to the RecyclerView.
		listAdapter.addAll(MediaGalleryController.videoAlbumsSorted.get(Utils.imagePo).photos);
	}

	// initializing the image loader
	private void initImageLoader()
	{
		// RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory but dropping alpha;
		// thumbnails fade in over 400 ms and are cached both in memory and on disk.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer( new FadeInBitmapDisplayer(400))
				.build();

		// WeakMemoryCache holds bitmaps through weak references, so the garbage collector may drop
		// cached images under memory pressure.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		.memoryCache(new WeakMemoryCache())
		.defaultDisplayImageOptions(defaultOptions)
		.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	public void passImage() {
		
	}

	// overriding the Back press for the device back button

	@Override
	public void onBackPressed() {
		// Leaves by starting PhotoDisplayViewImage explicitly instead of calling super, so back
		// always lands on that screen.
		Intent intent = new Intent(getApplicationContext(), PhotoDisplayViewImage.class);
		startActivity(intent);
		finish();
	}

}
