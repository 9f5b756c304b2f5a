/*
 * Edits how many seedlings each of twelve factions has on the selected asteroid, under an
 * adjustable cap. mousePressed sets the mode: a click on a faction disc picks that faction, and a
 * click on the vertical bar starts a cap drag. Each update then applies the drag, either moving
 * the cap or setting the picked faction's count from the mouse angle. It also draws the disc ring,
 * the cap bar and one needle per faction on a half-circle dial.
 */
package evvoMex;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ToolSeedlings extends Tool {
	/**
	 * Set by a click on the cap bar; update clears it once the left button is up.
	 */
	private boolean selectingLimit;
	/**
	 * selectedFaction is a team index from 0 to 11, or -1 until update takes the owner of the
	 * selected asteroid. limit starts at 4000 and is the count that a full half-turn of the dial
	 * stands for.
	 */
	private int selectedFaction, limit;
	public ToolSeedlings() {
		super("Change Number of Seedlings", 8, 0);
		requiresSelection = true;
		selectedFaction = -1;
		limit = 4000;
	}
	public void update(Graphics2D g, Asteroid asteroid, ContentManager mng) {
		if (selectedFaction == -1) {
			selectedFaction = mng.selectedRoid.owner;
		}

		// Clearing this before the drag branch ends a cap drag on the first frame the button is
		// up.
		if (selectingLimit) {
			if (!mng.isLeftMouseButtonDown()) {
				selectingLimit = false;
			}
		}

		for (double i = 0; i < 12; i++) {
			g.setColor(mng.teamColors[(int)i]);
			mng.wRender.fillOval(g, asteroid.x + (int)(Math.cos((i / 12) * Math.PI * 2) * (asteroid.radius + 160)) - 40, asteroid.y + (int)(Math.sin((i / 12) * Math.PI * 2) * (asteroid.radius + 160)) - 40, 80, 80);
		}

		if (mng.r.nextDouble() < 0.01) {
			ParticleTarget p = new ParticleTarget(asteroid.x + (int)(Math.cos((selectedFaction / 12f) * Math.PI * 2) * (asteroid.radius + 160)), asteroid.y + (int)(Math.sin((selectedFaction / 12f) * Math.PI * 2) * (asteroid.radius + 160)), mng.teamColors[selectedFaction], mng.r.nextInt(4) + 6);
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

		boolean validMouseDown = false;

		if (!newTool) {
			if (selectingLimit) {
				float dif = mng.getMouseY() - asteroid.y;

				// Within 400 of the centre the bar maps linearly: the top (dif -400) gives 4000,
				// the middle gives 2000, and dif 200 gives 1000. Shift snaps to steps of 125 with
				// a floor of 1. The cap is then raised if needed so it never falls below
				// getAllSeedlings.
				if (Math.abs(dif) < 400) {
					limit = 4000 - (int)(4000 * ((dif / 800) + 0.5f));
					if (mng.isKeyDown(KeyEvent.VK_SHIFT)) {
						limit = Math.max(1, 4000 - (Math.round(4000 * ((dif / 800) + 0.5f)/ 125) * 125));
					}
					
					if (limit < asteroid.getAllSeedlings()) {
						limit = asteroid.getAllSeedlings();
					}
				} else if (dif > 0){
					limit = Math.max(1, asteroid.getAllSeedlings());
				} else {
					limit = 4000;
				}

				g.setColor(Color.WHITE);

				// The scale beside the bar has five major ticks 200 apart, from y+400 up to y-400,
				// with minor ticks every 25 between them.
				for (int i = 0; i <= 4; i++) {
					mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 450 - 20, asteroid.y + 400 - i * 200, asteroid.x + asteroid.radius + 450 + 20, asteroid.y + 400 - i * 200);

					if (i < 4) {
						// tiny scale lines
						for (int j = 0; j <= 3; j++) {
							if (j != 0) {
								mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 460 - 15, asteroid.y + 400 - i * 200 - j * 50, asteroid.x + asteroid.radius + 460 + 15, asteroid.y + 400 - i * 200 - j * 50);
							}
							mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 460 - 5, asteroid.y + 400 - i * 200 - j * 50 - 25, asteroid.x + asteroid.radius + 460 + 10, asteroid.y + 400 - i * 200 - j * 50 - 25);
						}
					}
				}

			} else if (mng.isLeftMouseButtonDown()) {
				int x = mng.getMouseX() - asteroid.x;
				int y = mng.getMouseY() - asteroid.y;
				float atan = (float)Math.atan2(y, x);

				int dist = (int)Math.sqrt(x * x + y * y);

				// Counts change only when dragging beyond radius+200, the outer edge of the disc
				// ring.
				if (dist > asteroid.radius + 200) {
					// The count is zeroed before the comparisons below, so its old value does not
					// enter them through getAllSeedlings.
					asteroid.seedlings[selectedFaction] = 0;
					validMouseDown = true;
					if (mng.isKeyDown(KeyEvent.VK_SHIFT)) {
						
						// The angle maps to (atan+π)/π·limit. Just above the left side gives 0,
						// straight up gives limit/2 (2000 for a cap of 4000), straight right gives
						// limit, and the lower half runs past limit. An amount that would push the
						// total over the cap becomes the remaining headroom on the right side and
						// 0 on the left. Shift rounds the amount to tens.
						if (asteroid.getAllSeedlings() + ((int)Math.round(((atan + Math.PI) / Math.PI * limit) / 10)) * 10 >= limit) {
							if (x > 0) {
								asteroid.seedlings[selectedFaction] = limit - asteroid.getAllSeedlings();
							} else {
								asteroid.seedlings[selectedFaction] = 0;
							}
						} else {
							asteroid.seedlings[selectedFaction] = ((int)Math.round(((atan + Math.PI) / Math.PI * limit) / 10)) * 10;
						}
					} else {
						if (asteroid.getAllSeedlings() + (int)(((atan + Math.PI) / Math.PI * limit)) > limit) {
							if (x > 0) {
								asteroid.seedlings[selectedFaction] = limit - asteroid.getAllSeedlings();
							} else {
								asteroid.seedlings[selectedFaction] = 0;
							}
						} else {
							asteroid.seedlings[selectedFaction] = (int)(((atan + Math.PI) / Math.PI * limit));
						}
					}
				}
			}
		}

		// On the bar, 800 units span 0 to 4000; a red tick marks the current total and a white
		// tick marks the cap. A total of 1000, for example, sits 200 above the bottom.
		g.setStroke(new BasicStroke(5 * mng.camera.zoom));
		g.setColor(Color.RED);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 400 - 20, asteroid.y + 400 - (int)(800 * (asteroid.getAllSeedlings() / 4000f)), asteroid.x + asteroid.radius + 400 + 20, asteroid.y + 400 - (int)(800 * (asteroid.getAllSeedlings() / 4000f)));

		g.setColor(Color.WHITE);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 400, asteroid.y - 400, asteroid.x + asteroid.radius + 400, asteroid.y + 400);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 400 - 20, asteroid.y + 400 - (int)(800 * (limit / 4000f)), asteroid.x + asteroid.radius + 400 + 20, asteroid.y + 400 - (int)(800 * (limit / 4000f)));

		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 380 - 50, asteroid.y - 450 - 100, asteroid.x + asteroid.radius + 380 - 50, asteroid.y - 450 - 50);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 380 - 50, asteroid.y - 450 - 50, asteroid.x + asteroid.radius + 380, asteroid.y - 450 - 50);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 380, asteroid.y - 450 - 100, asteroid.x + asteroid.radius + 380, asteroid.y - 450);


		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 420, asteroid.y - 450 - 100, asteroid.x + asteroid.radius + 420, asteroid.y - 450);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 420, asteroid.y - 450 - 50, asteroid.x + asteroid.radius + 420 + 50, asteroid.y - 450);
		mng.wRender.drawLine(g, asteroid.x + asteroid.radius + 420, asteroid.y - 450 - 50, asteroid.x + asteroid.radius + 420 + 50, asteroid.y - 450 - 100);


		// Each faction's needle sits at angle count/limit·π + π, the inverse of the input mapping,
		// on a ring at radius+250. While a valid drag is under way, the picked faction's needle
		// follows the mouse instead.
		for (int i = 0; i < 12; i++) {
			g.setColor(mng.teamColors[i]);
			float angle = (float)(asteroid.seedlings[i] / (float)limit * Math.PI + Math.PI);
			if (mng.isLeftMouseButtonDown() && i == selectedFaction && validMouseDown) {
				mng.wRender.drawLine(g, (int)(mng.getMouseX() + Math.cos(angle) * -20), (int)(mng.getMouseY() + Math.sin(angle) * -20), (int)(mng.getMouseX() + Math.cos(angle) * 20), (int)(mng.getMouseY() + Math.sin(angle) * 20));
			 } else {
				mng.wRender.drawLine(g, (int)(asteroid.x + Math.cos(angle) * (asteroid.radius + 250 - 20)), (int)(asteroid.y + Math.sin(angle) * (asteroid.radius + 250 - 20)), (int)(asteroid.x + Math.cos(angle) * (asteroid.radius + 250 + 20)), (int)(asteroid.y + Math.sin(angle) * (asteroid.radius + 250 + 20)));
			 }
		}

		g.setColor(Color.WHITE);
		// The white needle, on a ring 50 further out, shows the total against the cap in the same
		// way.
		float angle = (float)(asteroid.getAllSeedlings() / (float)limit * Math.PI + Math.PI);
		mng.wRender.drawLine(g, (int)(asteroid.x + Math.cos(angle) * (asteroid.radius + 300 - 20)), (int)(asteroid.y + Math.sin(angle) * (asteroid.radius + 300 - 20)), (int)(asteroid.x + Math.cos(angle) * (asteroid.radius + 300 + 20)), (int)(asteroid.y + Math.sin(angle) * (asteroid.radius + 300 + 20)));
	}
	public void renderButton(Graphics2D g, ContentManager mng) {
		if (mng.selectedRoid != null) {
			g.setColor(Color.CYAN);
			g.setStroke(new BasicStroke(3));
			// Same owner needle and team-disc icon as ToolOwner's button.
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
				// A disc hit picks that faction and returns, so the same click cannot also start a
				// cap drag.
				if (Math.sqrt((x - mng.getMouseX()) * (x - mng.getMouseX()) + (y - mng.getMouseY()) * (y - mng.getMouseY())) <= 40) {
					selectedFaction = (int)i;
					return;
				}
			}

			// The cap bar's hit box is 60 wide and reaches 10 past each end of the 800-long bar.
			if (mng.getMouseX() < r.x + r.radius + 400 + 30 && mng.getMouseX() > r.x + r.radius + 400 - 30) {
				if (mng.getMouseY() < r.y + 410 && mng.getMouseY() > r.y - 410) {
					selectingLimit = true;
				}
			}
		} else {
			// With nothing selected the faction goes back to -1, so the next update takes the
			// owner of whichever asteroid is selected then.
			selectedFaction = -1;
		}
	}
	public boolean resetSelection() {
		return false;
	}
}
