package evvoMex;

import static org.junit.Assert.assertTrue;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.function.IntPredicate;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts EVE.main once per test JVM, in the working folder, and gives it a user's input on the
 * event thread. Test classes that extend it start the editor as on a new machine and begin each
 * test on an empty map.
 */
public class Editor {

	/**
	 * Runs once per test class that extends this one, so each such class starts on a fresh
	 * settings file and empty map folder.
	 */
	@BeforeClass
	public static void startEditor() throws Exception {
		fresh();
		start();
	}

	/**
	 * Runs before every test, so no test sees the asteroids, tool, camera or menu another test
	 * left.
	 */
	@Before
	public void emptyMap() throws Exception {
		reset();
	}

	/**
	 * Written by the drawing thread and polled by the test thread; volatile makes each new count
	 * visible to the polling loop.
	 */
	static volatile int frames;

	/** A particle far off the map whose render counts the frames drawn on the map. */
	static final Particle counter = new Particle(-1000000, -1000000, Color.BLACK, 1) {
		public void update(ContentManager mng) {}

		public void render(Graphics2D g, ContentManager mng) {
			frames++;
		}
	};

	/** A row of the Global list, drawn as nothing, that counts the frames drawn on that screen. */
	static final Global globalCounter = new Global("Test", "Frames", 1) {
		public void render(Graphics2D g, ContentManager mng) {
			frames++;
		}
	};
	static ContentManager mng;
	static String settingsAtStart;

	/** Removes the settings file and the saved maps, so the editor starts as on a new machine. */
	static void fresh() throws Exception {
		// Without the settings file the editor writes its defaults at start, which the start test
		// compares against.
		new File("EVESettings.EVS").delete();
		// listFiles returns null when the folder does not exist, so a first run with no CustomMaps
		// folder is skipped.
		File[] maps = new File("CustomMaps").listFiles();
		if (maps != null) for (File f : maps) f.delete();
	}

	static void start() throws Exception {
		// The .png files two folders up are copied into the working folder before the editor
		// starts, replacing older copies.
		try (DirectoryStream<Path> images = Files.newDirectoryStream(Paths.get("../.."), "*.png")) {
			for (Path png : images) Files.copy(png, png.getFileName(), StandardCopyOption.REPLACE_EXISTING);
		}
		// Added before EVE.main runs, so the Global screen has its counting row from the first
		// frame.
		Global.addGlobal(globalCounter);
		Thread main = new Thread(() -> EVE.main(new String[0]));
		// Daemon, so the test JVM can exit while the editor's main loop still runs.
		main.setDaemon(true);
		main.start();
		long end = System.currentTimeMillis() + 30000;
		// Waits up to 30 s until the editor, its content manager and a measured frame rate all
		// exist.
		while (EVE.eve == null || EVE.eve.mng == null || EVE.eve.FPS == 0) {
			assertTrue("the editor did not start", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		mng = EVE.eve.mng;
		// Read before any test writes a setting, so it holds exactly what a new machine gets.
		settingsAtStart = read("EVESettings.EVS");
		reset();
	}

	/** An empty map at the origin, nothing selected, the Add tool, no menu. */
	static void reset() throws Exception {
		ui(() -> {
			synchronized (mng) {
				mng.roids.clear();
				mng.particles.clear();
				// The clear above removes the counter too; without adding it back, frames() would
				// stop seeing new frames and time out.
				mng.particles.add(counter);
				mng.selectedRoid = null;
				mng.menuActive = false;
				mng.globalsActive = false;
				mng.tool = Tool.addRoid;
				mng.backgroundColor = Color.BLACK;
				mng.camera.x = 0;
				mng.camera.y = 0;
				// At zoom 1 the counter's frames count; at 0.2 or below they would not.
				mng.camera.zoom = 1;
			}
		});
		// One full frame is drawn with the reset state before the test begins.
		frames(1);
	}

	/** Waits until n more frames are drawn; on the map they count only at zoom above 0.2. */
	static void frames(int n) throws Exception {
		// The target is relative to the count now, so frames drawn earlier never satisfy the wait.
		int target = frames + n;
		long end = System.currentTimeMillis() + 10000;
		while (frames < target) {
			assertTrue("the editor stopped drawing", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}

	static void ui(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** Runs on the event thread while holding the lock a frame holds, as a map edit of the test's own. */
	static void edit(Runnable r) throws Exception {
		ui(() -> {
			synchronized (mng) {
				r.run();
			}
		});
	}

	static void send(AWTEvent e) throws Exception {
		ui(() -> EVE.eve.frame.dispatchEvent(e));
	}

	static void mouse(int id, int button, int x, int y) throws Exception {
		send(new MouseEvent(EVE.eve.frame, id, System.currentTimeMillis(), 0, x, y, 1, false, button));
	}

	static void move(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_MOVED, MouseEvent.NOBUTTON, x, y);
	}

	static void press(int button, int x, int y) throws Exception {
		move(x, y);
		mouse(MouseEvent.MOUSE_PRESSED, button, x, y);
	}

	static void drag(int x, int y) throws Exception {
		mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, x, y);
	}

	/** Releases where the mouse is, then lets frames pass as they would before a user's next step. */
	static void release(int button) throws Exception {
		// Released at the position the editor last saw, so a drag that moved the mouse releases
		// where the drag ended.
		mouse(MouseEvent.MOUSE_RELEASED, button, mng.getMouseScreenX(), mng.getMouseScreenY());
		frames(2);
	}

	static void click(int button, int x, int y) throws Exception {
		press(button, x, y);
		release(button);
	}

	/** Presses at a screen point, waits for frames to act on the held button, then releases. */
	static void hold(int x, int y) throws Exception {
		press(MouseEvent.BUTTON1, x, y);
		// Three frames let the editor act on the held button at least once before it is let go.
		frames(3);
		release(MouseEvent.BUTTON1);
	}

	static void wheel(int notches) throws Exception {
		// Each notch is one event of one unit at (500, 400); the sign of notches gives the
		// direction, and 0 sends nothing.
		for (int i = 0; i < Math.abs(notches); i++) {
			send(new MouseWheelEvent(EVE.eve.frame, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 500, 400, 0,
					false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, Integer.signum(notches)));
		}
	}

	static void keyDown(int code) throws Exception {
		send(new KeyEvent(EVE.eve.frame, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	static void keyUp(int code) throws Exception {
		send(new KeyEvent(EVE.eve.frame, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	static void key(int... codes) throws Exception {
		for (int code : codes) {
			keyDown(code);
			keyUp(code);
		}
	}

	/** Types capitals, digits and spaces, whose key codes are the characters themselves. */
	static void type(String text) throws Exception {
		// Each char is sent as its own key code. This works because VK_A to VK_Z equal 'A' to 'Z',
		// VK_0 to VK_9 equal '0' to '9', and VK_SPACE equals ' '. A lowercase letter would arrive
		// as another key, for example 'a' (0x61) as VK_NUMPAD1.
		for (char c : text.toCharArray()) key(c);
	}

	static int sx(float x) {
		return mng.wRender.findX(x);
	}

	static int sy(float y) {
		return mng.wRender.findY(y);
	}

	/** Adds an asteroid with the Add tool at a world point; it becomes the selection. */
	static Asteroid add(int x, int y) throws Exception {
		// Key 1 selects the Add tool, whatever tool was active before.
		key(KeyEvent.VK_1);
		click(MouseEvent.BUTTON1, sx(x), sy(y));
		// The last asteroid in the list is returned. If the click lands on an existing asteroid,
		// that one is selected instead, and this returns an older asteroid.
		return mng.roids.get(mng.roids.size() - 1);
	}

	static void clickTool(Tool t) throws Exception {
		// Clicks the centre of the tool's square button.
		click(MouseEvent.BUTTON1, t.x + Tool.buttonSize / 2, t.y + Tool.buttonSize / 2);
	}

	static void clickButton(MenuButton b) throws Exception {
		click(MouseEvent.BUTTON1, b.getX(), b.getY());
	}

	static void openMenu() throws Exception {
		// Escape always opens the menu with the mouse at the same point, (500, 400).
		move(500, 400);
		key(KeyEvent.VK_ESCAPE);
	}

	/** Menu, a Save or Load button, the name, Enter, and the menu closed again. */
	static void enterName(MenuButton b, String name) throws Exception {
		openMenu();
		clickButton(b);
		type(name);
		// Enter applies the name, and Escape closes the menu again.
		key(KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE);
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/** What the frame shows on the screen now, after two more frames. */
	static BufferedImage shot() throws Exception {
		// Two frames make the screen show the state the test just set.
		frames(2);
		Point p = EVE.eve.frame.getLocationOnScreen();
		// Robot reads the real screen, so a display is needed and the frame must be visible and
		// not covered.
		return new Robot().createScreenCapture(new Rectangle(p.x, p.y, EVE.eve.frame.getWidth(), EVE.eve.frame.getHeight()));
	}

	static int count(BufferedImage s, Rectangle r, IntPredicate rgb) {
		int n = 0;
		for (int x = r.x; x < r.x + r.width; x++)
			for (int y = r.y; y < r.y + r.height; y++)
				if (rgb.test(s.getRGB(x, y) & 0xFFFFFF)) n++;
		return n;
	}
}
