/*
 * A menu button tied to a parent button; setAngle and setDistance only store the new placement,
 * which getX and getY then use with the shared centre.
 */
package evvoMex;

public abstract class MenuButtonParented extends MenuButton{

	public MenuButton parent;
	
	public MenuButtonParented(double angle, int dist, MenuButton parent) {
		super(angle, dist);
		this.parent = parent;
	}
	
	@Override
	public void setAngle(double angle){
		this.angle = angle;
	}
	
	@Override
	public void setDistance(int dist){
		this.dist = dist;
	}

}
