package cs6620.primitive;

import cs6620.geometry.Frame;
import cs6620.geometry.IntersectionRecord;
import cs6620.geometry.Ray;

import javax.vecmath.Vector3d;

/**
 * A flat triangle whose frame z-axis is the face normal.
 */
public class Triangle extends Primitive {
    protected Vector3d v0;
    protected Vector3d v1;
    protected Vector3d v2;
    protected Frame frame;
    /**
     * Half the length of the edge cross product.
     */
    protected double surfaceArea;

    protected Triangle() {
    }

    /**
     * Constructs the triangle (v0, v1, v2).
     * The vertices must be specified in counterclockwise order from the
     * front.
     */
    public Triangle(Vector3d v0, Vector3d v1, Vector3d v2) {
        // Copies the vertices, so later changes to the caller's vectors do not move the triangle.
        this.v0 = new Vector3d(v0);
        this.v1 = new Vector3d(v1);
        this.v2 = new Vector3d(v2);

        frame = new Frame();
        frame.setOrigin(this.v0);

        // initialize writes frame.z, which renormalizeFromZ then works from, so this order is
        // required.
        initialize();
        frame.renormalizeFromZ();
    }

    /**
     * Copy constructor.
     */
    public Triangle(Triangle primitive) {
        super();
        v0 = new Vector3d(primitive.v0);
        v1 = new Vector3d(primitive.v1);
        v2 = new Vector3d(primitive.v2);

        material = primitive.material;

        frame = new Frame();
        frame.setOrigin(v0);

        initialize();
        frame.renormalizeFromZ();
    }

    private void initialize() {
        // Note:  we assume here that the vertices have already been set!

        Vector3d u = new Vector3d();
        u.x = v1.x - v0.x;
        u.y = v1.y - v0.y;
        u.z = v1.z - v0.z;
        Vector3d v = new Vector3d();
        v.x = v2.x - v0.x;
        v.y = v2.y - v0.y;
        v.z = v2.z - v0.z;

        // n = (v1-v0) x (v2-v0) points toward the front for counterclockwise vertices. For
        // (0,0,0), (1,0,0), (0,1,0) this gives n=(0,0,1) and an area of 0.5.
        Vector3d n = new Vector3d();
        n.x = u.y*v.z - u.z*v.y;
        n.y = u.z*v.x - u.x*v.z;
        n.z = u.x*v.y - u.y*v.x;

        // length of the unnormalized normal
        double Alength = Math.sqrt(n.x*n.x + n.y*n.y + n.z*n.z);

        // area of triangle
        surfaceArea = 0.5 * Alength;

        frame.z.set(n);
    }


    /**
     * Fast, minimum storage ray-triangle intersection test.
     */
    public boolean intersects(Ray r, IntersectionRecord irec) {
        // Both edges run toward v0, so the signs of the determinant, u, v and t all follow this
        // convention.
        double edge1_x = v0.x - v1.x;
        double edge1_y = v0.y - v1.y;
        double edge1_z = v0.z - v1.z;

        double edge2_x = v0.x - v2.x;
        double edge2_y = v0.y - v2.y;
        double edge2_z = v0.z - v2.z;

        double d_x = r.direction.x;
        double d_y = r.direction.y;
        double d_z = r.direction.z;

        double pvec_x = edge2_y*d_z - d_y*edge2_z;
        double pvec_y = d_x*edge2_z - edge2_x*d_z;
        double pvec_z = edge2_x*d_y - edge2_y*d_x;

        // inverse of the determinant
        double inv_det = 1.0 / (edge1_x*pvec_x + edge1_y*pvec_y + edge1_z*pvec_z);

        // calculate distance from first vertex to ray origin
        double tvec_x = v0.x - r.origin.x;
        double tvec_y = v0.y - r.origin.y;
        double tvec_z = v0.z - r.origin.z;

        // calculate U parameter and test bound
        double u = inv_det * (tvec_x*pvec_x + tvec_y*pvec_y + tvec_z*pvec_z);
        // u and v are the barycentric weights of v1 and v2. Points on an edge or vertex (u or v
        // equal to 0, or u+v equal to 1) count as hits.
        if (u < 0.0 || u > 1.0) {
            return false;
        }

        // calculate V parameter and test bound
        double qvec_x = edge1_y*tvec_z - tvec_y*edge1_z;
        double qvec_y = tvec_x*edge1_z - edge1_x*tvec_z;
        double qvec_z = edge1_x*tvec_y - tvec_x*edge1_y;

        double v = inv_det * (d_z*qvec_z + d_y*qvec_y + d_x*qvec_x);
        if (v < 0.0 || u + v > 1.0) {
            return false;
        }

        // The leading minus compensates for the reversed edge directions.
        double t = -inv_det * (edge2_z*qvec_z + edge2_y*qvec_y + edge2_x*qvec_x);

        // Same open interval as Sphere, so a hit exactly at tStart or tEnd is rejected.
        if (!(t>r.tStart && t<r.tEnd)) {
            return false;
        }

        // set the resulting intersection
        irec.t = t;
        // The barycentric coordinates are reported as the primitive UV.
        irec.primitiveUV.x = u;
        irec.primitiveUV.y = v;
    
        // getBasis copies only the axes; the origin is set to the hit point on the next line.
        getBasis(irec.frame);

        r.evaluate(t, irec.frame.origin);

        irec.primitive = this;

        return true;
    }

    /**
     * Gets the basis of the triangle
     * @param f The reference frame to be set
     */
    public void getBasis(Frame f) {
        f.x.set(frame.x);
        f.y.set(frame.y);
        f.z.set(frame.z);
    }

    /**
     * Stores the triangle's frame (z-axis is the normal) in f.
     * @param f The reference frame to be set
     */
    public boolean getFrame(Frame f) {
        f.set(frame);
        return true;
    }

    /**
     * Gets Vertex #idx
     * @param idx The index of the vertex to be read
     */
    public Vector3d getVertex(int idx) {
        // Returns the stored vector, not a copy. Changing it does not update frame or surfaceArea.
        // Any index other than 0 to 2 throws an Error.
        switch(idx) {
        case 0:
            return v0;
        case 1:
            return v1;
        case 2:
            return v2;
        }
        // this should never occur
        throw new Error("Bad vertex "+idx+" passed to getVertex");
    }

    private Ray[] getEdgeRays() {
        Ray[] r=new Ray[3];
        r[0]=new Ray(v0,v1);
        r[1]=new Ray(v1,v2);
        r[2]=new Ray(v2,v0);
        return r;
    }

    public String toString() {
        return "Triangle:\n" +
            v0 + "\n" +
            v1 + "\n" +
            v2 + "\n";
    }

    /**
     * @return the first vertex
     */
    public Vector3d getVertex0() {
        return v0;
    }

    /**
     * @return the second vertex
     */
    public Vector3d getVertex1() {
        return v1;
    }

    /**
     * @return the third vertex
     */
    public Vector3d getVertex2() {
        return v2;
    }
}
