package cs6620.material;

import javax.vecmath.Vector3d;

/**
 * Results are written into a caller-supplied RGBColor instead of being returned.
 */
public abstract class Material {
	/**
	 * Evaluates the Bi-Directional Reflectance Distribution Function (BRDF)
	 * return the brdf result via the result parameter,
	 */
	public abstract void evaluateBRDF(Vector3d N, Vector3d L, RGBColor result);
	
	public abstract void evaluateEmission(Vector3d N, RGBColor result);
	
	/**
	 * Tells callers whether the material emits light.
	 */
	public abstract boolean isEmissive();
}
