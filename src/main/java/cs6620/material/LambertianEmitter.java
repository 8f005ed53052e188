package cs6620.material;

import javax.vecmath.Vector3d;

/**
 * Starts with rho and radiosity at (0,0,0).
 */
public class LambertianEmitter extends Lambertian {
	
	/** 
	 * Represents the radiosity of the Lambertian emitter (the amount of radiant energy emitted from patch)
	 */
	private RGBColor radiosity;
	
	public LambertianEmitter() {
		radiosity = new RGBColor(0,0,0);
	}
	
	/**
	 * Sets the radiosity of this emitter.
	 * @param radiosity the radiosity color represented by RGBColor
	 */
	public void setRadiosity(RGBColor radiosity) {
		this.radiosity.set(radiosity);
	}
	
	public RGBColor getRadiosity() {
		return radiosity;
	}

	/**
	 * The radiance of a Lambertian emitter: radiosity / pi, the same in every direction.
	 */
	@Override
	public void evaluateEmission(Vector3d N, RGBColor result) {
		result.scale(1.0 / Math.PI, radiosity);
	}

	@Override
	public boolean isEmissive() {
		return true;
	}
}
