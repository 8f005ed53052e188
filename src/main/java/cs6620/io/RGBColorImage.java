package cs6620.io;

import cs6620.material.RGBColor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Pixels are stored row by row in one array, at index y * width + x.
 */
public class RGBColorImage {
	private int width;
	private int height;
	private RGBColor[] pixels;

	/**
	 * Constructs a new RGBColorImage.  width and height will be set to 0
	 * and there will be no pixels.
	 */
	public RGBColorImage() {

	}
	
	/**
	 * Constructs a new RGBColorImage.  There will be width * height pixels.
	 * 
	 * @param width the width of the image, in pixels.  If negative there will be no pixels.
	 * @param height the height of the image, in pixels.  If negative there will be no pixels.
	 */
	public RGBColorImage(int width, int height) {
		this.width = width;
		this.height = height;
		createPixels();
	}
	
	private void createPixels() {
		// With a negative dimension pixels stays null, so getPixel, scale and
		// convertToBufferedImage then throw NullPointerException.
		if (width < 0 || height < 0) {
			pixels = null;
		}
		else {
			pixels = new RGBColor[width * height];
			
			// create the colors
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = new RGBColor();
			}
		}
	}
	
	/**
	 * Sets the pixel at the x and y to the color specified.
	 */
	public void setPixel(int x, int y, RGBColor color) {
		// Copies the color's values into the stored pixel, so the caller's object is not shared.
		this.getPixel(x, y).set(color);
	}
	
	/**
	 * Returns the color stored at x and y.
	 */
	public RGBColor getPixel(int x, int y) {
		return pixels[y * width + x];
	}
	
	public RGBColor[] getPixels() {
		return pixels;
	}
	
	public int getWidth() {
		return width;
	}
	
	/**
	 * Changing either dimension reallocates every pixel to (0,0,0) and discards the existing
	 * content.
	 */
	public void setWidth(int width) {
		this.width = width;
		this.createPixels();
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
		this.createPixels();
	}
	
	/**
	 * Takes the color image represented by this object converts it to a valid Java BufferedImage.
	 * 
	 * @return the BufferedImage that represents this object
	 */
	public BufferedImage convertToBufferedImage() {
		BufferedImage biColor = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR); // as 8-bpc color image
		
		int index = 0;
		
		RGBColor c = new RGBColor();
		
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				c.set(pixels[index]);
				c.clamp(0.0, 1.0);
				// Scaling by 256 and capping at 255 gives 256 equal-width bins. For example, 0.5
				// becomes 128 and 1.0 becomes 256, which is capped to 255.
				c.scale(256);
				
				int R = (int)c.getR();
				int G = (int)c.getG();
				int B = (int)c.getB();
				
				if (R >= 256) {
					R = 255;
				}
				
				if (G >= 256) {
					G = 255;
				}
				
				if (B >= 256) {
					B = 255;
				}
				
				// Packs the channels as 0xRRGGBB, and setRGB converts this into the image's BGR
				// byte layout.
				int rgb = 
					R << 16 | 
					G << 8 |
					B << 0;
				
				biColor.setRGB(x, y, rgb);
				
				index++;
			}
		}
		
		return biColor;
	}
	
	public void scale(double scale) {
		for (int i = 0; i < pixels.length; i++) {
			pixels[i].scale(scale);
		}
	}
	
	public void save(String filename) throws IOException {
		ImageIO.write(this.convertToBufferedImage(), "png", new File(filename));
	}
}
