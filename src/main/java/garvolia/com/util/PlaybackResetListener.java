package garvolia.com.util;

import android.media.MediaPlayer;

final class PlaybackResetListener implements MediaPlayer.OnCompletionListener
{
		@Override
		public final void onCompletion(MediaPlayer player) {
			// Releases the player that completed, which may no longer be the one in SoundPlayer.player.
			player.release();
		}
}
