package cs6620.geometry;

import static java.lang.Double.MAX_VALUE;
import static java.lang.Math.max;
import static java.lang.Math.min;

import javax.vecmath.Vector3d;

/**
 * Class representing an axis aligned bounding box in three dimensions.
 *
 */
public final class AxisAlignedBox {
	/**
	 * The minimum point of this box.
	 */
	public final Vector3d  minPoint = new Vector3d();

	// The maximum point of this box.
	public final Vector3d  maxPoint = new Vector3d();

	/**
	 * Constructor.
	 *
	 * @param  min  The minimum point of this box.
	 * @param  max  The maximum point of this box.
	 */
	public AxisAlignedBox( Vector3d min, Vector3d max )
	{
		minPoint.set( min );
		maxPoint.set( max );
	}

	/**
	 * Copy constructor.
	 *
	 * @param  box  The box to copy.
	 */
	public AxisAlignedBox( AxisAlignedBox box )
	{
		minPoint.set( box.minPoint );
		maxPoint.set( box.maxPoint );
	}

	/**
	 * Default constructor.
	 */
	public AxisAlignedBox()
	{
		reset();
	}

	/**
	 * Reset minimum and maximum points so that any point expanded
	 * around will become the new box.
	 */
	public void reset()
	{
		// Inverted extremes make the box empty, so the first add() sets both corners to that
		// point, e.g. adding (1,2,3) gives min = max = (1,2,3).
		minPoint.set( MAX_VALUE, MAX_VALUE, MAX_VALUE );
		maxPoint.set( -MAX_VALUE, -MAX_VALUE, -MAX_VALUE );
	}


	/**
	 * Set the minimum and maximum points of this box.
	 *
	 * @param  min  The minimum point of this box.
	 * @param  max  The maximum point of this box.
	 */
	public void set( Vector3d min, Vector3d max )
	{
		minPoint.set( min );
		maxPoint.set( max );
	}

	/**
	 * Extend the bounding box to include the point passed in.
	 *
	 * @param  point  Extend bounding box to include this point.
	 */
	public void add( Vector3d point )
	{
		minPoint.set( min( minPoint.x, point.x ), min( minPoint.y, point.y ), min( minPoint.z, point.z ) );
		maxPoint.set( max( maxPoint.x, point.x ), max( maxPoint.y, point.y ), max( maxPoint.z, point.z ) );
	}


	/*
	 * Extend the bounding box to include the point (x,y,z).
	 */
	public void addPoint( double px, double py, double pz )
	{
		minPoint.set( min( minPoint.x, px ), min( minPoint.y, py ), min( minPoint.z, pz ) );
		maxPoint.set( max( maxPoint.x, px ), max( maxPoint.y, py ), max( maxPoint.z, pz ) );
	}

	/**
	 * Extend the current bounding box to include the bounding box passed in.
	 *
	 * @param  box  Extend current bounding box to include this bounding box.
	 */
	public void add( AxisAlignedBox box )
	{
		// Adding the two corners is enough, because every other point of the box lies between them
		// on each axis.
		add( box.minPoint );
		add( box.maxPoint );
	}


	/**
	 * Intersect the current box with the box passed in, modifying this box's min and max
	 * corners; thus, the current box represents exactly the region in space for which both
	 * boxes are true.
	 *
	 * @param  box  Intersect this box with the current box.
	 */
	public void intersect( AxisAlignedBox box )
	{
		// Disjoint boxes leave min > max on some axis; the result is then empty, and
		// contains(point) is false for every point.
		minPoint.x = max( minPoint.x, box.minPoint.x );
		minPoint.y = max( minPoint.y, box.minPoint.y );
		minPoint.z = max( minPoint.z, box.minPoint.z );
		maxPoint.x = min( maxPoint.x, box.maxPoint.x );
		maxPoint.y = min( maxPoint.y, box.maxPoint.y );
		maxPoint.z = min( maxPoint.z, box.maxPoint.z );
	}
	
	
	/**
	 * Return true if the ray passed in intersects with this bounding box.
	 *
	 * @param  ray  Return true if this ray intersects with this bounding box.
	 */
	public boolean intersects( Ray ray )
	{
			// First save a copy of the current t_start and t_end of the
		// ray to restore later if there is an intersection.
		double save_tstart = ray.tStart;
		double save_tend = ray.tEnd;
		
		// clipRay writes tStart/tEnd only when it returns true, so restoring them here leaves the
		// ray unchanged in both outcomes.
		if ( clipRay( ray ) ) {
			ray.tStart = save_tstart;
			ray.tEnd = save_tend;
			
			return true;
		}
		
		return false;
	}


	/**
	 * Return true if the ray passed in intersects with this bounding box, and modify
	 * the passed in ray's tStart and tEnd to reflect that part of the ray contained
	 * within this bounding box.
	 *
	 * @param  ray  Return true if this ray intersects with this bounding box.
	 */
	public boolean clipRay( Ray ray )
	{
		double t_x_min, t_x_max, t_y_min, t_y_max, t_z_min, t_z_max;
		double t_near, t_far;

		boolean x = ray.direction.x != 0;
		boolean y = ray.direction.y != 0;
		boolean z = ray.direction.z != 0;

		// Starts unbounded, so an axis with zero direction places no limit on the interval.
		t_near = -MAX_VALUE;
		t_far = MAX_VALUE;

		if ( x )
		{
			// Slab test: the t values where the ray crosses the two x planes.
			t_x_min = ( minPoint.x - ray.origin.x ) / ray.direction.x;
			t_x_max = ( maxPoint.x - ray.origin.x ) / ray.direction.x;
			// A negative direction reverses the order, e.g. origin x=0, dir x=-1, box x in [1,2]
			// gives -1 and -2, so near=-2, far=-1.
			if ( t_x_min < t_x_max )
			{
				// x is the first axis, so it may overwrite the unbounded start values directly; y
				// and z must narrow with max/min instead.
				t_near = t_x_min;
				t_far = t_x_max;
			} else {
				t_near = t_x_max;
				t_far = t_x_min;
			}
		} else {
			// A ray parallel to the slab misses unless its origin lies between the planes; the
			// boundaries count as inside.
			if ( ( ray.origin.x < minPoint.x ) || ( ray.origin.x > maxPoint.x ) )
				return false;
		}

		if ( y )
		{
			t_y_min = ( minPoint.y - ray.origin.y ) / ray.direction.y;
			t_y_max = ( maxPoint.y - ray.origin.y ) / ray.direction.y;
			if ( t_y_min < t_y_max )
			{
				t_near = t_near > t_y_min ? t_near : t_y_min;
				t_far = t_far < t_y_max ? t_far : t_y_max;
			} else {
				t_near = t_near > t_y_max ? t_near : t_y_max;
				t_far = t_far < t_y_min ? t_far : t_y_min;
			}
		} else {
			if ( ( ray.origin.y < minPoint.y ) || ( ray.origin.y > maxPoint.y ) )
				return false;
		}

		if ( z )
		{
			t_z_min = ( minPoint.z - ray.origin.z ) / ray.direction.z;
			t_z_max = ( maxPoint.z - ray.origin.z ) / ray.direction.z;
			if ( t_z_min < t_z_max )
			{
				t_near = t_near > t_z_min ? t_near : t_z_min;
				t_far = t_far < t_z_max ? t_far : t_z_max;
			} else {
				t_near = t_near > t_z_max ? t_near : t_z_max;
				t_far = t_far < t_z_min ? t_far : t_z_min;
			}
		} else {
			if ( ( ray.origin.z < minPoint.z ) || ( ray.origin.z > maxPoint.z ) )
				return false;
		}

		// The per-axis intervals share no t, so the ray misses the box.
		if ( t_far < t_near )
			return false;

		// The box interval must also overlap the ray's own [tStart, tEnd) range; a box starting
		// exactly at tEnd is a miss.
		if ( !( ( t_far >= ray.tStart ) && ( t_near < ray.tEnd ) ) )
			return false;

		// Narrows the ray to the common part, e.g. ray [0,10] and box [2,5] give [2,5].
		ray.tStart = ray.tStart > t_near ? ray.tStart : t_near;
		ray.tEnd = ray.tEnd < t_far ? ray.tEnd : t_far;

		return true;
	}

	/**
	 * Return the surface area of this bounding box.
	 */
	public double surfaceArea()
	{
		double xn = maxPoint.x - minPoint.x;
		double yn = maxPoint.y - minPoint.y;
		double zn = maxPoint.z - minPoint.z;

		// Example: a 1 x 2 x 3 box gives 2*2 + 2*3 + 2*6 = 22.
		return 2 * xn * yn + 2 * xn * zn + 2 * yn * zn;
	}


	/**
	 * Return the center of this bounding box.
	 */
	public Vector3d getCenter()
	{
		Vector3d center = new Vector3d();
		getCenter( center );
		return center;
	}

	/**
	 * Return the center of this bounding box in the vector provided.
	 *
	 * @param  center  Return the center of this box in this Vector.
	 */
	public void getCenter( Vector3d center )
	{
		center.x = 0.5 * ( minPoint.x + maxPoint.x );
		center.y = 0.5 * ( minPoint.y + maxPoint.y );
		center.z = 0.5 * ( minPoint.z + maxPoint.z );
	}

	
	/**
	 * Return the x size of this bounding box.
	 */
	public double getXSize()
	{
		return maxPoint.x - minPoint.x;
	}
	/**
	 * Return the y size of this bounding box.
	 */
	public double getYSize()
	{
		return maxPoint.y - minPoint.y;
	}
	/**
	 * Return the z size of this bounding box.
	 */
	public double getZSize()
	{
		return maxPoint.z - minPoint.z;
	}

	/**
	 * Return the array of rays representing the four diagonals of the
	 * boxes in the world coordinate system, 0 going from min_point to max_point,
	 * 1 going from (max.x, min.y, min.z) to (min.x, max.y, max.z), 2 going from
	 * (min.x, max.y, min.z) to (max.x, min.y, max.z), and 3 going from (min.x, min.y, max.z)
	 * to (max.x, max.y, min.z).
	 */
	public Ray[] getDiagonals()
	{
		Ray[] rays = new Ray[4];
		rays[0] = new Ray( new Vector3d( minPoint ), new Vector3d( maxPoint ) );
		rays[1] = new Ray( new Vector3d( maxPoint.x, minPoint.y, minPoint.z ), new Vector3d( minPoint.x, maxPoint.y, maxPoint.z ) );
		rays[2] = new Ray( new Vector3d( minPoint.x, maxPoint.y, minPoint.z ), new Vector3d( maxPoint.x, minPoint.y, maxPoint.z ) );
		rays[3] = new Ray( new Vector3d( minPoint.x, minPoint.y, maxPoint.z ), new Vector3d( maxPoint.x, maxPoint.y, minPoint.z ) );
		return rays;
	}

	/**
	 * Return the ray representing the given diagonal of this box in the world
	 * coordinate system, and with the given integer value:  0 going from min_point to
	 * max_point, 1 going from (max.x, min.y, min.z) to (min.x, max.y, max.z), 2 going from
	 * (min.x, max.y, min.z) to (max.x, min.y, max.z), and 3 going from (min.x, min.y, max.z)
	 * to (max.x, max.y, min.z).
	 *
	 * @param  ray     Return the value in this ray.
	 * @param  which_diagonal  Return the ray representing this diagonal.
	 */
	public void getDiagonal( Ray ray, int which_diagonal )
	{
		// Any value other than 0, 1 or 2 selects diagonal 3.
		if ( which_diagonal == 0 )
		{
			ray.makeSegment( minPoint, maxPoint );
			return;
		}

		if ( which_diagonal == 1 )
		{
			// ray.direction temporarily holds the end point that is passed to makeSegment.
			ray.origin.set( maxPoint.x, minPoint.y, minPoint.z );
			ray.direction.set( minPoint.x, maxPoint.y, maxPoint.z );
			ray.makeSegment( ray.origin, ray.direction );
			return;
		}

		if ( which_diagonal == 2 )
		{
			ray.origin.set( minPoint.x, maxPoint.y, minPoint.z );
			ray.direction.set( maxPoint.x, minPoint.y, maxPoint.z );
			ray.makeSegment( ray.origin, ray.direction );
			return;
		}

		ray.origin.set( minPoint.x, minPoint.y, maxPoint.z );
		ray.direction.set( maxPoint.x, maxPoint.y, minPoint.z );
		ray.makeSegment( ray.origin, ray.direction );
		return;
	}


	/**
	 * Return the ray representing the diagonal of this box in the world coordinate system
	 * selected by the vector passed in.  A vector with all positive components will be
	 * the main diagonal from min_point to max_point, a vector with a negative x-component
	 * will be diagonal (max.x, min.y, min.z) to (min.x, max.y, max.z) and so on.
	 *
	 * @param  ray     Return the value in this ray.
	 * @param  direction  Return the ray representing the diagonal along this direction.
	 */
	public void getDiagonal( Ray ray, Vector3d direction )
	{
		// A component of exactly 0 is treated like a negative one.
		if ( direction.x > 0 )
		{
			ray.origin.x = minPoint.x;
			ray.direction.x = maxPoint.x;
		} else {
			ray.origin.x = maxPoint.x;
			ray.direction.x = minPoint.x;
		}
		if ( direction.y > 0 )
		{
			ray.origin.y = minPoint.y;
			ray.direction.y = maxPoint.y;
		} else {
			ray.origin.y = maxPoint.y;
			ray.direction.y = minPoint.y;
		}
		if ( direction.z > 0 )
		{
			ray.origin.z = minPoint.z;
			ray.direction.z = maxPoint.z;
		} else {
			ray.origin.z = maxPoint.z;
			ray.direction.z = minPoint.z;
		}
		ray.makeSegment( ray.origin, ray.direction );
	}

	/**
	 * Return a string representing this bounding box.
	 */
	@Override
	public String toString()
	{
		return minPoint + "\n" + maxPoint;
	}
	public void getMin( float[] mins )
	{
		// Narrowing to float can lose precision on large coordinates.
		mins[0] = (float) minPoint.x;
		mins[1] = (float) minPoint.y;
		mins[2] = (float) minPoint.z;
	}
	public void getMax( float[] maxes )
	{
		maxes[0] = (float) maxPoint.x;
		maxes[1] = (float) maxPoint.y;
		maxes[2] = (float) maxPoint.z;
	}

	
	/**
	 * Return true if the box passed in is entirely within this box. 
	 */
	public boolean contains( AxisAlignedBox box )
	{
		// Bounds are inclusive, so a box sharing faces with this one still counts as contained.
		if ( ( box.maxPoint.x <= maxPoint.x ) &&
			 ( box.maxPoint.y <= maxPoint.y ) &&
			 ( box.maxPoint.z <= maxPoint.z ) &&
			 ( box.minPoint.x >= minPoint.x ) &&
			 ( box.minPoint.y >= minPoint.y ) &&
			 ( box.minPoint.z >= minPoint.z )
		  ) return true;
		return false;
	}
	
	/**
	 * Return true if the point passed in is within this box. 
	 */
	public boolean contains( Vector3d pt )
	{
		if ( ( pt.x <= maxPoint.x ) &&
			 ( pt.x >= minPoint.x ) &&
			 ( pt.y <= maxPoint.y ) &&
			 ( pt.y >= minPoint.y ) &&
			 ( pt.z <= maxPoint.z ) &&
			 ( pt.z >= minPoint.z )
		  ) return true;
		return false;
	}
	/**
	 * Return true if the point passed in is within this box. 
	 */
	public boolean contains( double x, double y, double z )
	{
		if ( ( x <= maxPoint.x ) &&
			 ( x >= minPoint.x ) &&
			 ( y <= maxPoint.y ) &&
			 ( y >= minPoint.y ) &&
			 ( z <= maxPoint.z ) &&
			 ( z >= minPoint.z )
		  ) return true;
		return false;
	}

	
	/**
	 * Return true if the bounding box passed in overlaps the current box.
	 */
	public boolean intersects( AxisAlignedBox box )
	{
		// Boxes that only touch on a face or edge count as overlapping.
		boolean disjoint_x = ( ( box.minPoint.x > maxPoint.x ) || ( box.maxPoint.x < minPoint.x ) );
		boolean disjoint_y = ( ( box.minPoint.y > maxPoint.y ) || ( box.maxPoint.y < minPoint.y ) );
		boolean disjoint_z = ( ( box.minPoint.z > maxPoint.z ) || ( box.maxPoint.z < minPoint.z ) );

		if ( !disjoint_x && !disjoint_y && !disjoint_z )
		 return true;

		return false;
	}
	

	public double getVolume()
	{
		// Not clamped: a box with min > max on an axis gives a negative or meaningless volume.
		return (maxPoint.x-minPoint.x)*(maxPoint.y-minPoint.y)*(maxPoint.z-minPoint.z);
	}
	
	
	public void scale( Vector3d factors )
	{
		// Scales about the centre, e.g. x in [0,2] with factor 3 has centre 1 and becomes [-2,4];
		// a negative factor swaps min and max.
		double x_center = (minPoint.x + maxPoint.x)*.5;
		double y_center = (minPoint.y + maxPoint.y)*.5;
		double z_center = (minPoint.z + maxPoint.z)*.5;
		maxPoint.x = (maxPoint.x - x_center)*factors.x + x_center;
		minPoint.x = (minPoint.x - x_center)*factors.x + x_center;
		maxPoint.y = (maxPoint.y - y_center)*factors.y + y_center;
		minPoint.y = (minPoint.y - y_center)*factors.y + y_center;
		maxPoint.z = (maxPoint.z - z_center)*factors.z + z_center;
		minPoint.z = (minPoint.z - z_center)*factors.z + z_center;
	}
	public void scale( double factor )
	{
		double x_center = (minPoint.x + maxPoint.x)*.5;
		double y_center = (minPoint.y + maxPoint.y)*.5;
		double z_center = (minPoint.z + maxPoint.z)*.5;
		maxPoint.x = (maxPoint.x - x_center)*factor + x_center;
		minPoint.x = (minPoint.x - x_center)*factor + x_center;
		maxPoint.y = (maxPoint.y - y_center)*factor + y_center;
		minPoint.y = (minPoint.y - y_center)*factor + y_center;
		maxPoint.z = (maxPoint.z - z_center)*factor + z_center;
		minPoint.z = (minPoint.z - z_center)*factor + z_center;
	}
	
	
	
	public void translate( Vector3d offset )
	{
		maxPoint.add( offset );
		minPoint.add( offset );
	}
	
	
}
