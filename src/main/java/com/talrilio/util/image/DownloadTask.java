/*
 * Runs on ImageLoader's executor: downloads url to path through downloadImage, then decodes the
 * saved file and posts the bitmap to handler as a message with what 0. When the download fails it
 * only logs, and an IOException or IllegalStateException is printed; in both cases no message is
 * sent, so the handler never learns of the failure.
 */
package com.talrilio.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

class DownloadTask implements Runnable {
	Context context;
	String url;
	String path;
	Handler handler;
	final ImageLoader imageLoader;

	public DownloadTask(ImageLoader imageLoader, Context context, String url, String path, Handler handler) {
		this.imageLoader = imageLoader;
		this.context = context;
		this.url = url;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			boolean downloaded = imageLoader.downloadImage(context, url, path);
			if (downloaded) {
				Bitmap bitmap = BitmapFactory.decodeFile(path);
				Message msg = handler.obtainMessage(0, bitmap);
				handler.sendMessage(msg);
			} else {
				Log.w(ImageLoader.TAG, "getBitmapByUrl: fail download image, url = " + url);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
