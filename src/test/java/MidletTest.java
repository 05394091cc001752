/*
 * Runs the Midlet in a headless emulator and drives its commands through one shared static
 * instance. Tests run in name order, so each depends on state left by the ones before: prefetched
 * player, playback started then stopped, a null volume control, a stub control, then exit. Sleeps
 * give the emulator time to act.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest {
	static Midlet midlet;

	@BeforeClass
	public static void startInHost() {
		Headless.main(new String[]{"--usesystemclassloader", "Midlet"});
		midlet = (Midlet) MIDletBridge.getCurrentMIDlet();
	}

	@Test
	public void a_start() throws Exception {
		Thread.sleep(300);
		assertSame(midlet.form, midlet.display.getCurrent());
		assertEquals(Player.PREFETCHED, midlet.player.getState());
	}

	@Test
	public void b_playThenStop() throws Exception {
		midlet.commandAction(midlet.play, midlet.form);
		assertEquals(Player.STARTED, midlet.player.getState());
		Thread.sleep(500);
		long played = midlet.player.getMediaTime();
		assertTrue(played > 0);
		midlet.commandAction(midlet.stop, midlet.form);
		Thread.sleep(300);
		long stopped = midlet.player.getMediaTime();
		Thread.sleep(300);
		// Media time unchanged over 300 ms shows playback really stopped.
		assertEquals(stopped, midlet.player.getMediaTime());
	}

	@Test
	public void c_failureShowsAlert() throws Exception {
		// Sorts before c_volumeUpAndDown, which later replaces this null control with a stub.
		midlet.control = null;
		midlet.commandAction(midlet.up, midlet.form);
		Thread.sleep(300);
		assertTrue(midlet.display.getCurrent() instanceof Alert);
	}

	@Test
	public void c_volumeUpAndDown() {
		// The one-element array lets the stub write a level the test reads back.
		final int[] level = {95};
		midlet.control = new VolumeControl() {
			public int setLevel(int l) { return level[0] = l; }
			public int getLevel() { return level[0]; }
			public void setMute(boolean m) {}
			public boolean isMuted() { return false; }
		};
		// Traces: 95 up gives 100, so up is capped; 100 down gives 90; 5 down gives 0, not -5.
		midlet.commandAction(midlet.up, midlet.form);
		assertEquals(100, level[0]);
		midlet.commandAction(midlet.down, midlet.form);
		assertEquals(90, level[0]);
		level[0] = 5;
		midlet.commandAction(midlet.down, midlet.form);
		assertEquals(0, level[0]);
	}

	@Test
	public void d_exit() {
		midlet.commandAction(midlet.exit, midlet.form);
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
