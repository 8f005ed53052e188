/*
 * Ward material parameters: specular and diffuse colors, their two coefficients and a roughness
 * alpha. The scalars start at zero, and the colors start black and are only overwritten in place
 * by their setters. It emits nothing.
 */
package cs6620.material;

import javax.vecmath.Vector3d;

public class Ward extends Material {
	private RGBColor s; //specular component
	private RGBColor d; //diffuse component
	private double rhod; // diffuse coefficient
	private double rhos; // specular coefficient
	private double a; // roughness parameter (alpha)
	
	public Ward() {
		s = new RGBColor(0,0,0);
		d = new RGBColor(0,0,0);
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
	
	/* Getters & Setters for Ward shader */
	
	public RGBColor getSpecularColor() {
		// Returns the stored object itself, so editing it changes this material without calling
		// the setter.
		return s;
	}

	public void setSpecularColor(RGBColor s) {
		this.s.set(s);
	}

	public RGBColor getDiffuseColor() {
		return d;
	}

	public void setDiffuseColor(RGBColor d) {
		this.d.set(d);
	}

	public double getAlpha() {
		return a;
	}

	public void setAlpha(double a) {
		this.a = a;
	}

	public double getRhod() {
		return rhod;
	}

	public void setRhod(double rhod) {
		this.rhod = rhod;
	}

	public double getRhos() {
		return rhos;
	}

	public void setRhos(double rhos) {
		this.rhos = rhos;
	}

}
