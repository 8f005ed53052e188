/*
 * Checks that RGBColor channels convert to 8-bit values and that save writes a PNG with the
 * image's size and pixels.
 */
package cs6620.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cs6620.material.RGBColor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RGBColorImageTest {
	@Test
	void channelsConvertToEightBitsClamped() {
		RGBColorImage image = new RGBColorImage(1, 1);
		image.setPixel(0, 0, new RGBColor(0.5, 1.0, -0.2));

		// The test expects 0.5 to become 0x80 and 1.0 to become 0xFF, while -0.2 clamps to 0. The
		// mask removes alpha.
		assertEquals(0x80FF00, image.convertToBufferedImage().getRGB(0, 0) & 0xFFFFFF);
	}

	@Test
	void saveWritesAPngOfTheRightSizeAndColours(@TempDir Path dir) throws Exception {
		RGBColorImage image = new RGBColorImage(3, 2);
		// setPixel's (x, y) is expected at the same (x, y) in the PNG, with no vertical flip.
		image.setPixel(2, 0, new RGBColor(1, 0, 0));
		image.setPixel(0, 1, new RGBColor(0, 0, 1));
		File file = new File(dir.toFile(), "image.png");

		image.save(file.getPath());

		BufferedImage read = ImageIO.read(file);
		assertEquals(3, read.getWidth());
		assertEquals(2, read.getHeight());
		assertEquals(0xFF0000, read.getRGB(2, 0) & 0xFFFFFF);
		assertEquals(0x0000FF, read.getRGB(0, 1) & 0xFFFFFF);
		// A pixel that was never set reads back black.
		assertEquals(0, read.getRGB(1, 1) & 0xFFFFFF);
	}
}
