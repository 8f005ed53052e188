/*
 * Checks the two-point Ray constructor and makeOffsetRay.
 */
package cs6620.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class RayTest {
	@Test
	void segmentReachesItsEndAtTOne() {
		// Given two points, the direction is set so that evaluate(1) and getEnd both land on the
		// second point.
		Ray segment = new Ray(new Vector3d(1, 2, 3), new Vector3d(3, 2, -1));

		assertTrue(new Vector3d(3, 2, -1).epsilonEquals(segment.evaluate(1), 1e-9));
		assertTrue(new Vector3d(3, 2, -1).epsilonEquals(segment.getEnd(), 1e-9));
	}

	@Test
	void offsetRayStartsAtEpsilon() {
		Ray ray = new Ray(new Vector3d(0, 0, 0), new Vector3d(0, 0, 2));

		ray.makeOffsetRay();

		// The start point's z is expected to be 2 * EPSILON, which is EPSILON times the
		// direction's z of 2. tEnd opens to Double.MAX_VALUE.
		assertEquals(2 * Ray.EPSILON, ray.getStartZ(), 1e-15);
		assertEquals(Double.MAX_VALUE, ray.tEnd);
	}
}
