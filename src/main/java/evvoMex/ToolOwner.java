/*
 * Lets the user pick the owning team of the selected asteroid from twelve team-coloured discs.
 * update draws the discs in a ring around the asteroid and sometimes sends a particle from the
 * current owner's disc into the asteroid. mousePressed repeats the same ring geometry to find
 * which disc was clicked and writes that disc's index to owner. renderButton draws the button with
 * a needle pointing toward the current owner's slot.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

public class ToolOwner extends Tool {
	public ToolOwner() {
		super("Change Owner", 5, 0);
		requiresSelection = true;
	}
	/**
	 * Disc i sits at i/12 of a full turn, radius+160 from the centre, and the -40 offsets centre
	 * each 80-wide disc there; owner 3, for example, gives angle π/2, straight along +y.
	 */
	public void update(Graphics2D g, Asteroid asteroid, ContentManager mng) {
		for (double i = 0; i < 12; i++) {
			g.setColor(mng.teamColors[(int)i]);
			mng.wRender.fillOval(g, asteroid.x + (int)(Math.cos((i / 12) * Math.PI * 2) * (asteroid.radius + 160)) - 40, asteroid.y + (int)(Math.sin((i / 12) * Math.PI * 2) * (asteroid.radius + 160)) - 40, 80, 80);
		}

		// The particle starts on the owner's disc and heads for a random point inside the
		// asteroid. It is first pushed away from that point, at getAngle plus π jittered by up to
		// half a radian either way, with speed 2 to 4.
		if (mng.r.nextDouble() < 0.02) {
			ParticleTarget p = new ParticleTarget(asteroid.x + (int)(Math.cos((asteroid.owner / 12f) * Math.PI * 2) * (asteroid.radius + 160)), asteroid.y + (int)(Math.sin((asteroid.owner / 12f) * Math.PI * 2) * (asteroid.radius + 160)), mng.teamColors[asteroid.owner], mng.r.nextInt(4) + 6);
			float rPI = (float)(mng.r.nextFloat() * Math.PI * 2);
			float rR = mng.r.nextFloat();
			p.setTargetAndSpeed(asteroid.x + (int)(Math.cos(rPI) * (asteroid.radius * rR)), asteroid.y + (int)(Math.sin(rPI) * (asteroid.radius * rR)), 0.05f);

			float angle = p.getAngle();
			float r = mng.r.nextFloat() - 0.5F;
			float r2 = mng.r.nextFloat() * 2 + 2;
			p.motionX = (float)Math.cos(angle + Math.PI + r) * r2;
			p.motionY = (float)Math.sin(angle + Math.PI + r) * r2;
			p.lifeTime = 3500;
			mng.particles.add(p);
		}
	}
	public void renderButton(Graphics2D g, ContentManager mng) {
		if (mng.selectedRoid != null) {
			g.setColor(Color.CYAN);
			g.setStroke(new BasicStroke(3));
			// The needle is buttonSize/3 long and uses the same i/12 angle as the world ring. It
			// is drawn before the centre dot, so the dot covers its inner quarter-size stretch.
			g.drawLine(x + buttonSize / 2, y + buttonSize / 2, x + buttonSize / 2 + (int)(Math.cos(((double)mng.selectedRoid.owner / 12) * Math.PI * 2) * (buttonSize / 3)), y + buttonSize / 2 + (int)(Math.sin(((double)mng.selectedRoid.owner / 12) * Math.PI * 2) * (buttonSize / 3)));
		}

		setColors(g, mng);
		g.drawLine(x, y, x + buttonSize, y);
		g.drawLine(x, y + buttonSize, x + buttonSize, y + buttonSize);
		g.drawLine(x, y, x, y + buttonSize);
		g.drawLine(x + buttonSize, y, x + buttonSize, y + buttonSize);

		g.fillOval(x + buttonSize / 4, y + buttonSize / 4, buttonSize / 2, buttonSize / 2);

		for (double i = 0; i < 12; i++) {
			g.setColor(mng.teamColors[(int)i]);
			g.fillOval(x + buttonSize / 2 + (int)(Math.cos((i / 12) * Math.PI * 2) * (buttonSize / 2.5)) - 5, y + buttonSize / 2 + (int)(Math.sin((i / 12) * Math.PI * 2) * (buttonSize / 2.5)) - 5, 10, 10);
		}
	}
	public void mousePressed(MouseEvent e, ContentManager mng, boolean inRange) {
		if (mng.selectedRoid != null) {
			Asteroid r = mng.selectedRoid;
			for (double i = 0; i < 12; i++) {
				int x = r.x + (int)(Math.cos((i / 12) * Math.PI * 2) * (r.radius + 160));
				int y = r.y + (int)(Math.sin((i / 12) * Math.PI * 2) * (r.radius + 160));
				// A click counts when it lies within 40 of a disc centre, the radius of the drawn
				// disc.
				if (Math.sqrt((x - mng.getMouseX()) * (x - mng.getMouseX()) + (y - mng.getMouseY()) * (y - mng.getMouseY())) <= 40) {
					r.owner = (int)i;
				}
			}
		}
	}
	public boolean resetSelection() {
		return false;
	}
}
