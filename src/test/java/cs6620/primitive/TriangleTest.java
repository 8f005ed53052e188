/*
 * Checks Triangle hits, barycentric output and frames, and how Mesh splits into triangles. The
 * fixture triangle lies in the z = 0 plane with v0 at the origin and edges along unit x and unit
 * y.
 */
package cs6620.primitive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cs6620.geometry.Frame;
import cs6620.geometry.IntersectionRecord;
import cs6620.geometry.Ray;
import cs6620.material.Lambertian;
import cs6620.scene.Mesh;

import java.util.List;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class TriangleTest {
    private final Triangle triangle = new Triangle(new Vector3d(0, 0, 0), new Vector3d(1, 0, 0),
            new Vector3d(0, 1, 0));
    private final IntersectionRecord record = new IntersectionRecord();

    /**
     * The ray starts at z = 2 and points straight down, so any hit on z = 0 has t = 2 and the hit
     * point is (x, y, 0).
     */
    private static Ray down(double x, double y) {
        return new Ray(new Vector3d(x, y, 2), new Vector3d(0, 0, -1), 0, Double.MAX_VALUE);
    }

    @Test
    void hitGivesTBarycentricUVAndTheNormal() {
        assertTrue(triangle.intersects(down(0.25, 0.5), record));

        assertEquals(2, record.t, 1e-9);
        // The edges from v0 are the unit x and y axes, so the expected barycentric uv equals the
        // hit's x and y, here (0.25, 0.5).
        assertEquals(0.25, record.primitiveUV.x, 1e-9);
        assertEquals(0.5, record.primitiveUV.y, 1e-9);
        assertTrue(new Vector3d(0.25, 0.5, 0).epsilonEquals(record.frame.origin, 1e-9));
        // v0, v1, v2 run counterclockwise seen from +z, so the normal is +z.
        assertTrue(new Vector3d(0, 0, 1).epsilonEquals(record.frame.z, 1e-9));
    }

    @Test
    void edgeCountsAndOutsideMisses() {
        // (0.5, 0.5) lies on the edge x + y = 1 and counts as a hit. (0.75, 0.5) gives x + y =
        // 1.25, which is outside.
        assertTrue(triangle.intersects(down(0.5, 0.5), record));
        assertFalse(triangle.intersects(down(0.75, 0.5), record));
    }

    @Test
    void frameAwayFromTheOriginStartsAtV0WithZAlongTheNormal() {
        Triangle away = new Triangle(new Vector3d(1, 1, 1), new Vector3d(2, 1, 1),
                new Vector3d(1, 2, 1));
        Frame frame = new Frame();

        // The frame's origin is v0, (1, 1, 1), not the world origin.
        assertTrue(away.getFrame(frame));

        assertTrue(new Vector3d(1, 1, 1).epsilonEquals(frame.origin, 1e-9));
        assertTrue(new Vector3d(0, 0, 1).epsilonEquals(frame.z, 1e-9));
    }

    @Test
    void meshGivesTrianglesWithItsMaterialWhereTheMeshIs() {
        Mesh mesh = new Mesh();
        Lambertian material = new Lambertian();
        mesh.setMaterial(material);
        // The four corners of the unit square: Mesh.vertex reads entries 3i to 3i + 2, so index 2
        // gives (1, 1, 0).
        mesh.setVertices(new double[] { 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0 });
        // Two triangles split the square along the diagonal from (0, 0, 0) to (1, 1, 0). Point
        // (0.25, 0.75) has y > x, so only the second triangle, (0, 2, 3), contains it.
        mesh.setTriangles(new int[] { 0, 1, 2, 0, 2, 3 });

        List<Primitive> triangles = mesh.getPrimitives();

        assertEquals(2, triangles.size());
        for (Primitive primitive : triangles) {
            assertSame(material, primitive.getMaterial());
        }
        assertFalse(triangles.get(0).intersects(down(0.25, 0.75), record));
        assertTrue(triangles.get(1).intersects(down(0.25, 0.75), record));
        // Both triples run counterclockwise seen from +z, so the normal is +z.
        assertTrue(new Vector3d(0, 0, 1).epsilonEquals(record.frame.z, 1e-9));
    }
}
