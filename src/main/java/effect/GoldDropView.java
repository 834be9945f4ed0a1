/*
 * Runs a frame loop while running is true: each onDraw moves every coin by its speed times the
 * elapsed milliseconds and schedules the next frame. The coin list is filled lazily on the first
 * draw after start, because placement needs the view's size. start and stop only change state and
 * request a draw. Detaching ends the loop but leaves the list as it is.
 */
package effect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Falling gold coins. start(count) keeps count coins falling from the top edge at different
 * speeds, each turning as it falls and coming back at the top once it has left the bottom;
 * stop() ends the animation and clears the view.
 */
public class GoldDropView extends View {

	/**
	 * Position in pixels, speed in pixels per millisecond, and a turning angle in radians that
	 * grows by turnSpeed each millisecond.
	 */
	private static class Coin {
		float x;
		float y;
		float speed;
		float phase;
		float turnSpeed;
	}

	private final Random random = new Random();
	private final List<Coin> coins = new ArrayList<Coin>();
	private final Paint coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float radius;
	private int coinCount = 0;
	private boolean running = false;
	private long lastFrame;

	public GoldDropView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 14 * density;
		coinPaint.setColor(0xFFFFC107);
		rimPaint.setColor(0xFFE08E00);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(2 * density);
	}

	/** Starts count coins falling (again from the top if already running). */
	public void start(int count) {
		coinCount = Math.max(0, count);
		coins.clear();
		running = true;
		// Resetting the frame clock keeps the first frame from counting time from before start.
		lastFrame = AnimationUtils.currentAnimationTimeMillis();
		postInvalidateOnAnimation();
	}

	/** Stops the coins and clears the view. */
	public void stop() {
		running = false;
		coins.clear();
		invalidate();
	}

	private void placeAtTop(Coin coin, boolean anywhereAbove) {
		float height = getHeight();
		// x runs from radius to width minus radius; Math.max keeps the range positive on views
		// narrower than a coin.
		coin.x = radius + random.nextFloat() * Math.max(1, getWidth() - 2 * radius);
		// The first coins start spread out above the view so they do not arrive together.
		coin.y = anywhereAbove ? -radius - random.nextFloat() * height : -radius;
		// Crossing the view takes between 1.5 and 3 seconds.
		coin.speed = (height + 2 * radius) / (1500 + random.nextInt(1500));
		coin.phase = random.nextFloat() * (float) Math.PI;
		// Between 0.004 and 0.01 radians per millisecond, so a half turn takes about 314 to 785
		// ms.
		coin.turnSpeed = 0.004f + random.nextFloat() * 0.006f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// An unsized or stopped view draws nothing and schedules no next frame.
		if (!running || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		long now = AnimationUtils.currentAnimationTimeMillis();
		// Clamped to 0..100 ms, so a long gap between frames moves coins by at most 100 ms worth
		// instead of jumping them across the view.
		long elapsed = Math.min(100, Math.max(0, now - lastFrame));
		lastFrame = now;
		if (coins.isEmpty()) {
			for (int i = 0; i < coinCount; i++) {
				Coin coin = new Coin();
				placeAtTop(coin, true);
				coins.add(coin);
			}
		}
		for (Coin coin : coins) {
			// With a height of 800, a radius of 28 and a divisor of 1500, speed is 856 / 1500 ≈
			// 0.57 px/ms, so a 16 ms frame moves the coin about 9 px.
			coin.y += coin.speed * elapsed;
			coin.phase += coin.turnSpeed * elapsed;
			// A coin is reused only once it lies wholly below the bottom edge.
			if (coin.y - radius > getHeight()) {
				placeAtTop(coin, false);
			}
			// A turning coin looks narrower as its face turns away.
			float halfWidth = Math.max(radius * 0.15f, Math.abs((float) Math.cos(coin.phase)) * radius);
			oval.set(coin.x - halfWidth, coin.y - radius, coin.x + halfWidth, coin.y + radius);
			canvas.drawOval(oval, coinPaint);
			canvas.drawOval(oval, rimPaint);
		}
		postInvalidateOnAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		super.onDetachedFromWindow();
	}
}
