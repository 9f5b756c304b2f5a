/*
 * Tool that places a new asteroid where the mouse is pressed with no asteroid in range, selects it
 * and bursts particles from its rim.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ToolAddRoid extends Tool{

	public ToolAddRoid() {
		super("Add Asteroid", 0, 0);
	}

	@Override
	public void update(Graphics2D g, Asteroid a, ContentManager mng) {

	}

	@Override
	public void renderButton(Graphics2D g, ContentManager mng) {
		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);//border thingies
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);//border thingies
		g.drawLine(x, y, x, y + buttonSize);//border thingies
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);//border thingies
		g.drawOval(x, y, buttonSize, buttonSize);
		g.drawLine(x + buttonSize / 4, y + buttonSize / 2, x + buttonSize - buttonSize / 4, y + buttonSize / 2);//Horizontal Line
		g.drawLine(x + buttonSize / 2, y + buttonSize / 4, x + buttonSize / 2, y + buttonSize - buttonSize / 4);//Vertical Line
	}

	@Override
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {
		if (!inRange) {//Makes sure no asteroid is in range
			int x = mng.getMouseX(), y = mng.getMouseY();
			if(mng.isKeyDown(KeyEvent.VK_SHIFT)){
				// With Shift held the position snaps to the nearest multiple of 200, e.g. mouse x
				// 350 gives round(1.75) = 2, so 400.
				x = Math.round((float)mng.getMouseX()/200)*200;
				y = Math.round((float)mng.getMouseY()/200)*200;
			}
			// The third argument is the list size before adding, which is the index the asteroid
			// takes in roids.
			Asteroid a = new Asteroid(x, y, mng.roids.size());
			mng.roids.add(a);
			mng.selectedRoid = a;
			a.updatePosition(mng);
			// 76 particles start on the rim in the owner's team colour, each moving outward along
			// its angle at 1 to 3 pixels per update and lasting 2000 to 3999 ms.
			for(int i = 0; i < 4*19; i++){
				float angle = (float) (mng.r.nextFloat() * Math.PI * 2);
				Particle p = new ParticleNormal(a.x + (float) (Math.cos(angle) * a.radius),a.y + (float) (Math.sin(angle) * a.radius), mng.teamColors[a.owner], mng.r.nextInt(4) + 6);
				float r = mng.r.nextFloat()*2 + 1;
				p.motionX = (float) Math.cos(angle)*r;
				p.motionY = (float) Math.sin(angle)*r;
				p.lifeTime = mng.r.nextInt(2000) + 2000;
				mng.particles.add(p);
			}
				
		}
	}

	@Override
	public boolean resetSelection() {
		return true;
	}

}
