/*
 * Holds one parsed level as plain lists in level units, before any screen scaling. LevelDataParser
 * fills them and GameLevelBuilder reads them.
 */
package net.zaltetia.croods.data;

import java.util.ArrayList;

public class LevelData {
	/** Ground segments from left to right as {width, height}; a height of 0 is a gap. */
	public final ArrayList<float[]> grounds = new ArrayList<float[]>();
	/** Objects by kind (box, fire, trap, dinosaur, star), each with its x in kinds_x. */
	public final ArrayList<String> kinds = new ArrayList<String>();
	/**
	 * Kept parallel to kinds: index i of both lists describes one object.
	 */
	public final ArrayList<Float> kinds_x = new ArrayList<Float>();
	/** The x of each sign. */
	public final ArrayList<Float> signs = new ArrayList<Float>();
}
