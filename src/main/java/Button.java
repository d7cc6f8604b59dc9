/*
 * A touch button that draws one of two images, or a filled rectangle with a label, chosen by its
 * pressed state, and tests pointer coordinates against its area. tryPress marks the button pressed
 * when a point falls inside it. release clears that state and returns true only if the release
 * point also lands inside, so a press and release over the button act as a click. The
 * four-argument constructor loads both images, sizes the button from them and numbers its label
 * from a counter shared by all buttons.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Button
{
     public byte state = 0;
     // 0 = not pressed, 1 = pressed
     public Sprite sprite;
     public byte mode = 1;
     // 2 = hit test against the image pixels, otherwise against the rectangle
     public int width, height;
     public int posX, posY;
     public Image[] images;
     // 0 = normal, 1 = push
     public int[] colors = {0x000000, 0x00ff0000};
     public String label = "button";
     public int textColor = 0x000000;
     public int labelX, labelY;

     /**
      * Shared by all buttons; each four-argument construction increments it, so labels read
      * "button1", "button2" and so on.
      */
     public static byte buttonCount;

     public final void setPosition(final int x, final int y)
     {
          posX = x;
          posY = y;
     }

     public Button()
     {
          images = new Image[2];
     }

     public Button(final int pX, final int pY, final String imageName0, final String imageName1)
     {
          posX = pX;
          posY = pY;

          // The field has no initialiser, so the array is created here.
          if (images == null)
               images = new Image[2];
          // A failed load leaves that slot null instead of stopping construction.
          try
          {
               images[0] = Image.createImage(imageName0);
          }
          catch(Exception e) {}
          try
          {
               images[1] = Image.createImage(imageName1);
          }
          catch(Exception e) {}
          // Copying the normal image into the push slot lets paint still draw something while the
          // button is pressed.
          if ((images[1] == null) && (images[0] != null))
               images[1] = images[0];

          // The size comes from the normal image if it loaded, otherwise from the push image; with
          // neither, width and height stay 0 and the rectangle test never matches.
          if (images[0] != null)
          {
               width = images[0].getWidth();
               height = images[0].getHeight();
          }
          else if (images[1] != null)
          {
               width = images[1].getWidth();
               height = images[1].getHeight();
          }
          mode = 1;
          buttonCount++;
          label = "button" + buttonCount;
     }

     /**
      * Only an unpressed button can be pressed, so this returns true just for the call that moves
      * state from 0 to 1.
      */
     public final boolean tryPress(int x, int y)
     {
          boolean press = false;
          if (state == 0)
          {
               if ((mode == 2) && (images != null)) 
               {
                    // A 2x2 sprite placed at the point is tested with pixel-level collision
                    // against the image drawn at posX, posY, so transparent pixels do not count as
                    // hits.
                    if (sprite == null) sprite = new Sprite(Image.createImage(2, 2));
                    sprite.setPosition(x, y);
                    if (images[0] != null)
                         press = sprite.collidesWith(images[0], posX, posY, true);
                    else
                         press = sprite.collidesWith(images[1], posX, posY, true);
               }
               else 
               {
                    // Strict comparisons exclude the edges: with posX 10 and width 20, only x from
                    // 11 to 29 hits.
                    press = (x > posX) && (x < posX + width) && (y > posY) && (y < posY + height);
               }
               if (press)
                    state = 1;
          }
          return press;
     }

     public final boolean release(final int x, final int y)
     {
          boolean rel = false;
          if (state == 1)
          {
               // State is reset first because tryPress only tests while state is 0; it sets state
               // back to 1 if the release point is inside.
               state = 0;
               tryPress(x, y);
               if (state == 1)
               {
                    // Cleared again so the button ends unpressed whether or not the click counts.
                    state = 0;
                    rel = true;
               }
          }
          return rel;
     }

     public final void paint(final Graphics g)
     {
          if (images != null)
          {
               // state indexes the array, so 0 draws the normal image and 1 draws the push image.
               if (images[state] != null)
                    g.drawImage(images[state], posX, posY, Graphics.TOP | Graphics.LEFT);
          }
          else
          {
               // A colour of -1 skips the background fill but still draws the label.
               if (colors[state] != -1)
               {
                    g.setColor(colors[state]);
                    g.fillRect(posX, posY, width, height);
               }
               g.setColor(textColor);
               g.drawString(label, labelX, labelY, Graphics.TOP | Graphics.LEFT);
          }
     }    
}
