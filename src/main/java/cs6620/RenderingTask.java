package cs6620;

import cs6620.io.RGBColorImage;
import cs6620.scene.Camera;
import cs6620.scene.Scene;

/**
 * What one scene file describes: the scene, the camera that views it and the image to render.
 */
public class RenderingTask {
	private Scene scene;
	private Camera camera;
	private RGBColorImage image;

	public Scene getScene() {
		return scene;
	}

	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public RGBColorImage getImage() {
		return image;
	}

	public void setImage(RGBColorImage image) {
		this.image = image;
	}
}
