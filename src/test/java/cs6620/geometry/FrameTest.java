/*
 * Checks that Frame's world and local conversions undo each other, and that constructFromZ builds
 * an orthonormal right-handed basis.
 */
package cs6620.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class FrameTest {
	@Test
	void pointToWorldThenToLocalGivesThePointBack() {
		Frame frame = new Frame();
		frame.constructFromZ(new Vector3d(1, 2, 3));
		frame.setOrigin(new Vector3d(4, -1, 2));
		Vector3d point = new Vector3d(0.3, -2, 5);

		// Both calls change point in place, so after the round trip it must match the starting
		// point to within 1e-9.
		frame.pointToWorld(point);
		frame.pointToLocal(point);

		assertTrue(new Vector3d(0.3, -2, 5).epsilonEquals(point, 1e-9), point.toString());
	}

	@Test
	void constructFromZAlongXIsOrthonormalAndRightHanded() {
		Frame frame = new Frame();
		// The z given here has length 2, and the test expects it normalised to (1, 0, 0). The
		// check that x × y = z is what shows the basis is right-handed.
		frame.constructFromZ(new Vector3d(2, 0, 0));

		assertEquals(1, frame.x.length(), 1e-9);
		assertEquals(1, frame.y.length(), 1e-9);
		assertTrue(new Vector3d(1, 0, 0).epsilonEquals(frame.z, 1e-9));
		Vector3d xCrossY = new Vector3d();
		xCrossY.cross(frame.x, frame.y);
		assertTrue(xCrossY.epsilonEquals(frame.z, 1e-9), frame.toString());
	}
}
