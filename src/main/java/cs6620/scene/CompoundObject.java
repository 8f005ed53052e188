package cs6620.scene;

import java.util.List;

/**
 * An object of the scene that is made of primitives.
 */
public interface CompoundObject {
    /**
     * @return the primitives that make up this object
     */
    List getPrimitives();
}
