/*
 * Holds static helpers for laying out and drawing screens. They wrap text at spaces to a pixel
 * width, scale an image by nearest neighbour while keeping each pixel's alpha, and take a
 * whole-number percentage of a size.
 */
package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions
{

    // splits the text at its spaces into rows no wider than width; a longer word gets a row of its own
    public static String[] getTextRows(String text, Font font, int width)
    {
	Vector rows = new Vector();
	String row = null;
	int start = 0;
	while (start < text.length())
	{
	    int end = text.indexOf(' ', start);
	    if (end == -1)
	    {
		end = text.length();
	    }
	    String word = text.substring(start, end);
	    String line = row == null ? word : row + " " + word;
	    // The row != null test lets a row's first word stand even when that word alone is wider
	    // than width.
	    if (row != null && font.stringWidth(line) > width)
	    {
		rows.addElement(row);
		line = word;
	    }
	    row = line;
	    start = end + 1;
	}
	if (row != null)
	{
	    rows.addElement(row);
	}
	String[] result = new String[rows.size()];
	rows.copyInto(result);
	return result;
    }


    public static Image scale(Image image, int width, int height)
    {
	int imageWidth = image.getWidth();
	int imageHeight = image.getHeight();
	int[] pixels = new int[imageWidth * imageHeight];
	image.getRGB(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
	int[] scaled = new int[width * height];
	for (int y = 0; y < height; y++)
	{
	    for (int x = 0; x < width; x++)
	    {
		// Each target pixel takes the source pixel at the proportionally mapped row and column,
		// rounded down. For example, scaling 2x2 to 4x6 maps target (3,5) to source row 5*2/6=1
		// and column 3*2/4=1.
		scaled[y * width + x] = pixels[(y * imageHeight / height) * imageWidth + x * imageWidth / width];
	    }
	}
	return Image.createRGBImage(scaled, width, height, true);
    }


    public static int getPercentage(int value, int percent)
    {
	// Integer division truncates, so getPercentage(255, 10) gives 25.
	return value * percent / 100;
    }

}
