package cs6620.scene;

import cs6620.material.Material;
import cs6620.primitive.Primitive;
import cs6620.primitive.Sphere;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene.
 */
public class Scene {
    /**
     * Raw lists; compoundObjects is later cast to CompoundObject, so it must hold only such
     * objects.
     */
    private ArrayList compoundObjects = new ArrayList();
    private ArrayList primitives = new ArrayList();
    private ArrayList materials = new ArrayList();

    /**
     * Add a mesh to the scene.
     */
    public void addMesh(Mesh mesh) {
        // Meshes stay separate until convertCompoundObjectsToPrimitives runs.
        compoundObjects.add(mesh);
    }

    /**
     * Add a sphere to the scene.
     */
    public void addSphere(Sphere sphere) {
        primitives.add(sphere);
    }

    /**
     * @return the scene's compund objects
     */
    public List getCompoundObjects() {
        // Returns the live list, so changes made by callers affect the scene.
        return compoundObjects;
    }

    /**
     * Add a material to the scene.
     */
    public void addMaterial(Material material) {
        materials.add(material);
    }

    /**
     * @return the scene's materials
     */
    public List getMaterials() {
        return materials;
    }

    /**
     * Adds the primitives of all compound objects to the scene's primitives.
     */
    public void convertCompoundObjectsToPrimitives() {
        // Call once: a second call appends every compound object's primitives again, duplicating
        // them.
        for (CompoundObject compoundObject: (ArrayList<CompoundObject>)compoundObjects) {
            List ps = compoundObject.getPrimitives();
            primitives.addAll(ps);
        }
    }

    /**
     * @return the scene's primitives
     */
    public List getPrimitives() {
        return primitives;
    }

    /**
     * Determines the set of emissive primitives in the scene.
     */
    public List getPrimitiveEmitters() {
        // Builds a fresh list on each call. Every primitive needs a non-null material, or this
        // throws a NullPointerException.
        ArrayList emitters = new ArrayList();
        for (Primitive primitive: (ArrayList<Primitive>)primitives) {
            if (primitive.getMaterial().isEmissive()) {
                emitters.add(primitive);
            }
        }
        return emitters;
    }
}
