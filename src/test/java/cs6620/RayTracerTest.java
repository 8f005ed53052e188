/*
 * Renders two scene files with RayTracer.main and expects a PNG beside each one, named after it.
 * HEAD sets a 20 by 20 image and a camera at z = 5 that looks at the origin, so pixel (10, 10)
 * looks straight at the object and is expected white, while corner (0, 0) misses it and is
 * expected black.
 */
package cs6620;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RayTracerTest {
	/**
	 * HEAD leaves <scene> open, so each file adds its own objects and then closes </scene></task>.
	 */
	private static final String HEAD = "<task><image><width>20</width><height>20</height></image>"
			+ "<camera><eye>0 0 5</eye><target>0 0 0</target><up>0 1 0</up></camera><scene>";

	@Test
	void rendersEachSceneFileToAPngBesideIt(@TempDir Path dir) throws Exception {
		Path sphere = dir.resolve("sphere.xml");
		Files.writeString(sphere, HEAD + "<sphere><radius>1</radius>"
				+ "<material type=\"Lambertian\"/></sphere></scene></task>");
		Path mesh = dir.resolve("mesh.xml");
		Files.writeString(mesh, HEAD + "<mesh><material type=\"Phong\"/>"
				+ "<vertices>-1 -1 0  1 -1 0  0 1 0</vertices><triangles>0 1 2</triangles>"
				+ "</mesh></scene></task>");

		RayTracer.main(new String[] { sphere.toString(), mesh.toString() });

		for (String png : new String[] { "sphere.png", "mesh.png" }) {
			BufferedImage image = ImageIO.read(new File(dir.toFile(), png));
			// The mask drops the alpha byte, so only the RGB channels are compared.
			assertEquals(0xFFFFFF, image.getRGB(10, 10) & 0xFFFFFF, png);
			assertEquals(0, image.getRGB(0, 0) & 0xFFFFFF, png);
		}
	}
}
