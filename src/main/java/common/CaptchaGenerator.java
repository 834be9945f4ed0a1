/*
 * Keeps one shared generator. getBitmap picks four random characters, stores them as the current
 * answer and draws them on a 120×48 light grey bitmap with three random lines across it. Each call
 * replaces the answer, so getText always matches the most recently drawn bitmap.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a four-character image captcha and keeps its text; getBitmap draws a new one, getText
 * gives the text of the last one drawn.
 */
public class CaptchaGenerator {
	/**
	 * 55 characters, leaving out 0, 1, i, I, l, o and O, which look alike when drawn.
	 */
	private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
	private static final int WIDTH = 120, HEIGHT = 48, LENGTH = 4;
	private static CaptchaGenerator instance;
	private final Random random = new Random();
	private String text = "";

	public static CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	public Bitmap getBitmap() {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < LENGTH; i++) {
			code.append(CHARS[random.nextInt(CHARS.length)]);
		}
		text = code.toString();
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(HEIGHT * 0.6f);
		for (int i = 0; i < LENGTH; i++) {
			// Colour channels stay below 150, so every glyph is darker than the 0xEE background.
			paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
			paint.setFakeBoldText(random.nextBoolean());
			// Glyphs sit at x = 10, 36, 62 and 88 with a 28.8-pixel font; each baseline is 33.6
			// plus 0 to 7 pixels, so the characters jump up and down.
			canvas.drawText(String.valueOf(text.charAt(i)), 10 + i * 26, HEIGHT * 0.7f + random.nextInt(8), paint);
		}
		for (int i = 0; i < 3; i++) {
			paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
			canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
		}
		return bitmap;
	}

	public String getText() {
		return text;
	}
}
