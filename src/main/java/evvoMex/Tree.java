/*
 * Holds a tree as a flat list of branches that grow each frame and, once full length, append child
 * branches until the depth limit. chop turns every branch into particles and restarts from a new
 * root, while kill does the same but leaves no branches. The dyson flag picks the particle colour.
 */
package evvoMex;

import java.awt.Graphics2D;
import java.util.ArrayList;

public class Tree
{
	public ArrayList<TreeBranch> branches;
	public int x;
	public int y;
	public int levelCap;
	public int growthRate;
	public float diversity;
	private boolean dysonTree;//green or red?
	
	public Tree(int x,int y,float angle,ContentManager mng,boolean dysonTree)
	{
		this.x=x;
		this.y=y;
		this.dysonTree=dysonTree;
		branches=new ArrayList<TreeBranch>();
		// Random per tree: depth limit 3 to 2+2*QUALITY, 2 to 1+3*QUALITY children per branch, and
		// a spread of 0.75 to 1.25 radians. QUALITY must be positive or nextInt throws.
		levelCap=3+mng.r.nextInt(2*mng.QUALITY);//greater = more depth
		growthRate=2+mng.r.nextInt(3*mng.QUALITY);//greater fills faster
		diversity=.75f+mng.r.nextFloat()/2f;//lower is straighter
		addBranch(new TreeBranch(x,y,angle,50f,0));
	}
	
	public void addBranch(TreeBranch t){branches.add(t);}
	
	public void chop(ContentManager mng)
	{
		// get(0) is the root, added first; its angle is read before clearing, and chop needs a
		// branch, so it cannot follow kill.
		TreeBranch t=new TreeBranch(x,y,branches.get(0).angle,50f,0);
		for(int i=0;i<branches.size();i++)
			branches.get(i).shred(this,mng);
		branches.clear();
		addBranch(t);
		// The new root starts at 5% of its length rather than zero.
		t.growth=.05f;
	}
 
	public void kill(ContentManager mng)
	{
		for(int i=0;i<branches.size();i++)
			branches.get(i).shred(this,mng);
		branches.clear();
	}
	
	public void update(Graphics2D g,ContentManager mng)
	{
		// size() is reread each pass, so children added by grow in this loop are grown and drawn
		// in the same frame.
		for(int i=0;i<branches.size();i++)
		{
			TreeBranch b=branches.get(i);
			b.grow(this,mng);
			b.render(g,mng);
		}
	}

	public boolean isDysonTree()
	{
		return dysonTree;
	}
}
