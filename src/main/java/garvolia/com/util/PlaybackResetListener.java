package garvolia.com.util;

import android.media.MediaPlayer;

final class PlaybackResetListener implements MediaPlayer.OnCompletionListener
{
		@Override
		public final void onCompletion(MediaPlayer player) {
			// Acts on the shared static player, not on the player passed in.
			SoundPlayer.player.reset();
		}
}
