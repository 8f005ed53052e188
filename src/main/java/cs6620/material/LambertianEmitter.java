package cs6620.material;

/**
 * Starts with rho and radiosity at (0,0,0). evaluateEmission is inherited from Lambertian, and
 * radiosity is read only through getRadiosity().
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

	@Override
	public boolean isEmissive() {
		return true;
	}
}
