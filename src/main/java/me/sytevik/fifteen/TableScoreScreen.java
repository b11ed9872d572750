/*
 * Shows the high-score table with a Menu button and a Clear Scores button, and asks for
 * confirmation before it erases scores. A press sets a flag that draws the button pressed, and a
 * release on the same area with the flag set does the action. In the Clear state only the Yes and
 * No areas of the dialog respond. Yes erases the scores and saves the file at once.
 */
package me.sytevik.fifteen;

import android.view.View;

import java.util.List;

import me.sytevik.framework.AndroidGame;
import me.sytevik.frinter.Game;
import me.sytevik.frinter.Graphics;
import me.sytevik.frinter.Input;
import me.sytevik.frinter.Screen;

public class TableScoreScreen extends Screen {

	enum TableState {
		Running, Clear
	};

	String lines[] = new String[10];
	boolean gomenu = false;
	boolean clear = false;

	TableState state = TableState.Running;

	public TableScoreScreen(Game game) {
		super(game);
		// View.VISIBLE is sent as the message code, and AdmobHandler uses it as the ad's
		// visibility.
		AndroidGame.admobHandler.sendEmptyMessage(View.VISIBLE);
	}

	@Override
	public void update(float deltaTime) {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched only to be discarded.
		game.getInput().getKeyEvents();

		// Clear is checked first, so a state switched to Running here also gets the same events in
		// updateRunning.
		if (state == TableState.Clear)
			updateClear(touchEvents);

		if (state == TableState.Running)
			updateRunning(touchEvents);
	}

	private void updateRunning(List<Input.TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			// Event type 0 is touch down, 1 is touch up
			if (event.type == 0 && event.x > 20
					&& event.x < 238 && event.y > 850 && event.y < 910
					&& !gomenu) {
				if (Settings.soundEnabled)
					Assets.dver.play(1);
				gomenu = true;
				return;
			}

			if (event.type == 0 && event.x > 266
					&& event.x < 622 && event.y > 850 && event.y < 910
					&& !clear) {
				if (Settings.soundEnabled)
					Assets.dver.play(1);
				clear = true;
				return;
			}

			if (event.type == 1 && event.x > 20
					&& event.x < 238 && event.y > 850 && event.y < 910 && gomenu) {
				gomenu = false;
				if (Settings.soundEnabled)
					Assets.click.play(1);
				game.setScreen(new MainScreen(game));
				return;

			}

			if (event.type == 1 && event.x > 266
					&& event.x < 622 && event.y > 850 && event.y < 910 && clear) {
				clear = false;
				if (Settings.soundEnabled)
					Assets.click.play(1);
				state = TableState.Clear;
				return;
			}

		}
	}

	private void updateClear(List<Input.TouchEvent> touchEvents) {

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);

			// Confirm erasing the scores
			if (event.type == 1 && event.x > 224
					&& event.x < 384 && event.y > 512 && event.y < 576) {
				if (Settings.soundEnabled)
					Assets.click.play(1);
				Settings.eraseScores();
				Settings.save(game.getFileIO());
				state = TableState.Running;
				return;
			}

			if (event.type == 1 && event.x > 224
					&& event.x < 384 && event.y > 640 && event.y < 704) {
				if (Settings.soundEnabled)
					Assets.click.play(1);
				state = TableState.Running;
				return;
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();

		g.drawPixmap(Assets.fifteenfield, 0, 0);
		g.drawPixmap(Assets.hscores, 30, 10);
		g.drawPixmap(Assets.ts, 0, 160);
		if (gomenu == false)
			g.drawPixmap(Assets.menu1, 20, 850);
		else
			g.drawPixmap(Assets.menu2, 20, 854);
		if (clear == false)
			g.drawPixmap(Assets.cscores1, 266, 850);
		else
			g.drawPixmap(Assets.cscores2, 266, 854);

		int y = 220;

		// Filled rows sit 60 pixels apart, starting at y 220, and empty slots are skipped.
		for (int i = 0; i < 9; i++) {
			if (Settings.highscores[i] < 10000) {
				lines[i] = "" + (i + 1) + ".   " + Settings.time[i] + "   "
						+ Settings.highscores[i];
				drawText(g, lines[i], 65, y);
				y += 60;
			}
		}

		if (Settings.highscores[9] < 10000) {
			lines[9] = "" + 10 + ".   " + Settings.time[9] + "   "
					+ Settings.highscores[9];
			// Row ten starts further left, at x 20 instead of 65, because its label has two
			// digits.
			drawText(g, lines[9], 20, y);
		}

		if (Settings.lastscore < 10) {
			// The frame is placed with the same 60-pixel step as the rows, so row 1 (index 0) is
			// framed at y 220.
			g.drawPixmap(Assets.scframe, 32, Settings.lastscore * 60 + 220);
		}

		if (state == TableState.Clear)
			g.drawPixmap(Assets.clearyes, 224, 512);

	}

	/**
	 * Draws a line using glyphs cut from the Assets.fonts strip. Digits are 45 pixels wide at 45
	 * times their value, '.' sits at 450 and ':' at 470, each 20 wide, and a space moves x by 30.
	 * Each glyph moves x by its width minus 3, so glyphs overlap slightly; "1." draws '1' from 45
	 * and then '.' 42 pixels to the right.
	 */
	public void drawText(Graphics g, String line, int x, int y) {
		int len = line.length();
		for (int i = 0; i < len; i++) {
			char character = line.charAt(i);

			if (character == ' ') {
				x += 30;
				continue;
			}

			int srcX = 0;
			int srcWidth = 0;

			if (character == '.' || character == ':') {
				srcX = 450;
				srcWidth = 20;
			} else {
				srcX = (character - '0') * 45;
				srcWidth = 45;
			}

			if (character == '.') {
				srcX = 450;
				srcWidth = 20;
			}

			if (character == ':') {
				srcX = 470;
				srcWidth = 20;
			}

			g.drawPixmap(Assets.fonts, x, y, srcX, 0, srcWidth, 45);
			x += srcWidth - 3;
		}
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

}
