package cs6620.geometry;

import cs6620.primitive.Primitive;

import javax.vecmath.Vector2d;
import javax.vecmath.Vector3d;

/**
 * Class holding the computed quantities of local geometry (location
 * and local frame) of a point on an object's surface.
 *
 */

public class IntersectionRecord {
	/**
	 * Double precision value t.
	 */
	public double  t = 0.0;
	
	/**
	 * Pointer to primitive object.
	 */
	public Primitive  primitive = null;
	
	/**
	 * primitiveUV is the 2D location of object on UV map.
	 */
	public final Vector2d  primitiveUV = new Vector2d();

	/**
	 * Frame
	 */
	public final Frame frame = new Frame();

	/**
	 * Constructor.
	 */
	public IntersectionRecord() {
		super();
	}
	
	/**
	 * Set this IntersectionRecord's data to another IntersectionRecord's data, copying
	 * the data passed in.
	 *
	 * @param  irecord  IntersectionRecord to copy.
	 */
	public void set( IntersectionRecord irecord )
	{
		// The primitive reference is shared; the UV, frame and t are copied into this record's own
		// objects.
		primitive = irecord.primitive;
		primitiveUV.set( irecord.primitiveUV );
		frame.set( irecord.frame );
		t = irecord.t;
	}
	
	/**
	 * Get the position that this IntersectionRecord refers to.
	 */
	public final Vector3d getPosition()
	{
		// Returns the frame's own origin, so changing it also moves the recorded frame.
		return frame.origin;
	}



	
}
