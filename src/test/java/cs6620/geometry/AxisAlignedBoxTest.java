/*
 * Checks slab clipping of rays against the unit cube from (0, 0, 0) to (1, 1, 1), and the union,
 * intersection and containment of boxes.
 */
package cs6620.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class AxisAlignedBoxTest {
	private final AxisAlignedBox unit = new AxisAlignedBox(new Vector3d(0, 0, 0), new Vector3d(1, 1, 1));

	/**
	 * The ray starts at x = -1 and moves along +x with t in [0, 10], so at any y inside [0, 1] it
	 * enters the cube at t = 1 and leaves at t = 2.
	 */
	private static Ray alongX(double y) {
		return new Ray(new Vector3d(-1, y, 0.5), new Vector3d(1, 0, 0), 0, 10);
	}

	@Test
	void clipRayNarrowsTheRayButIntersectsLeavesIt() {
		Ray clipped = alongX(0.5);
		// clipRay narrows the ray's own range: x = -1 + t reaches 0 at t = 1 and 1 at t = 2, which
		// become tStart and tEnd.
		assertTrue(unit.clipRay(clipped));
		assertEquals(1, clipped.tStart, 1e-9);
		assertEquals(2, clipped.tEnd, 1e-9);

		Ray tested = alongX(0.5);
		// intersects only tests for a hit, so the ray keeps its full range of 0 to 10.
		assertTrue(unit.intersects(tested));
		assertEquals(0, tested.tStart);
		assertEquals(10, tested.tEnd);
	}

	@Test
	void rayParallelToASlabAndOutsideItMisses() {
		// y = 2 lies outside the y slab, and the direction has no y part, so no t brings the ray
		// inside.
		assertFalse(unit.clipRay(alongX(2)));
	}

	@Test
	void touchingBoxesAddIntersectAndContain() {
		AxisAlignedBox right = new AxisAlignedBox(new Vector3d(1, 0, 0), new Vector3d(2, 1, 1));
		assertTrue(unit.intersects(right));

		AxisAlignedBox both = new AxisAlignedBox();
		both.add(unit);
		both.add(right);
		assertTrue(new Vector3d(0, 0, 0).epsilonEquals(both.minPoint, 0));
		assertTrue(new Vector3d(2, 1, 1).epsilonEquals(both.maxPoint, 0));
		assertTrue(both.contains(unit));

		AxisAlignedBox face = new AxisAlignedBox(unit);
		// Boxes that only touch at x = 1 intersect in a flat face. That face holds points with x =
		// 1 but not the cube's interior.
		face.intersect(right);
		assertTrue(new Vector3d(1, 0, 0).epsilonEquals(face.minPoint, 0));
		assertTrue(new Vector3d(1, 1, 1).epsilonEquals(face.maxPoint, 0));
		assertTrue(face.contains(new Vector3d(1, 0.5, 0.5)));
		assertFalse(face.contains(new Vector3d(0.5, 0.5, 0.5)));
	}
}
