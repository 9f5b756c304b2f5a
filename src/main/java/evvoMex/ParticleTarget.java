/*
 * Particle steered toward a target point: each update applies damped drift and then adds speed
 * along the direction to the target. Both constructors set the target to the start position with
 * speed 0, so the particle only drifts until setTargetAndSpeed is called; that method returns this
 * for chaining.
 */
package evvoMex;

import java.awt.Color;
import java.awt.Graphics2D;

public class ParticleTarget extends Particle{
	
	public int targetX, targetY;
	public float speed;

	public ParticleTarget(float x, float y, int r, int g, int b, int size) {
		super(x, y, r, g, b, size);
		targetX = (int) x;
		targetY = (int) y;
		speed = 0;
	}

	public ParticleTarget(float x, float y, Color color, int size) {
		super(x, y, color, size);
		targetX = (int) x;
		targetY = (int) y;
		speed = 0;
	}
	
	public ParticleTarget setTargetAndSpeed(int x, int y, float speed){
		targetX = x;
		targetY = y;
		this.speed = speed;
		return this;
	}

	@Override
	public void update(ContentManager mng) {
		x += motionX;
		y += motionY;
		motionX *= 0.99f;
		motionY *= 0.99f;
		// Position is advanced first, so the pull uses the angle from the new position.
		float angle = getAngle();
		motionX += Math.cos(angle)*speed;
		motionY += Math.sin(angle)*speed;
		if(created + lifeTime < System.currentTimeMillis())alive = false;
	}

	@Override
	public void render(Graphics2D g, ContentManager mng) {
		g.setColor(color);
		mng.wRender.fillOval(g, x-size/2, y-size/2, size, size);
	}
	
	public float getAngle(){
		return (float)Math.atan2(targetY - y, targetX - x);
	}
	
	
}
