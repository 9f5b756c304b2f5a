/*
 * Unlike the other test classes it does not extend Editor: it writes its own settings file between
 * Editor.fresh and Editor.start, so the editor reads every line at startup, and no map is reset
 * between its tests. Its tests then check the values read, how saveSetting rewrites one line, and
 * the Options menu's toggles and resolution box.
 */
package evvoMex;

import static evvoMex.Editor.*;
import static java.awt.event.KeyEvent.*;
import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

/** The settings file: read at start, rewritten line by line, and the Options menu that writes it. */
public class SettingsTest {

	/**
	 * Captured as one formatted line right after start, before any test can change these values.
	 */
	static String readAtStart;

	@BeforeClass
	public static void startWithSettings() throws Exception {
		fresh();
		Files.write(Paths.get("EVESettings.EVS"), ("RES-900x700\nSTAR-false\nGRID-false\nTREE-false\nQUALITY-3\n"
				+ "ASTINFO-20x300\nMBSAVE-1.5x150\nMBLOAD-3.0x200\nMBOPTIONS-4.5x175\n").getBytes(StandardCharsets.UTF_8));
		start();
		MenuOptionsButton o = (MenuOptionsButton) MenuButton.optionsButton;
		readAtStart = String.format("%dx%d %dx%d %b %b %b %d %dx%d %.2fx%d %.2fx%d %.2fx%d %.2fx%d", mng.xRES, mng.yRES,
				EVE.eve.frame.getWidth(), EVE.eve.frame.getHeight(), mng.renderStars, mng.showGrid, mng.treesActivated,
				mng.QUALITY, mng.astInfoX, mng.astInfoY, MenuButton.saveButton.angle, MenuButton.saveButton.dist,
				MenuButton.loadButton.angle, MenuButton.loadButton.dist, o.angle, o.dist, o.resButton.angle, o.resButton.dist);
	}

	@Test
	public void everyLineIsReadAtStart() {
		// The frame takes its size from RES, and each other value matches its line in the file
		// written above; angles print with two decimals.
		assertEquals("900x700 900x700 false false false 3 20x300 1.50x150 3.00x200 4.50x175 4.10x255", readAtStart);
	}

	@Test
	public void saveSettingReplacesItsOwnLineOrAppendsIt() throws Exception {
		String before = read("EVESettings.EVS");
		// saveSetting rewrites only the matching line in place and appends an unknown key at the
		// end; QUALITY goes back to 3 afterwards.
		mng.saveSetting("QUALITY", "1");
		String replaced = before.replace("QUALITY-3\n", "QUALITY-1\n");
		assertEquals(replaced, read("EVESettings.EVS"));
		mng.saveSetting("EXTRA", "on");
		assertEquals(replaced + "EXTRA-on\n", read("EVESettings.EVS"));
		mng.saveSetting("QUALITY", "3");
	}

	@Test
	public void optionsToggleAndResizeAndTheEditorKeepsDrawing() throws Exception {
		MenuOptionsButton o = (MenuOptionsButton) MenuButton.optionsButton;
		openMenu();
		clickButton(o.gridButton);
		assertFalse("a hidden option takes no click", mng.showGrid);
		// Clicking Options shows its sub-buttons; each then turns on a setting that start read as
		// false.
		clickButton(o);
		assertTrue(o.active);
		clickButton(o.gridButton);
		clickButton(o.starsButton);
		clickButton(o.treesButton);
		key(VK_ESCAPE);
		assertTrue(mng.showGrid && mng.renderStars && mng.treesActivated);
		String settings = read("EVESettings.EVS");
		assertTrue(settings.contains("GRID-true\n") && settings.contains("STAR-true\n") && settings.contains("TREE-true\n"));

		// Five round trips between sizes check that the editor keeps drawing after repeated
		// resizes.
		for (int i = 0; i < 5; i++) {
			resolution(800, 600);
			resolution(1024, 728);
		}
	}

	/**
	 * Types the width with top-row digits and the height with number-pad keys, then checks the
	 * frame size, the RES line, and the green axis at the new centre column in a capture.
	 */
	static void resolution(int w, int h) throws Exception {
		MenuOptionsButton o = (MenuOptionsButton) MenuButton.optionsButton;
		openMenu();
		clickButton(o);
		clickButton(o.resButton);
		// Four backspaces clear a value of up to four digits.
		key(VK_BACK_SPACE, VK_BACK_SPACE, VK_BACK_SPACE, VK_BACK_SPACE);
		type(Integer.toString(w));
		// A function key adds nothing, Enter on an empty height applies nothing, and number-pad
		// digits count as digits.
		key(VK_F5, VK_ENTER, VK_BACK_SPACE, VK_BACK_SPACE, VK_BACK_SPACE, VK_BACK_SPACE, VK_ENTER);
		for (char c : Integer.toString(h).toCharArray()) key(VK_NUMPAD0 + c - '0');
		key(VK_ENTER, VK_ESCAPE);
		assertEquals(w, EVE.eve.frame.getWidth());
		assertEquals(h, EVE.eve.frame.getHeight());
		assertTrue(read("EVESettings.EVS").contains("RES-" + w + "x" + h + "\n"));
		assertEquals("the grid's axis is drawn at the new size", 0x00FF00, shot().getRGB(w / 2, h - 100) & 0xFFFFFF);
	}
}
