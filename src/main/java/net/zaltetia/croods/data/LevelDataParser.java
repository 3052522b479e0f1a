/*
 * Turns a level text asset into a LevelData. It reads the asset line by line and sorts each line
 * by its first word into grounds, signs or objects, keeping file order.
 */
package net.zaltetia.croods.data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.cocos2d.nodes.CCDirector;

public class LevelDataParser {
	/**
	 * Reads a level file of assets/, one thing a line: "ground width height", "sign x" or "kind x"; lines
	 * starting with # are comments.
	 */
	public static LevelData parse(String level_name) {
		LevelData levelData = new LevelData();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(CCDirector.sharedDirector()
					.getActivity().getAssets().open(level_name), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Splitting on runs of whitespace lets fields be separated by any number of spaces
				// or tabs.
				String[] fields = line.trim().split("\\s+");
				// Blank lines are tested on the trimmed text, since a blank line still splits into
				// one empty field.
				if (line.trim().isEmpty() || fields[0].startsWith("#")) {
					continue;
				} else if (fields[0].equals("ground")) {
					levelData.grounds.add(new float[] { Float.parseFloat(fields[1]), Float.parseFloat(fields[2]) });
				} else if (fields[0].equals("sign")) {
					levelData.signs.add(Float.parseFloat(fields[1]));
				} else {
					levelData.kinds.add(fields[0]);
					// Every line except comments and blanks must carry its numbers; a missing or
					// non-numeric field throws an unchecked exception out of parse.
					levelData.kinds_x.add(Float.parseFloat(fields[1]));
				}
			}
			reader.close();
		} catch (IOException e) {
			// An asset that is missing or unreadable stops the level with an unchecked exception
			// rather than an empty level.
			throw new RuntimeException("cannot read level " + level_name, e);
		}
		return levelData;
	}
}
