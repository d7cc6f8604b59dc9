/*
 * Draws the shared count held in midlet.savedValue at the top centre with a count button and an
 * exit button below it, and routes each pointer press and release to both buttons. A finished tap
 * on the count button adds one to savedValue; one on the exit button calls midlet.exit().
 * saveStats stores savedValue as the first of two ints in a single record of the record store.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public class GameScreen extends Canvas
{
    public MyMidlet midlet;
    public Button countButton;
    public Button exitButton;

    public GameScreen(final MyMidlet midlet)
    {
        this.midlet = midlet;
        countButton = new Button(16, 60, "/count0.png", "/count1.png");
        exitButton = new Button(100, 60, "/exit0.png", "/exit1.png");
        // Mode 2 makes presses count only on the opaque pixels of the button image, as
        // ButtonTest's image test checks.
        exitButton.mode = 2;
    }

    protected void paint(final Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.drawString(String.valueOf(midlet.savedValue), getWidth() / 2, 20, Graphics.TOP | Graphics.HCENTER);
        countButton.paint(g);
        exitButton.paint(g);
    }

    protected void pointerPressed(final int x, final int y)
    {
        countButton.tryPress(x, y);
        exitButton.tryPress(x, y);
        // Repaints so a button that took the press can be drawn in its pressed state.
        repaint();
    }

    protected void pointerReleased(final int x, final int y)
    {
        // Both release calls run on every release, so each button's state is cleared even when the
        // other one fires; release is true only for a press that also ends inside that button.
        if (countButton.release(x, y))
            midlet.savedValue++;
        if (exitButton.release(x, y))
            midlet.exit();
        repaint();
    }

    public void saveStats()
    {
        try
        {
            RecordStore recordStore = RecordStore.openRecordStore("rsStoreDB", true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(bytes);
            // Same layout as readData: savedValue, then the unused second int.
            output.writeInt(midlet.savedValue);
            output.writeInt(0);
            output.close();
            byte[] byteStore = bytes.toByteArray();
            // Once the store holds any record, the save overwrites record 1; the first save adds
            // it instead.
            if (recordStore.getNumRecords() > 0)
                recordStore.setRecord(1, byteStore, 0, byteStore.length);
            else
                recordStore.addRecord(byteStore, 0, byteStore.length);
            recordStore.closeRecordStore();
        }
        catch (Exception e)
        {
            // A failed save is only logged, so the count on record stays what it was.
            e.printStackTrace();
            System.out.println("Error in RMS saveStats");
        }
    }
}
