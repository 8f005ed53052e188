package cs6620.primitive;

import cs6620.geometry.Frame;
import cs6620.geometry.IntersectionRecord;
import cs6620.geometry.Ray;

import javax.vecmath.Vector3d;

/**
 * A sphere primitive, described by a radius and a local coordinate frame
 * whose origin is the sphere's center.
 * 
 * @see Frame
 */
public class Sphere extends Primitive {
    /**
     * Rays are tested against this radius directly, so a negative value behaves like its absolute
     * value in intersects.
     */
    protected double radius;
    
    /**
     * The frame origin is the sphere center; intersects reads frame.origin directly.
     */
    protected Frame frame = new Frame();


    /**
     * Creates a unit sphere centered at the origin.
     */
    public Sphere() {
        this.radius = 1;
    }

    /**
     * Creates a sphere.
     * @param center the sphere's center in world coordinates
     * @param r the sphere's radius
     */
    public Sphere(Vector3d center, double r) {
        frame.setOrigin(center);
        radius = r;
        frame.constructFromZ(Frame.standardZ);
    }

    /**
     * @return the sphere's radius
     */
    public double getRadius() { return radius; }

    /**
     * Sets the sphere's radius
     */
    public void setRadius(double r) { radius = r; }
    
    
    /**
     * @return the sphere's center
     */
    public Vector3d getCenter() { return frame.getOrigin(); }

    /**
     * Sets the sphere's center
     */
    public void setCenter(Vector3d c) { frame.setOrigin(c); }

    /**
     * Copies this sphere's frame into f and always returns true.
     */
    public boolean getFrame(Frame f) {
        f.set(frame);
        return true;
    }

    /**
     * Sets the sphere center and the sphere local coordinate frame.
     */
    public void setFrame(Frame f) {
        frame.set(f);
    }

    /**
     * Modifies f to contain the frame of the point on the sphere whose
     * properly normalized position vector is (pos.x,pos.y,pos.z).
     *
     */
    private void getFrame(double posx, double posy, double posz, Frame f) {
        // The origin is the surface point in world coordinates, the z-axis
        // is the surface normal; x and y are built from a helper up vector.

        f.origin.set(posx * radius, posy * radius, posz * radius);
        // The surface point is built in local coordinates, as the unit direction times the radius,
        // and then mapped into world space.
        frame.pointToWorld(f.origin);

        f.z.set(posx, posy, posz);
        f.y.set(0, 1, 0);
        
        f.x.cross(f.y, f.z);
    
        // When the normal is (nearly) parallel to the (0,1,0) helper vector, the cross product is
        // (nearly) zero and cannot serve as an axis.
        if (Math.abs(f.x.lengthSquared()) > 1.0e-10) {
            // note: the normalization below should not be neccessary
            f.x.normalize();
            
            // With z and x unit length and orthogonal, z cross x gives a unit y that completes the
            // basis.
            f.y.cross(f.z, f.x);
        } else {
            // if the normal points (nearly) up
            // 	    or down select another helper vector:
            f.y.set(1,0,0);
            
            // and recalculate x therefore:
            f.x.cross(f.y, f.z);
        }

        // The axes were built in local coordinates, so they are rotated into world space only
        // after the basis is complete.
        frame.vectorToWorld(f.x);
        frame.vectorToWorld(f.y);
        frame.vectorToWorld(f.z);
    }


    public boolean intersects(Ray ray, IntersectionRecord irec) {
        // compute quadratic equation of intersection:
        //
        //  / ray.origin.x + t * ray.direction.x - center.x \ ^ 2 +
        //  | ray.origin.y + t * ray.direction.y - center.y | +
        //  \ ray.origin.z + t * ray.direction.z - center.z /
        //  =
        //   radius ^ 2
        //
        // Rewritten:
        //
        //  inner(ray.direction,ray.direction)*t^2 
        //  + 2*inner(ray.direction,ray.origin-center)*t 
        //  + inner(ray.origin - center,ray.origin - center) - radius^2 = 0

        Vector3d d = ray.direction;
        Vector3d center = frame.origin;
        Vector3d o = ray.origin;
        double o_cx = o.x - center.x;
        double o_cy = o.y - center.y;
        double o_cz = o.z - center.z;

        // qb is half the linear coefficient, so both the discriminant and the roots drop the usual
        // factors of 2 and 4. For example, a ray from (0,0,-5) along (0,0,1) hitting a unit sphere
        // at the origin gives qa=1, qb=-5, qc=24, discr=1, t1=4 and t2=6.
        double qa = d.lengthSquared();
        double qb = d.x*o_cx + d.y*o_cy + d.z*o_cz;
        double qc = o_cx*o_cx + o_cy*o_cy + o_cz*o_cz - radius*radius;
        double discr = qb*qb - qa*qc;

        // A zero discriminant is a tangent hit and is still accepted.
        if (discr < 0.0) {
            return false;
        }

        // check closest (first) intersection:
        discr = Math.sqrt(discr);
        // qa is positive for a nonzero direction, so t1 <= t2. Testing t1 first returns the
        // nearest hit inside the open interval (tStart, tEnd). From inside the sphere, t1 is out
        // of range and t2 is used.
        double t1 = (-qb - discr) / qa;
        double t2 = (-qb + discr) / qa;
        
        double t = 0.0;
        if (t1 > ray.tStart && t1 < ray.tEnd) {
            t = t1;
        } else if (t2 > ray.tStart && t2 < ray.tEnd) {
            t = t2;
        } else {
            return false;
        }

        // compute the hit point coordinates and the frame:

        // the hit point in world coordinates
        Vector3d ip = irec.frame.origin;
        // ip is irec.frame.origin itself. It holds the world hit point, then the center-relative
        // local point, then a unit direction. getFrame then overwrites it with the world surface
        // point.
        ray.evaluate(t,ip);
        // so we can compute the normalized hit point in our frame coordinates:
        frame.pointToLocal(ip);
        ip.normalize();
        getFrame(ip.x,ip.y,ip.z,irec.frame);
        
        irec.t = t;
        irec.primitive = this;
        // (-1,-1) marks that spheres supply no surface parameterization.
        irec.primitiveUV.set(-1,-1);
            
        return true;
    }
}
