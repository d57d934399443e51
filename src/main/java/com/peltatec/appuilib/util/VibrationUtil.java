package com.peltatec.appuilib.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.peltatec.appuilib.UnlockResources;

/**
 * Unlock feedback: a vibration of the given length, or the unlock sound.
 */
public class VibrationUtil {

	public static void vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Without a vibrator service the call does nothing.
		if (vibrator != null) {
			vibrator.vibrate(milliseconds);
		}
	}

	/**
	 * Plays the raw sound unlock once and releases the player when it ends.
	 */
	public static void playSound(Context context) {
		// create returns a prepared player, or null when the sound cannot be loaded. Nothing else
		// holds the player, so it is released when playback completes.
		MediaPlayer player = MediaPlayer.create(context, UnlockResources.unlock);
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			player.start();
		}
	}
}
