package cs6620.geometry;

import static java.lang.Math.abs;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

import javax.vecmath.Vector3d;

/**
 * Class for a right handed coordinate frame, storing three orthonormal vectors x,y,z, 
 * defining the frame and an origin representing a point in world space.  The origin is not
 * necessarily a part of the frame, but defines the frame's "position" relative to a point
 * in world space.
 *
 */
public class Frame{
	/**
	 * standard_x is (1,0,0).
	 */
	public static final Vector3d standardX  = new Vector3d(1.0,0.0,0.0);
	/**
	 * standard_y is (0,1,0).
	 */
	public static final Vector3d standardY  = new Vector3d(0.0,1.0,0.0);
	/**
	 * standard_z is (0,0,1).
	 */
	public static final Vector3d standardZ  = new Vector3d(0.0,0.0,1.0);
	/**
	 * standard_origin is (0,0,0).
	 */
	public static final Vector3d standardOrigin  = new Vector3d(0.0,0.0,0.0);
	
	
  /**
   * x unit length vector.
   */
  public final Vector3d x;
  
  /**
   * y unit length vector.
   */
  public final Vector3d y;
  
  /**
   * z unit length vector.
   */
  public final Vector3d z;
  
  /**
   * Origin of the frame.
   */
  public final Vector3d origin;
  

  /**
   * Default constructor initializes this frame to the world's coordinate system.
   */
  public Frame()
  {
	  x = new Vector3d();
	  y = new Vector3d();
	  z = new Vector3d();
	  origin = new Vector3d();
	  x.set(standardX);
	  y.set(standardY);
	  z.set(standardZ);
	  origin.set(standardOrigin);
  }
  
  /**
   * Copy constructor.
   *
   * @param  frame  Frame to copy.
   */
  public Frame( Frame frame )
  {
	  x = new Vector3d();
	  y = new Vector3d();
	  z = new Vector3d();
	  origin = new Vector3d();
	  x.set( frame.x );
	  y.set( frame.y );
	  z.set( frame.z );
	  origin.set( frame.origin );
  }
  
  /**
   * Constructor takes unit vectors defining the frame's x,y and z axes, in that order, 
   * and the origin.  These vectors and the origin are copied, not stored directly.
   *
   * @param  x_axis  Unit vector representing the x axis of the frame, relative to world
   *                 coordinates.
   * @param  y_axis  Unit vector representing the y axis of the frame, relative to world
   *                 coordinates.
   * @param  z_axis  Unit vector representing the z axis of the frame, relative to world
   *                 coordinates.
   * @param  origin  The origin of this frame, relative to world coordinates.
   */
  public Frame( Vector3d x_axis, Vector3d y_axis, Vector3d z_axis, 
                Vector3d origin )
  {
  	x = new Vector3d();
  	y = new Vector3d();
  	z = new Vector3d();
  	this.origin = new Vector3d();
	x.set( x_axis );
	y.set( y_axis );
	z.set( z_axis );
	this.origin.set( origin );
  }

  /**
   * Set this frame to another frame, copying data from the frame passed in.
   *
   * @param  frame  The frame to set.
   */
  public void set( Frame frame )
  {
	  x.set( frame.x );
	  y.set( frame.y );
	  z.set( frame.z );
	  origin.set( frame.origin );
  }
  
  
  /**
   * Set axes of this frame.
   *
   * @param  x_axis  Unit vector representing the x axis of the frame, relative to world
   *                 coordinates.
   * @param  y_axis  Unit vector representing the y axis of the frame, relative to world
   *                 coordinates.
   * @param  z_axis  Unit vector representing the z axis of the frame, relative to world
   *                 coordinates.
   */
  public void set( Vector3d x_axis, Vector3d y_axis, Vector3d z_axis )
  {
	  x.set( x_axis );
	  y.set( y_axis );
	  z.set( z_axis );
  }

  /**
   * Set axes and origin of this frame.
   *
   * @param  x_axis  Unit vector representing the x axis of the frame, relative to world
   *                 coordinates.
   * @param  y_axis  Unit vector representing the y axis of the frame, relative to world
   *                 coordinates.
   * @param  z_axis  Unit vector representing the z axis of the frame, relative to world
   *                 coordinates.
   * @param  origin  The origin of this frame, relative to world coordinates.
   */
  public void set( Vector3d x_axis, Vector3d y_axis, Vector3d z_axis,
	       Vector3d origin )
  {
	  x.set( x_axis );
	  y.set( y_axis );
	  z.set( z_axis );
	  this.origin.set( origin );
  }

  /**
   * Test for equality (all elements must match).
   *
   * @param  frame  Frame to be compared with this.
   */
  public boolean equals( Frame frame )
  {
	  // Exact component comparison. This overloads rather than overrides equals(Object), so
	  // collections will not call it.
	  if ( origin.equals(frame.origin) && x.equals( frame.x )
	       && y.equals( frame.y ) && z.equals( frame.z) )
		  return true;
	  else
		  return false;
  }

  /**
   * Transform vector relative to this frame to world coordinates.
   *
   * @param  vector  On input, a vector expressed relative to this frame;
   *               on output, the vector expressed relative to world coordinates.
   */
  public void vectorToWorld( Vector3d vector )
  {
	// The components are copied first because scale() overwrites vector before y and z are used.
	double x1 = vector.x, y1 = vector.y, z1 = vector.z;
    // Assumes x, y, z are the frame axes in world terms; the result is x1*x + y1*y + z1*z, with no
    // origin added.
    vector.scale( x1, x );
    vector.scaleAdd( y1, y, vector );
    vector.scaleAdd( z1, z, vector );
  }


   /**
   * Transform vector relative to this frame to world coordinates.
   *
   * @param  x1       x-coordinate of vector.
   * @param  y1       y-coordinate of vector.
   * @param  z1       z-coordinate of vector.
   * @param  vector  On output, the coordinates of the vector relative to world coordinates.
  */
  public void vectorToWorld( double x1, double y1, double z1, Vector3d vector )
  {
	// Accumulates from zero, so vectors are not translated by the origin.
	vector.set( 0.0, 0.0, 0.0 );
    vector.scaleAdd( x1, x, vector );
    vector.scaleAdd( y1, y, vector );
    vector.scaleAdd( z1, z, vector );
  }
  
  /**
   * Transform point relative to this frame to world coordinates.
   *
   * @param  x1       x-coordinate of vector.
   * @param  y1       y-coordinate of vector.
   * @param  z1       z-coordinate of vector.
   * @param  vector  On output, the coordinates of the vector relative to world coordinates.
  */
  public void pointToWorld( double x1, double y1, double z1, Vector3d vector )
  {
	// Points start at the origin, unlike vectors, so they include the frame's translation.
	vector.set( this.origin );
    vector.scaleAdd( x1, x, vector );
    vector.scaleAdd( y1, y, vector );
    vector.scaleAdd( z1, z, vector );
  }
  
  /**
   * Transform point relative to this frame to world coordinates.
   *
   * @param  vector        The point to be transformed
   * @param  transformed   Contains the transformed point on output.
   */
  public void pointToWorld( Vector3d vector, Vector3d transformed )
  {
	  transformed.set( this.origin );
	  transformed.scaleAdd( vector.x, x, transformed );
	  transformed.scaleAdd( vector.y, y, transformed );
	  transformed.scaleAdd( vector.z, z, transformed );
  }
  
  
  /**
   * Transform point relative to this frame to world coordinates.
   *
   * @param  vector  On input, a point expressed relative to this frame's origin;
   *               on output,  the coordinates of the point relative to world coordinates.
   */
  public void pointToWorld( Vector3d vector )
  {
	// Copies the components first because vector is reset to the origin before they are read.
	double x1 = vector.x, y1 = vector.y, z1 = vector.z;
	vector.set( this.origin );
    vector.scaleAdd( x1, x, vector );
    vector.scaleAdd( y1, y, vector );
    vector.scaleAdd( z1, z, vector );
  }


  /**
   * Transform a point relative to world coordinates to a point relative to the current frame.
   *
   * @param  point On input,  a point relative to world coordinates;
   *  on output, a point relative to this frame (done "in place").
   */
  public void pointToLocal( Vector3d point )
  {
	  // The origin is removed before projecting; the reverse order would give a wrong result.
	  point.sub( origin );
	  vectorToLocal( point );
  }
  /**
   * Transform a point relative to world coordinates to a point relative to the current frame.
   *
   * @param  point On input,  a point relative to world coordinates;
   *   do not modify.
   * @param  local output point contains point relative to local coordinates.
   */
  
  
  public void pointToLocal( Vector3d point, Vector3d local )
  {
	  // point is left unmodified; local receives the difference, then is projected in place.
	  local.sub( point, origin );
	  vectorToLocal( local );
  }
  
  
  /**
   * Transform vector relative to world coordinates to vector relative to the current frame.
   *
   * @param  vector On input,  a vector relative to world coordinates;
   *  on output, a vector relative to this frame (done "in place").
   */
  public void vectorToLocal( Vector3d vector )
  {
	  // Dot products invert the transform only while the axes are orthonormal. The temporaries are
	  // needed because vector feeds all three dots.
	  double x1 = x.dot( vector ), y1 = y.dot( vector ), z1 = z.dot( vector );
	  vector.x = x1; vector.y = y1; vector.z = z1;
  }

  public void vectorToLocal( Vector3d vector, Vector3d local )
  {
	  // Because of the temporaries, local may be the same object as vector.
	  double x1 = x.dot( vector ), y1 = y.dot( vector ), z1 = z.dot( vector );
	  local.x = x1; local.y = y1; local.z = z1;
  }


  
  /**
   * Set the origin of this frame.
   *
   * @param  position  The point describing the origin of the frame relative to world
   *                   coordinates.
   */
  public void setOrigin( Vector3d position )
  {
	  origin.set( position );
  }

  /**
   * Get the origin of this frame.
   */
  public Vector3d getOrigin()
  {
	  // Returns the frame's own vector, so changes made through it move the frame.
	  return( this.origin );
  }

  /**
   * Get the origin of this frame.
   *
   * @param  position  Output:  origin of frame relative to world coordinates.
   */
  public void getOrigin( Vector3d position )
  {
	  position.set( origin );
  }
  

  /**
   * Construct a frame given z and y.  Creates x as the cross product of y and z.
   * Recomputes z and y as necessary to make sure three vectors are orthonormal.
   *
   * @param  zDirection  z direction of frame expressed in world coordinates.
   * @param  yDirection  y direction of frame expressed in world coordinates.
   */
  public void constructFromZY( Vector3d zDirection, Vector3d yDirection )
  {
	  z.set( zDirection );
	  z.normalize();
	  // x = y × z keeps the frame right handed. yDirection must not be parallel to zDirection, or
	  // x has zero length and cannot be normalized.
	  x.cross( yDirection , zDirection);
	  x.normalize();
	  // y is recomputed from z and x, so the given y only selects the side; the result is
	  // orthogonal even when the input was not.
	  y.cross( z, x );
  }

  /**
   * Reconstruct frame to be orthonormal, given two input vectors, z and y
   * which form the first two vectors of the frame.
   * Recomputes x as the cross product of y and z.
   * Recomputes z and y as necessary to make sure three vectors are orthonormal.
   */
  public void renormalizeFromZY( )
  {
	  // Uses the current y the same way constructFromZY uses yDirection.
	  z.normalize();
	  x.cross( y, z );
	  x.normalize();
	  y.cross( z, x );
  }

  /**
   * Construct a frame given z and x.  Creates y as the cross product of z and x.
   * Recomputes z and x as necessary to make sure three vectors are orthonormal.
   *
   * @param  zDirection  z direction of frame expressed in world coordinates.
   * @param  xDirection  x direction of frame expressed in world coordinates.
   */
  public void constructFromZX( Vector3d zDirection, Vector3d xDirection )
  {
	  z.set( zDirection );
	  z.normalize();
	  // y = z × x, then x = y × z; xDirection must not be parallel to zDirection.
	  y.cross( zDirection, xDirection );
	  y.normalize();
	  x.cross( y, z );
  }

  /**
   * Construct a frame given z.  Builds x and y as the pair of the x,y,z axes
   * which are most orthogonal to z.
   *
   * @param  zDirection  z direction of frame expressed in world coordinates.
   */
  public void constructFromZ( Vector3d zDirection )
  {
	  z.set(zDirection);
	  renormalizeFromZ();
  }

  /**
   * Reconstruct frame to be orthonormal, given an input vector z
   * which forms the first vector of the frame.
   * Builds x and y as the pair of the x,y,z axes
   * which are most orthogonal to z.
   */
  public void renormalizeFromZ( )
  {
	  z.normalize();
	  double cosXZ = z.dot( standardX );
	  // |cos| within .001 of 1 means z lies almost along standard X, so standard Y is used as the
	  // seed, e.g. z=(1,0,0) gives cos 1.
	  if ( abs( abs(cosXZ) - 1.0 ) < .001 ) // z aligned with x, use y and then recompute x
	  {
		  x.set( standardY );
	  } else {
		  x.set( standardX );
	  }

	  // The seed only fixes the orientation: for z=(0,0,1) and seed (1,0,0), y = z × x = (0,1,0)
	  // and then x = y × z = (1,0,0).
	  y.cross( z, x );
	  y.normalize();
	  x.cross( y, z );
  }

  /**
   * Take vector in cartesian coordinates, transform into world coordinates.
   *
   * @param  x        x component of vector to be transformed.
   * @param  y        y component of vector to be transformed.
   * @param  z        z component of vector to be transformed.
   * @param  vector   Transformed cartesian vector.
   */
  public void cartesianVectorToWorld( double x, double y, double z, Vector3d vector )
  {
	  vectorToWorld( x, y, z, vector );
  }

  /**
   * Take point in cartesian coordinates, transform into world coordinates.
   *
   * @param  x             x coordinate of point to be transformed.
   * @param  y             y coordinate of point to be transformed.
   * @param  z             z coordinate of point to be transformed.
   * @param  transformed   Transformed cartesian point.
   */
  public void cartesianPointToWorld( double x, double y, double z, Vector3d transformed )
  {
	  cartesianVectorToWorld( x, y, z, transformed  );
	  // The origin is added after the axis combination, which turns the vector into a point.
	  transformed.add( origin );
  }


  /**
   * Take vector in cylindrical coordinates, transform into world coordinates.
   *
   * @param  r        radius component of cylindrical vector to be transformed.
   * @param  phi      Angle component of cylindrical vector to be transformed, in radians.
   * @param  z        Length component of cylindrical vector to be transformed.
   * @param  transformed   Transformed cylindrical vector.
   */
  public void cylindricalVectorToWorld( double r, double phi, double z, Vector3d transformed )
  {
	  // phi is measured in the frame's xy plane from x toward y, e.g. phi = pi/2 points along y.
	  vectorToWorld( r*cos(phi), r*sin(phi), z, transformed );
  }

  /**
   * Take point in cylindrical coordinates, transform into world coordinates.
   *
   * @param  r        radius coordinate of cylindrical point to be transformed.
   * @param  phi      Angle component of cylindrical point to be transformed, in radians.
   * @param  z        Length coordinate of cylindrical point to be transformed.
   * @param  transformed   Transformed cylindrical point.
   */
  public void cylindricalPointToWorld( double r, double phi, double z, Vector3d transformed )
  {
	  cylindricalVectorToWorld( r, phi, z, transformed  );
	  transformed.add( origin );
  }


  /**
   * Take vector in spherical coordinates, transform into world coordinates.
   *
   * @param  r        radius component of spherical vector to be transformed.
   * @param  theta      Angle from z axis component of spherical vector to be transformed, in radians.
   * @param  psi        Angle in xy plane of spherical vector to be transformed, in radians.
   * @param  transformed   Transformed spherical vector.
   */
  public void sphericalVectorToWorld( double r, double theta, double psi, Vector3d transformed )
  {
	  // theta = 0 gives r along the frame z axis whatever psi is.
	  vectorToWorld( r*sin(theta)*cos(psi), r*sin(theta)*sin(psi), r*cos(theta), transformed );
  }

  /**
   * Take point in spherical coordinates, transform into world coordinates.
   *
   * @param  r        radius coordinate of spherical point to be transformed.
   * @param  theta      Angle from z axis component of spherical vector to be transformed, in radians.
   * @param  psi        Angle in xy plane of spherical vector to be transformed, in radians.
   * @param  transformed   Transformed spherical point.
   */
  public void sphericalPointToWorld( double r, double theta, double psi, Vector3d transformed )
  {
	  sphericalVectorToWorld( r, theta, psi, transformed  );
	  transformed.add( origin );
  }



  
  
  /**
   * Reflect a vector about the Z-axis of this frame.  Intended for use
   * when intersection code is done in local coordinates.
   *
   * @param  reflected   Reflected vector.
   * @param  incident    Incident vector to be reflected about Z-axis.
   */
  public void reflectedDirection( Vector3d reflected, Vector3d incident )
  {
	  // reflected = incident - 2(incident·z)z, with z taken as unit length, e.g. incident (1,0,-1)
	  // gives (1,0,1).
	  reflected.scaleAdd( -2.0*incident.dot(z), z, incident );
  }



  
  /**
   * Print out the three axes of the frame and the origin.
   */
  @Override
  public String toString()
  {
	  String s = new String( "" );

	  s += (x.toString() + "\n");
	  s += (y.toString() + "\n");
	  s += (z.toString() + "\n");
	  s += ( origin.toString() + "\n" );
	  
	  return s;
  }


}
