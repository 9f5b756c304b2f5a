/*
 * Draws a round options button that, once clicked open, shows four child buttons fanned beyond it
 * and passes them keys, scrolls and clicks. The parent keeps the children's angle and distance in
 * step with its own whenever it is dragged or set. MouseUpdate chooses between opening itself,
 * forwarding a click to the children or closing. Children read the parent's active flag through
 * their shows methods.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

public class MenuOptionsButton extends MenuButton
{
	/**
	 * Stays true while clicks land on this button or on a child; a click on neither clears it.
	 */
	public boolean active;
	public boolean moving;
	
	public MenuResolutionButton resButton;
	public MenuGridButton gridButton;
	public MenuStarsButton starsButton;
	public MenuTreesButton treesButton;
	
	public MenuOptionsButton(double angle, int dist)
	{
		super(angle, dist);
		
		// These unscaled offsets equal the scaled ones used later only at dist 175, where dist /
		// 175.0 is 1.
		resButton = new MenuResolutionButton(angle - 0.4, dist + 80, this);
		gridButton = new MenuGridButton(angle - 0.15, dist + 100, this);
		starsButton = new MenuStarsButton(angle + 0.15, dist + 100, this);
		treesButton = new MenuTreesButton(angle + 0.4, dist + 80, this);
	}

	@Override
	public void reset()
	{
		active = false;
	}
	
	@Override
	public void update(Graphics2D g, ContentManager mng)
	{
		int x = (lastX + (int) (Math.cos(angle) * dist));
		int y = (lastY + (int) (Math.sin(angle) * dist));

		g.setColor(Color.WHITE);

		//Border
		if(Math.sqrt(((mng.getMouseScreenX() - x) * (mng.getMouseScreenX() - x)) + ((mng.getMouseScreenY() - y) * (mng.getMouseScreenY() - y))) <= 25)
		{
			g.drawString("OPTIONS", lastX - 28, lastY + 4);
			g.setColor(new Color(122, 122, 255));
		}
		
		// Keeps the highlight colour while the options are open, even when the mouse is elsewhere.
		if(active)
		{
			g.setColor(new Color(122, 122, 255));
		}
		
		g.drawOval(x - 25, y - 25, 50, 50);

		g.fillOval(x - 3, (y + 15) - 3, 6, 6);

		g.drawLine(x, y + 8, x, y);
		g.drawLine(x, y, x + 8, y - 8);
		g.drawLine(x + 8, y - 8, x, y - 16);
		g.drawLine(x, y - 16, x - 8, y - 8);

		if(moving)
		{
			angle = Math.atan2(lastY - mng.getMouseScreenY(), lastX - mng.getMouseScreenX());
			angle += Math.PI;

			dist = (int) Math.sqrt(((mng.getMouseScreenX() - lastX) * (mng.getMouseScreenX() - lastX)) + ((mng.getMouseScreenY() - lastY) * (mng.getMouseScreenY() - lastY)));
			if(dist < 125)
				dist = 125;
			
			mng.saveSetting("MBOPTIONS", angle + "x" + dist);

			// Dividing by dist / 175.0 narrows the angular gap as the button moves outward, so the
			// children stay about as far apart on screen: at dist 350 the 0.4 offset becomes 0.2.
			// Children sit 80 or 100 pixels beyond the parent.
			resButton.angle = angle - (0.4 / (dist / 175.0));
			resButton.dist = dist + 80;
			
			gridButton.angle = angle - (0.15 / (dist / 175.0));
			gridButton.dist = dist + 100;
			
			starsButton.angle = angle + (0.15 / (dist / 175.0));
			starsButton.dist = dist + 100;
			
			treesButton.angle = angle + (0.4 / (dist / 175.0));
			treesButton.dist = dist + 80;
			
			findThreshold();

			if(!mng.isLeftMouseButtonDown()) moving = false;
		}

		if(active)
		{
			//Top line
			g.setColor(Color.GRAY);
			g.drawLine(lastX - 75, lastY + 75 + 15, lastX + 75, lastY + 75 + 15);
			
			g.drawString("OPTIONS", lastX - 28, lastY + 75 + 13);
			
			// Children are drawn only while the options are open.
			resButton.update(g, mng);
			gridButton.update(g, mng);
			starsButton.update(g, mng);
			treesButton.update(g, mng);
		}
	}

	@Override
	public void KeyUpdate(int key, ContentManager mng)
	{
		// Every child gets each key; the resolution child ignores keys unless it was itself
		// clicked active.
		resButton.KeyUpdate(key, mng);
		gridButton.KeyUpdate(key, mng);
		starsButton.KeyUpdate(key, mng);
		treesButton.KeyUpdate(key, mng);
	}
	
	@Override
	public void MouseUpdate(int button, int x, int y, ContentManager mng)
	{
		int xx = (lastX + (int) (Math.cos(angle) * dist));
		int yy = (lastY + (int) (Math.sin(angle) * dist));
		
		if(Math.sqrt(((xx - x) * (xx - x)) + ((yy - y) * (yy - y))) <= 25)
		{
			if(mng.isKeyDown(KeyEvent.VK_SHIFT))
				moving = true;

			active = true;
		}else if(active && (resButton.getMousePressingMe(x, y) || gridButton.getMousePressingMe(x, y) || starsButton.getMousePressingMe(x, y) || treesButton.getMousePressingMe(x, y)))
		{
			resButton.MouseUpdate(button, x, y, mng);
			gridButton.MouseUpdate(button, x, y, mng);
			starsButton.MouseUpdate(button, x, y, mng);
			treesButton.MouseUpdate(button, x, y, mng);
		}else
		{
			// Closing also clears the resolution child's active flag, so it does not take keys
			// while hidden.
			active = false;
			resButton.reset();
		}
	}
	
	@Override
	public void mouseScroll(int ticks, ContentManager mng)
	{
		resButton.mouseScroll(ticks, mng);
		gridButton.mouseScroll(ticks, mng);
		starsButton.mouseScroll(ticks, mng);
		treesButton.mouseScroll(ticks, mng);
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

		// Uses the same layout as dragging, so placements set from outside also move the children.
		resButton.angle = angle - (0.4 / (dist / 175.0));
		resButton.dist = dist + 80;
		
		gridButton.angle = angle - (0.15 / (dist / 175.0));
		gridButton.dist = dist + 100;
		
		starsButton.angle = angle + (0.15 / (dist / 175.0));
		starsButton.dist = dist + 100;

		treesButton.angle = angle + (0.4 / (dist / 175.0));
		treesButton.dist = dist + 80;
	}

	@Override
	public void setDistance(int dist)
	{
		this.dist = dist;

		resButton.angle = angle - (0.4 / (dist / 175.0));
		resButton.dist = dist + 80;
		
		gridButton.angle = angle - (0.15 / (dist / 175.0));
		gridButton.dist = dist + 100;
		
		starsButton.angle = angle + (0.15 / (dist / 175.0));
		starsButton.dist = dist + 100;
		
		treesButton.angle = angle + (0.4 / (dist / 175.0));
		treesButton.dist = dist + 80;
	}
}
