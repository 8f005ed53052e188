/*
 * Checks that Scene turns meshes into primitives and picks out the primitives whose material
 * emits.
 */
package cs6620.scene;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import cs6620.material.Lambertian;
import cs6620.material.LambertianEmitter;
import cs6620.primitive.Sphere;
import cs6620.primitive.Triangle;

import java.util.List;

import org.junit.jupiter.api.Test;

class SceneTest {
    @Test
    void meshTrianglesJoinThePrimitives() {
        Scene scene = new Scene();
        scene.addSphere(new Sphere());
        Mesh mesh = new Mesh();
        mesh.setVertices(new double[] { 0, 0, 0, 1, 0, 0, 1, 1, 0, 0, 1, 0 });
        mesh.setTriangles(new int[] { 0, 1, 2, 0, 2, 3 });
        scene.addMesh(mesh);

        // After the conversion the sphere stays at index 0, and the mesh's two triangles follow at
        // indices 1 and 2.
        scene.convertCompoundObjectsToPrimitives();

        List primitives = scene.getPrimitives();
        assertEquals(3, primitives.size());
        assertInstanceOf(Triangle.class, primitives.get(1));
        assertInstanceOf(Triangle.class, primitives.get(2));
    }

    @Test
    void emittersAreThePrimitivesWithAnEmissiveMaterial() {
        Scene scene = new Scene();
        Sphere plain = new Sphere();
        plain.setMaterial(new Lambertian());
        Sphere light = new Sphere();
        // Only the LambertianEmitter sphere is expected in getPrimitiveEmitters, as the same
        // instance. The Lambertian sphere is left out.
        light.setMaterial(new LambertianEmitter());
        scene.addSphere(plain);
        scene.addSphere(light);

        List emitters = scene.getPrimitiveEmitters();

        assertEquals(1, emitters.size());
        assertSame(light, emitters.get(0));
    }
}
