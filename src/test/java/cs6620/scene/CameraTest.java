/*
 * Checks Camera ray generation: aiming with lookAt, image coordinates where (0.5, 0.5) is the
 * centre, scaling by field of view, the copy constructor and the virtual screen.
 */
package cs6620.scene;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cs6620.geometry.Ray;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class CameraTest {
    private static void assertVector(Vector3d expected, Vector3d actual) {
        assertTrue(expected.epsilonEquals(actual, 1e-9), "expected " + expected + " but was " + actual);
    }

    @Test
    void centreRayStartsAtTheEyeAndPointsAtTheTarget() {
        Camera camera = new Camera();
        // The target lies straight down -z from the eye, so the normalized centre ray is (0, 0,
        // -1) and starts at the eye.
        camera.lookAt(new Vector3d(1, 2, 3), new Vector3d(1, 2, -1), new Vector3d(0, 1, 0));
        Ray ray = new Ray();

        camera.getNormalizedRay(0.5, 0.5, ray);

        assertVector(new Vector3d(1, 2, 3), ray.origin);
        assertVector(new Vector3d(0, 0, -1), ray.direction);
    }

    @Test
    void topOfTheImageLeansTowardsUp() {
        Camera camera = new Camera();
        camera.lookAt(new Vector3d(0, 0, 5), new Vector3d(0, 0, 0), new Vector3d(0, 1, 0));
        Ray ray = new Ray();

        // Image coordinate v = 0 is the top edge, which is expected to lean towards the up vector
        // (+y).
        camera.getNormalizedRay(0.5, 0.0, ray);

        assertTrue(ray.direction.y > 0, ray.direction.toString());
    }

    @Test
    void cornerRayMatchesTheFieldsOfView() {
        Camera camera = new Camera();
        // An xFOV of π/2 gives a half-width of tan(π/4) = 1, and a yFOV of 2·atan(0.5) gives a
        // half-height of 0.5. These are the expected x and y of the corner ray at (1, 1).
        camera.setFOVs(Math.PI / 2, 2 * Math.atan(0.5));
        Ray ray = new Ray();

        camera.getUnnormalizedRay(1.0, 1.0, ray);

        assertVector(new Vector3d(1, 0.5, 1), ray.direction);
    }

    @Test
    void copyKeepsTheLookAtParametersAndPixelRaySettings() {
        Camera camera = new Camera();
        camera.lookAt(new Vector3d(0, 0, 5), new Vector3d(2, 0, 0), new Vector3d(0, 1, 0));
        camera.setPixelRaysPerPoint(4);
        // The copy is taken after lookAt and setPixelRaysPerPoint. After setEye on the copy, the
        // centre ray is expected to point from the new eye (0, 0, 6) to the kept target (2, 0, 0),
        // which is the direction (2, 0, -6) normalized.
        Camera copy = new Camera(camera);
        Ray ray = new Ray();

        copy.setEye(new Vector3d(0, 0, 6));
        copy.getNormalizedRay(0.5, 0.5, ray);

        Vector3d towardsTarget = new Vector3d(2, 0, -6);
        towardsTarget.normalize();
        assertVector(towardsTarget, ray.direction);
        assertEquals(4, copy.getPixelRaysPerPoint());
    }

    @Test
    void virtualScreenSetsWholeAngles() {
        Camera camera = new Camera();
        camera.setVirtualScreen(2, 2, 1);

        // The test expects the whole angle π/2 = 2·atan(1), not the half angle.
        assertEquals(Math.PI / 2, camera.getXFOV(), 1e-9);

        camera.setYFOV(Math.PI / 2);
        Ray ray = new Ray();
        camera.getUnnormalizedRay(1.0, 0.5, ray);
        // With xFOV π/2, u = 1 reaches x = tan(π/4) = 1, whatever yFOV is set to.
        assertEquals(1.0, ray.direction.x, 1e-9);
    }
}
