// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a node of the scene tree
// with its place, children, actions and scheduled callbacks. Nothing is drawn: draw(GL10) is never called.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.CCAction;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final CGPoint position = CGPoint.ccp(0, 0);
	private final CGPoint anchorPoint = CGPoint.ccp(0, 0);
	protected final CGSize contentSize = CGSize.make(0, 0);
	private float scaleX = 1;
	private float scaleY = 1;
	private boolean visible = true;
	private int tag = -1;
	private CCNode parent;
	private final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	private final ArrayList<UpdateCallback> callbacks = new ArrayList<UpdateCallback>();
	private boolean running;
	private boolean paused;

	public void addChild(CCNode child) {
		children.add(child);
		child.parent = this;
		if (running) {
			child.onEnter();
		}
	}

	/** No renderer draws the tree, so z only names the layer the caller meant. */
	public void addChild(CCNode child, int z) {
		addChild(child);
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			if (child.running) {
				child.onExit();
			}
			// Cleanup here clears only this child's actions and callbacks; cocos2d's cleanup also
			// reaches down through the child's own children.
			if (cleanup) {
				child.stopAllActions();
				child.callbacks.clear();
			}
			child.parent = null;
		}
	}

	/**
	 * Every child with the tag is removed here; cocos2d removes only the first child that it finds
	 * with it.
	 */
	public void removeChildByTag(int tag, boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			if (child.tag == tag) {
				removeChild(child, cleanup);
			}
		}
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public CCNode getParent() {
		return parent;
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public CGPoint getAnchorPoint() {
		return CGPoint.ccp(anchorPoint.x, anchorPoint.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint.x = x;
		anchorPoint.y = y;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** The scaled size around the anchor, in the parent's space. */
	public CGRect getBoundingBox() {
		float width = contentSize.width * scaleX;
		float height = contentSize.height * scaleY;
		return CGRect.make(position.x - anchorPoint.x * width, position.y - anchorPoint.y * height, width, height);
	}

	/** A point of the scene turned into this node's own space, through its parents. */
	public CGPoint convertToNodeSpace(CGPoint point) {
		if (parent != null) {
			point = parent.convertToNodeSpace(point);
		}
		return CGPoint.ccp((point.x - position.x) / scaleX + anchorPoint.x * contentSize.width,
				(point.y - position.y) / scaleY + anchorPoint.y * contentSize.height);
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public int numberOfRunningActions() {
		return actions.size();
	}

	/** Pauses this node's own callbacks and actions, not its children's. */
	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	public void schedule(UpdateCallback callback) {
		callbacks.add(callback);
	}

	public void unschedule(UpdateCallback callback) {
		callbacks.remove(callback);
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
	}

	public void draw(GL10 gl) {
	}

	/**
	 * One frame for this node and, after it, its children. Callbacks may add or remove nodes, actions and
	 * scenes, so each list is copied first and each entry checked before it runs.
	 */
	void tick(float dt) {
		for (UpdateCallback callback : new ArrayList<UpdateCallback>(callbacks)) {
			if (running && !paused && callbacks.contains(callback)) {
				callback.update(dt);
			}
		}
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			if (running && !paused && actions.contains(action)) {
				action.step(dt);
				if (action.isDone()) {
					actions.remove(action);
				}
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children)) {
			if (child.running) {
				child.tick(dt);
			}
		}
	}
}
