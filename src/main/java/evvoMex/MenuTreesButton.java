/*
 * Draws a round menu button with a tree icon, and a click on it flips the treesActivated flag on
 * the ContentManager and saves the new value under the "TREE" setting. The centre lies dist pixels
 * from lastX/lastY along angle, and update and getMousePressingMe work it out the same way, so the
 * drawn circle and the clickable area match.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class MenuTreesButton extends MenuButtonParented{

	public MenuTreesButton(double ang, int distance, MenuButton parent) {
		super(ang, distance, parent);
		subGrouped = true;
	}

	public void reset(){
		
	}
	
	@Override
	public void update(Graphics2D g, ContentManager mng) {
		int x = lastX + (int) (Math.cos(angle)*dist);
		int y = lastY + (int) (Math.sin(angle)*dist);
		g.setColor(Color.WHITE);
		// Hover test: the mouse is within 25 pixels of the centre, the radius of the 50-pixel
		// circle drawn below; hovering shows a label and tints the icon.
		if(Math.sqrt((mng.getMouseScreenX()-x) * (mng.getMouseScreenX()-x) + (mng.getMouseScreenY()-y) * (mng.getMouseScreenY()-y)) <= 25){
			g.drawString("SHOW TREES", lastX-40, parent.getY()-30);
			g.setColor(new Color(122, 122, 255));
		}
		g.drawOval(x-25, y-25, 50, 50);
		
		g.drawLine(x, y+15, x, y-10);
		g.drawLine(x, y-5, x+7, y-10);
		g.drawLine(x, y-5, x-7, y-10);
		g.drawLine(x, y+3, x+12, y-2);
		g.drawLine(x, y+3, x-12, y-2);
		// While trees are off, a red cross is drawn over the icon.
		if(!mng.treesActivated) {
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
		if(getMousePressingMe(x, y)){
			mng.treesActivated = !mng.treesActivated;
			mng.saveSetting("TREE", Boolean.toString(mng.treesActivated));
		}
	}

	public boolean getMousePressingMe(int x, int y) {
		int xx = lastX + (int) (Math.cos(angle)*dist);
		int yy = lastY + (int) (Math.sin(angle)*dist);
		if(Math.sqrt((xx-x) * (xx-x) + (yy-y) * (yy-y)) <= 25){
			return true;
		}
		return false;
	}

	@Override
	public void mouseScroll(int ticks, ContentManager mng) {
		
	}
	
	/**
	 * The cast needs the parent to be a MenuOptionsButton; this button shows only while that
	 * parent is active.
	 */
	public boolean shows(){
		return ((MenuOptionsButton) parent).active;
	}

}
