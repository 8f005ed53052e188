/*
 * Checks Sphere.intersects on the unit sphere centred at (1, 0, 0), using one IntersectionRecord
 * that each test shares.
 */
package cs6620.primitive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cs6620.geometry.IntersectionRecord;
import cs6620.geometry.Ray;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class SphereTest {
    private final Sphere sphere = new Sphere(new Vector3d(1, 0, 0), 1);
    private final IntersectionRecord record = new IntersectionRecord();

    @Test
    void hitFromOutsideIsTheNearerPointWithAnOutwardNormal() {
        // Going down from z = 5, the ray meets the sphere at z = 1 (t = 4) and at z = -1 (t = 6).
        // The nearer hit t = 4 is kept, at (1, 0, 1) with normal +z.
        Ray ray = new Ray(new Vector3d(1, 0, 5), new Vector3d(0, 0, -1), 0, Double.MAX_VALUE);

        assertTrue(sphere.intersects(ray, record));
        assertEquals(4, record.t, 1e-9);
        assertTrue(new Vector3d(1, 0, 1).epsilonEquals(record.frame.origin, 1e-9));
        assertTrue(new Vector3d(0, 0, 1).epsilonEquals(record.frame.z, 1e-9));
    }

    @Test
    void hitFromInsideIsTheFartherPoint() {
        // From the centre the roots are t = -1 and t = 1. The first lies below tStart = 0, so the
        // far root t = 1 is expected.
        Ray ray = new Ray(new Vector3d(1, 0, 0), new Vector3d(1, 0, 0), 0, Double.MAX_VALUE);

        assertTrue(sphere.intersects(ray, record));
        assertEquals(1, record.t, 1e-9);
    }

    @Test
    void missAndHitBeyondTEndAreRejected() {
        // The ray passes at y = 3, which is 3 from the centre and beyond the radius of 1.
        Ray miss = new Ray(new Vector3d(1, 3, 5), new Vector3d(0, 0, -1), 0, Double.MAX_VALUE);
        // The first hit is at t = 4, which lies past tEnd = 3.
        Ray tooShort = new Ray(new Vector3d(1, 0, 5), new Vector3d(0, 0, -1), 0, 3);

        assertFalse(sphere.intersects(miss, record));
        assertFalse(sphere.intersects(tooShort, record));
    }
}
