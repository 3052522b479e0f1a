/*
 * Lays out a level inside a ground node. It walks the ground segments left to right, drawing
 * stretched ground art and recording where each segment ends. It then places every object and sign
 * at the height of the ground under its x. The break points and sign points stay on the builder
 * for the game to read afterwards, so build must run before they are asked for. A second build
 * would append to the same lists.
 */
package net.zaltetia.croods.layers;

import java.util.ArrayList;

import net.zaltetia.croods.common.Game;
import net.zaltetia.croods.data.LevelData;
import net.zaltetia.croods.sprites.Box;
import net.zaltetia.croods.sprites.Dinosaur;
import net.zaltetia.croods.sprites.Fire;
import net.zaltetia.croods.sprites.GameSprite;
import net.zaltetia.croods.sprites.Star;
import net.zaltetia.croods.sprites.Trap;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class GameLevelBuilder {
	private final ArrayList<CGPoint> breakPoints = new ArrayList<CGPoint>();
	private final ArrayList<CGPoint> signPoints = new ArrayList<CGPoint>();

	public static GameLevelBuilder create() {
		return new GameLevelBuilder();
	}

	/**
	 * Adds the ground art and the level's sprites to ground, with level units scaled by Game.scale_ratio.
	 * @return the level's width
	 */
	public float build(CCNode ground, LevelData levelData) {
		// x is the running left edge of the next segment; after the loop it is the level's full
		// width.
		float x = 0;
		for (float[] segment : levelData.grounds) {
			float width = segment[0] * Game.scale_ratio;
			float height = segment[1] * Game.scale_ratio;
			// A gap (height 0) draws nothing, but it still advances x and records a break point of
			// height 0.
			if (height > 0) {
				CCSprite art = CCSprite.sprite("ground.png");
				art.setAnchorPoint(0, 0);
				// The scales stretch the texture to exactly width by height pixels; with anchor
				// 0,0 the position is the bottom-left corner.
				art.setScaleX(width / art.getTextureRect().size.width);
				art.setScaleY(height / art.getTextureRect().size.height);
				art.setPosition(x, 0);
				ground.addChild(art);
			}
			x += width;
			breakPoints.add(CGPoint.ccp(x, height)); // where the segment ends, and its height
		}
		for (int i = 0; i < levelData.kinds.size(); i++) {
			GameSprite sprite = createSprite(levelData.kinds.get(i));
			float spriteX = levelData.kinds_x.get(i) * Game.scale_ratio;
			// Each object stands on the ground under its x, so an object placed over a gap gets
			// height 0.
			float y = getHeight(spriteX);
			sprite.setScale(Game.scale_ratio);
			sprite.setAnchorPoint(0.5f, 0);
			// A trap is sunk by its own scaled height so that its top lies level with the ground.
			if (sprite instanceof Trap) {
				y -= sprite.getBoundingHeight(); // hidden in the ground until it is triggered
			} else if (sprite.isStar()) {
				y += 20 * Game.scale_ratio; // at the runner's waist
			}
			sprite.setPosition(spriteX, y);
			ground.addChild(sprite);
		}
		for (float sign : levelData.signs) {
			// Each sign keeps the ground height at its x, which Runner.resetPosition uses as the
			// height to stand on.
			signPoints.add(CGPoint.ccp(sign * Game.scale_ratio, getHeight(sign * Game.scale_ratio)));
		}
		return x;
	}

	/**
	 * Returns the height of the first segment whose end lies beyond x, so a point exactly on a
	 * break belongs to the next segment. For example, with break points (800, 60) and (1000, 0): x
	 * 799 gives 60, x 800 gives 0, and x 1200, past every segment, gives Game.groundM_y.
	 */
	private float getHeight(float x) {
		for (CGPoint point : breakPoints) {
			if (x < point.x) {
				return point.y;
			}
		}
		return Game.groundM_y;
	}

	/**
	 * Maps each kind word to a new sprite; a misspelt kind in a level file throws here, during
	 * build.
	 */
	private GameSprite createSprite(String kind) {
		if (kind.equals("box")) {
			return new Box();
		} else if (kind.equals("fire")) {
			return new Fire();
		} else if (kind.equals("trap")) {
			return new Trap();
		} else if (kind.equals("dinosaur")) {
			return new Dinosaur();
		} else if (kind.equals("star")) {
			return new Star();
		}
		throw new IllegalArgumentException("unknown level object " + kind);
	}

	/**
	 * Returns the builder's own list, not a copy, so any change a caller makes shows up here too.
	 */
	public ArrayList<CGPoint> getBreakPoints() {
		return breakPoints;
	}

	public ArrayList<CGPoint> getSignPoints() {
		return signPoints;
	}
}
