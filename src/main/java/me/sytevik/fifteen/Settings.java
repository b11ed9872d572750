/*
 * Keeps game settings and the top-ten score table in static fields, and reads and writes them as
 * lines of the ".fifteen" file. The file holds swipe, sound and level on one line each, then ten
 * pairs of lines with a score and its time text, and save writes the same order that load reads.
 * Scores run in ascending order, and 10000 marks an empty slot. addScore puts a result into the
 * table and records its row in lastscore, which the score screen reads.
 */
package me.sytevik.fifteen;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import me.sytevik.frinter.FileIO;

public class Settings {

	/**
	 * All ten slots start empty, with the 10000 marker and blank time text.
	 */
	public static boolean soundEnabled = true;
	public static int[] highscores = { 10000, 10000, 10000, 10000, 10000, 10000, 10000,
			10000, 10000, 10000 };
	public static String[] time = { "", "", "", "", "", "", "", "", "", "" };
	public static boolean swipe = true;
	public static int sLevel = 0;
	/**
	 * Holds the row of the newest score, or 10 when there is none to mark.
	 */
	public static int lastscore = 10;

	public static void load(FileIO files) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					files.readFile(".fifteen")));

			// Fields keep their parsed values up to the first failure. A short file makes readLine
			// give null, which parseBoolean reads as false and parseInt rejects, and every later
			// field keeps its old value.
			swipe = Boolean.parseBoolean(in.readLine());
			soundEnabled = Boolean.parseBoolean(in.readLine());
			sLevel = Integer.parseInt(in.readLine());

			for (int i = 0; i < 10; i++) {
				highscores[i] = Integer.parseInt(in.readLine());
				time[i] = in.readLine();
			}

		} catch (IOException e) {
		} catch (NumberFormatException e) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
			}
		}
	}

	public static void save(FileIO files) {
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(
					files.writeFile(".fifteen")));

			out.write(Boolean.toString(swipe));
			out.write("\n");
			out.write(Boolean.toString(soundEnabled));
			out.write("\n");
			out.write(Integer.toString(sLevel));
			out.write("\n");

			// Each score line is followed by its time line, and load expects that order.
			for (int i = 0; i < 10; i++) {
				out.write(Integer.toString(highscores[i]));
				out.write("\n");
				out.write(time[i]);
				out.write("\n");
			}

		} catch (IOException e) {
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
		}
	}

	public static void eraseScores() {

		for (int i = 0; i < 10; i++) {
			highscores[i] = 10000;
			time[i] = "";
		}

		lastscore = 10;
	}

	/**
	 * A lower score ranks higher, and a new score goes after any equal ones. For example, with 50
	 * and 80 stored, adding 60 shifts 80 to row 2, puts 60 at row 1 and sets lastscore to 1.
	 */
	public static void addScore(int score, String scoreTime) {

		for (int i = 0; i < 10; i++) {
			if (highscores[i] <= score) {
				// A score that fits no row leaves lastscore at 10, so no row is marked.
				lastscore = 10;
				continue;
			}

			// Moving from the bottom up drops the old row 9 and keeps the rows being shifted from
			// overwriting each other.
			for (int j = 9; j > i; j--) {
				highscores[j] = highscores[j - 1];
				time[j] = time[j - 1];
			}

			highscores[i] = score;
			time[i] = scoreTime;
			lastscore = i;
			break;

		}

	}

}
