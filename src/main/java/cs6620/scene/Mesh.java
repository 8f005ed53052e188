package cs6620.scene;

import cs6620.material.Material;
import cs6620.primitive.Triangle;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Vector3d;

/**
 * A triangle mesh with one material.
 */
public class Mesh implements CompoundObject {
    private Material material;
    private double[] vertices = new double[0];
    private int[] triangles = new int[0];

    /**
     * Sets the material of every triangle of the mesh.
     */
    public void setMaterial(Material material) {
        this.material = material;
    }

    /**
     * Sets the vertices, as x y z for each vertex.
     */
    public void setVertices(double[] vertices) {
        this.vertices = vertices;
    }

    /**
     * Sets the triangles, as three vertex indices for each triangle, counterclockwise from the
     * front.
     */
    public void setTriangles(int[] triangles) {
        this.triangles = triangles;
    }

    /**
     * @return one new Triangle for each index triple, each carrying the mesh's material
     */
    public List getPrimitives() {
        ArrayList<Triangle> primitives = new ArrayList<Triangle>();
        for (int i = 0; i < triangles.length; i += 3) {
            Triangle triangle = new Triangle(vertex(triangles[i]), vertex(triangles[i + 1]),
                    vertex(triangles[i + 2]));
            triangle.setMaterial(material);
            primitives.add(triangle);
        }
        return primitives;
    }

    private Vector3d vertex(int index) {
        return new Vector3d(vertices[3 * index], vertices[3 * index + 1], vertices[3 * index + 2]);
    }
}
