/*
 * Holds the parameters of a Cook-Torrance material: two scalars and three colors, each color owned
 * by the material and overwritten in place by its setter. It emits nothing: emission is always
 * black and isEmissive is false.
 */
package cs6620.material;

import javax.vecmath.Vector3d;

public class CookTorrance extends Material {
	private double s;
	private double m; 
	/**
	 * These colors start black and are never replaced, only copied into by the setters, so a
	 * reference returned by a getter keeps tracking later sets.
	 */
	private RGBColor n = new RGBColor(0,0,0); 
	private RGBColor k = new RGBColor(0,0,0); 
	private RGBColor reflectivity = new RGBColor(0,0,0);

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

	/* Getters & Setters for Cook Torrance shader */

	public double getS() {
		return s;
	}

	public void setS(double s) {
		this.s = s;
	}

	public double getM() {
		return m;
	}

	public void setM(double m) {
		this.m = m;
	}

	public RGBColor getN() {
		return n;
	}

	public void setN(RGBColor n) {
		this.n.set(n);
	}

	public RGBColor getK() {
		return k;
	}

	public void setK(RGBColor k) {
		this.k.set(k);
	}

	public RGBColor getReflectivity() {
		return reflectivity;
	}

	public void setReflectivity(RGBColor reflectivity) {
		this.reflectivity.set(reflectivity);
	}
}
