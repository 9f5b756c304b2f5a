/*
 * Drives the running editor through Editor's helpers: synthetic mouse, wheel and key events on the
 * event thread, waits for drawn frames, and screen captures. After each step it checks the
 * manager's fields, the settings file or the saved map files. Each test starts from the empty map
 * Editor resets before it. The editor itself, its settings file and the CustomMaps folder carry
 * over from test to test in the one JVM. Steps the editor acts on while drawing, such as held
 * buttons and drags, are followed by frames(n), so that many frames pass before the checks read
 * the result.
 */
package evvoMex;

import static evvoMex.Editor.*;
import static java.awt.event.KeyEvent.*;
import static java.awt.event.MouseEvent.BUTTON1;
import static java.awt.event.MouseEvent.BUTTON2;
import static java.awt.event.MouseEvent.BUTTON3;
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import org.junit.Test;

/** One test for each thing the editor does, through the editor as EVE.main starts it. */
public class FeaturesTest extends Editor {

	/**
	 * Counts the marker string in a saved map. With limit -1, split keeps trailing empty pieces,
	 * so n markers always give n+1 pieces, even when the file ends in one. The tests below find
	 * one marker per saved asteroid.
	 */
	static int markers(String eve) {
		return eve.split("011011100110010101110111", -1).length - 1;
	}

	@Test
	public void startShowsWindowGridStarsAndCounters() throws Exception {
		assertTrue(EVE.eve.frame.isShowing());
		assertEquals("EVE (1024,728)", EVE.eve.frame.getTitle());
		assertTrue(EVE.eve.FPS > 0);
		assertEquals(512, EVE.eve.omniLogo.getWidth(null));
		assertEquals(10, Tool.toolList.size());
		int stored = 0;
		for (ArrayList<Star> layer : mng.starField.values()) stored += layer.size();
		assertEquals(mng.numStars, stored);
		// A fresh start writes each default line once, in this order; the ASTINFO y is derived
		// from Tool.buttonSize, so it moves whenever that size changes.
		assertEquals("RES-1024x728\nSTAR-true\nGRID-true\nTREE-true\nQUALITY-2\nASTINFO-8x" + (26 + Tool.buttonSize + 46) + "\n",
				settingsAtStart);

		// At zoom 1 with the camera at the origin, sx(0) is the screen column of world x 0, where
		// the grid draws its green axis; more than ten white pixels in the 60 by 14 box at the
		// lower left show the counter text is drawn.
		BufferedImage s = shot();
		assertEquals(0x00FF00, s.getRGB(sx(0), 200) & 0xFFFFFF);
		assertTrue(count(s, new Rectangle(6, s.getHeight() - 28, 60, 14), c -> c == 0xFFFFFF) > 10);
	}

	@Test
	public void viewPansZoomsAndToggles() throws Exception {
		// A right-button drag from (500,400) to (400,350) moves the camera against the mouse's
		// travel: 100 along x and 50 along y, in world units at zoom 1.
		press(BUTTON3, 500, 400);
		drag(400, 350);
		release(BUTTON3);
		assertEquals(100, mng.camera.x);
		assertEquals(50, mng.camera.y);

		// One notch toward negative sets zoom from 1 to 34/33; 120 notches stop exactly at 5 and
		// 300 the other way stop exactly at 0.03, hence the zero tolerance.
		wheel(-1);
		assertEquals(34f / 33f, mng.camera.zoom, 1e-6);
		wheel(-120);
		assertEquals(5f, mng.camera.zoom, 0);
		wheel(300);
		assertEquals(0.03f, mng.camera.zoom, 0);

		// Each view toggle rewrites its own line of the settings file at once.
		key(VK_G);
		assertFalse(mng.showGrid);
		assertTrue(read("EVESettings.EVS").contains("GRID-false\n"));
		key(VK_F);
		assertFalse(mng.renderStars);
		assertTrue(read("EVESettings.EVS").contains("STAR-false\n"));
		// G and F turn both views back on; F1 shows the information, and a second F1 hides it.
		key(VK_G, VK_F, VK_F1);
		assertTrue(mng.showGrid && mng.renderStars && mng.showInformation);
		key(VK_F1);
		assertFalse(mng.showInformation);
	}

	@Test
	public void toolsArePickedByButtonOrKeyAndNamedOnHover() throws Exception {
		key(VK_3);
		assertSame(Tool.moveRoid, mng.tool);
		key(VK_9);
		assertSame(Tool.seedlings, mng.tool);
		clickTool(Tool.removeRoid);
		assertSame(Tool.removeRoid, mng.tool);
		// With nothing selected the Owner button leaves the tool as it was; once add selects an
		// asteroid, the same click picks it.
		clickTool(Tool.owner);
		assertSame("needs a selection", Tool.removeRoid, mng.tool);
		add(0, 0);
		clickTool(Tool.owner);
		assertSame(Tool.owner, mng.tool);

		key(VK_1);
		// The predicate counts pixels whose green exceeds 40 and is more than twice the red, in a
		// box below and right of the Attributes button; hovering must add over 20 such pixels to
		// what the box shows with the mouse 200 pixels lower.
		int x = Tool.attribs.x + Tool.buttonSize / 2, y = Tool.attribs.y + Tool.buttonSize / 2;
		Rectangle name = new Rectangle(x + 10, y + 44, 250, 20);
		move(x, y);
		int hovered = count(shot(), name, c -> (c >> 8 & 0xFF) > 2 * (c >> 16 & 0xFF) && (c >> 8 & 0xFF) > 40);
		move(x, y + 200);
		int away = count(shot(), name, c -> (c >> 8 & 0xFF) > 2 * (c >> 16 & 0xFF) && (c >> 8 & 0xFF) > 40);
		assertTrue(hovered + " vs " + away, hovered > away + 20);
	}

	@Test
	public void addPlacesSnapsOrSelects() throws Exception {
		Asteroid a = add(100, -50);
		assertEquals(1, mng.roids.size());
		assertEquals(100, a.x);
		assertEquals(-50, a.y);
		assertSame(a, mng.selectedRoid);
		// One counter particle from reset plus 76 made by placing the asteroid.
		assertEquals(1 + 76, mng.particles.size());

		// Shift snaps a new asteroid to the nearest multiple of 200: 290 lies 90 from 200 and 310
		// lies 90 from 400.
		keyDown(VK_SHIFT);
		Asteroid b = add(290, 310);
		keyUp(VK_SHIFT);
		assertEquals(200, b.x);
		assertEquals(400, b.y);

		// Clicking an existing asteroid with the Add tool selects it and switches to Move instead
		// of placing a second asteroid.
		click(BUTTON1, sx(100), sy(-50));
		assertEquals(2, mng.roids.size());
		assertSame(a, mng.selectedRoid);
		assertSame(Tool.moveRoid, mng.tool);
	}

	@Test
	public void leftClickSelectsRightClickClearsAndStatsShow() throws Exception {
		Asteroid a = add(-300, 0);
		add(300, 0);
		click(BUTTON1, sx(-300), sy(0));
		assertSame(a, mng.selectedRoid);
		assertTrue(statsBoxDrawn(shot()));

		click(BUTTON3, sx(300), sy(0));
		assertNull(mng.selectedRoid);
		assertFalse(statsBoxDrawn(shot()));
	}

	/** A grey row of pixels along the box's top edge, longer than any particle of the burst. */
	static boolean statsBoxDrawn(BufferedImage s) {
		// Searches the six rows from 15 to 10 pixels above astInfoY for a run of exactly 100
		// pixels of 0x808080 starting 50 pixels right of astInfoX; any single full row counts as
		// the box's top edge.
		for (int y = mng.astInfoY - 15; y < mng.astInfoY - 9; y++)
			if (count(s, new Rectangle(mng.astInfoX + 50, y, 100, 1), c -> c == 0x808080) == 100) return true;
		return false;
	}

	@Test
	public void removeDeletesTheClickedAsteroid() throws Exception {
		add(0, 0);
		Asteroid b = add(400, 0);
		key(VK_2);
		click(BUTTON1, sx(400), sy(0));
		assertEquals(1, mng.roids.size());
		assertFalse(mng.roids.contains(b));
		// Only ParticleTarget instances are counted, so the counter particle, an anonymous
		// Particle, is left out.
		assertEquals(76, mng.particles.stream().filter(p -> p instanceof ParticleTarget).count());
	}

	@Test
	public void moveDragsAndSnaps() throws Exception {
		Asteroid a = add(0, 0);
		press(BUTTON1, sx(0), sy(0));
		drag(sx(150), sy(70));
		frames(3);
		release(BUTTON1);
		assertEquals(150, a.x);
		assertEquals(70, a.y);

		// With Shift the move snaps like placement: 290 becomes 200 and 330 becomes 400.
		keyDown(VK_SHIFT);
		press(BUTTON1, sx(150), sy(70));
		drag(sx(290), sy(330));
		frames(3);
		release(BUTTON1);
		keyUp(VK_SHIFT);
		assertEquals(200, a.x);
		assertEquals(400, a.y);

		// A press on empty space grabs nothing, so a later drag that the tool was not told of
		// (Ctrl let go mid-press) moves nothing.
		click(BUTTON1, sx(0), sy(0));
		keyDown(VK_CONTROL);
		press(BUTTON1, sx(200), sy(400));
		keyUp(VK_CONTROL);
		drag(sx(300), sy(400));
		frames(3);
		release(BUTTON1);
		assertEquals(200, a.x);
	}

	@Test
	public void radiusFollowsTheDragAndSnapsTo25() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_4);
		// With the Radius tool, a press held 150 world units right of the centre sets the radius
		// to that distance once frames pass.
		press(BUTTON1, sx(150), sy(0));
		frames(3);
		assertEquals(150f, a.radius, 0);
		// With Shift the drag to 137 rounds to the nearest multiple of 25: 137 is 12 from 125 and
		// 13 from 150.
		keyDown(VK_SHIFT);
		drag(sx(137), sy(0));
		frames(3);
		release(BUTTON1);
		keyUp(VK_SHIFT);
		assertEquals(125f, a.radius, 0);
	}

	@Test
	public void sendDistanceFollowsTheDragAndSnapsTo200() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_5);
		press(BUTTON1, sx(530), sy(0));
		frames(3);
		assertEquals(530, a.sendDistance);
		// Shift pressed while the button is still down snaps the 530 already set to 600, the
		// nearest multiple of 200, with no further drag.
		keyDown(VK_SHIFT);
		frames(3);
		release(BUTTON1);
		keyUp(VK_SHIFT);
		assertEquals(600, a.sendDistance);
	}

	@Test
	public void redMarksFollowMovesRemovalsAndLoads() throws Exception {
		Asteroid a = add(-400, 0);
		add(400, 0);
		frames(2);
		// At their starting send distances, two asteroids 800 apart get neither mark.
		for (Asteroid r : mng.roids) assertFalse(r.blindSpot || r.unReachable);

		// Moving one to (450,300) sets both marks on both asteroids once frames have recomputed
		// them.
		press(BUTTON1, sx(400), sy(0));
		drag(sx(450), sy(300));
		frames(3);
		release(BUTTON1);
		frames(2);
		for (Asteroid r : mng.roids) assertTrue(r.blindSpot && r.unReachable);

		key(VK_2);
		click(BUTTON1, sx(450), sy(300));
		frames(2);
		assertEquals(1, mng.roids.size());
		assertTrue(a.blindSpot && a.unReachable);

		// Marks are recomputed for a loaded map: the lone asteroid, saved and loaded, is still
		// marked.
		edit(() -> mng.save("Lone"));
		edit(() -> mng.load("Lone"));
		frames(2);
		assertTrue(mng.roids.get(0).blindSpot && mng.roids.get(0).unReachable);

		// A second asteroid 700 from it clears the marks on both after a save and load.
		add(300, 0);
		edit(() -> mng.save("Pair"));
		edit(() -> mng.load("Pair"));
		frames(2);
		for (Asteroid r : mng.roids) assertFalse(r.blindSpot || r.unReachable);
	}

	@Test
	public void ownerIsPickedFromTheTeamDiscs() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_6);
		// The disc at world (0,260) around the selected asteroid stands for owner 3.
		click(BUTTON1, sx(0), sy(260));
		assertEquals(3, a.owner);
	}

	@Test
	public void treeCapacityHandlesAndHeldRepeat() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_7);
		// Right of the asteroid raises the capacity from 4 by one and left lowers it; a 400 ms
		// hold repeats the raise at least twice more, and a click on the asteroid itself resets it
		// to 4.
		click(BUTTON1, sx(300), sy(0));
		assertEquals(5, a.treeCap);
		click(BUTTON1, sx(-300), sy(0));
		assertEquals(4, a.treeCap);
		press(BUTTON1, sx(300), sy(0));
		Thread.sleep(400);
		release(BUTTON1);
		assertTrue("repeats while held: " + a.treeCap, a.treeCap >= 6);
		click(BUTTON1, sx(0), sy(0));
		assertEquals(4, a.treeCap);
	}

	@Test
	public void startingTreesGrowAndShred() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_8);
		// With the Trees tool, world (300,200) adds a Dyson tree and (300,-200) a defence tree.
		click(BUTTON1, sx(300), sy(200));
		click(BUTTON1, sx(300), sy(200));
		click(BUTTON1, sx(300), sy(-200));
		assertEquals(2, a.dysonTrees);
		assertEquals(1, a.defenseTrees);
		// Within five frames the tree objects follow the counts, and the first Dyson tree's first
		// branch has begun to grow.
		frames(5);
		assertEquals(2, a.dysTreeList.size());
		assertEquals(1, a.defTreeList.size());
		assertTrue(a.dysTreeList.get(0).branches.get(0).growth > 0);

		// The point (-300,200) removes one Dyson tree; within three frames its object is gone and
		// a green particle is on the map.
		click(BUTTON1, sx(-300), sy(200));
		assertEquals(1, a.dysonTrees);
		frames(3);
		assertEquals(1, a.dysTreeList.size());
		assertTrue(mng.particles.stream().anyMatch(p -> Color.GREEN.equals(p.color)));
	}

	@Test
	public void seedlingsFollowTheRingWithinTheLimit() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_9);
		// A click at (130,225) picks seedling slot 2; a Shift hold at (0,-400) then fills it with
		// 2000, and the total of 2000 shows no other slot holds any.
		click(BUTTON1, sx(130), sy(225));
		keyDown(VK_SHIFT);
		hold(sx(0), sy(-400));
		keyUp(VK_SHIFT);
		assertEquals(2000, a.seedlings[2]);
		assertEquals(2000, a.getAllSeedlings());

		// The limit bar is dragged to 1000, but stops at the 2000 seedlings placed.
		press(BUTTON1, sx(500), sy(0));
		drag(sx(500), sy(200));
		frames(3);
		release(BUTTON1);
		// Holding again with Shift applies the limit just dragged to slot 2.
		keyDown(VK_SHIFT);
		hold(sx(0), sy(-400));
		keyUp(VK_SHIFT);
		assertEquals(1000, a.seedlings[2]);

		// Dragged below the bar, the limit stops at the 1000 seedlings placed too.
		press(BUTTON1, sx(500), sy(0));
		drag(sx(500), sy(500));
		frames(3);
		release(BUTTON1);
		keyDown(VK_SHIFT);
		hold(sx(0), sy(-400));
		keyUp(VK_SHIFT);
		assertEquals(500, a.seedlings[2]);
	}

	@Test
	public void attributesAreEditedAndSurviveSaveAndLoad() throws Exception {
		Asteroid a = add(0, 0);
		add(600, 0);
		click(BUTTON1, sx(0), sy(0));
		clickTool(Tool.attribs);
		assertSame(Tool.attribs, mng.tool);
		// Holding at world (60,135) with the Attributes tool sets Energy to 0.8 and turns the
		// asteroid's attributes flag on.
		hold(sx(60), sy(135));
		assertEquals(0.8f, a.atr_Energy, 0);
		assertTrue(a.attributes);

		edit(() -> mng.save("Attr"));
		String eve = read("CustomMaps/Attr.EVE");
		// The first asteroid's block holds true, 0.8 and two 0.5 values; the untouched second
		// asteroid, last in the file, holds false and zeros in the same places.
		assertTrue(eve.contains("\n800\ntrue\n0.8\n0.5\n0.5\n0\n"));
		assertTrue(eve.endsWith("\n800\nfalse\n0\n0\n0\n4\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n0\n"));
		edit(() -> mng.load("Attr"));
		Asteroid l = mng.roids.get(0);
		assertEquals(0.8f, l.atr_Energy, 0);
		assertEquals(0.5f, l.atr_Strength, 0);
		assertEquals(0.5f, l.atr_Speed, 0);
	}

	@Test
	public void ctrlPausesTheTool() throws Exception {
		// While Ctrl is held, a click with the Add tool places nothing.
		keyDown(VK_CONTROL);
		click(BUTTON1, sx(0), sy(0));
		keyUp(VK_CONTROL);
		assertTrue(mng.roids.isEmpty());

		Asteroid a = add(0, 0);
		// Ctrl pressed during a held drag freezes the move at 0; once Ctrl is released, the next
		// frames apply the drag, so the asteroid ends at 100.
		press(BUTTON1, sx(0), sy(0));
		keyDown(VK_CONTROL);
		drag(sx(100), sy(0));
		frames(3);
		assertEquals(0, a.x);
		keyUp(VK_CONTROL);
		frames(3);
		release(BUTTON1);
		assertEquals(100, a.x);
	}

	@Test
	public void radialMenuOpensAndItsButtonsMoveAndReset() throws Exception {
		openMenu();
		assertTrue(mng.menuActive);
		key(VK_ESCAPE);
		assertFalse(mng.menuActive);
		// A middle click also opens the menu.
		click(BUTTON2, 500, 400);
		assertTrue(mng.menuActive);

		MenuButton save = MenuButton.saveButton;
		// A Shift drag of Save from the menu centre at (500,400) down to (500,600) puts it at
		// angle π/2 and distance 200 and saves that place.
		keyDown(VK_SHIFT);
		press(BUTTON1, save.getX(), save.getY());
		drag(500, 600);
		frames(3);
		release(BUTTON1);
		frames(2);
		assertEquals(Math.PI / 2, save.angle, 1e-9);
		assertEquals(200, save.dist);
		assertTrue(read("EVESettings.EVS").contains("MBSAVE-" + save.angle + "x200\n"));

		// A Shift click on the menu centre returns the buttons to distance 125, Save at angle 0
		// and Load at π, and rewrites their lines.
		click(BUTTON1, 500, 400);
		keyUp(VK_SHIFT);
		assertEquals(0, save.angle, 0);
		assertEquals(125, save.dist);
		String settings = read("EVESettings.EVS");
		assertTrue(settings.contains("MBSAVE-0.0x125\n"));
		assertTrue(settings.contains("MBLOAD-" + Math.PI + "x125\n"));
		assertTrue(settings.contains("MBOPTIONS-" + MenuButton.optionsButton.angle + "x125\n"));
	}

	@Test
	public void saveWritesEachNameIntoCustomMaps() throws Exception {
		add(-300, 0);
		enterName(MenuButton.saveButton, "AAA");
		add(300, 0);
		enterName(MenuButton.saveButton, "BBB");
		// AAA was saved with one asteroid and BBB with two; the script numbers asteroids from 0,
		// so the second, at (300,0), is Asteroid[1].
		assertEquals(1, markers(read("CustomMaps/AAA.EVE")));
		assertEquals(2, markers(read("CustomMaps/BBB.EVE")));
		assertTrue(read("CustomMaps/BBB.lua").contains("\tAsteroid[1] = AddAsteroidWithAttribs(300, 0,\n"));
		assertEquals("BBB", mng.getLoadedFilename());
	}

	@Test
	public void loadSavesOpenWorkFirstThenReadsTheMap() throws Exception {
		add(-300, 0);
		edit(() -> mng.save("ONE"));
		add(300, 0);
		edit(() -> mng.save("TWO"));
		add(0, 300);
		// Loading ONE first saves the open three-asteroid work as an autosave under the current
		// name TWO, leaving TWO's own file with two, then replaces the map with ONE's single
		// asteroid.
		enterName(MenuButton.loadButton, "ONE");
		assertEquals(3, markers(read("CustomMaps/Autosave - TWO.EVE")));
		assertEquals(2, markers(read("CustomMaps/TWO.EVE")));
		assertEquals(1, mng.roids.size());
		assertEquals(-300, mng.roids.get(0).x);
	}

	@Test
	public void colourWheelSetsTheBackdrop() throws Exception {
		openMenu();
		int w = EVE.eve.frame.getWidth();
		// Holding at this point of the menu's colour wheel picks hue 1, full saturation and half
		// brightness.
		hold(w - 103 + 50, 124);
		key(VK_ESCAPE);
		assertEquals(Color.getHSBColor(1f, 1f, 0.5f), mng.backgroundColor);
		edit(() -> mng.save("Backdrop"));
		// The script gets the backdrop as red, green and blue fractions.
		assertTrue(read("CustomMaps/Backdrop.lua").contains("\tSetBackdropColour(0.5, 0.0, 0.0);\n"));
	}

	@Test
	public void statsBoxIsShiftDraggedAndSaved() throws Exception {
		add(0, 0);
		openMenu();
		int x = mng.astInfoX, y = mng.astInfoY;
		keyDown(VK_SHIFT);
		// With the menu open, a Shift drag from inside the stats box moves its corner by the
		// mouse's travel, 100 by 100, and saves the new corner.
		press(BUTTON1, x + 50, y + 20);
		drag(x + 150, y + 120);
		frames(3);
		release(BUTTON1);
		keyUp(VK_SHIFT);
		assertEquals(x + 100, mng.astInfoX);
		assertEquals(y + 100, mng.astInfoY);
		assertTrue(read("EVESettings.EVS").contains("ASTINFO-" + (x + 100) + "x" + (y + 100) + "\n"));
	}

	@Test
	public void f2ShowsTheGlobalListAndLeavesTheMapAlone() throws Exception {
		Asteroid a = add(0, 0);
		key(VK_F2);
		assertTrue(mng.globalsActive);
		BufferedImage s = shot();
		// White pixels near the top left belong to the list's rows, and the map's green axis at
		// sx(0) is no longer drawn.
		assertEquals(0xFFFFFF, s.getRGB(35, 50) & 0xFFFFFF);
		assertEquals(0xFFFFFF, s.getRGB(20, 37) & 0xFFFFFF);
		assertEquals(0, s.getRGB(sx(0), 200) & 0xFFFFFF);

		// One notch scrolls the list by 25, moving the white pixel at (35,50) away.
		wheel(1);
		assertEquals(25f, Global.scroll, 0);
		assertEquals(0, shot().getRGB(35, 50) & 0xFFFFFF);
		// Keys and clicks aimed at the map while the list shows, to test below that none of them
		// reach it.
		key(VK_2, VK_G);
		click(BUTTON1, sx(300), sy(0));
		click(BUTTON3, sx(300), sy(0));

		// Closing the list shows the map as before: the tool, the grid, the asteroid and the
		// selection are unchanged.
		key(VK_F2);
		assertFalse(mng.globalsActive);
		assertEquals(1f, mng.camera.zoom, 0);
		assertSame(Tool.addRoid, mng.tool);
		assertTrue(mng.showGrid);
		assertEquals(1, mng.roids.size());
		assertSame(a, mng.selectedRoid);
		assertEquals(0x00FF00, shot().getRGB(sx(0), 200) & 0xFFFFFF);
		// Global.scroll is static and outlives this test, so it is put back for the tests after
		// it.
		Global.scroll = 0;
	}

	@Test
	public void particlesStepEvery15msAndHideWhenZoomedOut() throws Exception {
		add(0, 0);
		// Index 1 is the first particle after the counter, taken from the placement burst.
		Particle p = mng.particles.get(1);
		float x = p.x, y = p.y;
		Thread.sleep(50);
		frames(2);
		assertTrue(p.x != x || p.y != y);
		Thread.sleep(2100);
		assertTrue(mng.movementUpdates > 0 && mng.movementUpdates <= 67);

		// Removing the asteroid adds homing particles; the last one aims at the removed asteroid's
		// x of 0 and has a positive speed.
		key(VK_2);
		click(BUTTON1, sx(0), sy(0));
		ParticleTarget homing = (ParticleTarget) mng.particles.get(mng.particles.size() - 1);
		assertEquals(0, homing.targetX);
		assertTrue(homing.speed > 0);

		// Sixty notches reach the 0.03 minimum zoom, at which the homing particle does not move
		// over 200 ms.
		wheel(60);
		Thread.sleep(50);
		x = homing.x;
		Thread.sleep(200);
		assertEquals(x, homing.x, 0);
	}
}
