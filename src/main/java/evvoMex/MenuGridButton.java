/*
 * A grid icon that flips mng.showGrid on click and saves the new value under "GRID". Its
 * subGrouped flag makes MenuButton's static dispatchers skip it, so its update and MouseUpdate run
 * only when called directly. shows returns the parent's active flag.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class MenuGridButton extends MenuButtonParented{

	public MenuGridButton(double angle, int dist, MenuButton parent) {
		super(angle, dist, parent);
		subGrouped = true;
	}

	@Override
	public void reset() {
	}

	@Override
	public void update(Graphics2D g, ContentManager mng) {
		int x = lastX + (int)(Math.cos(angle) * dist);
		int y = lastY + (int)(Math.sin(angle) * dist);
		
		g.setColor(Color.WHITE);
		// Within 25 px of the mouse, the label is drawn 30 px above the parent and the icon is
		// highlighted.
		if (Math.sqrt((mng.getMouseScreenX() - x) * (mng.getMouseScreenX() - x)
				+ (mng.getMouseScreenY() - y) * (mng.getMouseScreenY() - y)) <= 25) {
			g.drawString("SHOW GRID", lastX - 36, parent.getY() - 30);
			g.setColor(new Color(122, 122, 255));
		}
		g.drawOval(x - 25, y - 25, 50, 50);
		for(int i = -3; i <= 3; i++) {
			g.drawLine(x + i * 5, y - 15, x + i * 5, y + 15);
			g.drawLine(x - 15, y + i * 5, x + 15, y + i * 5);
		}
		// A red cross marks the grid as off.
		if(!mng.showGrid) {
			g.setColor(Color.RED);
			g.drawLine(x - 15, y - 15, x + 15, y + 15);
			g.drawLine(x + 15, y - 15, x - 15, y + 15);
		}
	}

	@Override
	public void KeyUpdate(int key, ContentManager mng) {
	}

	@Override
	public void MouseUpdate(int button, int x, int y, ContentManager mng) {
		if(this.getMousePressingMe(x, y)) {
			mng.showGrid = !mng.showGrid;
			mng.saveSetting("GRID", Boolean.toString(mng.showGrid));
		} 
	}

	public boolean getMousePressingMe(int x, int y) {
		int xx = lastX + (int)(Math.cos(angle) * dist);
		int yy = lastY + (int)(Math.sin(angle) * dist);
		
		if (Math.sqrt((xx - x) * (xx - x)
				+ (yy - y) * (yy - y)) <= 25) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void mouseScroll(int ticks, ContentManager mng) {
	}

	@Override
	public boolean shows() {
		// The parent must be a MenuOptionsButton, or this cast throws ClassCastException.
		return ((MenuOptionsButton) parent).active;
	}

}
