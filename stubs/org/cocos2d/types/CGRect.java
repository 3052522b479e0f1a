// Stand-in for the cocos2d-for-Android engine (no renderer), written from its callers: a rectangle from its
// lower left corner.
package org.cocos2d.types;

public class CGRect {
	public final CGPoint origin = CGPoint.ccp(0, 0);
	public final CGSize size = CGSize.make(0, 0);

	public static CGRect zero() {
		return new CGRect();
	}

	public static CGRect make(float x, float y, float width, float height) {
		CGRect rect = new CGRect();
		rect.set(x, y, width, height);
		return rect;
	}

	public void set(float x, float y, float width, float height) {
		origin.x = x;
		origin.y = y;
		size.width = width;
		size.height = height;
	}

	/** Rectangles that only touch at an edge do not intersect. */
	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
				&& a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
	}

	public static boolean containsPoint(CGRect rect, CGPoint point) {
		return point.x >= rect.origin.x && point.x <= rect.origin.x + rect.size.width
				&& point.y >= rect.origin.y && point.y <= rect.origin.y + rect.size.height;
	}

	@Override
	public String toString() {
		return "((" + origin.x + ", " + origin.y + "), (" + size.width + ", " + size.height + "))";
	}
}
