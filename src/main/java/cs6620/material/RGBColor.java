/*
 * Stores a color as a three-component vector, so red, green and blue map to x, y and z and all
 * Vector3d arithmetic applies.
 */
package cs6620.material;

import javax.vecmath.Vector3d;

public class RGBColor extends Vector3d {
	public RGBColor(double r, double g, double b){
		super(r,g,b);
	}
	
	public RGBColor() {
		super();
	}
	
	public RGBColor(RGBColor rgbColor) {
		super(rgbColor);
	}
	
	public double getR() { return x; }
	public double getG() { return y; }
	public double getB() { return z; }
	
	public void setR(double r) { this.x = r; }
	public void setG(double g) { this.y = g; }
	public void setB(double b) { this.z = b; }
}
