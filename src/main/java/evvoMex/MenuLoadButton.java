/*
 * Draws a round load button set at an angle and distance from the point (lastX, lastY). A click on
 * it opens a text field that builds a filename from key presses and passes it to the manager's
 * load call on Enter. MouseUpdate sets active and moving from clicks. update draws the icon and
 * the open field each frame, and while moving it drags the button with the mouse.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

public class MenuLoadButton extends MenuButton
{
	/**
	 * True after a click inside the button's circle; MouseUpdate clears it on any click elsewhere.
	 */
	public boolean active;
	/**
	 * Set by a shift-click on the button and cleared by update once the left mouse button is up.
	 */
	public boolean moving;
	
	public String filename = "";
	
	public MenuLoadButton(double angle, int dist)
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
		// The button centre is the polar offset (angle, dist) from (lastX, lastY); MouseUpdate
		// uses the same sum for its hit test, so the drawn circle and the clickable circle match.
		int x = (lastX + (int) (Math.cos(angle) * dist));
		int y = (lastY + (int) (Math.sin(angle) * dist));
		
		g.setColor(Color.WHITE);
		
		//Border
		if(Math.sqrt(((mng.getMouseScreenX() - x) * (mng.getMouseScreenX() - x)) + ((mng.getMouseScreenY() - y) * (mng.getMouseScreenY() - y))) <= 25)
		{
			g.drawString("LOAD", lastX - 16, lastY + 4);
			g.setColor(new Color(122, 122, 255));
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
			// atan2 of centre minus mouse points from the mouse to the centre, and adding PI turns
			// it toward the mouse: with the mouse straight right of centre, atan2(0, negative) =
			// PI, plus PI gives 2PI, whose cosine is 1.
			angle = Math.atan2(lastY - mng.getMouseScreenY(), lastX - mng.getMouseScreenX());
			angle += Math.PI;

			dist = (int) Math.sqrt(((mng.getMouseScreenX() - lastX) * (mng.getMouseScreenX() - lastX)) + ((mng.getMouseScreenY() - lastY) * (mng.getMouseScreenY() - lastY)));
			// Keeps the button at least 125 pixels from the centre however close the mouse comes.
			if(dist < 125)
				dist = 125;
			findThreshold();
			// Stores the placement as text such as "0.5x200" for angle 0.5 and dist 200, rewritten
			// every frame while dragging.
			mng.saveSetting("MBLOAD", angle + "x" + dist);
			
			if(!mng.isLeftMouseButtonDown()) moving = false;
		}
		
		if(active)
		{
			//Top line
			g.setColor(Color.GRAY);
			g.drawLine(lastX - 75, lastY + 75 + 15, lastX + 75, lastY + 75 + 15);
			
			g.drawString("LOAD", lastX - 16, lastY + 75 + 13);
			
			g.drawLine(lastX - 150, lastY + 75 + 25, lastX - 150, lastY + 75 + 25 + 16);
			g.drawLine(lastX + 150, lastY + 75 + 25, lastX - 150, lastY + 75 + 25);
			g.drawLine(lastX + 150, lastY + 75 + 25 + 16, lastX - 150, lastY + 75 + 25 + 16);
			g.drawLine(lastX + 150, lastY + 75 + 25, lastX + 150, lastY + 75 + 25 + 16);
			
			g.drawString("Load-> ...\\res\\" + ((filename != "")?(filename):("Filename")) + ".EVE", lastX - 150 + 3, lastY + 75 + 25 + 13);
		}
	}

	@Override
	public void KeyUpdate(int key, ContentManager mng)
	{
		if(!active)
			return;
		
		// Keys whose KeyEvent.getKeyText name is one character, such as letters and main-row
		// digits, are appended as that name; space, comma and period have their own cases below.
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
		
		// Enter with an empty name does nothing.
		if(key == KeyEvent.VK_ENTER && filename.length() > 0)
		{
			mng.load(filename);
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
