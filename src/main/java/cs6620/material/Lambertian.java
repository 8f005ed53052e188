/*
 * Diffuse material holding one reflectance color, rho, which is copied on construction and on set
 * so the caller's color is never shared; it reports no emission.
 */
package cs6620.material;

import javax.vecmath.Vector3d;

public class Lambertian extends Material {
	protected RGBColor rho;

	public Lambertian() {
		this.rho = new RGBColor(0,0,0);
	}

	public Lambertian(RGBColor rho) {
		this.rho = new RGBColor(rho);
	}

	/* Getters & Setters for Lambertian shader */

	public RGBColor getRho() {
		// Returns the stored object itself, so changing it changes this material.
		return rho;
	}

	public void setRho(RGBColor rho) {
		this.rho.set(rho);
	}

	@Override
	public void evaluateBRDF(Vector3d N, Vector3d L, RGBColor result) {
	}

	@Override
	public void evaluateEmission(Vector3d N, RGBColor result) {
		result.set(0,0,0);
	}

	@Override
	public boolean isEmissive() {
		return false;
	}
}
