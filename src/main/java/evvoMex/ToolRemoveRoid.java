/*
 * Deletes the selected asteroid on a click, after scattering a burst of particles from its rim
 * that are drawn back toward its centre. resetSelection returns true, unlike the other editing
 * tools here.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class ToolRemoveRoid extends Tool {
	public ToolRemoveRoid() {
		super("Remove Asteroid", 1, 0);
	}
	public void update(Graphics2D g, Asteroid asteroid, ContentManager mng) {}
	public void renderButton(Graphics2D g, ContentManager mng) {
		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);
		g.drawLine(x, y, x, y + buttonSize);
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);

		g.drawOval(x, y, buttonSize, buttonSize);

		g.drawLine(x + buttonSize / 4, y + buttonSize / 2, x + buttonSize - buttonSize / 4,		y + buttonSize / 2);


	}
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {
		if (mng.selectedRoid != null) {
			// Each of the 76 particles starts at a random rim point in the owner's colour and aims
			// at the centre with a target speed of 0.04 to 0.09. Its first push is turned 45
			// degrees from outward, with size 1 to 3, and it lives 3000 to 4999.
			for (int i = 0; i < 76; i++) {
				float angle = (float) (mng.r.nextFloat() * Math.PI * 2);
				ParticleTarget p = new ParticleTarget(mng.selectedRoid.x + (float)(Math.cos(angle) * mng.selectedRoid.radius), mng.selectedRoid.y + (float)(Math.sin(angle) * mng.selectedRoid.radius), mng.teamColors[mng.selectedRoid.owner], mng.r.nextInt(4) + 6);

				p.setTargetAndSpeed(mng.selectedRoid.x, mng.selectedRoid.y, (mng.r.nextFloat() * 0.5f + 0.4f) / 10);

				float r = mng.r.nextFloat() * 2 + 1;

				p.motionX = (float)Math.cos(angle + Math.PI / 4) * r;
				p.motionY = (float)Math.sin(angle + Math.PI / 4) * r;
				p.lifeTime = mng.r.nextInt(2000) + 3000;
				mng.particles.add(p);
			}
			// Removal comes last because the loop above reads the selected asteroid's position,
			// radius and owner.
			mng.roids.remove(mng.selectedRoid);
		}
	}
	public boolean resetSelection() {
		return true;
	}
}
