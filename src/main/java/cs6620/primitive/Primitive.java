package cs6620.primitive;

import cs6620.geometry.IntersectionRecord;
import cs6620.geometry.Ray;
import cs6620.material.Material;

/**
 * The base of every object that a ray can hit, carrying the material of its surface.
 */
public abstract class Primitive {
    protected Material material;

    /**
     * @return the primitive's material
     */
    public Material getMaterial() {
        return material;
    }

    /**
     * Sets the primitive's material.
     */
    public void setMaterial(Material material) {
        this.material = material;
    }

    /**
     * Returns true if the ray hits this primitive within (tStart, tEnd), and then fills irec with
     * the hit.
     */
    public abstract boolean intersects(Ray ray, IntersectionRecord irec);
}
