/*
 * Tests Button's hit testing, the fallback when its images are missing, release handling and
 * painting without images. startPhone runs first because Image needs the emulated phone. Most
 * tests use square(), a 20 by 20 button at (10, 10).
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ButtonTest
{
    @BeforeClass
    public static void start()
    {
        MyMidletTest.startPhone();
    }

    private static Button square()
    {
        Button button = new Button();
        button.setPosition(10, 10);
        button.width = 20;
        button.height = 20;
        return button;
    }

    @Test
    public void rectangleTestLeavesTheEdgesOut()
    {
        // Hits are strict: x of 10 and 30 lie on the border and miss, while 11 and 29 hit.
        assertFalse(square().tryPress(10, 15));
        assertFalse(square().tryPress(30, 15));
        assertFalse(square().tryPress(15, 30));
        assertTrue(square().tryPress(11, 11));
        assertTrue(square().tryPress(29, 29));
    }

    @Test
    public void imageTestHitsOnlyTheImageArea()
    {
        Button button = new Button(100, 60, "/exit0.png", "/exit1.png");
        button.mode = 2;
        // The exit button starts at x = 100, so (60, 80) misses it and (130, 80) falls on its
        // image.
        assertFalse(button.tryPress(60, 80));
        assertTrue(button.tryPress(130, 80));

        int[] leftClear = new int[20 * 20];
        for (int i = 0; i < leftClear.length; i++)
            leftClear[i] = (i % 20 < 10) ? 0 : 0xff000000;
        Button shape = square();
        shape.mode = 2;
        shape.images[0] = Image.createRGBImage(leftClear, 20, 20, true);
        // (12, 15) is column 2 of the image, which is transparent; (25, 15) is column 15, which is
        // opaque.
        assertFalse(shape.tryPress(12, 15));
        assertTrue(shape.tryPress(25, 15));
    }

    @Test
    public void missingImagesFallBack()
    {
        Button noPush = new Button(0, 0, "/count0.png", "/missing.png");
        // A missing pushed image reuses the normal image.
        assertSame(noPush.images[0], noPush.images[1]);

        Button none = new Button(0, 0, "/missing.png", "/missing.png");
        // With no image loaded the button has zero size and takes no press.
        assertEquals(0, none.width);
        assertEquals(0, none.height);
        assertFalse(none.tryPress(1, 1));
    }

    @Test
    public void releaseCountsOnlyInsideAndAlwaysClearsState()
    {
        Button button = square();
        button.tryPress(15, 15);
        // A release outside returns false but still resets state to 0.
        assertFalse(button.release(40, 40));
        assertEquals(0, button.state);

        button.tryPress(15, 15);
        assertTrue(button.release(15, 15));
        assertEquals(0, button.state);
        // The earlier release already cleared state, so a second release does not count.
        assertFalse(button.release(15, 15));
    }

    @Test
    public void paintWithoutImagesFillsTheColourAndDrawsTheLabel()
    {
        Button button = square();
        // With no images the paint falls back to the colours, and state 1 selects colors[1], which
        // is green at pixel (20, 20).
        button.images = null;
        button.colors = new int[] {0x0000ff, 0x00ff00};
        button.textColor = 0xff0000;
        button.labelX = 40;
        button.labelY = 0;
        button.state = 1;
        Image image = Image.createImage(100, 40);
        button.paint(image.getGraphics());

        int[] pixels = new int[100 * 40];
        image.getRGB(pixels, 0, 100, 0, 0, 100, 40);
        assertEquals(0x00ff00, pixels[20 * 100 + 20] & 0xffffff);
        boolean label = false;
        for (int i = 0; i < pixels.length; i++)
            label |= (pixels[i] & 0xffffff) == 0xff0000;
        assertTrue(label);
    }
}
