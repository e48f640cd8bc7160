import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SystemFont 
{
	
    //creates small system font
 	public static Font font0 = Font.getFont(Font.FACE_SYSTEM, 
 			Font.STYLE_BOLD, Font.SIZE_SMALL);
   
    //creates medium system font
 	public static Font font1 = Font.getFont(Font.FACE_SYSTEM, 
                Font.STYLE_BOLD, Font.SIZE_MEDIUM);
     
    //creates large system font
 	public static Font font2 = Font.getFont(Font.FACE_SYSTEM, 
            Font.STYLE_BOLD, Font.SIZE_LARGE);
 	
    public static int fontHeight0 = font0.getHeight();
	public static int fontHeight1 = font1.getHeight();
	public static int fontHeight2 = font2.getHeight();
	
	public static int fontColor0 = 0x373737;
	public static int fontColor1= 0x476581;
	public static int fontColor2= 0x373737;
	
    public SystemFont() 
    {  
    	
    }

	/**
	*      Method to draw text on the graphics object
	*      considering the font height and boundaries etc.
	*
	*      Anchor is passed on to the graphics object, except
	*      HCENTER|VCENTER which centres every line within maxPixelWidth
	**/
	public static void drawText(String str, Graphics g, int x, int y,
	    						int maxPixelWidth, int anchor)
	{
	    // Loop Variable being used
	    int startIndex = 0;
	    int stopIndex = 0;
	    // StringWidth being used
	    int sWidth = 0;
	    int tempEndIndex=0;
	    // Font being used
	    Font f= g.getFont();

	    while (str != null && str.length() > 0 &&
	           startIndex < str.length())
	    {
	    	int tempStartIndex = startIndex;
	        while (stopIndex < str.length())
	        {
	            tempEndIndex = stopIndex;
	            stopIndex = str.indexOf(' ',tempStartIndex);
	            if (stopIndex == -1)
	            {
	                stopIndex = str.length();
	            }

	            int newLine = str.substring(startIndex,
	                                        stopIndex).indexOf('\n');
	            int space = str.substring(startIndex,
	                                        stopIndex).indexOf(' ');

	            // found a newline and we need not show it
	            if (newLine != -1)
	            {
	                stopIndex = startIndex + newLine;
	                sWidth = f.substringWidth(str, startIndex,
	                                stopIndex - startIndex);
	                if (sWidth > maxPixelWidth)
	                {
	                    // The text before the newline is too wide, so the line falls back to the
	                    // last space boundary and the newline is handled on a later pass.
	                    stopIndex = tempEndIndex;
	                }
	                // Later searches for spaces start after the newline, so the newline itself is
	                // never drawn.
	                tempStartIndex = stopIndex+1;
	                break;
	            }

	            // Try for the fullwidth as is
	            sWidth = f.substringWidth(str, startIndex,
	                                stopIndex - startIndex);
	            if (sWidth > maxPixelWidth)
	            {
	                // check for space
	                if (space != -1)
	                {
	                    // The candidate holds more than one word and is too wide, so the line ends
	                    // at the previous word boundary.
	                    stopIndex = tempEndIndex;
	                    break;
	                }

	                // a single word wider than the line: draw the part that fits and go on
	                int tempIndex = 1;
	                // Stops at the first prefix whose width reaches maxPixelWidth, so the line
	                // drawn is one character shorter than that prefix. If maxPixelWidth is zero or
	                // less the first test fails at once and stopIndex equals startIndex, giving an
	                // empty line.
	                while (f.substringWidth(str, startIndex, tempIndex)
	                        < maxPixelWidth)
	                {
	                    tempIndex++;
	                }
	                stopIndex = startIndex+tempIndex-1;

	                // Centering is done here by hand. Each line is drawn TOP|LEFT at x plus half
	                // the spare width, and the anchor is then restored for the next line. For
	                // example, with maxPixelWidth 100 and a line 60 wide, it is drawn at x+20.
	                if (anchor==(Graphics.HCENTER|Graphics.VCENTER))
	                {
	                    int x1 = x + ((maxPixelWidth - f.substringWidth(str, startIndex,
	                                            stopIndex - startIndex)) >> 1);
	                    anchor = Graphics.TOP|Graphics.LEFT;
	                    g.drawSubstring(str, startIndex, stopIndex - startIndex,
	                                    x1, y, anchor);
	                    anchor=Graphics.HCENTER|Graphics.VCENTER;
	                }
	                else
	                    g.drawSubstring(str, startIndex, stopIndex - startIndex,
	                                    x, y, anchor);
	                // The next line starts at stopIndex, not stopIndex+1, because no separator is
	                // skipped when a word is split.
	                startIndex = stopIndex;
	                y += f.getHeight();
	                tempStartIndex = startIndex;
	            }
	            else
	            {
	                tempStartIndex = stopIndex+1;
	            }
	        }

	        // draw the string
	        if (anchor==(Graphics.HCENTER|Graphics.VCENTER))
	        {
	            int x1 = x + ((maxPixelWidth - f.substringWidth(str, startIndex,
	                                            stopIndex - startIndex)) >> 1);
	            anchor = Graphics.TOP|Graphics.LEFT;
	            g.drawSubstring(str, startIndex, stopIndex - startIndex,
	                            x1, y, anchor);
	            anchor=Graphics.HCENTER|Graphics.VCENTER;
	        }
	        else
	            g.drawSubstring(str, startIndex, stopIndex - startIndex,
	                            x, y, anchor);
	        // update the indices
	        startIndex = stopIndex + 1;
	        y += f.getHeight();
	    }
	}
    
	/**
	 * Uses the same line-breaking rules as drawText, so the result matches the number of lines
	 * drawText would draw at maxPixelWidth. The count is a byte and wraps past 127. A null or
	 * empty string gives 0.
	 */
	public static byte findLines(String str, Font f, int maxPixelWidth)
    {
		// Loop Variable being used
	    int startIndex = 0;
	    int stopIndex = 0;
	    // StringWidth being used
	    int sWidth = 0;
	    int tempEndIndex=0;
	    byte lines = 0;

	    while (str != null && str.length() > 0 &&
	           startIndex < str.length())
	    {
	        int tempStartIndex = startIndex;
	        while (stopIndex < str.length())
	        {
	            tempEndIndex = stopIndex;
	            stopIndex = str.indexOf(' ',tempStartIndex);
	            if (stopIndex == -1)
	            {
	                stopIndex = str.length();
	            }

	            int newLine = str.substring(startIndex,
	                                        stopIndex).indexOf('\n');
	            int space = str.substring(startIndex,
	                                        stopIndex).indexOf(' ');

	            // found a newline and we need not show it
	            if (newLine != -1)
	            {
	                stopIndex = startIndex + newLine;
	                sWidth = f.substringWidth(str, startIndex,
	                                stopIndex - startIndex);
	                if (sWidth > maxPixelWidth)
	                {
	                    stopIndex = tempEndIndex;
	                }
	                tempStartIndex = stopIndex+1;
	                break;
	            }

	            // Try for the fullwidth as is
	            sWidth = f.substringWidth(str, startIndex,
	                                stopIndex - startIndex);
	            if (sWidth > maxPixelWidth)
	            {
	                // check for space
	                if (space != -1)
	                {
	                    stopIndex = tempEndIndex;
	                    break;
	                }

	                // a single word wider than the line: count the part that fits and go on
	                int tempIndex = 1;
	                while (f.substringWidth(str, startIndex, tempIndex)
	                        < maxPixelWidth)
	                {
	                    tempIndex++;
	                }
	                stopIndex = startIndex+tempIndex-1;
	                startIndex = stopIndex;
	                tempStartIndex = startIndex;
	                // Counts the split-off part of an overlong word as a line of its own.
	                lines++;
	            }
	            else
	            {
	                tempStartIndex = stopIndex+1;
	            }
	        }
	        startIndex = stopIndex + 1;	     
	        lines++;
	    }
	    return 	lines;  	
    }
	
	/**
	 * aString must not be null. Words are separated at spaces, and each space is counted as 3
	 * pixels wide. Lines are cut at '\n' or when the width would exceed maxPixelWidth.
	 */
	public static String[] splitString(String aString, Font font, int maxPixelWidth)
	{
		Vector sub = new Vector(); // dont known how much substrings we will need
		
		char[] arr = aString.toCharArray(); // will be easier to work with
		
		int wordEnd = 0, offset, length, charLength;
        boolean longWord = false;
		
		for (int i = 0; i < arr.length; i++) // step one line
		{
			offset = i;	// begin of the line
			
			charLength = 0;
			length = 0;			// characters length without space

			// get length of a word
            for (int charIndex = i; (length + charLength) <= maxPixelWidth; charIndex++)
			{
				// Reaching the end of the text or a newline ends the line there. The newline is
				// then skipped by the outer loop's i++.
				if (charIndex == arr.length || arr[charIndex] == '\n') // end of sentence
				{
					length += charLength; // add last word length
					wordEnd = charIndex; // set current pos for next step
					break;
				}
				else
				{
					if (arr[charIndex] == ' ')
					{
						length += charLength; // add current words length
						charLength = 3; // now we have new length for space char
						wordEnd = charIndex; // save current char pos
					}
					else
					{
						charLength += font.charWidth(arr[charIndex]); // character length
						// A single word wider than the whole line is cut at the character that
						// overflows it.
						if (length == 0 && charLength > maxPixelWidth)//word length too much
						{
							length += charLength; // add too long word length
							wordEnd = charIndex; // save current pos
							longWord = true; // set too long word flag
							break;
						}
					}
				}
			}
            
			// In the long-word case, stepping back one lets the outer i++ resume at the
			// overflowing character, so it starts the next line. Otherwise i lands on the space or
			// newline, which is then skipped.
			i = wordEnd - ((longWord)?1:0);	// take down 1 pos if too long word found
			longWord = false;// reset too long word flag

			// The line covers offset up to but not including wordEnd, so the separating space or
			// newline, or the overflowing character of a long word, is left out of it.
			sub.addElement(aString.substring(offset, wordEnd));
		}

		// convert the vector into string array
		String[] arrStr = new String[sub.size()];
		sub.copyInto(arrStr);

		return arrStr;
	}
    
    
}
