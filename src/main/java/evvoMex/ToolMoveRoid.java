/*
 * Drags asteroids. A press finds the first asteroid in roids whose circle holds the mouse and
 * keeps the offset from mouse to its centre. While the left button stays down, each update puts
 * that asteroid at mouse plus offset, snapping to a 200 grid with Shift, and sprinkles 100 ms
 * particles around the asteroid passed to update.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ToolMoveRoid extends Tool {

	/**
	 * Offset from the mouse to the grabbed asteroid's centre at press time, so dragging keeps the
	 * grip point instead of jumping the centre to the cursor.
	 */
	public int diffX;
	public int diffY;
	public Asteroid currentlyMoved;

	public ToolMoveRoid() {
		super("Move Asteroid", 2, 0);
		requiresSelection = true;
	}

	@Override
	public void update(Graphics2D g, Asteroid a, ContentManager mng) {
		// No movement happens while newTool is set.
		if (!newTool) {
			if (mng.isLeftMouseButtonDown()) {//Moving Asteroids
				if (currentlyMoved != null) {
					if(mng.isKeyDown(KeyEvent.VK_SHIFT)){
						// Snapping applies to the offset position, e.g. mouse 530 with offset -40
						// gives 490, round(2.45) = 2, so 400.
						currentlyMoved.x = Math.round((float)(mng.getMouseX() + diffX)/200)*200;
						currentlyMoved.y = Math.round((float)(mng.getMouseY() + diffY)/200)*200;
						// Five draws at 10% average half a particle per frame with Shift; twenty
						// draws without average two.
						for(int i = 0; i < 5; i++){
							if(mng.r.nextDouble() < 0.1){
								float r = (float) (mng.r.nextFloat() * Math.PI * 2);
								Particle p = new ParticleNormal(a.x + (int) (Math.cos(r) * a.radius),a.y + (int) (Math.sin(r) * a.radius), mng.teamColors[a.owner], mng.r.nextInt(4) + 6);
								p.lifeTime = 100;
								mng.particles.add(p);
							}
						}
					}else{
						currentlyMoved.x = mng.getMouseX() + diffX;
						currentlyMoved.y = mng.getMouseY() + diffY;
						for(int i = 0; i < 20; i++){
							if(mng.r.nextDouble() < 0.1){
								float r = (float) (mng.r.nextFloat() * Math.PI * 2);
								Particle p = new ParticleNormal(a.x + (int) (Math.cos(r) * a.radius),a.y + (int) (Math.sin(r) * a.radius), mng.teamColors[a.owner], mng.r.nextInt(4) + 6);
								p.lifeTime = 100;
								mng.particles.add(p);
							}
						}
					}
					// Called after every change of position, as ToolAddRoid does after creating an
					// asteroid.
					currentlyMoved.updatePosition(mng);
				}
			}
		}
	}

	@Override
	public void renderButton(Graphics2D g, ContentManager mng) {
		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);// border thingies
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);// border thingies
		g.drawLine(x, y, x, y + buttonSize);// border thingies
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);// border thingies
		g.drawOval(x, y + buttonSize / 2, buttonSize / 2, buttonSize / 2);
		g.drawLine(x + buttonSize / 2, y + buttonSize / 2, x + buttonSize - buttonSize / 8, y + buttonSize / 8);//Arrow
		g.drawLine(x + buttonSize - buttonSize / 8, y + buttonSize / 2, x + buttonSize - buttonSize / 8, y + buttonSize / 8);//Arrow
		g.drawLine(x + buttonSize / 2, y + buttonSize / 8, x + buttonSize - buttonSize / 8, y + buttonSize / 8);//Arrow
	}

	@Override
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {
		currentlyMoved = null;
		// When asteroids overlap, the first one in list order is grabbed.
		for (int i = 0; i < mng.roids.size(); i++) {
			Asteroid r = mng.roids.get(i);
			diffX = r.x - mng.getMouseX();
			diffY = r.y - mng.getMouseY();
			double dist = Math.sqrt(diffX * diffX + diffY * diffY);
			// When nothing is hit, nothing is grabbed and no asteroid moves until the next press.
			if (dist <= r.radius) {
				currentlyMoved = r;
				break;
			}
		}
	}

	@Override
	public boolean resetSelection() {
		return true;
	}

}
