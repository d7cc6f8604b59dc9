import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The jobs run in the order a user meets them: start, count, exit.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyMidletTest
{
    private static MyMidlet midlet;

    // The phone is started once per JVM: Image and Canvas need it too.
    @BeforeClass
    public static void startPhone()
    {
        if (midlet == null)
        {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MyMidlet"});
            midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        }
    }

    // The host shows a screen on its event thread, so what was queued there runs first.
    private static Displayable shown() throws InterruptedException
    {
        CountDownLatch done = new CountDownLatch(1);
        midlet.display.callSerially(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        return midlet.display.getCurrent();
    }

    private static void tap(final int x, final int y)
    {
        midlet.screen.pointerPressed(x, y);
        midlet.screen.pointerReleased(x, y);
    }

    @Test
    public void appStartsOnTheScreenAndResumeKeepsWhatIsShown() throws Exception
    {
        assertSame(midlet.screen, shown());
        assertEquals(0, midlet.savedValue);

        Canvas other = new GameScreen(midlet);
        midlet.display.setCurrent(other);
        shown();
        midlet.startApp();
        assertSame(other, shown());
        midlet.display.setCurrent(midlet.screen);
    }

    @Test
    public void countButtonCountsOnlyWholeTapsInsideIt()
    {
        int before = midlet.savedValue;
        tap(40, 80);
        tap(40, 80);
        assertEquals(before + 2, midlet.savedValue);

        midlet.screen.pointerPressed(40, 80);
        midlet.screen.pointerReleased(5, 5);
        tap(5, 5);
        assertEquals(before + 2, midlet.savedValue);
    }

    @Test
    public void exitSavesTheCountForTheNextStart() throws Exception
    {
        // The first save adds record 1 to the empty store, the exit sets it again.
        midlet.screen.saveStats();
        tap(40, 80);
        int count = midlet.savedValue;
        tap(130, 80);
        assertEquals(count, new MyMidlet().savedValue);
    }
}
