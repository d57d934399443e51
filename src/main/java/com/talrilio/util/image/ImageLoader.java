package com.talrilio.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;

import com.talrilio.util.digest.Md5Util;
import com.talrilio.util.io.StreamCopier;
import com.talrilio.util.log.AppLog;
import com.talrilio.util.net.ProxyHelper;
import com.talrilio.util.text.StringUtils;

/**
 * 图片加载器
 */
public class ImageLoader {
	final static String TAG = ImageLoader.class.getName();

	private static ImageLoader instance;
	/**
	 * Every cached image is stored as cacheDir + "/" + the MD5 of its URL.
	 */
	private String cacheDir = null; // cache dir for saving images

	/**
	 * Shared by every caller; at most four downloads run at once.
	 */
	public final static ExecutorService executor = Executors.newFixedThreadPool(4);

	// for loading from URL
	private ImageLoader(String cacheDir) {
		this.cacheDir = cacheDir;
		File dir = new File(cacheDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	// load picture bitmap from disk
	private Bitmap loadFromDisk(String md5Url, boolean addToCache) {
		Bitmap bm = null;

		// if not in memory, try to load from file in disk
		final String fullPath = cacheDir + "/" + md5Url;
		File file = new File(fullPath);
		if (file.exists()) {
			bm = BitmapFactory.decodeFile(fullPath);
			if (addToCache) {
				// decodeFile may return null for a damaged file, and that null is put into the
				// cache too.
				ImageCache.getInstance().put(md5Url, bm);
			}
		}
		return bm;
	}

	public static ImageLoader getInstance(String cacheDir) {
		// Only the first cacheDir is ever used; later calls with a different directory get the
		// first instance back.
		if (instance == null) {
			instance = new ImageLoader(cacheDir);
		}
		return instance;
	}

	/**
	 * Looks in memory, then on disk, then downloads. Call it on the main thread, because the
	 * Handler is bound to the caller's Looper.
	 */
	public void displayImage(final Context context, final String url, final ImageView imageView) {
		if (url == null) {
			return;
		}

		final String md5Url = Md5Util.md5(url);
		final Bitmap bitmap = getBitmap(md5Url);
		if (bitmap != null) {
			setBitmapIfTagMatches(bitmap, imageView, url);
		} else { // 如果内存和本地缓存中都没有取到数据时，将要下载

			// 主线程设置图的handler
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					Bitmap bitmap = (Bitmap) msg.obj;
					setBitmapIfTagMatches(bitmap, imageView, url);
				}
			};
			// md5 returns null when hashing fails.
			if (md5Url != null) {
				executor.submit(new DownloadTask(this, context, url, cacheDir + "/" + md5Url, handler));
			} else {
				Log.w(TAG, "getBitmapByUrl: wrong url");
			}
		}
	}

	// imageview没有标签，或标签就是这个url时才设置图片，否则直接返回。
	private void setBitmapIfTagMatches(Bitmap bitmap, ImageView imageView, String url) {
		Object tag = imageView.getTag();
		// A view that is reused for another URL changes its tag, so a late download for the old
		// URL is dropped here.
		if (tag == null || (tag != null && url.equals(imageView.getTag()))) {
			imageView.setImageBitmap(bitmap);
		}
	}

	/**
	 * 处理从网络图片下载
	 * 
	 * @return 下载成功返回true, 否则false
	 * @throws IOException
	 */
	boolean downloadImage(Context context, String url, String fullFileName) throws IOException {
		final File file = new File(fullFileName);
		Log.i(TAG, "downloadImage: url = " + url);
		// Returns null when the URL is blank or the server answers with an error status; then
		// nothing is saved. Its exceptions go on to the caller.
		InputStream imageStream = getInputStreamFromUrl(context, url);
		if (imageStream == null) {
			return false;
		}
		try {
			StreamCopier.copyStream(imageStream, file);
		} catch (IOException ex) {
			// A download cut off partway leaves no file behind.
			file.delete();
			throw ex;
		}

		boolean downloaded = false;
		// An empty file counts as a failure, and it is removed.
		if (file.exists() && file.length() > 0) {
			downloaded = true;
			Log.i(TAG, "downloadImage: Success save picture, path = " + file);
		} else {
			file.delete();
			Log.w(TAG, "downloadImage: fail download picture, url = " + url);
		}
		return downloaded;
	}

	public InputStream getInputStreamFromUrl(Context context, String url) throws IOException {
		InputStream content = null;
		HttpResponse response = null;
		if (!StringUtils.isBlank(url)) {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			ProxyHelper.configureProxy(context, httpClient);

			HttpGet request = new HttpGet(url);
			// set time out
			final int TIME_OUT = 30 * 1000;
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIME_OUT);
			HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIME_OUT);

			// Network errors are passed on to the caller.
			response = httpClient.execute(request);

			if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				AppLog.info(TAG, "getInputStreamFromUrl: Content Type = " + response.getEntity().getContentType()
					+ " for url = " + url);
				try {
					content = response.getEntity().getContent();
				} catch (IllegalStateException ex) {
					throw new IllegalStateException();
				} catch (IOException ex) {
					throw new IOException();
				}
			}
		}

		return content;
	}

	/**
	 * Takes the MD5 of the URL, not the URL itself.
	 */
	public Bitmap getBitmap(String urlMd5) {
		return getBitmapOrDisk(urlMd5, true);
	}

	// get picture bitmap from memory
	private Bitmap getFromMemory(String md5Url) {
		return ImageCache.getInstance().get(md5Url);
	}

	// get picture bitmap from memory first, if failed get picture bitmap from disk
	private Bitmap getBitmapOrDisk(String md5Url, boolean addToCache) {
		Bitmap bitmap = getFromMemory(md5Url);
		if (bitmap == null) {
			bitmap = loadFromDisk(md5Url, addToCache);
		}
		return bitmap;
	}
}
