// Stand-in for the billing SDK's opening animation: a plain view that reports completion once
// attached, handing on the flag it was given.
package cn.emagsoftware.gamebilling.view;

import android.content.Context;
import android.view.View;

import cn.emagsoftware.gamebilling.api.GameInterface;

public class OpeningAnimation extends View {
	private final boolean hasMusic;
	private final GameInterface.AnimationCompleteCallback callback;

	public OpeningAnimation(Context context, boolean hasMusic,
			GameInterface.AnimationCompleteCallback callback) {
		super(context);
		this.hasMusic = hasMusic;
		this.callback = callback;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				callback.onAnimationCompleted(hasMusic);
			}
		});
	}
}
