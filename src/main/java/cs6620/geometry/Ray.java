package cs6620.geometry;

import javax.vecmath.Vector3d;

/**
 * A ray is origin + t * direction, used only for t in [tStart, tEnd]. direction is not normalized,
 * so t is measured in multiples of its length.
 */
public final class Ray {
	/**
	 * Value used to guard against collision at the origin via Roundoff error
	 */
	public static final double EPSILON = 1.0e-5;

	public final Vector3d origin;
	public final Vector3d direction;
	/**
	 * The range bounds are public and mutable, while origin and direction are final references
	 * whose contents the methods below overwrite in place.
	 */
	public double tStart;
	public double tEnd;

	/**
	 * Infinite Ray starting at the origin and going to infinity
	 */
	public Ray() {
		origin = new Vector3d();
		direction = new Vector3d();
		tStart = 0.0;
		// Double.MAX_VALUE stands for an unbounded far end.
		tEnd = Double.MAX_VALUE;
	}

	/**
	 * Ray segment from origin to end
	 */
	public Ray(Vector3d origin, Vector3d end) {
		this.origin = new Vector3d();
		this.origin.set(origin);
		direction = new Vector3d();
		// Because direction is end minus origin, t = 1 lands exactly on end. For example, origin
		// (0,0,0) and end (2,0,0) give direction (2,0,0), and evaluate(0.5) gives (1,0,0).
		direction.sub(end, origin);
		tStart = 0.0;
		tEnd = 1.0;
	}

	/**
	 * General Ray Constructor
	 */
	public Ray(Vector3d origin, Vector3d direction, double tStart, double tEnd) {
		this.origin = new Vector3d();
		this.origin.set(origin);
		this.direction = new Vector3d();
		this.direction.set(direction);
		this.tStart = tStart;
		this.tEnd = tEnd;
	}

	/**
	 * Constructs a new Ray and copies the contents of ray into it.
	 */
	public Ray(Ray ray) {
		origin = new Vector3d();
		origin.set(ray.origin);
		direction = new Vector3d();
		direction.set(ray.direction);
		tStart = ray.tStart;
		tEnd = ray.tEnd;
	}

	/**
	 * Make this ray "offset" by a small epsilon to handle collision issues and make the range Infinite
	 */
	public void makeOffsetRay() {
		// Starting at EPSILON instead of 0 skips a hit on the surface the ray leaves from.
		tStart = EPSILON;
		tEnd = Double.MAX_VALUE;
	}

	/**
	 * Make this ray "offset" by a small epsilon at each end of the unit segment to handle collision issues
	 */
	public void makeOffsetSegment() {
		tStart = EPSILON;
		tEnd = 1 - EPSILON;
	}

	/**
	 * Make this ray "offset" by a small epsilon at each end of the range [0, end] to handle collision issues
	 */
	public void makeOffsetSegment(double end) {
		tStart = EPSILON;
		// end is in t units. For a ray built from two points the far point is at t = 1, so end = 1
		// matches makeOffsetSegment().
		tEnd = end - EPSILON;
	}

	/**
	 * Make this ray a segment between start and end.
	 */
	public void makeSegment(Vector3d start, Vector3d end) {
		origin.set(start);
		direction.sub(end, start);
		tStart = 0.0;
		tEnd = 1.0;
	}

	/**
	 * Copies the contents of ray into this ray.
	 */
	public void set(Ray ray) {
		tStart = ray.tStart;
		tEnd = ray.tEnd;
		origin.set(ray.origin);
		direction.set(ray.direction);
	}

	/**
	 * Evaluates for parameter t, and returns the (x,y,z) point on this Ray in a new Vector
	 */
	public Vector3d evaluate(double t) {
		// Allocates on every call. The two-argument overload writes into an existing vector
		// instead.
		Vector3d v = new Vector3d();
		v.scaleAdd(t, direction, origin);
		return v;
	}

	/**
	 * Evaluates for parameter t, and stores the (x,y,z) point on this Ray in result
	 */
	public void evaluate(double t, Vector3d result) {
		result.scaleAdd(t, direction, origin);
	}

	public final double getStartX() {
		// Same value as evaluate(tStart).x, but without allocating a vector.
		return origin.x + tStart * direction.x;
	}

	public final double getStartY() {
		return origin.y + tStart * direction.y;
	}

	public final double getStartZ() {
		return origin.z + tStart * direction.z;
	}

	public final double getEndX() {
		return origin.x + tEnd * direction.x;
	}

	public final double getEndY() {
		return origin.y + tEnd * direction.y;
	}

	public final double getEndZ() {
		return origin.z + tEnd * direction.z;
	}

	public Vector3d getStart() {
		return evaluate(tStart);
	}

	public Vector3d getEnd() {
		return evaluate(tEnd);
	}

	@Override
	public String toString() {
		return "origin:" + origin + "\ndirection:" + direction + "\ntS:" + tStart + "\ntE:" + tEnd;
	}
}
