/*
 * Draws a child button of the options menu showing ten yellow dots, with a red cross over them
 * when stars are off. A click on it flips the manager's renderStars flag and stores the new value.
 * It shows only while its parent options button is open.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class MenuStarsButton extends MenuButtonParented
{
	public int[] dotX;
	public int[] dotY;
	public int[] dotSize;
	
	public MenuStarsButton(double angle, int dist, MenuButton parent)
	{
		super(angle, dist, parent);
		subGrouped = true;
		
		dotX = new int[10];
		dotY = new int[10];
		dotSize = new int[10];
		
		for(int i = 0; i < 10; i ++)
		{
			// Offsets run from -15 to 14 and sizes are 1 or 2, so every dot falls inside the
			// 25-pixel circle.
			dotX[i] = EVE.eve.r.nextInt(30) - 15;
			dotY[i] = EVE.eve.r.nextInt(30) - 15;
			dotSize[i] = EVE.eve.r.nextInt(2) + 1;
		}
	}

	@Override
	public void reset()
	{
	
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
			g.drawString("SHOW STARS", lastX - 40, parent.getY() - 30);
			g.setColor(new Color(122, 122, 255));
		}
		
		g.drawOval(x - 25, y - 25, 50, 50);
		
		g.setColor(Color.YELLOW);
		
		for(int i = 0; i < 10; i ++)
			g.fillOval(x + dotX[i] - (dotSize[i] / 2), y + dotY[i] - (dotSize[i] / 2), dotSize[i], dotSize[i]);
		
		if(!mng.renderStars)
		{
			g.setColor(Color.RED);
			g.drawLine(x - 15, y - 15, x + 15, y + 15);
			g.drawLine(x + 15, y - 15, x - 15, y + 15);
		}
	}

	@Override
	public void KeyUpdate(int key, ContentManager mng)
	{
		
	}
	
	@Override
	public void MouseUpdate(int button, int x, int y, ContentManager mng)
	{
		if(getMousePressingMe(x, y))
		{
			mng.renderStars = !mng.renderStars;
			// Stored under STAR as "true" or "false".
			mng.saveSetting("STAR", Boolean.toString(mng.renderStars));
		}
	}
	
	public boolean getMousePressingMe(int x, int y)
	{
		int xx = (lastX + (int) (Math.cos(angle) * dist));
		int yy = (lastY + (int) (Math.sin(angle) * dist));
		
		if(Math.sqrt(((xx - x) * (xx - x)) + ((yy - y) * (yy - y))) <= 25)
			return true;
		
		return false;
	}
	
	@Override
	public void mouseScroll(int ticks, ContentManager mng)
	{
		
	}

	@Override
	public boolean shows()
	{
		// The cast requires the parent given to the constructor to be a MenuOptionsButton.
		return (((MenuOptionsButton) parent).active);
	}
}
