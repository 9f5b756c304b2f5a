/*
 * Checks the rules beneath the features, mostly by setting asteroid fields directly inside edit,
 * under the manager's lock, instead of through the tools. It covers a save and load round trip of
 * every field, the exact text of the level setup script, the blindSpot and unReachable marks, when
 * a star is drawn, and the tree limits reached through clicks. fields turns an asteroid's state
 * into one string, so a single assertion compares all of it.
 */
package evvoMex;

import static evvoMex.Editor.*;
import static java.awt.event.KeyEvent.*;
import static java.awt.event.MouseEvent.BUTTON1;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

/** The rules the features rest on: the map files, reachability, the tree bounds and the star size. */
public class RulesTest extends Editor {

	/**
	 * Joins the saved fields into one line so two asteroids compare in a single assertion;
	 * seedlings print through Arrays.toString.
	 */
	static String fields(Asteroid a) {
		return a.x + " " + a.y + " " + a.radius + " " + a.sendDistance + " " + a.owner + " " + a.defenseTrees + " "
				+ a.dysonTrees + " " + a.treeCap + " " + a.attributes + " " + a.atr_Energy + " " + a.atr_Speed + " "
				+ a.atr_Strength + " " + Arrays.toString(a.seedlings);
	}

	@Test
	public void eveFileKeepsEveryFieldAndAttributesOnlyWhenFlagged() throws Exception {
		Asteroid a = new Asteroid(-250, 130, 0), b = new Asteroid(900, -40, 1);
		a.radius = 75.5f;
		a.sendDistance = 640;
		a.owner = 4;
		a.defenseTrees = 1;
		a.dysonTrees = 2;
		a.treeCap = 6;
		a.seedlings[4] = 30;
		a.seedlings[11] = 7;
		a.attributes = true;
		a.atr_Energy = 0.3f;
		a.atr_Speed = 0.9f;
		a.atr_Strength = 0.7f;
		b.atr_Energy = 0.2f;
		edit(() -> {
			mng.roids.add(a);
			mng.roids.add(b);
			mng.save("Round");
			mng.load("Round");
		});
		assertEquals(2, mng.roids.size());
		assertEquals(fields(a), fields(mng.roids.get(0)));
		// b has attributes off, so its Energy of 0.2 is not kept and it loads as 0.5.
		b.atr_Energy = 0.5f;
		assertEquals(fields(b), fields(mng.roids.get(1)));
	}

	@Test
	public void levelScriptListsEachAsteroidByIndex() throws Exception {
		Asteroid a = new Asteroid(100, -200, 0);
		a.radius = 50;
		a.sendDistance = 600;
		a.owner = 1;
		a.treeCap = 5;
		a.defenseTrees = 1;
		a.dysonTrees = 2;
		a.seedlings[1] = 20;
		a.atr_Energy = 0.3f;
		a.atr_Speed = 0.9f;
		a.atr_Strength = 0.7f;
		edit(() -> {
			mng.roids.add(a);
			mng.backgroundColor = new Color(128, 64, 0);
			mng.save("Script");
		});
		String lua = read("CustomMaps/Script.lua");
		// Compares only the setup block, cut out between LevelSetup and LevelLogic; colour
		// 128,64,0 prints as 0.5, 0.25, 0.0, and seedlings list their values as 0.3, 0.7, 0.9
		// where the asteroid line gives 0.3, 0.9, 0.7.
		assertEquals("function LevelSetup()\n\t\n\tAsteroid = {}\n\tSetBackdropColour(0.5, 0.25, 0.0);\n\t\n"
				+ "\tAsteroid[0] = AddAsteroidWithAttribs(100, -200,\n\t\t\t\t0.3, 0.9, 0.7);\n\t\n"
				+ "\tAsteroid[0].Radius = 50.0;\n\t\n\tAsteroid[0].SendDistance = 600;\n\t\n\tAsteroid[0].Owner = 1;\n\t\n"
				+ "\tAsteroid[0].TreeCap = 5;\n\t\n\tAsteroid[0].MoveAble = false;\n\t\n"
				+ "\tdefTree = Asteroid[0]:AddDefenseTree();\n\t\n"
				+ "\tdysTree = Asteroid[0]:AddDysonTree();\n\tdysTree = Asteroid[0]:AddDysonTree();\n\t\n"
				+ "\tAsteroid[0]:AddSeedlings(1, 20, 0.3, 0.7, 0.9);\n\t\nend\n\n",
				lua.substring(lua.indexOf("function LevelSetup()"), lua.indexOf("function LevelLogic()")));
	}

	@Test
	public void reachabilityIsOneSidedAndReachesTheOtherRim() throws Exception {
		// far's 2000 covers near at 1500, but near's 100 does not reach back: far ends up
		// unReachable and near blindSpot; edge and edge2, 850 apart and far from the others, get
		// neither mark.
		Asteroid far = new Asteroid(0, 0, 0), near = new Asteroid(1500, 0, 1);
		Asteroid edge = new Asteroid(10000, 0, 2), edge2 = new Asteroid(10850, 0, 3);
		far.sendDistance = 2000;
		near.sendDistance = 100;
		edit(() -> mng.roids.addAll(Arrays.asList(far, near, edge, edge2)));
		frames(2);
		assertFalse(far.blindSpot);
		assertTrue(far.unReachable);
		assertTrue(near.blindSpot);
		assertFalse(near.unReachable);
		assertFalse(edge.blindSpot || edge.unReachable || edge2.blindSpot || edge2.unReachable);
	}

	@Test
	public void starIsDrawnWhenItsApparentRadiusTimesZoomIsOverOne() throws Exception {
		// Radius 300 at depth 200 is 1.5 at zoom 1, so it is drawn; at zoom 0.6 it is 0.9, not
		// over 1, so render returns false.
		Star s = new Star(0, 0, 200, 300);
		Graphics2D g = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB).createGraphics();
		boolean[] drawn = new boolean[2];
		edit(() -> {
			drawn[0] = s.render(g);
			mng.camera.zoom = 0.6f;
			drawn[1] = s.render(g);
		});
		assertTrue("radius 300 at depth 200 is 1.5 at zoom 1", drawn[0]);
		assertFalse(drawn[1]);
		assertEquals("no generated star is too small to keep", 2000, mng.numStars);
	}

	static void clicks(int n, int x, int y) throws Exception {
		for (int i = 0; i < n; i++) click(BUTTON1, sx(x), sy(y));
	}

	@Test
	public void treeCountsStayWithinTheCapacity() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_7);
		// Capacity 4 plus four raises is 8; four Dyson and three defence trees then fill 7, so the
		// reset to 4 stops at 7 and a lower click stays at 7.
		clicks(4, 300, 0);
		assertEquals(8, a.treeCap);
		key(VK_8);
		clicks(4, 300, 200);
		clicks(3, 300, -200);
		key(VK_7);
		clicks(1, 0, 0);
		assertEquals("reset stops at the trees planted", 7, a.treeCap);
		clicks(1, -300, 0);
		assertEquals(7, a.treeCap);

		key(VK_8);
		// With 7 trees at capacity 7 a further Dyson click is refused; four lower clicks take
		// defence from 3 to 0, the last doing nothing, and two take Dyson to 2, so the reset
		// reaches 4.
		clicks(1, 300, 200);
		assertEquals(4, a.dysonTrees);
		clicks(4, -300, -200);
		assertEquals(0, a.defenseTrees);
		clicks(2, -300, 200);
		key(VK_7);
		clicks(1, 0, 0);
		assertEquals(4, a.treeCap);

		// A map whose trees pass its capacity: each minus click takes one tree away.
		edit(() -> {
			a.treeCap = 2;
			a.dysonTrees = 4;
			a.defenseTrees = 3;
		});
		key(VK_8);
		clicks(1, -300, 200);
		clicks(1, -300, -200);
		assertEquals(3, a.dysonTrees);
		assertEquals(2, a.defenseTrees);
	}
}
