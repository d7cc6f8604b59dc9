/*
 * The MIDlet entry point, whose constructor loads a saved integer from a record store, sets two
 * settings flags to false and builds the game screen. startApp shows that screen when nothing is
 * current. exit goes through destroyApp, which has the screen save its stats before the platform
 * is notified.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class MyMidlet extends MIDlet 
{
    public Display display;
    public GameScreen screen;
    public int savedValue;
    public boolean [] settings;
    public boolean splash;

    public MyMidlet()
    {
        display = Display.getDisplay(this);
        // readData runs before the screen is built, so savedValue already holds the stored value
        // when GameScreen's constructor runs.
        readData();
		settings = new boolean[2];
        settings[0] = false;
        settings[1] = false;
        screen = new GameScreen(this);
    }

    public void startApp() 
    {
        Displayable current = Display.getDisplay(this).getCurrent();
        // Showing the screen only when nothing is current keeps whatever was on display when the
        // app resumes after a pause.
        if (current == null)
            display.setCurrent(screen);
    }

    public void pauseApp() 
    {
    }

    public void destroyApp(boolean unconditional) 
    {
        screen.saveStats();
    }

    public void exit()
    {
        this.destroyApp(true);
        this.notifyDestroyed();
    }
	
	public void readData() 
	{
		try
		{
			// Passing true creates the store if it does not exist; an empty store leaves
			// savedValue at 0.
			RecordStore recordStore = RecordStore.openRecordStore("rsStoreDB", true);
			
			if((recordStore.getNumRecords())>0)
			{
				// Record IDs start at 1, so this reads the first record written.
				byte[] byteStore = recordStore.getRecord(1);
				DataInputStream input = new DataInputStream(new ByteArrayInputStream(byteStore));
				this.savedValue =input.readInt();
				
				// the second stored value is read but not used
				input.readInt();
				input.close();
			}
			recordStore.closeRecordStore();
		}

		catch (Exception e)
		{
			// Any failure, including a record too short for two ints, is only logged.
			e.printStackTrace();
			System.out.println("Error in RMS readDB");
		}
	}	
}
