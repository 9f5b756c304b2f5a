/*
 * Holds the view offset and zoom; getSizeX and getSizeY give the visible world size, so a
 * 1024-pixel-wide frame at zoom 2 shows 512 units. storePosition copies x and y into storedX and
 * storedY.
 */
package evvoMex;

public class Camera {

	public Display frameObj;
	public int x, y;
	public float zoom;

	public int storedX, storedY;

	public Camera(Display frameObj) {
		this.frameObj = frameObj;
		x = 0;
		y = 0;
		zoom = 1f;
	}

	public int getSizeX() {
		return (int) (frameObj.getWidth() / zoom);
	}

	public int getSizeY() {
		return (int) (frameObj.getHeight() / zoom);
	}

	public void storePosition() {
		storedX = x;
		storedY = y;
	}
}
