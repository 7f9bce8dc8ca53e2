package org.wc;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Scanner;

/**
 * Reads the game's assets and writes files into the update folder.
 */
public class Config {
	private static Config defConfig;

	public static Config getConfig() {
		if (defConfig == null)
			defConfig = new Config();
		return defConfig;
	}

	/**
	 * The asset's text, trimmed, or "" when it can't be read.
	 */
	public String getFromAssets(Context context, String name) {
		try (Scanner in = new Scanner(context.getAssets().open(name), "UTF-8")) {
			return in.useDelimiter("\\A").hasNext() ? in.next().trim() : "";
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Writes text to <updateDirPath>/name, so Utils.getUpdateDirPath must have run first.
	 */
	public void writeToUpdateDir(String name, String text) {
		try (FileWriter out = new FileWriter(new File(GameApp.app.updateDirPath, name))) {
			out.write(text);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
