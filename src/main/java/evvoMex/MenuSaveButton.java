/*
 * Draws a round save button placed at an angle and distance from (lastX, lastY). A click on it
 * opens a field where typed keys build a filename, and Enter passes the name to the manager's save
 * call. Clicks set active and moving, and each frame update draws the icon and the field. While
 * moving, update also drags the button after the mouse and stores its placement.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

public class MenuSaveButton extends MenuButton
{
	/**
	 * Set by a click inside the circle; every click elsewhere clears it, closing the field.
	 */
	public boolean active;
	/**
	 * Shift-click starts a drag, which ends on the first frame the left button is released.
	 */
	public boolean moving;
	
	public String filename = "";
	
	public MenuSaveButton(double angle, int dist)
	{
		super(angle, dist);
	}

	@Override
	public void reset()
	{
		active = false;
		filename = "";
	}
	
	@Override
	public void update(Graphics2D g, ContentManager mng)
	{
		// Same polar placement as the hit test in MouseUpdate, so what is drawn is what can be
		// clicked.
		int x = (lastX + (int) (Math.cos(angle) * dist));
		int y = (lastY + (int) (Math.sin(angle) * dist));
		
		g.setColor(Color.WHITE);
		
		//Border
		if(Math.sqrt(((mng.getMouseScreenX() - x) * (mng.getMouseScreenX() - x)) + ((mng.getMouseScreenY() - y) * (mng.getMouseScreenY() - y))) <= 25)
		{
			g.drawString("SAVE", lastX - 16, lastY + 4);
			g.setColor(new Color(122, 255, 122));
		}
		
		g.drawOval(x - 25, y - 25, 50, 50);
		
		g.drawLine(x - 15, y - 15, x + 15, y - 15);
		g.drawLine(x - 15, y + 15, x + 15, y + 15);
		
		g.drawLine(x + 15, y + 15, x + 15, y - 15);
		g.drawLine(x - 15, y + 15, x - 15, y - 15);
		
		//Flap
		g.drawLine(x - 5, (y + 15) - 10, x + 5, (y + 15) - 10);
		g.drawLine(x + 5, (y + 15) - 10, x + 5, y + 15);
		g.drawLine(x - 5, (y + 15) - 10, x - 5, y + 15);
		
		if(moving)
		{
			// Adding PI reverses the mouse-to-centre direction, so the angle points from the
			// centre toward the mouse.
			angle = Math.atan2(lastY - mng.getMouseScreenY(), lastX - mng.getMouseScreenX());
			angle += Math.PI;

			dist = (int) Math.sqrt(((mng.getMouseScreenX() - lastX) * (mng.getMouseScreenX() - lastX)) + ((mng.getMouseScreenY() - lastY) * (mng.getMouseScreenY() - lastY)));
			// Minimum distance of 125 pixels from the centre.
			if(dist < 125)
				dist = 125;
			findThreshold();
			
			// Saved as angle, "x", dist, for example "1.2x300".
			mng.saveSetting("MBSAVE", angle + "x" + dist);

			if(!mng.isLeftMouseButtonDown()) moving = false;
		}
		
		if(active)
		{
			//Top line
			g.setColor(Color.GRAY);
			g.drawLine(lastX - 75, lastY + 75 + 15, lastX + 75, lastY + 75 + 15);
			
			g.drawString("SAVE", lastX - 16, lastY + 75 + 13);
			
			g.drawLine(lastX - 150, lastY + 75 + 25, lastX - 150, lastY + 75 + 25 + 16);
			g.drawLine(lastX + 150, lastY + 75 + 25, lastX - 150, lastY + 75 + 25);
			g.drawLine(lastX + 150, lastY + 75 + 25 + 16, lastX - 150, lastY + 75 + 25 + 16);
			g.drawLine(lastX + 150, lastY + 75 + 25, lastX + 150, lastY + 75 + 25 + 16);
			
			g.drawString("Save-> ...\\res\\" + ((filename != "")?(filename):("Filename")) + ".lua", lastX - 150 + 3, lastY + 75 + 25 + 13);
		}
	}

	@Override
	public void KeyUpdate(int key, ContentManager mng)
	{
		if(!active)
			return;
		
		// One-character key names, such as letters and main-row digits, are appended as written;
		// space, comma and period are handled by their own cases.
		if(KeyEvent.getKeyText(key).length() == 1)
		{
			filename += KeyEvent.getKeyText(key);
		}
		
		if(key == KeyEvent.VK_SPACE)
			filename += " ";
		
		if(key == KeyEvent.VK_COMMA)
			filename += ",";
		
		if(key == KeyEvent.VK_PERIOD)
			filename += ".";
		
		if(filename.length() > 0 && key == KeyEvent.VK_BACK_SPACE)
		{
			filename = filename.substring(0, filename.length() - 1);
			if(filename.length() == 0)
				filename = "";
		}
		
		// Enter is ignored until at least one character has been typed.
		if(key == KeyEvent.VK_ENTER && filename.length() > 0)
		{
			mng.save(filename);
		}
	}
	
	@Override
	public void MouseUpdate(int button, int x, int y, ContentManager mng)
	{
		int xx = (lastX + (int) (Math.cos(angle) * dist));
		int yy = (lastY + (int) (Math.sin(angle) * dist));
		
		active = false;
		
		if(Math.sqrt(((xx - x) * (xx - x)) + ((yy - y) * (yy - y))) <= 25)
		{
			if(mng.isKeyDown(KeyEvent.VK_SHIFT))
				moving = true;

			active = true;
		}
	}
	
	@Override
	public void mouseScroll(int ticks, ContentManager mng)
	{
		
	}

	@Override
	public boolean shows()
	{
		return true;
	}

	@Override
	public void setAngle(double angle)
	{
		this.angle = angle;
	}

	@Override
	public void setDistance(int dist)
	{
		this.dist = dist;
	}
}
