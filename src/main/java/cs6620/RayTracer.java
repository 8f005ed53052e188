/*
 * Reads each scene file named on the command line into a RenderingTask through Parser, renders its
 * scene through its camera into its image, and saves the image as a PNG beside the input.
 * Rendering casts one ray through the centre of each pixel, colouring it white if any primitive is
 * hit and black otherwise. The Ray and IntersectionRecord objects are reused for every pixel.
 */
package cs6620;

import cs6620.geometry.IntersectionRecord;
import cs6620.geometry.Ray;
import cs6620.io.Parser;
import cs6620.io.RGBColorImage;
import cs6620.material.RGBColor;
import cs6620.primitive.Primitive;
import cs6620.scene.Camera;
import cs6620.scene.Scene;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class RayTracer {

	/**
	 * Renders each scene file given on the command line to a PNG image.
	 * 
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 * @throws IOException
	 */
	public static void main(String[] args) throws ParserConfigurationException,
			SAXException, IOException {
		Parser parser = new Parser();

		for (int i = 0; i < args.length; i++) {
			String xmlFileName = args[i];
			RenderingTask task = (RenderingTask) parser.parse(xmlFileName,
					RenderingTask.class);

			RGBColorImage image = task.getImage();
			Camera camera = task.getCamera();

			render(task.getScene(), camera, image);

			// save image
			String pngFileName = xmlFileName.replaceFirst("\\.[^.]*$", ".png");
			// A save failure is only printed, and the loop goes on to the next file.
			try {
				image.save(pngFileName);
			} catch (IOException e) {
				System.out.println("Error saving file:" + e);
			}
		}

	}

	public static void render(Scene scene, Camera camera, RGBColorImage image) {
		int xResolution = image.getWidth();
		int yResolution = image.getHeight();
		RGBColor[] pixels = image.getPixels();
		Ray ray = new Ray();

		scene.convertCompoundObjectsToPrimitives();
		List<Primitive> primitives = scene.getPrimitives();
		scene.getPrimitiveEmitters();
		IntersectionRecord record = new IntersectionRecord();

		RGBColor objectColor = new RGBColor(1.0, 1.0, 1.0);
		RGBColor backgroundColor = new RGBColor(0.0, 0.0, 0.0);

		System.out.println("Rendering");
		for (int i = 0; i < yResolution; i++) {
			// Pixel centre as a fraction: with yResolution 4, row 0 gives 0.125 and row 3 gives
			// 0.875.
			double yRatio = (i + 0.5) / yResolution;
			for (int j = 0; j < xResolution; j++) {
				double xRatio = (j + 0.5) / xResolution;
				// Pixels are stored row by row, and the returned object is updated in place.
				RGBColor pixel = pixels[i * xResolution + j];
				
				camera.getNormalizedRay(xRatio, yRatio, ray);

				// The search stops at the first hit, since only hit or miss decides the colour.
				boolean hit = false;
				// test each primitive
				for (Iterator<Primitive> iter = primitives.iterator(); iter
						.hasNext()
						&& !hit;) {
					Primitive primitive = iter.next();
					hit = primitive.intersects(ray, record);
				}
				if(hit){
					pixel.set(objectColor);
				}
				else{
					pixel.set(backgroundColor);
				}
			}
		}

	}

}
