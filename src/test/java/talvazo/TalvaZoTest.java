/*
 * Tests drive the game without showing its window. Each test paints frames into an offscreen image
 * by hand, sends UP presses straight to the panel's key listeners, and reads private fields by
 * reflection to check the circle's height, the jump counter and the platform array. JUnit builds a
 * fresh game for each test and disposes of the window afterwards.
 */
package talvazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TalvaZoTest {
   private TalvaZo game = new TalvaZo();
   private TalvaZo.KeyboardPanel panel = (TalvaZo.KeyboardPanel) game.getContentPane();
   private BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
   
   @Before
   public void size() {
      // The game reads this size, giving the resting height 600 - 130 = 470 that the tests check.
      panel.setSize(600, 600);
   }
   
   @After
   public void close() {
      game.dispose();
   }
   
   // Paints n frames as the timer's repaint does; the frame is never shown, so the timer paints nothing.
   private void frames(int n) {
      for (int i = 0; i < n; i++)
         panel.paint(image.getGraphics());
   }
   
   private void up() {
      // Calls every registered listener directly, bypassing the event queue, so the next painted
      // frame sees the press.
      for (KeyListener listener : panel.getKeyListeners())
         listener.keyPressed(new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
   }
   
   private static Object get(Object owner, String name) throws Exception {
      // getDeclaredField searches only the runtime class, so an inherited field would not be
      // found.
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
   }
   
   private int y() throws Exception {
      return (Integer) get(panel, "y");
   }
   
   private int tempjump() throws Exception {
      return (Integer) get(panel, "tempjump");
   }
   
   private int[][] platform() throws Exception {
      return (int[][]) get(game, "platform");
   }
   
   @Test
   public void startShowsTheCircleRestingOnTheFirstPlatform() throws Exception {
      // main shows a real window, which is found among all frames and left to paint for two
      // seconds.
      TalvaZo.main(new String[0]);
      TalvaZo shown = null;
      for (Frame frame : Frame.getFrames())
         if (frame.isVisible() && frame instanceof TalvaZo)
            shown = (TalvaZo) frame;
      assertEquals("Moving Circle", shown.getTitle());
      assertEquals(600, shown.getWidth());
      assertEquals(600, shown.getHeight());
      panel = (TalvaZo.KeyboardPanel) shown.getContentPane();
      Thread.sleep(2000);
      assertEquals(panel.getHeight() - 130, y());
      assertEquals(1, tempjump());
      shown.dispose();
   }
   
   @Test
   public void upJumpsFromTheGroundAndWaitsInTheAirForTheNextLanding() throws Exception {
      frames(10);
      assertEquals(470, y());
      up();
      frames(1);
      assertEquals(430, y());
      assertEquals(0, tempjump());
      frames(1);
      up();
      frames(1);
      // Two frames after reaching 430, with a second UP in between, the circle is at 359.
      assertEquals(430 - 37 - 34, y());
      frames(25);
      // It lands after 25 frames, and the next frame lifts it to 430 without a new press.
      assertEquals(470, y());
      frames(1);
      assertEquals(430, y());
   }
   
   @Test
   public void platformsScrollAndRespawnWithAGapGrowingWithJumps() throws Exception {
      frames(10);
      int[][] platform = platform();
      int first = platform[0][0], second = platform[1][0];
      frames(1);
      assertEquals(first - 10, platform[0][0]);
      assertEquals(second - 10, platform[1][0]);
      frames(79);
      second = platform[1][0];
      frames(1);
      // On frame 91 the old second platform becomes the first, and a new 800-wide platform is
      // placed 1271 past it.
      assertEquals(second, platform[0][0]);
      assertEquals(platform[0][0] + 800 + 201 + 270, platform[1][0]);
      assertEquals(800, platform[1][2]);
   }
   
   @Test
   public void firstLandingOnTheNextPlatformEarnsOneJump() throws Exception {
      int[][] platform = platform();
      frames(89);
      assertEquals(309, platform[0][0] + platform[0][2]);
      up();
      frames(30);
      assertEquals(470, y());
      // Landing on the next platform raises tempjump to 2, and another landing leaves it at 2.
      assertEquals(2, tempjump());
      up();
      frames(30);
      assertEquals(470, y());
      assertEquals(2, tempjump());
      assertFalse(panel.death);
   }
   
   @Test
   public void fallingIntoTheFirstGapIsDeath() throws Exception {
      // With no jump, 120 frames carry the circle into the first gap.
      frames(120);
      assertTrue(panel.death);
   }
}
